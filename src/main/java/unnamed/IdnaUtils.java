/*
 * Normalizes host names so that they can be compared: IP literals take the standard text form that
 * InetAddress gives them, and other names go through IDN to lowercase ASCII. The shared ASCII
 * instance only tests whether a whole host matches the IP-literal shape.
 */
package unnamed;

import java.net.IDN;
import java.net.InetAddress;
import java.util.Locale;
import java.util.regex.Pattern;

/** Host names as certificates compare them. */
public final class IdnaUtils {
    /** Matches a host written as an IP address: hex digits with colons (IPv6), or digits and dots (IPv4). */
    public static final IdnaUtils ASCII = new IdnaUtils(Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)"));

    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

    private final Pattern pattern;

    private IdnaUtils(Pattern pattern) {
        this.pattern = pattern;
    }

    public boolean isAsciiOnly(String host) {
        return pattern.matcher(host).matches();
    }

    /**
     * The canonical form of host: an IP address in its standard text form, any other name in
     * lowercase ASCII (punycode). Null when host is neither.
     */
    public static String toAsciiPunycode(String host) {
        try {
            // Any colon means IPv6, and surrounding brackets are stripped first; for example [::1]
            // is printed by getHostAddress as 0:0:0:0:0:0:0:1.
            if (host.contains(":")) {
                String literal = host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host;
                return InetAddress.getByName(literal).getHostAddress();
            }
            if (IPV4.matcher(host).matches()) {
                String[] parts = host.split("\\.");
                byte[] address = new byte[4];
                for (int i = 0; i < 4; i++) {
                    int part = Integer.parseInt(parts[i]);
                    if (part > 255) {
                        return null;
                    }
                    // The cast wraps 128 to 255 into negative bytes, which getByAddress still
                    // reads as the same unsigned octet.
                    address[i] = (byte) part;
                }
                return InetAddress.getByAddress(address).getHostAddress();
            }
            String ascii = IDN.toASCII(host).toLowerCase(Locale.US);
            // An empty result maps to null, the same as the inputs that fail to parse.
            return ascii.isEmpty() ? null : ascii;
        } catch (Exception e) {
            return null;
        }
    }
}

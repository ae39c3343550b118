/*
 * Decides whether a TLS peer certificate covers a hostname by matching the hostname against the
 * certificate's subject alternative names. verify takes the session's first peer certificate and
 * passes it to verifyHostname. verifyHostname compares hostnames accepted by
 * IdnaUtils.ASCII.isAsciiOnly with the iPAddress entries, and all other hostnames with the dNSName
 * entries, where a leading "*." may stand for one label. getSubjectAltNames supplies the entries
 * of one type, and isAscii decides both lowercasing and whether verify goes on at all.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class HostnameMatcher implements HostnameVerifier {
    /**
     * A shared instance; the class has no fields, so one object serves every caller.
     */
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

    /**
     * Returns the name of each alternative-name entry whose type equals type, skipping null
     * entries, entries shorter than two elements and null names. A certificate with no alternative
     * names, or whose extension fails to parse, gives an empty list, so callers treat both cases
     * as having no names.
     */
    public static List getSubjectAltNames(X509Certificate certificate, int type) {
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames != null) {
                ArrayList entries = new ArrayList();
                for (List item : subjectAltNames) {
                    if (item != null && item.size() >= 2) {
                        Object keyType = item.get(0);
                        // The entry's type is an Integer and type is boxed for the comparison; 2
                        // selects dNSName entries and 7 selects iPAddress entries.
                        if (Objects.equals(keyType, type)) {
                            Object hostname = item.get(1);
                            if (hostname != null) {
                                entries.add((String) hostname);
                            }
                        }
                    }
                }
                return entries;
            }
        } catch (CertificateParsingException e) {
        }
        return CollectionsKt.emptyList();
    }

    /**
     * True when the UTF-8 byte count of value equals its char count. That holds when every char is
     * below 128, with unpaired surrogates counted as one byte each. For example "é" needs 2 bytes
     * for 1 char and gives false.
     */
    public static boolean isAscii(String value) {
        int length = value.length();
        long encodedLength = 0L;
        int endIndex = value.length();
        if (endIndex < 0) {
            CoroutineUtils.throwIllegalArgument(HashCombiner.message(endIndex, "endIndex < beginIndex: ", " < 0"));
            return false;
        }
        if (endIndex > value.length()) {
            String message = HashCombiner.messageBuilder(endIndex, "endIndex > string.length: ", " > ").append(value.length()).toString();
            throw new IllegalArgumentException(message.toString());
        }
        int i = 0;
        while (i < endIndex) {
            char c = value.charAt(i);
            if (c < 128) {
                encodedLength++;
            } else {
                if (c < 2048) {
                    encodedLength += 2;
                } else if (c < 55296 || c > 57343) {
                    encodedLength += 3;
                } else {
                    int low = i + 1;
                    char lowSurrogate = (char) 0;
                    if (low < endIndex) {
                        lowSurrogate = value.charAt(low);
                    }
                    // A pair needs a high surrogate (up to 0xDBFF) followed by a low one (0xDC00
                    // to 0xDFFF); anything else counts as one byte and moves on by a single char.
                    if (c > 56319 || lowSurrogate < 56320 || lowSurrogate > 57343) {
                        encodedLength++;
                        i = low;
                        continue;
                    } else {
                        encodedLength += 4;
                        i += 2;
                        continue;
                    }
                }
            }
            i++;
        }
        return length == ((int) encodedLength);
    }

    public static boolean verifyHostname(String hostname, X509Certificate certificate) {
        Objects.requireNonNull(hostname);
        String lowercaseHostname;
        // This branch returns on every path, so these hostnames are never tried against dNSName
        // entries; a null punycode result or an empty iPAddress list gives false.
        if (IdnaUtils.ASCII.isAsciiOnly(hostname)) {
            String canonicalHostname = IdnaUtils.toAsciiPunycode(hostname);
            if (canonicalHostname != null) {
                List subjectAltNames = getSubjectAltNames(certificate, 7);
                if (!subjectAltNames.isEmpty()) {
                    for (Object name : subjectAltNames) {
                        if (canonicalHostname.equals(IdnaUtils.toAsciiPunycode((String) name))) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        } else {
            lowercaseHostname = hostname;
            // Only ASCII hostnames are lowercased, and Locale.US is used so the result does not
            // vary with the device locale.
            if (isAscii(hostname)) {
                lowercaseHostname = hostname.toLowerCase(Locale.US);
            }
        }
        List subjectAltNames = getSubjectAltNames(certificate, 2);
        if (!subjectAltNames.isEmpty()) {
            for (Iterator it = subjectAltNames.iterator(); it.hasNext(); ) {
                Object entry = it.next();
                boolean wildcardMatch = false;
                // An empty hostname, one with a leading dot or one ending in ".." matches no
                // entry; each entry gets the same checks.
                if (lowercaseHostname.length() != 0 && !StringsKt.startsWith(lowercaseHostname, ".", false) && !StringsKt.endsWith(lowercaseHostname, "..", false)) {
                    String entry2 = (String) entry;
                    if (entry2 != null && entry2.length() != 0 && !StringsKt.startsWith(entry2, ".", false) && !StringsKt.endsWith(entry2, "..", false)) {
                        String absoluteHostname = lowercaseHostname;
                        // Both sides gain a trailing dot, so "example.com" and "example.com."
                        // compare as one name.
                        if (!StringsKt.endsWith(absoluteHostname, ".", false)) {
                            absoluteHostname = absoluteHostname + ".";
                        }
                        if (!StringsKt.endsWith(entry2, ".", false)) {
                            entry2 = entry2 + ".";
                        }
                        String pattern = entry2;
                        if (isAscii(pattern)) {
                            pattern = pattern.toLowerCase(Locale.US);
                        }
                        if (!StringsKt.contains(pattern, "*", false)) {
                            wildcardMatch = absoluteHostname.equals(pattern);
                        } else if (StringsKt.startsWith(pattern, "*.", false) && StringsKt.indexOf(pattern, '*', 1, false) == -1 && absoluteHostname.length() >= pattern.length() && !"*.".equals(pattern)) {
                            String pattern2 = pattern.substring(1);
                            if (StringsKt.endsWith(absoluteHostname, pattern2, false)) {
                                // Example: "a.example.com." (14 chars) against ".example.com."
                                // (13) gives i = 1, and no dot lies at or before index 0, so it
                                // matches. "b.a.example.com." gives i = 3, and the dot at index 1
                                // rejects it.
                                int i = absoluteHostname.length() - pattern2.length();
                                if (i <= 0) {
                                    wildcardMatch = true;
                                } else {
                                    int wildcardIndex = i - 1;
                                    // The wildcard may only stand for a single label.
                                    if (StringsKt.lastIndexOf(absoluteHostname, '.', wildcardIndex, false) == -1) {
                                        wildcardMatch = true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (wildcardMatch) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Hostnames that fail isAscii are rejected before the certificate is read. Only the first peer
     * certificate, the peer's own, is checked, and an SSLException from the session, such as an
     * unverified peer, gives false.
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        X509Certificate certificate;
        Objects.requireNonNull(hostname);
        Objects.requireNonNull(session);
        if (isAscii(hostname)) {
            try {
                Certificate peerCertificate = session.getPeerCertificates()[0];
                Objects.requireNonNull(peerCertificate);
                certificate = (X509Certificate) peerCertificate;
            } catch (SSLException e) {
                return false;
            }
        } else {
            return false;
        }
        return verifyHostname(hostname, certificate);
    }
}

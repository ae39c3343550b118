/*
 * Checks HostnameMatcher.verifyHostname against a test certificate read from the classpath. It
 * covers exact names, case and trailing-dot handling, wildcards that span only one label, and
 * addresses matched only against IP entries. It also checks that isAscii rejects a string with one
 * non-ASCII letter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

public class HostnameMatcherTest {
    /** A certificate for *.whyoke.test, api.example.com, 127.0.0.1 and ::1. */
    private static X509Certificate certificate() throws Exception {
        // The resource is read from the test classpath root, and try-with-resources closes the
        // stream once the certificate is parsed.
        try (InputStream in = HostnameMatcherTest.class.getResourceAsStream("/san-cert.pem")) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void matchesNamesAndSingleLabelWildcards() throws Exception {
        X509Certificate cert = certificate();
        assertEquals(true, HostnameMatcher.verifyHostname("api.example.com", cert));
        // Mixed case and a trailing dot still match, so both are normalised before comparison.
        assertEquals(true, HostnameMatcher.verifyHostname("API.Example.com.", cert));
        assertEquals(true, HostnameMatcher.verifyHostname("chat.whyoke.test", cert));
        // The wildcard stands for exactly one label: a name two labels below fails, and so does
        // the bare base domain.
        assertEquals(false, HostnameMatcher.verifyHostname("a.chat.whyoke.test", cert));
        assertEquals(false, HostnameMatcher.verifyHostname("whyoke.test", cert));
        // A parent of a listed name is not matched by that name.
        assertEquals(false, HostnameMatcher.verifyHostname("example.com", cert));
    }

    @Test
    public void matchesIpAddressesOnlyAgainstAddressNames() throws Exception {
        X509Certificate cert = certificate();
        assertEquals(true, HostnameMatcher.verifyHostname("127.0.0.1", cert));
        assertEquals(true, HostnameMatcher.verifyHostname("::1", cert));
        assertEquals(false, HostnameMatcher.verifyHostname("127.0.0.2", cert));
        // An octet of 256 is not a valid IPv4 address, and it fails like the valid but unlisted
        // neighbour above it.
        assertEquals(false, HostnameMatcher.verifyHostname("127.0.0.256", cert));
    }

    @Test
    public void countsOnlyAsciiAsAscii() {
        assertEquals(true, HostnameMatcher.isAscii("whyoke.test"));
        // A single non-ASCII letter makes the whole string count as non-ASCII.
        assertEquals(false, HostnameMatcher.isAscii("wh\u00e9oke.test"));
    }
}

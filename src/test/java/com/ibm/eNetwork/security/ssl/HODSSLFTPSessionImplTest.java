/*
 * Checks how the FTP adapter reads the Properties it is given: defaults for missing keys, the
 * exact-"true" rule, null password and hash stored as empty strings, and a missing port failing.
 */
package com.ibm.eNetwork.security.ssl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;
import org.junit.jupiter.api.Test;

class HODSSLFTPSessionImplTest
{
  private final Properties prop = new Properties();
  private final HODSSLFTPSessionImpl ftp = new HODSSLFTPSessionImpl();

  {
    // JUnit makes a new test instance for each test method by default, so every test starts with
    // an empty Properties.
    ftp.setProperties(prop);
  }

  @Test
  void missingKeysReadTheirDefaults()
  {
    assertEquals("SESSION_PROTOCOL_TLS", ftp.getSecurityProtocol());
    assertEquals("TLSv1", ftp.getTLSProtocolVersion());
    assertEquals("", ftp.getJSSETrustStore());
    assertNull(ftp.getHost());
    assertFalse(ftp.getSSL());
  }

  @Test
  void onlyTheExactStringTrueReadsTrue()
  {
    // Upper case does not count, so this SSL setting must read false.
    prop.setProperty("SSL", "TRUE");
    prop.setProperty("SESSION_SSL_USE_JSSE", "true");
    assertFalse(ftp.getSSL());
    assertTrue(ftp.isUseJSSE());

    ftp.setCertificatePrompted(true);
    assertEquals("true", prop.getProperty("SSLCertificatePrompted"));
    assertTrue(ftp.getCertificatePrompted());
  }

  @Test
  void nullPasswordAndHashAreStoredAsEmpty()
  {
    ftp.setCertificatePassword(null);
    ftp.setCertificateHash(null);
    assertEquals("", prop.getProperty("SSLCertificatePassword"));
    assertEquals("", prop.getProperty("SSLCertificateHash"));
  }

  @Test
  void missingPortThrows()
  {
    // With no "port" key, Integer.parseInt gets null and throws NumberFormatException.
    assertThrows(NumberFormatException.class, ftp::getPort);
  }
}

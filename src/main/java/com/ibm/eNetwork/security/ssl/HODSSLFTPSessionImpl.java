/*
 * Implements the SSL session interface on top of a Properties object rather than a live session.
 * Each setting is a string entry, booleans are stored as "true"/"false", and most getters supply a
 * default when the key is absent. setProperties must be called before nearly every accessor, since
 * prop starts null. The object is kept by reference, so setters write straight into the caller's
 * Properties. The ECLSession is used only to report communication status and errors, and by
 * getSession.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;

import java.util.Properties;

public class HODSSLFTPSessionImpl
  implements HODSSLSessionIntf
{
  private ECLSession session = null;
  private HODSSLIntf hodsslIntf = null;
  private java.util.Properties prop = null;

  private boolean enabled = false;

  public HODSSLFTPSessionImpl()
  {
  }

  public void setSession(Object ses) {
    this.session = ((ECLSession)ses);
  }

  public void setProperties(Properties prop) {
    this.prop = prop;
  }

  public void setHODSSLIntf(HODSSLIntf hs)
  {
    this.hodsslIntf = hs;
  }
  public HODSSLIntf getHODSSLIntf()
  {
    return this.hodsslIntf;
  }
  public String getHost()
  {
    return this.prop.getProperty("host");
  }

  public void setHost(String host)
  {
    this.prop.put("host", host);
  }

  /**
   * Returns the stored host unchanged, with no randomizing step, unlike the ECL-backed variant.
   */
  public String getRandomizeHost()
  {
    return this.prop.getProperty("host");
  }

  /**
   * Parses the stored "port" text, so "23" gives 23. A missing or non-numeric entry throws
   * NumberFormatException.
   */
  public int getPort()
  {
    return Integer.parseInt(this.prop.getProperty("port"));
  }

  public void setPort(int port)
  {
    this.prop.put("port", String.valueOf(port));
  }

  public String getLabel()
  {
    return this.prop.getProperty("sessionName");
  }

  /**
   * Boolean settings read as true only for the exact lowercase string "true"; "TRUE", "yes" or a
   * missing key all read as false.
   */
  public boolean getSSL()
  {
    return "true".equals(this.prop.getProperty("SSL", "false"));
  }

  public String getSecurityProtocol()
  {
    return this.prop.getProperty("SecurityProtocol", "SESSION_PROTOCOL_TLS");
  }

  public void setSecurityProtocol(String secProtocol)
  {
    this.prop.put("SecurityProtocol", secProtocol);
  }

  public boolean getServerAuth()
  {
    return "true".equals(this.prop.getProperty("SSLServerAuthentication", "false"));
  }

  public boolean getCertificateProvided()
  {
    return "true".equals(this.prop.getProperty("SSLCertificateProvided", "false"));
  }

  /**
   * Booleans are written as the exact strings the getters compare against, so a value set here
   * reads back the same.
   */
  public void setCertificateProvided(boolean provided) {
    if (provided)
      this.prop.put("SSLCertificateProvided", "true");
    else
      this.prop.put("SSLCertificateProvided", "false");
  }

  public boolean getCertificateProvidedAdmin() {
    return "true".equals(this.prop.getProperty("SSLCertificateProvidedAdmin", "false"));
  }

  public String getCertificateSource() {
    return this.prop.getProperty("SSLCertificateSource", "SESSION_SSL_CERTIFICATE_IN_URL");
  }

  public void setCertificateSource(String certSource) {
    this.prop.put("SSLCertificateSource", certSource);
  }

  public boolean getCertificateSourceAdmin() {
    return "true".equals(this.prop.getProperty("SSLCertificateSourceAdmin", "false"));
  }

  public String getCertificateURL() {
    return this.prop.getProperty("SSLCertificateURL", "");
  }

  public void setCertificateURL(String URL) {
    this.prop.put("SSLCertificateURL", URL);
  }

  public boolean getCertificateURLAdmin() {
    return "true".equals(this.prop.getProperty("SSLCertificateURLAdmin", "false"));
  }

  /**
   * An empty stored password triggers a second lookup of a flag property whose default is "no". If
   * that flag equals "yes" in any letter case, a fixed built-in password is returned in place of
   * the empty one.
   */
  public String getCertificatePassword() {
    String password = this.prop.getProperty("SSLCertificatePassword", "");

    if (password.equals("")) {
      String trustkeys = this.prop.getProperty("", "no");

      if (trustkeys.equalsIgnoreCase("yes")) {
        password = "HODRock";
      }

    }

    return password;
  }

  public void setCertificatePassword(String certPwd) {
    // Properties rejects null values with NullPointerException, so null is stored as an empty
    // string, which getCertificatePassword then treats as no password.
    if (certPwd == null) certPwd = "";
    this.prop.put("SSLCertificatePassword", certPwd);
  }

  public String getCertificateName() {
    return this.prop.getProperty("SSLCertificateName", "");
  }

  public void setCertificateName(String certName) {
    this.prop.put("SSLCertificateName", certName);
  }

  public boolean getCertificateNameAdmin() {
    return "true".equals(this.prop.getProperty("SSLCertificateNameAdmin", "false"));
  }

  public String getCertificatePromptHowOften() {
    return this.prop.getProperty("SSLCertificatePromptHowOften", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
  }

  public void setCertificatePromptHowOften(String certPromptHowOften) {
    this.prop.put("SSLCertificatePromptHowOften", certPromptHowOften);
  }

  public boolean getCertificatePromptHowOftenAdmin() {
    return "true".equals(this.prop.getProperty("SSLCertificatePromptHowOftenAdmin", "false"));
  }

  public boolean getCertificatePromptBeforeConnect() {
    return "true".equals(this.prop.getProperty("SSLCertificatePromptBeforeConnect", "false"));
  }

  public void setCertificatePromptBeforeConnect(boolean certPromptBeforeConnect) {
    if (certPromptBeforeConnect)
      this.prop.put("SSLCertificatePromptBeforeConnect", "true");
    else
      this.prop.put("SSLCertificatePromptBeforeConnect", "false");
  }

  public boolean getCertificatePromptBeforeConnectAdmin() {
    return "true".equals(this.prop.getProperty("SSLCertificatePromptBeforeConnectAdmin", "false"));
  }

  public String getCertificateHash()
  {
    return this.prop.getProperty("SSLCertificateHash", "");
  }

  public void setCertificateHash(String certHash) {
    // Null is mapped to an empty string for the same reason, matching the getter's empty default.
    if (certHash == null) certHash = "";
    this.prop.put("SSLCertificateHash", certHash);
  }

  public boolean getCertificatePrompted()
  {
    return "true".equals(this.prop.getProperty("SSLCertificatePrompted", "false"));
  }

  public void setCertificatePrompted(boolean certPrompted)
  {
    if (certPrompted)
      this.prop.put("SSLCertificatePrompted", "true");
    else
      this.prop.put("SSLCertificatePrompted", "false");
  }

  public String getCryptoModule()
  {
    return this.prop.getProperty("SSLCRYPTOMODULE", "");
  }
  public void setCryptoModule(String cryptoModule) {
    this.prop.put("SSLCRYPTOMODULE", cryptoModule);
  }

  public String getCryptoLabel() {
    return this.prop.getProperty("SSLCRYPTOLABEL", "");
  }

  public void setCryptoLabel(String cryptoLabel) {
    this.prop.put("SSLCRYPTOLABEL", cryptoLabel);
  }

  public String getCryptoPwd() {
    return this.prop.getProperty("SSLCRYPTOPWD", "");
  }

  public void setCryptoPwd(String cryptoPwd) {
    this.prop.put("SSLCRYPTOPWD", cryptoPwd);
  }

  public boolean getignoreWellKnownTrustedCAsOption()
  {
    return "true".equals(this.prop.getProperty("ignoreWellKnownTrustedCAs", "false"));
  }

  public boolean getBrowserKeyringAdded() {
    return "true".equals(this.prop.getProperty("SSLBrowserKeyringAdded", "false"));
  }

  public void setCommStatus(int cmdSts, boolean restart)
  {
    this.session.SetCommStatus(cmdSts, restart);
  }

  public void setCommError(ECLErr ee) {
    this.session.SetCommError(ee);
  }

  /**
   * No default here: a missing SSLP12FilePath entry yields null, as does a missing SSLP12Password
   * in getSSLP12Password.
   */
  public String getTrustedSignerPath() {
    return this.prop.getProperty("SSLP12FilePath");
  }

  /**
   * Always returns null; callers get no customized CA class loader from this variant.
   */
  public ClassLoader getCustomizedCAsClassLoader() {
    return null;
  }

  /**
   * The JSSE flag and the trust-store settings default to false and empty strings when they are
   * not configured.
   */
  public boolean isUseJSSE()
  {
    return "true".equals(this.prop.getProperty("SESSION_SSL_USE_JSSE", "false"));
  }

  public String getJSSETrustStore()
  {
    return this.prop.getProperty("SESSION_SSL_JSSE_TRUSTSTORE", "");
  }

  public String getJSSETrustStoreType() {
    return this.prop.getProperty("SESSION_SSL_JSSE_TRUSTSTORE_TYPE", "");
  }

  public String getJSSETrustStorePassword() {
    return this.prop.getProperty("SESSION_SSL_JSSE_TRUSTSTORE_PASSWORD", "");
  }

  public String getSSLP12Password()
  {
    return this.prop.getProperty("SSLP12Password"); } 
  /**
   * Null if setSession was never called, in which case setCommStatus and setCommError throw
   * NullPointerException.
   */
  public ECLSession getSession() { return this.session; } 
  /**
   * Defaults to "TLSv1" when unset. The setter uses setProperty, which writes the same entry that
   * put would.
   */
  public String getTLSProtocolVersion() {
    return this.prop.getProperty("tlsProtocolVersion", "TLSv1");
  }
  public void setTLSProtocolVersion(String tlsProtocolVersion) {
    this.prop.setProperty("tlsProtocolVersion", tlsProtocolVersion);
  }
}

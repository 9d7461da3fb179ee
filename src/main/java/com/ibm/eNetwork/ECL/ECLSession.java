/*
 * Wraps a caller's Properties so the SSL code can read and update session settings through named
 * getters and setters, while the last communication status and error live in fields of the object,
 * not in the Properties. A getter with a default returns it when its key is absent. The host,
 * port, label, trusted signer path and P12 password getters have no default, so they return null,
 * or for the port throw. Beside this per-session state, one static flag is shared by every session
 * in the JVM.
 */
package com.ibm.eNetwork.ECL;

import java.util.Properties;

/**
 * A terminal session, configured by the Properties it is made from. The Properties is kept by
 * reference: the getters read it and the setters write into it. Keys, defaults and the boolean
 * rule (only the exact string "true" reads true) are those of HODSSLFTPSessionImpl, so that one
 * Properties configures either adapter alike.
 */
public class ECLSession
{
  /**
   * Static, so one value serves every ECLSession at once; the constructor never touches it.
   */
  private static boolean useJSSENonFIPSMode = false;

  /**
   * Never checked for null: a null Properties fails with NullPointerException at the first getter
   * or setter call, not in the constructor.
   */
  private Properties prop;
  /**
   * Reads 0 until SetCommStatus is first called.
   */
  private int commStatus;
  /**
   * Null until SetCommError is first called.
   */
  private ECLErr commError;

  public ECLSession(Properties prop)
  {
    this.prop = prop;
  }

  /**
   * A switch for the whole JVM: off until setUseJSSENonFIPSMode(true) is called.
   */
  public static boolean isUseJSSENonFIPSMode() { return useJSSENonFIPSMode; }
  public static void setUseJSSENonFIPSMode(boolean nonFIPS) { useJSSENonFIPSMode = nonFIPS; }

  /**
   * The "false" default makes a missing key read false. The test is case-sensitive, so "TRUE" or "
   * true" also read false; the boolean setters write String.valueOf, which reads back exactly.
   */
  private boolean isTrue(String key) { return "true".equals(this.prop.getProperty(key, "false")); }

  /**
   * No default: an absent "host" key gives null.
   */
  public String GetHost() { return this.prop.getProperty("host"); }
  /**
   * Properties is a Hashtable, so put with a null host throws NullPointerException; the same holds
   * for every setter here.
   */
  public void SetHost(String host) { this.prop.put("host", host); }

  /**
   * Throws NumberFormatException when "port" is missing or not a decimal integer.
   */
  public int GetPort() { return Integer.parseInt(this.prop.getProperty("port")); }
  /**
   * Stores the decimal text, so SetPort(992) writes "992" and GetPort parses it back to 992.
   */
  public void SetPort(int port) { this.prop.put("port", String.valueOf(port)); }

  /**
   * The label comes from the "sessionName" key, with no default.
   */
  public String GetLabel() { return this.prop.getProperty("sessionName"); }
  public boolean getSSL() { return isTrue("SSL"); }

  public String getSecurityProtocol() { return this.prop.getProperty("SecurityProtocol", "SESSION_PROTOCOL_TLS"); }
  public void setSecurityProtocol(String secProtocol) { this.prop.put("SecurityProtocol", secProtocol); }

  /**
   * Only read here: no setter writes "SSLServerAuthentication".
   */
  public boolean getServerAuth() { return isTrue("SSLServerAuthentication"); }

  public boolean getCertificateProvided() { return isTrue("SSLCertificateProvided"); }
  public void setCertificateProvided(boolean provided) { this.prop.put("SSLCertificateProvided", String.valueOf(provided)); }
  public boolean getCertificateProvidedAdmin() { return isTrue("SSLCertificateProvidedAdmin"); }

  public String getCertificateSource() { return this.prop.getProperty("SSLCertificateSource", "SESSION_SSL_CERTIFICATE_IN_URL"); }
  public void setCertificateSource(String certSource) { this.prop.put("SSLCertificateSource", certSource); }
  public boolean getCertificateSourceAdmin() { return isTrue("SSLCertificateSourceAdmin"); }

  /**
   * An absent URL reads as the empty string, not null.
   */
  public String getCertificateURL() { return this.prop.getProperty("SSLCertificateURL", ""); }
  public void setCertificateURL(String URL) { this.prop.put("SSLCertificateURL", URL); }
  public boolean getCertificateURLAdmin() { return isTrue("SSLCertificateURLAdmin"); }

  /**
   * Absent reads as ""; a null password passed to the setter throws NullPointerException, because
   * put rejects null values.
   */
  public String getCertificatePassword() { return this.prop.getProperty("SSLCertificatePassword", ""); }
  public void setCertificatePassword(String certPwd) { this.prop.put("SSLCertificatePassword", certPwd); }

  public String getCertificateName() { return this.prop.getProperty("SSLCertificateName", ""); }
  public void setCertificateName(String certName) { this.prop.put("SSLCertificateName", certName); }
  public boolean getCertificateNameAdmin() { return isTrue("SSLCertificateNameAdmin"); }

  /**
   * Without the key, the prompt setting reads as "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT".
   */
  public String getCertificatePromptHowOften() { return this.prop.getProperty("SSLCertificatePromptHowOften", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT"); }
  public void setCertificatePromptHowOften(String howOften) { this.prop.put("SSLCertificatePromptHowOften", howOften); }
  public boolean getCertificatePromptHowOftenAdmin() { return isTrue("SSLCertificatePromptHowOftenAdmin"); }

  public boolean getCertificatePromptBeforeConnect() { return isTrue("SSLCertificatePromptBeforeConnect"); }
  public void setCertificatePromptBeforeConnect(boolean prompt) { this.prop.put("SSLCertificatePromptBeforeConnect", String.valueOf(prompt)); }
  public boolean getCertificatePromptBeforeConnectAdmin() { return isTrue("SSLCertificatePromptBeforeConnectAdmin"); }

  public String getCertificateHash() { return this.prop.getProperty("SSLCertificateHash", ""); }
  public void setCertificateHash(String certHash) { this.prop.put("SSLCertificateHash", certHash); }

  public boolean getCertificatePrompted() { return isTrue("SSLCertificatePrompted"); }
  public void setCertificatePrompted(boolean prompted) { this.prop.put("SSLCertificatePrompted", String.valueOf(prompted)); }

  /**
   * The key "ignoreWellKnownTrustedCAs" has no "SSL" prefix, unlike its neighbours.
   */
  public boolean getignoreWellKnownTrustedCAsOption() { return isTrue("ignoreWellKnownTrustedCAs"); }
  public boolean getBrowserKeyringAdded() { return isTrue("SSLBrowserKeyringAdded"); }

  /**
   * The crypto keys are all upper case, and each reads "" when absent.
   */
  public String getCryptoModule() { return this.prop.getProperty("SSLCRYPTOMODULE", ""); }
  public void setCryptoModule(String cryptoModule) { this.prop.put("SSLCRYPTOMODULE", cryptoModule); }
  public String getCryptoLabel() { return this.prop.getProperty("SSLCRYPTOLABEL", ""); }
  public void setCryptoLabel(String cryptoLabel) { this.prop.put("SSLCRYPTOLABEL", cryptoLabel); }
  public String getCryptoPwd() { return this.prop.getProperty("SSLCRYPTOPWD", ""); }
  public void setCryptoPwd(String cryptoPwd) { this.prop.put("SSLCRYPTOPWD", cryptoPwd); }

  /**
   * The session keeps the last status and the last error it was given.
   */
  public void SetCommStatus(int cmdSts, boolean restart) { this.commStatus = cmdSts; }
  /**
   * Each SetCommStatus overwrites the previous value; only the latest is kept.
   */
  public int GetCommStatus() { return this.commStatus; }
  public void SetCommError(ECLErr ee) { this.commError = ee; }
  /**
   * Holds the very ECLErr object that was passed in, as the adapter tests check with assertSame.
   */
  public ECLErr GetCommError() { return this.commError; }

  /**
   * Read from "SSLP12FilePath", with no default.
   */
  public String GetTrustedSignerPath() { return this.prop.getProperty("SSLP12FilePath"); }

  /**
   * The class loader that loaded ECLSession itself, whatever the Properties hold.
   */
  public ClassLoader GetCustomizedCAsClassLoader() { return getClass().getClassLoader(); }

  public boolean isUseJSSE() { return isTrue("SESSION_SSL_USE_JSSE"); }
  /**
   * The tests set this to a file path, to a name relative to an applet code base, or to an
   * absolute URL.
   */
  public String getJSSETrustStore() { return this.prop.getProperty("SESSION_SSL_JSSE_TRUSTSTORE", ""); }
  public String getJSSETrustStoreType() { return this.prop.getProperty("SESSION_SSL_JSSE_TRUSTSTORE_TYPE", ""); }
  public String getJSSETrustStorePassword() { return this.prop.getProperty("SESSION_SSL_JSSE_TRUSTSTORE_PASSWORD", ""); }

  public String GetSSLP12Password() { return this.prop.getProperty("SSLP12Password"); }

  public String getTLSProtocolVersion() { return this.prop.getProperty("tlsProtocolVersion", "TLSv1"); }
  /**
   * Uses setProperty where the other setters use put; both write the same table and both reject
   * null.
   */
  public void setTLSProtocolVersion(String tlsProtocolVersion) { this.prop.setProperty("tlsProtocolVersion", tlsProtocolVersion); }
}

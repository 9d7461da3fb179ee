/*
 * Test support that makes PKCS12 stores by running the JDK's keytool, and that serves a single TLS
 * connection per server. keyStore makes a self-signed key, and trustStore exports that key's
 * certificate and imports it into a new store. The constructor loads a key store into a loopback
 * server socket, and a daemon thread echoes one line back. All stores and keys use one password,
 * which load and the key manager rely on.
 */
package com.ibm.eNetwork.security.ssl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * Keystores made with the JDK's keytool in a test's folder, and a TLS server on 127.0.0.1 that
 * answers one line of one connection with "echo: " and that line.
 */
final class TlsTestServer implements AutoCloseable
{
  /**
   * Used for every store and key entry; load and KeyManagerFactory.init fail with any other
   * password.
   */
  static final String PASSWORD = "changeit";

  private final SSLServerSocket serverSocket;

  static void keytool(String... args) throws Exception
  {
    List<String> command = new ArrayList<>();
    // Runs the keytool of the JDK that runs the tests, found through java.home.
    command.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
    command.addAll(Arrays.asList(args));
    // Standard error is merged into the output so keytool's message appears if the exit code check
    // fails. Reading all output before waitFor keeps the child from blocking on a full pipe.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, process.waitFor(), output);
  }

  /** A PKCS12 key store with a new self-signed RSA key, alias "server", for the subject dname. */
  static Path keyStore(Path dir, String name, String dname) throws Exception
  {
    Path file = dir.resolve(name + ".p12");
    // The certificate is valid for 30 days from creation.
    keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
        "-dname", dname, "-storetype", "PKCS12", "-keystore", file.toString(), "-storepass", PASSWORD);
    return file;
  }

  /** A PKCS12 trust store holding the certificate of the key store's key. */
  static Path trustStore(Path dir, Path keyStore, String name) throws Exception
  {
    Path cert = dir.resolve(name + ".cer");
    Path file = dir.resolve(name + ".p12");
    // The certificate goes to a .cer file, and -noprompt then keeps keytool from asking whether to
    // trust it on import.
    keytool("-exportcert", "-alias", "server", "-keystore", keyStore.toString(),
        "-storepass", PASSWORD, "-file", cert.toString());
    keytool("-importcert", "-noprompt", "-alias", "server", "-file", cert.toString(), "-storetype", "PKCS12",
        "-keystore", file.toString(), "-storepass", PASSWORD);
    return file;
  }

  static X509Certificate certificate(Path keyStore) throws Exception
  {
    // The alias is "server" because keyStore always uses that alias.
    return (X509Certificate) load(keyStore).getCertificate("server");
  }

  private static KeyStore load(Path file) throws Exception
  {
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(file.toFile())) {
      keyStore.load(in, PASSWORD.toCharArray());
    }
    return keyStore;
  }

  TlsTestServer(Path keyStore) throws Exception
  {
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(load(keyStore), PASSWORD.toCharArray());
    SSLContext context = SSLContext.getInstance("TLS");
    // Null trust managers and random source make JSSE use its defaults; the server only presents
    // its key.
    context.init(keyManagers.getKeyManagers(), null, null);
    // Port 0 picks a free port, with a backlog of 1, bound to loopback only.
    serverSocket = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress());
    Thread thread = new Thread(this::answer);
    // A daemon thread, so a server that never gets a connection does not keep the JVM running.
    thread.setDaemon(true);
    thread.start();
  }

  private void answer()
  {
    // Accepts exactly one connection; the handshake runs on the first read, and a refused one
    // throws into the catch below.
    try (Socket socket = serverSocket.accept()) {
      String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
      // If the client closes without sending a line, readLine gives null and the reply is "echo:
      // null".
      socket.getOutputStream().write(("echo: " + line + "\n").getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      // a refused handshake ends the connection
    }
  }

  int port()
  {
    return serverSocket.getLocalPort();
  }

  /** Sends a line over the socket and reads the server's answer. */
  static String exchange(Socket socket, String line) throws Exception
  {
    OutputStream out = socket.getOutputStream();
    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
    out.flush();
    // Each call makes a new reader, which fits the server's single line per connection.
    return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
  }

  public void close() throws Exception
  {
    // Closing the socket makes a pending accept throw, and answer catches that.
    serverSocket.close();
  }
}

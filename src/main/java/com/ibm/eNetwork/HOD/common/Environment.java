package com.ibm.eNetwork.HOD.common;

import java.applet.Applet;
import java.io.File;
import java.net.URL;

/**
 * What the library knows of the program it runs in: the applet, if any, and the temporary
 * directory.
 */
public class Environment
{
  private static Environment environment;

  private Applet applet;

  /**
   * The program's one Environment, made on the first call.
   */
  public static synchronized Environment createEnvironment()
  {
    if (environment == null) {
      environment = new Environment();
    }
    return environment;
  }

  /**
   * The applet that the library runs in, or null when it runs as an application.
   */
  public Applet getApplet()
  {
    return applet;
  }

  public void setApplet(Applet applet)
  {
    this.applet = applet;
  }

  /**
   * This library keeps no offline copy of its files, so the URL is returned as given.
   */
  public static URL UrlForOfflineSupport(URL url)
  {
    return url;
  }

  /**
   * The temporary directory, ending with the file separator.
   */
  public String getIOTmpDir()
  {
    String dir = System.getProperty("java.io.tmpdir");
    return dir.endsWith(File.separator) ? dir : dir + File.separator;
  }
}

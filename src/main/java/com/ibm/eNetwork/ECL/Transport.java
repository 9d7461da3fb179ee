package com.ibm.eNetwork.ECL;

import java.net.InetAddress;
import java.util.Random;

public class Transport
{
  private static Random random = new Random();

  /**
   * One of the host's addresses, picked at random, as an address string. A name that does not
   * resolve comes back as given, so that the connect reports it.
   */
  public static String randomize(String host)
  {
    try
    {
      InetAddress[] addresses = InetAddress.getAllByName(host);
      return addresses[random.nextInt(addresses.length)].getHostAddress();
    }
    catch (Exception e)
    {
      return host;
    }
  }
}

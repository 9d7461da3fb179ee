package com.ibm.eNetwork.ECL;

/**
 * Error of a session. Its message shows the message id and the text inserted into the message,
 * for example "ECL0009 myhost:992".
 */
public class ECLErr extends Exception
{
  public ECLErr(String where, String messageId, String insert)
  {
    super(messageId + " " + insert);
  }
}

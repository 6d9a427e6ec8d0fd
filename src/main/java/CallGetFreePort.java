/*
 * Command-line driver that packs its arguments into named input elements and asks getFreePort for
 * a free port twice with the same inputs, printing each answer. Arguments are positional: lower
 * port, upper port, current home and port name, then an optional configuration path, attribute
 * name, comma-separated list of homes and UDP flag. Optional values that are missing are still
 * passed as elements with null values. The UDP flag is the exception: its element is added only
 * when all eight arguments are given.
 */
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQueryException;

public class CallGetFreePort {

  public static void main(String[] args) {
    Object retVal = null;
    int counter = -1;
    boolean isUdpFlagSet = false;

    getFreePort GFP = new getFreePort();
    Vector inputs = new Vector();
    String configurationPath = null;
    String attributeName = null;
    String oracleHomes = null;
    String[] oracleHomes1 = null;

    // The first four arguments are required; with fewer than four, these lines throw
    // ArrayIndexOutOfBoundsException before any query runs.
    String lowerPortNumber = args[0];
    String upperPortNumber = args[1];
    String currentOH = args[2];
    String portName = args[3];
    Boolean udpFlag = Boolean.FALSE;

    if (args.length >= 5) {
      configurationPath = args[4];
    }
    if (args.length >= 6) {
      attributeName = args[5];
    }
    if (args.length >= 7) {
      oracleHomes = args[6];
    }
    // Only exactly eight arguments set the flag, so a ninth argument leaves the UDP element out.
    // Boolean.valueOf reads any text other than "true" (case ignored) as false.
    if (args.length == 8) {
      udpFlag = Boolean.valueOf(args[7]);
      isUdpFlagSet = true;

    }
    // Splits the list on commas, so "/a,/b" gives {"/a", "/b"}; StringTokenizer skips empty
    // tokens, so "/a,,/b" also yields two entries.
    if (oracleHomes!=null) {
    StringTokenizer st = new StringTokenizer(oracleHomes, ",");
     counter = st.countTokens();
     oracleHomes1 = new String[counter];

      for (int i = 0; i< counter; i++) {
        oracleHomes1[i] = st.nextToken();
      }
    }

    // set up all the items.
    OiilActionInputElement element = new OiilActionInputElement("portName", portName);
    inputs.addElement(element);
   OiilActionInputElement element2 = new OiilActionInputElement("currentOracleHome", currentOH);
   inputs.addElement(element2);
    element = new OiilActionInputElement("lowerPortNumber", lowerPortNumber);
   inputs.addElement(element);
   element = new OiilActionInputElement("upperPortNumber", upperPortNumber);
    inputs.addElement(element);
   element = new OiilActionInputElement("configurationPath", configurationPath);
   inputs.addElement(element);
    element = new OiilActionInputElement("attributeName", attributeName);
   inputs.addElement(element);

    // When no list was given, this passes a null array as the value.
    element = new OiilActionInputElement("oracleHomes", oracleHomes1);
    inputs.addElement(element);

   if (isUdpFlagSet) {
      element = new OiilActionInputElement("UDPFlag", udpFlag);
      inputs.addElement(element);
    }



    // call the method.
    try {
      // Both calls send the same input vector, so any difference between the two printed ports
      // comes from getFreePort. A failure in either call ends the program with the query's error
      // and a failure status.
      retVal = GFP.performQuery(inputs);
      String retVal2 = (String) retVal;

      System.out.println("The first free port is: "+ retVal2);

      retVal = GFP.performQuery(inputs);
      retVal2 = (String) retVal;
      System.out.println("The first free port is: "+ retVal2);

    } catch (OiilQueryException e) {
      throw new RuntimeException(e);
    }


  }

}

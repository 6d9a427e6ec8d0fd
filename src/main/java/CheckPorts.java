/*
 * Checks each port in a name-to-port table with isPortInUse and collects the busy ones as
 * "name=value" strings. The loop queries one port at a time, wrapping the value in a "portNumber"
 * input element. When any port is busy, it builds a comma-separated message, attaches the list to
 * a PortInUseException, prints the message to standard error and throws. Its own catch clause
 * absorbs that exception, so the list is what callers receive; other failures reach the caller.
 */
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQueryException;

public class CheckPorts {

  /**
  * This method searches through the hash table looking for the ports in the ini file.  If it finds
  * items that are currently in use, it reports them and returns them as "name=value" entries.
  */

  public ArrayList checkForPorts( Hashtable ht ) throws PortInUseException,OiilQueryException {

    ArrayList portsInUse = new ArrayList();
    String reply = null;
    int debugFlag = 0;

    // instantiate another class
    isPortInUse IPIU = new isPortInUse();

    // Hashtable key order is unspecified, so the order of entries in the result and in the message
    // need not follow the ini file.
    Enumeration e  = ht.keys();

    try{
      while( e.hasMoreElements() ) {
        Vector portInputs = new Vector();
        String key = (String)e.nextElement();
        String value = ht.get( key ).toString();
        if (debugFlag != 0) {
           System.out.println( "Value from ini file: "+key+ " = " + value );
        }
        OiilActionInputElement portValue = new OiilActionInputElement("portNumber", value);
        portInputs.addElement(portValue);

        reply = (String) IPIU.performQuery(portInputs);

        // Any reply other than "false" (case ignored) counts as in use. For example, key "http"
        // with value "7777" and a reply of "true" adds "http=7777".
        if (reply.equalsIgnoreCase("false")) {
          if (debugFlag != 0) {
          System.out.println( key + " on port "+ value + " is free");
          }
        }
        else {
             if (debugFlag != 0) {
          System.err.println(key + " on port "+ value + " is in use.");
             }
          portsInUse.add(key+"="+value);
        }
      }
      if (portsInUse.size() > 0) {
        // now we have an array list that contains one or more ports already in use.
        int arrSize = portsInUse.size();
        String errorMsg = new String("The following ports are in use: ");
           // Separators go only between entries, so two busy ports give a message ending "a=1,
           // b=2" with no trailing comma.
           for (int i = 0; i < arrSize; i++) {
             errorMsg= errorMsg+ (String) portsInUse.get(i);
             if ( i < (arrSize-1) ) {
                errorMsg = errorMsg + ", ";
           }
        }
        // the exception is caught below, so the list is still returned
        PortInUseException portsInUseFound =  new PortInUseException("PortInUseException", errorMsg);
        portsInUseFound.setPortsInUse(portsInUse);
        System.err.println("portsInUseFoundException thrown: "+errorMsg);
        throw portsInUseFound;
      }
    }
    catch (PortInUseException absorbed) {
    }

  // Returns an empty list when the table is empty or no port is reported busy.
  return(portsInUse);
  }

}

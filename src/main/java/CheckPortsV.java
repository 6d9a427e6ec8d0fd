/*
 * Performs the same scan as CheckPorts: each table value goes to isPortInUse as a "portNumber"
 * input, and entries reported busy come back as "name=value" strings. ArePortsInUseV.openFile
 * calls it with the table that Parser built. A busy port leads to a PortInUseException that
 * carries the list and to a message on standard error. The catch clause below means callers never
 * see that exception.
 */
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQueryException;

public class CheckPortsV {

  public ArrayList checkForPorts( Hashtable ht ) throws PortInUseException,OiilQueryException {

    ArrayList portsInUse = new ArrayList();
    String reply = null;
    int debugFlag = 0;

    // instantiate another class
    isPortInUse IPIU = new isPortInUse();

    // Each pass builds a fresh input vector, so one port's element is never sent together with
    // another's.
    Enumeration e  = ht.keys();

    try{
      while( e.hasMoreElements() ) {
        Vector portInputs = new Vector();
        String key = (String)e.nextElement();
        // toString turns whatever the table holds into port text; Parser stores trimmed strings
        // such as "8080".
        String value = ht.get( key ).toString();
        if (debugFlag != 0) {
           System.out.println( "Value from ini file: "+key+ " = " + value );
        }
        OiilActionInputElement portValue = new OiilActionInputElement("portNumber", value);
        portInputs.addElement(portValue);

        reply = (String) IPIU.performQuery(portInputs);

        if (reply.equalsIgnoreCase("false")) {
          if (debugFlag != 0) {
          System.out.println( key + " on port "+ value + " is free");
          }
        }
        else {
             if (debugFlag != 0) {
          System.err.println(key + " on port "+ value + " is in use.");
             }
          // In-use entries keep the ini key, so the caller can report which named port is taken.
          portsInUse.add(key+"="+value);
        }
      }
      if (portsInUse.size() > 0) {
        // now we have an array list that contains one or more ports already in use.
        int arrSize = portsInUse.size();
        String errorMsg = new String("The following ports are in use: ");
           // Builds "The following ports are in use: " followed by the entries joined with ", ".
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
        // Only the exception thrown above is absorbed, so the list is returned; a failed query or a
        // runtime error partway through the scan reaches the caller.
    }

  return(portsInUse);
  }

}

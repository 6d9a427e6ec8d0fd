/*
 * Finds the ini file that lists the ports to check, parses it into name-to-port pairs and returns
 * the entries whose ports are reported in use. performQuery picks the file in a fixed order: the
 * "filePath" parameter first, then the oracle.static.ports system property, then
 * install/staticports.ini under the "currentOracleHome" value. openFile passes that path to
 * Parser.Parse and the resulting table to CheckPortsV.checkForPorts, keeps the list in a field and
 * returns it as a String array. The three path fields are overwritten on every performQuery call,
 * so calls on one instance share them.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ArePortsInUseV implements OiilQuery {

  private boolean DEBUG = false;
  private String portList;
  private String currentOH;
  private String staticFilePath;
  private ArrayList portsInUseIFound = new ArrayList();

  /**
   * Finds a named input in the parameter vector through OiixVectorOps.vectIndexOf and returns the
   * object it wraps, or null when no element matches, so a missing parameter reaches callers as
   * null.
   */
  Object retItem( Vector params, String param ) {
    int index = OiixVectorOps.vectIndexOf( params, param );
    if ( index == -1 ) {
      return( null );
    }
    return( ( (OiilActionInputElement ) params.elementAt( index )).getObject() );
  }


  public Object performQuery( Vector parameters ) throws
    OiilQueryException {

    Object retVal = null;
    Vector names = new Vector();

    // first let's get the item
    portList = (String )retItem( parameters, "filePath" );

    // or, maybe they left it blank and so we'll get the OH and appropriate description of where to look.
    currentOH = (String) retItem( parameters, "currentOracleHome" );

    // or, maybe they entered it as a System Property
    staticFilePath = System.getProperty("oracle.static.ports");

    if (portList !=null) {
      retVal = openFile(portList);
    }
    else if (staticFilePath!=null) {
      portList = staticFilePath;
      retVal = openFile(portList);
    }
    else {
     // With neither the parameter nor the property set, a null currentOracleHome still yields a
     // path here, such as "null/install/staticports.ini", because string concatenation prints
     // null; if that file is absent or unreadable, Parser returns an empty table and the result is
     // an empty array.
     portList = new String (currentOH+File.separator+"install"+File.separator+"staticports.ini");
      retVal = openFile(portList);
    }
    return( retVal );
  }


  Object openFile( String portList) throws OiilQueryException {
    Parser myParser = new Parser();

    Hashtable portTable = myParser.Parse(portList);
    // the arraylist returned from checkForPorts contains "name=value" entries for the ports that are in use.

    if (DEBUG) {
      // print out the keys so I can see what's coming back
      Enumeration e  = portTable.keys();
      while (e.hasMoreElements()) {
        System.out.println("the hashtable contains: " + (String)e.nextElement());
      }
    }
      // Parse errors reach the caller as OiilQueryException from Parse, but checkForPorts absorbs
      // its own PortInUseException, so a busy port shows up only as a "name=value" string in the
      // returned array.
      this.portsInUseIFound = checkForPorts(portTable);
      String[]retValue = (String[]) portsInUseIFound.toArray(new String[0]);
      return(retValue);
  }

  /**
   * The scan of the parsed table; arePortsInUse does it through CheckPorts instead.
   */
  ArrayList checkForPorts( Hashtable portTable ) throws OiilQueryException {
    return( new CheckPortsV().checkForPorts( portTable ) );
  }

  /**
   * No element is named "filePath", so performQuery falls through to the property set here and
   * reads c:/tmp/staticports.ini. The NullPointerException catch below covers a null retVal, which
   * is left when performQuery throws.
   */
  public static void main (String[] args) {

    Object retVal = null;

    // for windows
    String oracleHome = "c:/OraHome1";
    String portFileLocation = "/tmp/portlist.txt";
    System.setProperty("oracle.static.ports", "c:/tmp/staticports.ini");
    Vector parameters = new Vector();

    OiilActionInputElement element = new OiilActionInputElement("currentOracleHome", oracleHome);
    parameters.addElement(element);
    OiilActionInputElement e2 = new OiilActionInputElement("portFileLocation", portFileLocation);
    parameters.addElement(e2);

    ArePortsInUseV aPortInUseV = new ArePortsInUseV();

    try {
      retVal = aPortInUseV.performQuery(parameters);
    } catch (OiilQueryException exc) {
      exc.printStackTrace();
    }

    try {
      System.out.println("retVal" + retVal.toString());
    } catch (NullPointerException npe) {}

  }

}

/*
 * Answers whether a local port is in use, returning the string "true" or "false" from
 * performQuery. Inputs arrive as a Vector of named elements that retItem finds by key. The
 * portNumber value is parsed to an int. A true UDPorNot flag selects a UDP bind test, and a false
 * or missing flag selects a TCP connect test. PORT and success are instance fields rewritten on
 * every call, so their values are shared between calls on one instance.
 */
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * isPortInUse
 * returns "true" if the given port is in use, "false" otherwise
 */
public class isPortInUse implements OiilQuery{
  private String port;
  private int PORT;
  private boolean success=false; 

  public Object performQuery(Vector actionInputVec) 
    throws OiilQueryException {
      String portNumber = (String)(retItem ( actionInputVec, "portNumber"));
      // A missing portNumber gives null here. Null or a non-numeric string makes parseInt throw
      // NumberFormatException, which is unchecked and leaves performQuery uncaught.
      PORT= Integer.parseInt(portNumber);
      // retItem returns null when UDPorNot is absent.
      Boolean UDPorNot = (Boolean) (retItem ( actionInputVec, "UDPorNot"));
      String worked = "";
      
      if(UDPorNot != null){
        // A TRUE flag selects the UDP check and FALSE selects TCP.
        if (UDPorNot.booleanValue()){
          // a UDP port that can be bound is free, so negate
          success=!isUDPPortFree(PORT);
          if (!success){
            worked="false";
          }
          else
            worked="true";
        } else{ //else not UDP port
          // isTCPPortInUse returns true when a connection succeeded, meaning something listens on
          // the port. A port with a running server gives "true".
          success=isTCPPortInUse(PORT);
          if (!success){
            worked="false";
          }
          else
            worked="true";
        }
      } else { //flag is null
        // A null flag is handled like false, so the TCP check runs.
        success=isTCPPortInUse(PORT);
        if (!success){
          worked="false";
        }
        else
          worked="true";
      }
      return worked;
  }


   /**
   * retItem - Private method used to retrieve Object from element of 
   * of OiilActionInputElements fields. (Use this for String and
   * String[], Boolean)
   */
  Object retItem ( Vector v, String s) {
    int index;

    index = OiixVectorOps.vectIndexOf (v, s);

    // The position is -1 when no element matches s, and null is then returned so callers can apply
    // their defaults.
    if (index == -1)
      return null;

    return ((OiilActionInputElement) (v.elementAt (index))).getObject ();
  }

  /**
   * DatagramSocket(port) binds the port on the wildcard address and is closed at once. A
   * successful bind returns true. A SocketException, for example from a port that is already
   * bound, leaves boundLoop at 0 and returns false. The two lookups run first; an
   * UnknownHostException from them is printed and the bind still runs.
   */
  private boolean isUDPPortFree(int port) {
    // Set when the port could be bound
    int boundLoop = 0;

    DatagramSocket dgramSocket = null;

    try
    {
       InetAddress.getByName( "127.0.0.1");
       InetAddress.getAllByName (InetAddress.getLocalHost().
        getHostName());
    } catch (UnknownHostException e) {
    System.err.println("Caught UnknownHostException: "+e.getMessage());
    }
    try
    {
       dgramSocket = new DatagramSocket(port);
       boundLoop = 1;
       dgramSocket.close();
       dgramSocket = null;
       System.gc();
    } catch (SocketException e) {
    }

    dgramSocket = null;
    if( boundLoop == 1 )
    {
        // the port is free
        return true;
    }
    // the port is in use! :(
    return false;
  }

  /**
   * Returns true when any connect attempt succeeds, which means a listener exists, and false when
   * every attempt fails. It tries each address of the local host name, then the loopback address
   * twice.
   */
  private boolean isTCPPortInUse(int port) {
    int localLoop = 0; // Connect to the addresses of the host name
    int hostLoop = 0; // Connect to 127.0.0.1
    int localHostLoop = 0; // Connect to 127.0.0.1 again
    // The return value
    int clientLoop = 0;

    Socket socket = null;
    InetAddress hostCheck = null;
    InetAddress localHostCheck[] = null;

    try
    {
       // If the host name lookup fails, localHostCheck stays null and the per-address loop below
       // is skipped.
       hostCheck = InetAddress.getByName( "127.0.0.1");
       localHostCheck = InetAddress.getAllByName (InetAddress.getLocalHost().
        getHostName());
    }
    catch (UnknownHostException e)
    {
     System.err.println("Caught UnknownHostException: "+e.getMessage());
    }

    /*
     * This reads through all the local addresses of this
     * machine, attempting to connect to the port in question
     * in order to find out whether a process is bound to that port
     */
    int test = 0;
    if ( localHostCheck != null) {
        try {
            // A failed connect on any address leaves the loop through the catch; a connect that
            // succeeded on an earlier address still counts.
            for (test=0; test<localHostCheck.length; test++){
                socket = new Socket(localHostCheck[test], port);
                localLoop = 1;
                socket.close();
                socket = null;
                System.gc();
            }// End for loop
        }
        catch (IOException localException) {
        }
    }

    /*
     * This attempts to connect to the port in question
     * on the loopback address
     */
    try {
        if ( hostCheck != null ){
            socket = new Socket(hostCheck, port);
            hostLoop = 1;
            socket.close();
        }
    }
    catch (IOException clientException) {
        hostLoop = 0;
    }

    try {
        socket = new Socket(hostCheck, port);
        localHostLoop = 1;
        socket.close();
    } catch ( IOException serverError ){
        localHostLoop = 0;
    } finally {
        socket = null;
        System.gc();
    }

    socket = null;
    clientLoop = 0;
    // Any one of the three flags set to 1 marks the port as having a listener.
    if (hostLoop == 1 || localLoop == 1 || localHostLoop == 1 )
        clientLoop = 1;

    if( clientLoop == 1 )
    {
        // the port is in use! :(
        return true;
    }
    // the port is free
    return false;
  }               

  /**
   * At least one argument, the port, is required. The optional second argument goes through
   * Boolean.valueOf, so only "true" in any case selects UDP. An OiilQueryException is ignored,
   * which leaves out at its initial value, not "true", so the port is then reported as free.
   */
  public static void main(String[] args) {
    isPortInUse query = new isPortInUse(); // create class

    Vector v = new Vector();
    String out = "richtig";
    String portNumber = args[0];
    Boolean UDPorNot = Boolean.FALSE;
    if(args.length == 2)
      UDPorNot = Boolean.valueOf(args[1]);

    v.addElement(new OiilActionInputElement("portNumber", portNumber ));
    v.addElement(new OiilActionInputElement("UDPorNot", UDPorNot));
    
    try{
      out = (String)query.performQuery(v);// perform the query 
    } catch(OiilQueryException ex){
    }

    if( out.equalsIgnoreCase("true"))
      System.out.println ("Port " + portNumber +" is not free.");
    else 
      System.out.println ("Port " + portNumber +" is free.");
  }  
  
  }

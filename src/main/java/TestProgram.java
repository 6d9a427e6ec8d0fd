/*
 * Connects to the named host on port 13 and prints the first line the host sends. It then prints
 * name-resolution results: the host's address, every address of a fixed hostname, and the name
 * found for the loopback address.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class TestProgram {
    public static void main( String[] args ) throws Exception {
      // Exactly one argument is required; anything else prints usage and exits with status 0.
      if ( args.length != 1 ) {
         System.out.println( "usage: java ping <systemname> " );
         System.exit( 0 );
      }

      String host = args[ 0 ];

         // Connection and read failures are not caught here, so they end the program through
         // main's throws clause before any lookup runs.
         Socket client = new Socket( host, 13 );
         BufferedReader is = new BufferedReader(
                             new InputStreamReader( client.getInputStream() ) );
         String ping = is.readLine();

         System.out.println( host + " is alive at " + ping );
         client.close();

        InetAddress addr;

       // Resolve the name into Inetaddress
       InetAddress inet = InetAddress.getByName( args[ 0 ] );

       System.out.println( "inet address is " + inet.toString() );

       InetAddress[] allInet = InetAddress.getAllByName( "testhost.example" );
       for ( int i = 0; i < allInet.length; i++ ) {
         System.out.println( "all addrs are: " + allInet[ i ] );
       }

       // okay, now lookup the name in reverse.
       try {
         // The byte-array form builds the same loopback address without a lookup; getHostName then
         // performs the reverse lookup.
         addr = InetAddress.getByName( "127.0.0.1" );
         byte[] adr = { (byte) 127,  (byte) 0, (byte) 0, (byte) 1 };
         addr = InetAddress.getByAddress(adr);
         String hostname = addr.getHostName();
         System.out.println("hostname is " + hostname);

         String name2 = null;
         name2 = addr.getCanonicalHostName();

       } catch (UnknownHostException nhe) {

       }
    } // end of main
}

/*
 * Reads an ini-style file of "name = port" lines into a Hashtable that maps lowercased, trimmed
 * names to port strings. Each port must be a number in range and must not repeat within the file.
 * Blank lines and lines starting with #, ; or [ are skipped. Every failure becomes an
 * OiilQueryException whose text comes from OiArePortsInUseRes, while a missing or unreadable file
 * simply returns an empty table. The table is a field, so a second Parse on the same instance adds
 * to the earlier entries and checks against them.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;

public class Parser {

  /**
   * These fields hold the current line, name and value so the catch blocks can report them after a
   * failure partway through a line.
   */
  String portName  = null;
  String portValue = null;
  String line      = null;
  private boolean DEBUG = false;
  int index;
  Hashtable portsImLookingFor = new Hashtable();

  public Hashtable Parse( String anIniFile) throws OiilQueryException {

    if (DEBUG) {
        System.out.println("The file I'm reading from is "+anIniFile);
    }

    try {
      File f = new File(anIniFile);
      // The exists and canRead test makes an absent file return the empty table instead of
      // reaching the FileNotFoundException handler, which a readable directory still reaches.
      if ( f.exists() && ( f.canRead() ) ) {

      try (BufferedReader inputLine = new BufferedReader(new FileReader( new File( anIniFile ) ))) {

      do {

        line = inputLine.readLine();

          // skip the empty lines
          if ((line != null) && (line.length() != 0)) {

          // Lowercasing the whole line makes names case-insensitive, so "HTTP = 80" and "http=80"
          // store the same key.
          line = line.toLowerCase();

          // skip comments and section headers
          if ( (!line.startsWith("#")) && (!line.startsWith(";")) && (!(line.startsWith("["))) ) {

            // Without an "=", index is -1 and substring throws StringIndexOutOfBoundsException,
            // which is handled below as a malformed line. The name ends at the first "=" but the
            // value starts after the last one, so "a=b=8080" yields name "a" and value "8080".
            index = line.indexOf("=");

            // get the name of the port
            portName = line.substring(0,index);

            // trim off any leading or trailing spaces from the name and from the value.
            portName = portName.trim();

            // get the port number
            portValue = line.substring(line.lastIndexOf("=") + 1);
            portValue = portValue.trim();

            // parseInt rejects non-numeric text such as "80a" with NumberFormatException. The
            // range test then accepts 1 through 65535, so 0 or 65536 throws the generic Exception,
            // which is reported as out of range.
            int intTest = Integer.parseInt(portValue);

            if (intTest > 65535 || intTest < 1) {
              throw new Exception ("Exception! Port value out of range.");
            }

          // check for duplicate port values.

          Iterator itr = portsImLookingFor.values().iterator();

          // Every stored value is compared, so the same number under a different name is caught:
          // "http=80" followed by "web=80" raises DuplicatePortValueException.
          while(itr.hasNext()) {

            String storedValue = (String) itr.next();
            if (DEBUG) {
              System.out.println("Portvalue is "+storedValue);
            }

           if (storedValue.equalsIgnoreCase(portValue)) {
             throw new DuplicatePortValueException (portName, portValue);
           }
          } // end of the while loop through the retrieved values

          // A repeated name with a new number overwrites the earlier entry, because only values
          // are checked for duplicates.
          portsImLookingFor.put(portName, portValue);
          if (DEBUG) {
            System.out.println("Name/Value from ini file: "+portName+ " = " + portValue );
          }
          // Clearing these keeps a later error from reporting this line's name or value.
          portName = null;
          portValue = null;
          }
          }
      } while (line != null);
      }
      }
    }

    catch ( FileNotFoundException fnfe) {

      // no such ini file
      int errType = 2;
      String [] Args = new String[1];
      String [] values = new String[1];
      Args[0] = new String("%1%");
      values[0] = new String(anIniFile);

      String errAbbrev = "FileNotFoundException";
      String errString = OiArePortsInUseRes.getString("FileNotFoundException_desc");
      // processString fills the resource template from the Args and values arrays, and the result
      // becomes the exception text with error type 2.
      String FinishedError = OiixInstantiateString.processString( errString, Args, values );
      System.err.println( "In the FileNotFoundException, the variables are: \n errString = " + errString + " \nVariables = " + Args[0] + "\n values = " + values[0] + fnfe + "\n" );
      throw new OiilQueryException( errAbbrev, FinishedError, errType );
    }


    catch ( NumberFormatException nfe ) {

      String errAbbrev = "NumberFormatException";
      String errString = OiArePortsInUseRes.getString("NumberFormatException_desc");
      System.err.println("\nThe value for the port entered for "+portName+" is "+portValue+", and that's invalid.  Please check it.");
      nfe.printStackTrace();
      throw new OiilQueryException( errAbbrev, errString );
    }
    catch (StringIndexOutOfBoundsException siooBE) {
    System.err.println("\nError on line "+line+".  There must be a Portname, an =, and a number");
    siooBE.printStackTrace();
    String errAbbrev = "StringIndexOutOfBoundsException";
      String errString = OiArePortsInUseRes.getString("StringIndexOutOfBoundsException_desc");
      throw new OiilQueryException( errAbbrev, errString);
  }

    catch (IOException ioe) {

      int errType = 2;
      String [] Args = new String[1];
      String [] values = new String[1];
      // The placeholder "%1%" is paired with the file path, so the resource text can name the file
      // that could not be read.
      Args[0] = new String("%1%");
      values[0] = new String(anIniFile);

      String errAbbrev = "IOException";
         String errString = OiixInstantiateString.processString( OiArePortsInUseRes.getString( "IOException_desc" ), Args, values);
      throw new OiilQueryException( errAbbrev, errString, errType );

    }

    catch (DuplicatePortValueException dpve ) {

      String errAbbrev = "DuplicatePortValueException";
      String Args[] = new String[1];
      String values[] = new String[1];

      String errString = OiArePortsInUseRes.getString( "DuplicatePortValueException_desc");
      Args[0] = new String( "%1%" );
      values[0] = new String ( "%2%" );
      System.err.println("Duplicate port value in ini file found. "+dpve);
      throw new OiilQueryException(errAbbrev, errString );
    }

    catch (Exception probablyOOR) {
      // an exception was found
      String errAbbrev = "portValueOutOfRangeException";
      String errString = OiArePortsInUseRes.getString("portValueOutOfRangeException_desc");

      System.err.println("Port value out of range");
      throw new OiilQueryException( errAbbrev, errString);

    }

    return( portsImLookingFor );
  }
}

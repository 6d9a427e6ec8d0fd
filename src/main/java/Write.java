/*
 * Builds a table of four query actions (getFreePort, arePortsInUse, ArePortsInUseV and
 * isPortInUse) and writes it to library.map with Java object serialization. The constructor reads
 * the platform once. action() uses that flag to choose the value list given both to the library ID
 * and to every action's setPlatforms call. Each action is built in the same order on the shared
 * oiTable: create the action info, set its platforms and platform-specific name, attach its
 * arguments and exceptions, then add it to the table. The table is written only after all four
 * actions are added.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;

public class Write{
  /**
   * Created and filled only inside action(), and it is the single object written to library.map.
   */
  OiilActionTable oiTable;
  boolean isUnix = false;

  /**
   * Lowercases os.name and looks for "win" anywhere in it. For example "Windows Server" becomes
   * "windows server", contains the letters, and leaves isUnix false. Any name that lacks those
   * three letters sets isUnix true, and any name that contains them takes the Windows path.
   */
  public Write(){
    if ((System.getProperty("os.name").toLowerCase().indexOf("win")) == -1)
      this.isUnix = true;
  }

  /**
   * Takes no arguments. An I/O failure while saving is printed, not thrown, so main still returns
   * normally.
   */
  public static void main(String[] args){
    new Write().action();

  }

  public void action(){

    // Each branch fills platforms and platformVec from the same values in a different order. The
    // int array goes to setPlatforms and the Integer vector goes to the library ID.
    int[] platforms;
    Vector platformVec = new Vector(); 
      if (isUnix){    
        int[] unixPlatforms = {453,110,197,610,2,87,46,173};
        platforms = unixPlatforms;
        platformVec.addElement(new Integer (453));
        platformVec.addElement(new Integer (610));
        platformVec.addElement(new Integer (197));
        platformVec.addElement(new Integer (110));
        platformVec.addElement(new Integer (2));
        platformVec.addElement(new Integer (87));
        platformVec.addElement(new Integer (46));
        platformVec.addElement(new Integer (173));

      } else { // Else it's windows 
        // The Windows list is the eight Unix values plus 912, the same value given with the DLL
        // path and class name in the getFreePort registration below.
        int[] winPlatforms = {912,110,197,610,2,87,46,173,453};
        platforms = winPlatforms;
        platformVec.addElement(new Integer (453));
        platformVec.addElement(new Integer (610));
        platformVec.addElement(new Integer (197));
        platformVec.addElement(new Integer (110));
        platformVec.addElement(new Integer (2));
        platformVec.addElement(new Integer (87));
        platformVec.addElement(new Integer (46));
        platformVec.addElement(new Integer (173));
        platformVec.addElement(new Integer (912));
      }

    OiiiVersion v0 = new OiiiVersion ( new String ("0.0.0.0.0"));
    OiiiVersion v1 = new OiiiVersion ( new String ("2.1.0.20.3"));
    OiiiLibraryID myLibraryID 
      = new OiiiLibraryID ("generalPortQueries", v1, platformVec, v0);

    // Every later call registers into this table, so it must exist before any action info is
    // created.
    oiTable = new OiilActionTable (myLibraryID, true);

    oiTable.setInstVer(new String ("2.0.0.0.0"));

    OiilActionInfo actionInfo;

    // WindowsClassName
    String[] windowsClassName = new String[1];
    // windowsClassName and windowsLibraryNames are passed as one-element arrays. Through
    // getClass(), windowsClassName also supplies String[].class as the type for array-valued
    // arguments and return values.
    windowsClassName[0] = "WindowsGPortQueriesClassw32";

     String[] windowsLibraryNames = new String[1];
     windowsLibraryNames[0] = "bin/win32/WindowsGPortQueries.dll";

    // FIRST getFreePort
    actionInfo
        = oiTable.createNewActionInfo ("getFreePort",
                     String.class, "getFreePort_desc");
    // Every action gets the full list of the current platform, so on Unix the value 912 never
    // appears in any action.
    actionInfo.setPlatforms (platforms);

    // Both branches register the plain name getFreePort. Only the Windows branch adds a second
    // registration that ties 912 to the DLL path and WindowsGPortQueriesClassw32, and no other
    // action gets such a binding.
    if(isUnix){
      oiTable.setPlatSpecificActionName ( actionInfo, "getFreePort");
    } else {
      oiTable.setPlatSpecificActionName ( actionInfo, "getFreePort");
      oiTable.setPlatSpecificActionName 
        ( actionInfo, "getFreePort",912, windowsLibraryNames, windowsClassName);
    }
    
    
    oiTable.addArgument ( actionInfo, "lowerPortNumber", String.class, 
          "lowerPortNumber_name", "lowerPortNumber_desc");

    oiTable.addArgument ( actionInfo, "upperPortNumber", String.class, 
          "upperPortNumber_name", "upperPortNumber_desc");

    oiTable.addArgument ( actionInfo, "currentOracleHome", String.class, 
          "currentOracleHome_name", "currentOracleHome_desc");

    oiTable.addArgument ( actionInfo, "portName", 
          String.class, "portName_name", "portName_desc");

    // windowsClassName.getClass() is String[].class, so oracleHomes is declared as a string array
    // rather than a single String. This argument and the three after it use the longer addArgument
    // form with the extra values " " and true, unlike the four before them.
    oiTable.addArgument ( actionInfo, "oracleHomes", 
          windowsClassName.getClass(), "oracleHomes_name", "oracleHomes_desc", " ",true);

    oiTable.addArgument ( actionInfo, "configurationPath", String.class, 
          "configurationPath_name", "configurationPath_desc", " " ,true);

    oiTable.addArgument ( actionInfo, "attributeName", String.class, 
          "attributeName_name", "attributeName_desc", " ", true);

    // UDPFlag is the only non-String argument of getFreePort and is declared as Boolean.
    oiTable.addArgument ( actionInfo, "UDPFlag", Boolean.class, 
          "UDPFlag_name", "UDPFlag_desc", " ", true);

    oiTable.addException ( actionInfo, 
          "IOException_name", "IOException_desc", "IOException");

    oiTable.addException ( actionInfo,  
          "FileNotFoundException_name", "FileNotFoundException_desc", 
          "FileNotFoundException");

    oiTable.addActionInfoToTable ( actionInfo);

    // Second, arePortsInUse
    actionInfo
        = oiTable.createNewActionInfo ("arePortsInUse",
                     windowsClassName.getClass(), "arePortsInUse_desc");
    // This action returns String[] through windowsClassName.getClass(), unlike getFreePort and
    // isPortInUse, which return String.
    actionInfo.setPlatforms (platforms);

    oiTable.setPlatSpecificActionName ( actionInfo, "arePortsInUse");

    oiTable.addArgument ( actionInfo, "currentOracleHome", String.class, 
          "currentOracleHome_name", "currentOracleHome_desc");

    oiTable.addArgument ( actionInfo, "filePath", String.class, 
          "filePath_name", "filePath_desc", " ",true);

    // For the two standard exceptions here, the first value is the bare class name. The other five
    // exceptions use a _name suffix, as getFreePort does for all of its exceptions.
    oiTable.addException ( actionInfo, 
          "FileNotFoundException", "FileNotFoundException_desc", 
          "FileNotFoundException");

    oiTable.addException ( actionInfo, 
          "IOException", "IOException_desc", "IOException");

    oiTable.addException ( actionInfo, 
          "portValueOutOfRangeException_name", 
          "portValueOutOfRangeException_desc", "portValueOutOfRangeException");
    oiTable.addException ( actionInfo, 
          "NumberFormatException_name", 
          "NumberFormatException_desc", "NumberFormatException");
    oiTable.addException ( actionInfo, 
          "portValueReturnedException_name", 
          "portValueReturnedException_desc", "portValueReturnedException");
    oiTable.addException ( actionInfo, 
          "StringIndexOutOfBoundsException_name", 
          "StringIndexOutOfBoundsException_desc", 
          "StringIndexOutOfBoundsException");
    // DuplicatePortValueException is registered only for arePortsInUse. Apart from this,
    // ArePortsInUseV below repeats the same arguments and exceptions.
    oiTable.addException( actionInfo,
        "DuplicatePortValueException_name",
        "DuplicatePortValueException_desc",
        "DuplicatePortValueException");
    oiTable.addActionInfoToTable ( actionInfo);

    // Third, ArePortsInUseV
    actionInfo
        = oiTable.createNewActionInfo ("ArePortsInUseV",
                     windowsClassName.getClass(), "ArePortsInUseV_desc");
    actionInfo.setPlatforms (platforms);

    oiTable.setPlatSpecificActionName ( actionInfo, "ArePortsInUseV");

    oiTable.addArgument ( actionInfo, "currentOracleHome", String.class, 
          "currentOracleHome_name", "currentOracleHome_desc");

    oiTable.addArgument ( actionInfo, "filePath", String.class, 
          "filePath_name", "filePath_desc",  " ", true);

    oiTable.addException ( actionInfo, 
          "FileNotFoundException", "FileNotFoundException_desc", 
          "FileNotFoundException");

    oiTable.addException ( actionInfo, 
          "IOException", "IOException_desc", "IOException");

    oiTable.addException ( actionInfo, 
          "portValueOutOfRangeException_name", 
          "portValueOutOfRangeException_desc", "portValueOutOfRangeException");
    oiTable.addException ( actionInfo, 
          "NumberFormatException_name", 
          "NumberFormatException_desc", "NumberFormatException");
    oiTable.addException ( actionInfo, 
          "portValueReturnedException_name", 
          "portValueReturnedException_desc", "portValueReturnedException");
    oiTable.addException ( actionInfo, 
          "StringIndexOutOfBoundsException_name", 
          "StringIndexOutOfBoundsException_desc", 
          "StringIndexOutOfBoundsException");
    
    oiTable.addActionInfoToTable ( actionInfo );

    // Fourth, isPortInUse
    actionInfo
        = oiTable.createNewActionInfo ("isPortInUse",
                     String.class, "isPortInUse_desc");
    actionInfo.setPlatforms (platforms);

    oiTable.setPlatSpecificActionName ( actionInfo, "isPortInUse");

    // portNumber is declared as a String, and the query class parses it to an int itself.
    oiTable.addArgument ( actionInfo, "portNumber", String.class, 
          "portNumber_name", "portNumber_desc");

    // The key UDPorNot matches what the isPortInUse query reads with retItem. When the flag is
    // absent, performQuery falls back to the TCP check.
    oiTable.addArgument ( actionInfo, "UDPorNot", Boolean.class, 
          "UDPorNot_name", "UDPorNot_desc", " ", true);

    oiTable.addActionInfoToTable ( actionInfo);

    // Finally, saving the table
    // The relative path puts library.map in the current working directory and replaces any
    // existing file of that name.
    try (FileOutputStream fileStream = new FileOutputStream ("library.map");
      ObjectOutputStream outStream = new ObjectOutputStream (fileStream)) {
      // Serializing oiTable writes it together with the objects it references, so every action
      // must be added before this call.
      outStream.writeObject (oiTable);
      outStream.flush();
    } catch (IOException e1){
      // On failure the message and stack trace go to the console, and action() returns without
      // rethrowing.
      System.out.println("IO EXCEPTION");
      e1.printStackTrace();
    }

  }

}

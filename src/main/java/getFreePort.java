/*
 * Returns from performQuery the first free port of the range lowerPortNumber..upperPortNumber,
 * both ends included, as a String, or null when none is free. A port that the static ports file
 * fixes for portName is returned as it stands there. The ports that the homes in oracleHomes take
 * under attributeName in their configurationPath file are skipped. Each other port is asked of
 * isPortInUse, over UDP when UDPFlag is true.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;

public class getFreePort implements OiilQuery {

  public Object performQuery(Vector actionInputVec) throws OiilQueryException {
    isPortInUse IPIU = new isPortInUse();
    String portName = (String) IPIU.retItem(actionInputVec, "portName");
    String currentOH = (String) IPIU.retItem(actionInputVec, "currentOracleHome");
    String configurationPath = (String) IPIU.retItem(actionInputVec, "configurationPath");
    String attributeName = (String) IPIU.retItem(actionInputVec, "attributeName");
    String[] oracleHomes = (String[]) IPIU.retItem(actionInputVec, "oracleHomes");
    Boolean UDPFlag = (Boolean) IPIU.retItem(actionInputVec, "UDPFlag");
    int lowerPort;
    int upperPort;

    try {
      lowerPort = Integer.parseInt((String) IPIU.retItem(actionInputVec, "lowerPortNumber"));
      upperPort = Integer.parseInt((String) IPIU.retItem(actionInputVec, "upperPortNumber"));
    } catch (NumberFormatException nfe) {
      throw new OiilQueryException("NumberFormatException",
          OiArePortsInUseRes.getString("NumberFormatException_desc"));
    }

    // a port that the user fixed in the static ports file, found as ArePortsInUseV finds it
    if (portName != null) {
      String staticFilePath = System.getProperty("oracle.static.ports");
      if (staticFilePath == null) {
        staticFilePath = currentOH + File.separator + "install" + File.separator + "staticports.ini";
      }
      Object fixedPort = new Parser().Parse(staticFilePath).get(portName.toLowerCase());
      if (fixedPort != null) {
        return fixedPort;
      }
    }

    // the ports that the other homes have taken
    Vector takenPorts = new Vector();
    if (oracleHomes != null && configurationPath != null && attributeName != null) {
      for (int i = 0; i < oracleHomes.length; i++) {
        String configFile = oracleHomes[i] + File.separator + configurationPath;
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream(configFile)) {
          config.load(in);
        } catch (FileNotFoundException fnfe) {
          throw fileException("FileNotFoundException", configFile);
        } catch (IOException ioe) {
          throw fileException("IOException", configFile);
        }
        String takenPort = config.getProperty(attributeName);
        if (takenPort != null) {
          takenPorts.addElement(takenPort.trim());
        }
      }
    }

    for (int port = lowerPort; port <= upperPort; port++) {
      String portNumber = String.valueOf(port);
      if (takenPorts.contains(portNumber)) {
        continue;
      }
      Vector portInputs = new Vector();
      portInputs.addElement(new OiilActionInputElement("portNumber", portNumber));
      portInputs.addElement(new OiilActionInputElement("UDPorNot", UDPFlag));
      if (IPIU.performQuery(portInputs).equals("false")) {
        return portNumber;
      }
    }
    return null;
  }

  /** The exception for a configuration file that could not be read; %1% names the file. */
  private OiilQueryException fileException(String errAbbrev, String fileName) {
    String[] Args = { "%1%" };
    String[] values = { fileName };
    String errString = OiixInstantiateString.processString(
        OiArePortsInUseRes.getString(errAbbrev + "_desc"), Args, values);
    return new OiilQueryException(errAbbrev, errString, 2);
  }
}

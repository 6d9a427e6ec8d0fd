/*
 * Stand-in for the installer's OiilActionTable: the serializable table of a library's actions,
 * keeping every action, name, argument and exception that is handed to it.
 */
package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;

public class OiilActionTable implements Serializable {
  private OiiiLibraryID libraryID;
  private boolean flag;
  private String instVer;
  private Vector actions = new Vector();

  public OiilActionTable(OiiiLibraryID libraryID, boolean flag) {
    this.libraryID = libraryID;
    this.flag = flag;
  }

  public void setInstVer(String instVer) {
    this.instVer = instVer;
  }

  public OiilActionInfo createNewActionInfo(String name, Class returnType, String description) {
    return new OiilActionInfo(name, returnType, description);
  }

  public void setPlatSpecificActionName(OiilActionInfo info, String name) {
    info.platSpecificNames.addElement(Arrays.asList(name));
  }

  public void setPlatSpecificActionName(OiilActionInfo info, String name, int platform,
      String[] libraryNames, String[] classNames) {
    info.platSpecificNames.addElement(Arrays.asList(name, platform, libraryNames, classNames));
  }

  public void addArgument(OiilActionInfo info, String name, Class type, String nameKey,
      String descKey) {
    info.arguments.addElement(Arrays.asList(name, type, nameKey, descKey));
  }

  public void addArgument(OiilActionInfo info, String name, Class type, String nameKey,
      String descKey, String defaultValue, boolean optional) {
    info.arguments.addElement(Arrays.asList(name, type, nameKey, descKey, defaultValue, optional));
  }

  public void addException(OiilActionInfo info, String nameKey, String descKey, String name) {
    info.exceptions.addElement(Arrays.asList(nameKey, descKey, name));
  }

  public void addActionInfoToTable(OiilActionInfo info) {
    actions.addElement(info);
  }
}

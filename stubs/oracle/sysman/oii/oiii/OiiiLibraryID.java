/*
 * Stand-in for the installer's OiiiLibraryID: the name, version and platforms of a query library.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Vector;

public class OiiiLibraryID implements Serializable {
  private String name;
  private OiiiVersion version;
  private Vector platforms;
  private OiiiVersion baseVersion;

  public OiiiLibraryID(String name, OiiiVersion version, Vector platforms,
      OiiiVersion baseVersion) {
    this.name = name;
    this.version = version;
    this.platforms = platforms;
    this.baseVersion = baseVersion;
  }
}

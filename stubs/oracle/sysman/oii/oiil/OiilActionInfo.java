/*
 * Stand-in for the installer's OiilActionInfo: one action of a library's action table, with all
 * that OiilActionTable records for it.
 */
package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.Vector;

public class OiilActionInfo implements Serializable {
  String name;
  Class returnType;
  String description;
  int[] platforms;
  Vector platSpecificNames = new Vector();
  Vector arguments = new Vector();
  Vector exceptions = new Vector();

  OiilActionInfo(String name, Class returnType, String description) {
    this.name = name;
    this.returnType = returnType;
    this.description = description;
  }

  public void setPlatforms(int[] platforms) {
    this.platforms = platforms;
  }
}

/*
 * Stand-in for the installer's OiixVectorOps: finds a query input by its name.
 */
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps {
  /** The index of the OiilActionInputElement named name, or -1 when there is none. */
  public static int vectIndexOf(Vector v, String name) {
    for (int i = 0; i < v.size(); i++) {
      if (name.equals(((OiilActionInputElement) v.elementAt(i)).getName())) {
        return i;
      }
    }
    return -1;
  }
}

/*
 * Stand-in for the installer's OiilQuery interface: a query that the installer calls with a
 * Vector of OiilActionInputElement inputs.
 */
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery {
  Object performQuery(Vector actionInputVec) throws OiilQueryException;
}

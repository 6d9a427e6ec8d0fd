/*
 * Stand-in for the installer's OiilQueryException: the failure of a query, with a short name of the
 * fault, its text (the exception message) and an optional error type.
 */
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception {
  private String errAbbrev;
  private int errType;

  public OiilQueryException(String errAbbrev, String errString) {
    this(errAbbrev, errString, 0);
  }

  public OiilQueryException(String errAbbrev, String errString, int errType) {
    super(errString);
    this.errAbbrev = errAbbrev;
    this.errType = errType;
  }
}

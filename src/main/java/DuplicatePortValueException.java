/*
 * Raised by Parser when a port value of the ini file repeats; the message names the entry.
 */
public class DuplicatePortValueException extends Exception {

  public DuplicatePortValueException(String portName, String portValue) {
    super(portName + " = " + portValue);
  }
}

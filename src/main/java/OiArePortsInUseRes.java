/*
 * The message texts of the port queries, by key. %1% stands for the file that a message names.
 */
import java.util.Hashtable;

public class OiArePortsInUseRes {

  private static Hashtable messages = new Hashtable();

  static {
    messages.put("FileNotFoundException_desc", "The file %1% was not found.");
    messages.put("IOException_desc", "The file %1% could not be read.");
    messages.put("NumberFormatException_desc", "A port value is not a number.");
    messages.put("StringIndexOutOfBoundsException_desc",
        "A line of the ports file must hold a port name, an = and a port number.");
    messages.put("DuplicatePortValueException_desc",
        "A port value appears more than once in the ports file.");
    messages.put("portValueOutOfRangeException_desc",
        "A port value is out of the range 1 to 65535.");
  }

  public static String getString(String key) {
    return (String) messages.get(key);
  }
}

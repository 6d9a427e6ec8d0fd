/*
 * Stand-in for the installer's OiixInstantiateString: fills the placeholders of a message text.
 */
package oracle.sysman.oii.oiix;

public class OiixInstantiateString {
  /** Puts values[i] wherever args[i] stands in text. */
  public static String processString(String text, String[] args, String[] values) {
    for (int i = 0; i < args.length; i++) {
      text = text.replace(args[i], values[i]);
    }
    return text;
  }
}

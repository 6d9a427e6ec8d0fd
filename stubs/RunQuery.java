/*
 * Stands in for the installer that calls the queries: creates the query class named by the first
 * argument, hands each further name=value argument to it as an OiilActionInputElement with a
 * String value, calls performQuery and prints the answer, a String[] one entry a line.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;

public class RunQuery {

  public static void main(String[] args) throws Exception {
    OiilQuery query = (OiilQuery) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    Vector inputs = new Vector();
    for (int i = 1; i < args.length; i++) {
      int index = args[i].indexOf("=");
      inputs.addElement(new OiilActionInputElement(args[i].substring(0, index),
          args[i].substring(index + 1)));
    }
    Object answer = query.performQuery(inputs);
    if (answer instanceof String[]) {
      for (String entry : (String[]) answer) {
        System.out.println(entry);
      }
    } else {
      System.out.println(answer);
    }
  }
}

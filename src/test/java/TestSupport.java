/*
 * Test helpers: what a program prints, ports that the tests may open, and query inputs.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

class TestSupport {

  interface Program {
    void run() throws Exception;
  }

  /** What the program prints on standard output. */
  static String printed(Program program) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    try {
      program.run();
    } finally {
      System.setOut(out);
    }
    return bytes.toString().replace(System.lineSeparator(), "\n");
  }

  /** The first of count ports in a row that are free for TCP and UDP. */
  static int freePorts(int count) throws Exception {
    while (true) {
      int first;
      try (ServerSocket probe = new ServerSocket(0)) {
        first = probe.getLocalPort();
      }
      try {
        for (int port = first; port < first + count; port++) {
          new ServerSocket(port).close();
          new DatagramSocket(port).close();
        }
        return first;
      } catch (Exception busy) {
      }
    }
  }

  /** Query inputs from name, value pairs. */
  static Vector inputs(Object... namesAndValues) {
    Vector v = new Vector();
    for (int i = 0; i < namesAndValues.length; i += 2) {
      v.addElement(new OiilActionInputElement((String) namesAndValues[i], namesAndValues[i + 1]));
    }
    return v;
  }
}

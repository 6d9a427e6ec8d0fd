/*
 * Checks the "true" and "false" answers of isPortInUse: main reports a port held by a
 * ServerSocket, performQuery calls the next port free, and the UDPorNot flag decides whether a
 * bound DatagramSocket counts.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.DatagramSocket;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class IsPortInUseTest {

  @Test
  void mainTellsABusyPortFromAFreeOne() throws Exception {
    int port = TestSupport.freePorts(2);
    try (ServerSocket listener = new ServerSocket(port)) {
      assertEquals("Port " + port + " is not free.\n",
          TestSupport.printed(() -> isPortInUse.main(new String[] { "" + port })));
    }
    assertEquals("false", new isPortInUse().performQuery(
        TestSupport.inputs("portNumber", "" + (port + 1))));
  }

  @Test
  void aTrueFlagChecksUdp() throws Exception {
    int port = TestSupport.freePorts(1);
    try (DatagramSocket bound = new DatagramSocket(port)) {
      // A port bound only for UDP is busy when UDPorNot is TRUE and free over TCP when it is
      // FALSE.
      assertEquals("true", new isPortInUse().performQuery(
          TestSupport.inputs("portNumber", "" + port, "UDPorNot", Boolean.TRUE)));
      assertEquals("false", new isPortInUse().performQuery(
          TestSupport.inputs("portNumber", "" + port, "UDPorNot", Boolean.FALSE)));
    }
  }
}

/*
 * Drives getFreePort through the CallGetFreePort program and through performQuery directly. The
 * program's arguments are turned into strings and its printed output is captured. Each case
 * expects one of four results: the first free port of the range, a port fixed in the static ports
 * file, a skip over the ports that other homes' property files name, or a UDP check.
 * CallGetFreePort is expected to print its answer line twice.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GetFreePortTest {

  @TempDir
  Path dir;

  /**
   * String.valueOf turns numbers and Paths into their text, so the calls can pass them as they
   * are; the range, the home directory and the port name come first.
   */
  static String callGetFreePort(Object... args) throws Exception {
    String[] strings = new String[args.length];
    for (int i = 0; i < args.length; i++) {
      strings[i] = String.valueOf(args[i]);
    }
    return TestSupport.printed(() -> CallGetFreePort.main(strings));
  }

  /**
   * twice(null) gives the text null, which is what string concatenation prints when no port in the
   * range is free.
   */
  static String twice(Object port) {
    return "The first free port is: " + port + "\nThe first free port is: " + port + "\n";
  }

  @Test
  void callGetFreePortPrintsThePortAfterABusyOne() throws Exception {
    int port = TestSupport.freePorts(2);
    try (ServerSocket listener = new ServerSocket(port)) {
      // port is bound over TCP, so the scan of port..port + 1 passes it and answers port + 1; the
      // range port..port holds only the busy port, so the answer is null.
      assertEquals(twice(port + 1), callGetFreePort(port, port + 1, dir, "http"));
      assertEquals(twice(null), callGetFreePort(port, port, dir, "http"));
    }
    // A lower bound that is not a number is expected to surface from the program as a
    // RuntimeException.
    assertThrows(RuntimeException.class, () -> callGetFreePort("low", port, dir, "http"));
  }

  @Test
  void aPortFixedInTheStaticPortsFileIsReturned() throws Exception {
    Files.createDirectories(dir.resolve("install"));
    // 7777 lies outside 20000..20010 and is still expected, because a fixed port is returned
    // before any scan; the name matches once both sides are trimmed and lowercased.
    Files.writeString(dir.resolve("install/staticports.ini"), "HTTP Server = 7777\n");
    assertEquals(twice(7777), callGetFreePort(20000, 20010, dir, "HTTP Server"));
  }

  @Test
  void portsTakenByOtherHomesAreSkipped() throws Exception {
    int port = TestSupport.freePorts(3);
    Files.createDirectories(dir.resolve("a/conf"));
    Files.createDirectories(dir.resolve("b/conf"));
    Files.writeString(dir.resolve("a/conf/ports.properties"), "http.port=" + port + "\n");
    // Properties allows spaces around = and getFreePort trims the value, so port and port + 1 are
    // both taken and port + 2 is the answer.
    Files.writeString(dir.resolve("b/conf/ports.properties"), "http.port = " + (port + 1) + "\n");
    assertEquals(twice(port + 2), callGetFreePort(port, port + 2, dir, "http",
        "conf/ports.properties", "http.port", dir.resolve("a") + "," + dir.resolve("b")));

    // performQuery is called directly so the exception text can be read: the path of the missing
    // home's file fills the %1% of the not-found message.
    String missing = dir.resolve("c") + "/conf/ports.properties";
    OiilQueryException e = assertThrows(OiilQueryException.class,
        () -> new getFreePort().performQuery(TestSupport.inputs("lowerPortNumber", "" + port,
            "upperPortNumber", "" + port, "oracleHomes", new String[] { dir.resolve("c").toString() },
            "configurationPath", "conf/ports.properties", "attributeName", "http.port")));
    assertEquals("The file " + missing + " was not found.", e.getMessage());
  }

  @Test
  void theUdpFlagAsksForUdpPorts() throws Exception {
    int port = TestSupport.freePorts(2);
    try (DatagramSocket bound = new DatagramSocket(port)) {
      // With the flag true, the datagram socket on port makes it busy and port + 1 comes back;
      // with false the check is over TCP, where port is free.
      assertEquals(twice(port + 1), callGetFreePort(port, port + 1, dir, "http", "", "", "", "true"));
      assertEquals(twice(port), callGetFreePort(port, port + 1, dir, "http", "", "", "", "false"));
    }
  }
}

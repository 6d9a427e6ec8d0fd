/*
 * Checks the ports-in-use queries against real sockets. An ini file of name=port lines is written
 * to a temporary directory and a ServerSocket is opened on one of its ports. The String[] answer
 * of performQuery is then expected to hold only the "name=port" entries whose port is held. The
 * tests also fix which ini file is read when filePath, the oracle.static.ports property and
 * currentOracleHome compete, and expect a bad or repeated port value to end in an exception
 * instead of an answer.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArePortsInUseTest {

  @TempDir
  Path dir;

  @Test
  void onlyTheBusyEntryComesBack() throws Exception {
    // Two adjacent ports come back free for TCP and UDP; port is then bound so it reads as busy
    // while port + 1 stays free, so only the busy line may come back.
    int port = TestSupport.freePorts(2);
    Path ini = Files.writeString(dir.resolve("ports.ini"),
        "busy=" + port + "\nfree=" + (port + 1) + "\n");
    try (ServerSocket listener = new ServerSocket(port)) {
      assertArrayEquals(new String[] { "busy=" + port },
          (String[]) new ArePortsInUseV().performQuery(TestSupport.inputs("filePath", ini.toString())));
      // arePortsInUse scans through CheckPorts
      assertArrayEquals(new String[] { "busy=" + port },
          (String[]) new arePortsInUse().performQuery(TestSupport.inputs("filePath", ini.toString())));
    }
  }

  @Test
  void filePathComesBeforeThePropertyBeforeTheHome() throws Exception {
    int port = TestSupport.freePorts(1);
    Path fromInput = Files.writeString(dir.resolve("input.ini"), "input=" + port);
    Path fromProperty = Files.writeString(dir.resolve("property.ini"), "property=" + port);
    Files.createDirectories(dir.resolve("install"));
    Files.writeString(dir.resolve("install/staticports.ini"), "home=" + port);
    try (ServerSocket listener = new ServerSocket(port)) {
      // The three calls go from the weakest source to the strongest: with neither the property nor
      // filePath set, the home's install/staticports.ini is read; once the property is set it wins
      // over the home; filePath then wins over both.
      assertArrayEquals(new String[] { "home=" + port }, (String[]) new ArePortsInUseV()
          .performQuery(TestSupport.inputs("currentOracleHome", dir.toString())));
      System.setProperty("oracle.static.ports", fromProperty.toString());
      assertArrayEquals(new String[] { "property=" + port }, (String[]) new ArePortsInUseV()
          .performQuery(TestSupport.inputs("currentOracleHome", dir.toString())));
      assertArrayEquals(new String[] { "input=" + port }, (String[]) new ArePortsInUseV()
          .performQuery(TestSupport.inputs("currentOracleHome", dir.toString(),
              "filePath", fromInput.toString())));
    } finally {
      // Cleared in finally so the property cannot leak into later tests that expect the home's
      // default file.
      System.clearProperty("oracle.static.ports");
    }
  }

  @Test
  void aPortThatCannotBeCheckedIsNotReportedFree() {
    Hashtable table = new Hashtable();
    table.put("web", "80a");
    // 80a is not a number, and both checkers are expected to let the NumberFormatException escape
    // rather than count the port as free.
    assertThrows(NumberFormatException.class, () -> new CheckPorts().checkForPorts(table));
    assertThrows(NumberFormatException.class, () -> new CheckPortsV().checkForPorts(table));
  }

  @Test
  void aRepeatedPortEndsInAQueryException() throws Exception {
    // Both names take 8080, so the duplicate found while parsing must reach the caller as an
    // OiilQueryException.
    Path ini = Files.writeString(dir.resolve("ports.ini"), "a=8080\nb=8080\n");
    assertThrows(OiilQueryException.class,
        () -> new arePortsInUse().performQuery(TestSupport.inputs("filePath", ini.toString())));
  }
}

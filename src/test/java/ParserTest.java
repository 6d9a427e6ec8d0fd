/*
 * Checks Parser.Parse on ini files written to a temporary directory: the table it returns, the
 * message of each fault it raises as an OiilQueryException, and an empty table for a missing file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParserTest {

  @TempDir
  Path dir;

  @Test
  void skipsBlankCommentAndSectionLinesAndLowercasesNames() throws Exception {
    // Section headers, blank lines and lines starting with # or ; give no entry; names are trimmed
    // and lowercased and values are trimmed; 65535, the top of the port range, is accepted.
    Path ini = Files.writeString(dir.resolve("ports.ini"),
        "[Ports]\n\n# a=1\n; b=2\n  HTTP Server = 8080 \nTop=65535\n");
    assertEquals(Map.of("http server", "8080", "top", "65535"),
        new Parser().Parse(ini.toString()));
  }

  @Test
  void eachFaultEndsInItsMessage() throws Exception {
    // 0 and 65536 sit just outside 1..65535, and a line with no = must give the
    // StringIndexOutOfBounds message.
    String[][] faults = {
        { "a=80\nb=80\n", "DuplicatePortValueException_desc" },
        { "a=65536\n", "portValueOutOfRangeException_desc" },
        { "a=0\n", "portValueOutOfRangeException_desc" },
        { "a=8o\n", "NumberFormatException_desc" },
        { "a 80\n", "StringIndexOutOfBoundsException_desc" } };
    // Each case rewrites the same file, and its input text is the assertion message, so a failure
    // names the case.
    for (String[] fault : faults) {
      Path ini = Files.writeString(dir.resolve("fault.ini"), fault[0]);
      OiilQueryException e = assertThrows(OiilQueryException.class,
          () -> new Parser().Parse(ini.toString()));
      assertEquals(OiArePortsInUseRes.getString(fault[1]), e.getMessage(), fault[0]);
    }
  }

  @Test
  void aMissingFileGivesAnEmptyTable() throws Exception {
    assertTrue(new Parser().Parse(dir.resolve("none.ini").toString()).isEmpty());
  }
}

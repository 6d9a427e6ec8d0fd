/*
 * Raised by CheckPorts and CheckPortsV when ports of the ini file are in use; it carries the list
 * of the busy "name=value" entries.
 */
import java.util.ArrayList;

import oracle.sysman.oii.oiil.OiilQueryException;

public class PortInUseException extends OiilQueryException {
  private ArrayList portsInUse;

  public PortInUseException(String errAbbrev, String errString) {
    super(errAbbrev, errString);
  }

  public void setPortsInUse(ArrayList portsInUse) {
    this.portsInUse = portsInUse;
  }
}

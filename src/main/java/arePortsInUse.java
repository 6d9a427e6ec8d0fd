/*
 * The query that Write registers as arePortsInUse: the same inputs and answer as ArePortsInUseV,
 * with the busy ports found through CheckPorts.
 */
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.sysman.oii.oiil.OiilQueryException;

public class arePortsInUse extends ArePortsInUseV {

  ArrayList checkForPorts( Hashtable portTable ) throws OiilQueryException {
    return( new CheckPorts().checkForPorts( portTable ) );
  }
}

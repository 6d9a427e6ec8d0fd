/**
 * Its main only creates an instance; no duplicate check runs here.
 */
public class ChkForDupPortValues {

    public static void main( String[] args ) {
        ChkForDupPortValues CFDPV = new ChkForDupPortValues();

    }
}

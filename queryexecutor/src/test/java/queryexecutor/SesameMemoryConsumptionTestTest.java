/*
 * Runs SesameMemoryConsumptionTest.main in this JVM with standard output and error captured. It
 * checks that the printout holds exactly three name statements and that nothing written to
 * standard error mentions an exception.
 */
package queryexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SesameMemoryConsumptionTestTest {

    @Test
    public void printsTheThreeNameStatements() {
        // Both streams are kept so the finally block restores them for later tests, even if main
        // throws.
        PrintStream stdout = System.out, stderr = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream(), errors = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        System.setErr(new PrintStream(errors));
        try {
            SesameMemoryConsumptionTest.main(new String[0]);
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        // Every name is printed as an xsd:string literal and ends its own line.
        String string = "^^<http://www.w3.org/2001/XMLSchema#string>\n";
        assertEquals(" subj http://example.org/pers/1 pred http://example.org/name obj \"Alice\"" + string
                + " subj http://example.org/pers/2 pred http://example.org/name obj \"Bob\"" + string
                + " subj http://example.org/pers/2 pred http://example.org/name obj \"Carol\"" + string, printed.toString());
        assertFalse(errors.toString(), errors.toString().contains("Exception"));
    }
}

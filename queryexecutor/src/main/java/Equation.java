/*
 * Scans every integer i from 14860 to 256,000,000,000 inclusive, evaluating one closed-form
 * expression per i and logging i with its value to rolling text files. Values within 0.1 of zero
 * are also copied to one of five result files by order of magnitude, so near-solutions can be
 * found without reading the whole log. Only the rolling log is replaced as it fills; the five
 * result writers stay open for the whole scan.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;

public class Equation {

    public static void main(String[] args) throws IOException {
        BigDecimal i = new BigDecimal(14860);
        BigDecimal max = new BigDecimal(256);
        max = max.multiply(new BigDecimal(1000000000));

        System.out.println("max is " + max);
        FileWriter outFile = new FileWriter("E:\\vienadojums\\v1.txt");
        FileWriter rf1 = new FileWriter("E:\\vienadojums\\results\\r1.txt");
        FileWriter rf2 = new FileWriter("E:\\vienadojums\\results\\r2.txt");
        FileWriter rf3 = new FileWriter("E:\\vienadojums\\results\\r3.txt");
        FileWriter rf4 = new FileWriter("E:\\vienadojums\\results\\r4.txt");
        FileWriter rf5 = new FileWriter("E:\\vienadojums\\results\\r5.txt");


        PrintWriter out = new PrintWriter(outFile);
        PrintWriter orf1 = new PrintWriter(rf1);
        PrintWriter orf2 = new PrintWriter(rf2);
        PrintWriter orf3 = new PrintWriter(rf3);
        PrintWriter orf4 = new PrintWriter(rf4);
        PrintWriter orf5 = new PrintWriter(rf5);

        long outFileCount = 1;
        long fileRecCount = 0;

        for (; i.compareTo(max) != 1; ) {
            // Math.pow of anything to the power 0 is 1, so the last term is always 9 and the value
            // reduces to |sqrt((0.25i + 29) / 78 - 48) - 118|. At i = 14860 the root's argument is
            // 3744 / 78 - 48 = 0, so it never goes negative; the value reaches 0 at i = 4359148.
            double value = Math.abs(16 + Math.sqrt((0.25 * i.longValue() + 29) / 78 - 48) - 125 - 9 * Math.pow((i.longValue() + 47) / 99 - 81, 0));
            if (value <= 0.1) {
                // Bounds are tested from the tightest outward, so a value lands in at most one
                // file, from r5 below 1e-5 up to r1 below 0.1.
                if (value < 0.00001) {
                    orf5.println(i + "\t" + value + "\t");
                } else if (value < 0.0001) {
                    orf4.println(i + "\t" + value + "\t");
                } else if (value < 0.001) {
                    orf3.println(i + "\t" + value + "\t");
                } else if (value < 0.01) {
                    orf2.println(i + "\t" + value + "\t");
                } else if (value < 0.1) {
                    orf1.println(i + "\t" + value + "\t");
                }
            }

            out.println(i + "\t" + value + "\t");
            // start a new output file every 10 million records
            if (fileRecCount >= 1e7) {
                // The check follows the write, so the record that reaches the limit stays in the
                // old file and the next one goes to v2, v3 and so on.
                out.flush();
                out.close();
                outFile.close();
                outFileCount++;
                fileRecCount = 0;
                outFile = new FileWriter("E:\\vienadojums\\v" + String.valueOf(outFileCount) + ".txt");
                out = new PrintWriter(outFile);
            }
            i = i.add(BigDecimal.ONE);
            fileRecCount++;
        }
        out.close();
        orf1.close();
        orf2.close();
        orf3.close();
        orf4.close();
        orf5.close();
        System.out.println("quitting i is " + i + " i.compareTo(max) " + i.compareTo(max));
    }

}

/*
 * Starts the Equation program and waits until it has written v1. It then kills the program and
 * compares the file's first line with a fixed expected value.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dataloader.Programs;

public class EquationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesTheFirstValueToV1() throws Exception {
        File v1 = new File(folder.getRoot(), "E:\\vienadojums\\v1.txt");
        // it is meant to run for days: stop it once v1 has its first lines
        Process equation = Programs.start(folder.getRoot(), folder.newFile("output.txt"), "Equation");
        try {
            // Polls every 100 ms, at most 300 times (about 30 seconds), and stops as soon as v1 is
            // no longer empty.
            for (int i = 0; i < 300 && v1.length() == 0; i++) {
                Thread.sleep(100);
            }
        } finally {
            // Waits for the killed process to end, so it cannot still be writing when v1 is read.
            equation.destroyForcibly().waitFor();
        }
        assertEquals("14860\t118.0\t", Files.readAllLines(v1.toPath()).get(0));
    }
}

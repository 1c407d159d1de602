/*
 * Runs a CPU-busy loop of up to 50000 steps on its own thread, appending each step number to a
 * Swing text area and stopping with a message once interrupted.
 */
package queryexecutor;

import javax.swing.JTextArea;

public class CounterThread extends Thread {

    private final JTextArea ta;

    @Override
    public void run() {
        double f;
        for (int i = 0; i < 50000; i++) {
            f = 123.456 * i;
            for (int j = 1; j < 10; j++) {
                f = f * f;
            }
            if (this.isInterrupted()) {
                ta.append("Thread returned\n");
                return;
            }
            ta.append(String.valueOf(i) + "\n");
        }
    }

    CounterThread(JTextArea ta) {
        this.ta = ta;
    }
}

/*
 * Measures wall-clock milliseconds between start and stop; start sets both ends, so the elapsed
 * time reads 0 until stop is called.
 */
package queryexecutor;

public class MyTimer {
    long startTime, endTime;

    public void start() {
        startTime = endTime = System.currentTimeMillis();
    }

    public void stop() {
        endTime = System.currentTimeMillis();
    }

    /**
     * Splits by whole units: 3,723,004 ms gives "1 : 2 : 3 : 4".
     */
    public String elapsedTimeString() {
        long ms = endTime - startTime;
        long hours = ms / (60 * 1000 * 60);
        ms -= hours * (60 * 1000 * 60);
        long minutes = ms / (60 * 1000);
        ms -= minutes * (60 * 1000);
        long seconds = ms / 1000;
        ms -= seconds * 1000;
        return String.valueOf(hours) + " : " + String.valueOf(minutes) + " : " + String.valueOf(seconds) + " : " + String.valueOf(ms);
    }
}

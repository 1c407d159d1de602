/*
 * Measures the time between start and stop in milliseconds and formats it as hours : minutes :
 * seconds : milliseconds.
 */
package dataloader;

class Timer1 {
    long startTime;
    long endTime;

    void start() {
        startTime = endTime = System.currentTimeMillis();
    }

    void stop() {
        endTime = System.currentTimeMillis();
    }

    String elapsedTimeString() {
        // For example, 3723004 ms gives "1 : 2 : 3 : 4".
        long ms = endTime - startTime;
        long hours = ms / (60 * 60 * 1000);
        ms -= hours * (60 * 60 * 1000);
        long minutes = ms / (60 * 1000);
        ms -= minutes * (60 * 1000);
        long seconds = ms / 1000;
        ms -= seconds * 1000;
        return String.valueOf(hours) + " : " + String.valueOf(minutes)
                + " : " + String.valueOf(seconds) + " : " + String.valueOf(ms);
    }
}

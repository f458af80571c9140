/*
 * Thread whose run calls RiskDetector.runChecks after the default Thread.run returns.
 */
package app.device;

public final class BackgroundWorker extends Thread {

    @Override
    public void run() {
        super.run();
        RiskDetector.runChecks();
    }
}

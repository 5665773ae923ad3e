/*
 * Asks the controller, when run, to restart its waterfall from the first source.
 */
package ad.callbacks;

public class RefreshTask implements Runnable {
    public final AdSlotController controller;

    public RefreshTask(AdSlotController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.requestAd(true);
    }
}

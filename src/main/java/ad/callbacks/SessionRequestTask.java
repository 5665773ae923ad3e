/*
 * Runnable that starts a session's load by calling requestAd(true); AdSessionManager.createSession
 * posts it.
 */
package ad.callbacks;

public class SessionRequestTask implements Runnable {

    public final AdSlotController session;

    public SessionRequestTask(AdSlotController session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.requestAd(true);
    }
}

/*
 * Runnable that makes the given RemoteConfig request its config, always passing true.
 */
package app.remote;

public class RefreshTask implements Runnable {
    public final RemoteConfig store;

    public RefreshTask(RemoteConfig store) {
        this.store = store;
    }

    @Override
    public void run() {
        this.store.requestConfig(true);
    }
}

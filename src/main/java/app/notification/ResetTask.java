/*
 * Finishes a sync pass. It subtracts the amount from changeCount and clears needsSync and syncing.
 * Then, unless AppState says to skip syncing, it uploads again if any pending set still holds
 * entries.
 */
package app.notification;

import app.wallpaper.store.AppState;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

public class ResetTask implements Runnable {
    public final IdSyncManager manager;
    public final int amount;

    public ResetTask(IdSyncManager manager, int amount) {
        this.manager = manager;
        this.amount = amount;
    }

    @Override
    public void run() {
        // Subtracting, rather than setting to zero, keeps counted any changes made while the
        // upload ran.
        manager.changeCount -= this.amount;
        manager.needsSync.set(false);
        // syncing must be false before upload() is called, so the follow-up upload can start.
        this.manager.syncing.set(false);


        if (!AppState.shouldSkipSync(MyApplication.instance)) {


            if (!manager.allEmpty(manager.pendingSaved, manager.pendingFavorites, manager.pendingRemoves, manager.pendingLikes, manager.viewedIds, manager.pendingHidden)) {


                manager.upload();
            }
        }
    }
}

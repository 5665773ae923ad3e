/*
 * Puts the ids from a failed upload back into IdSyncManager's pending lists, releases the syncing
 * flag, and may retry the upload once.
 */
package app.notification;

public class SyncCallbackRunnable implements Runnable {
  public final SyncCallback callback;

  public SyncCallbackRunnable(SyncCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.manager.pendingSaved.addAll(callback.pendingSavedCopy);
    callback.manager.pendingFavorites.addAll(callback.pendingFavoritesCopy);
    callback.manager.pendingLikes.addAll(callback.pendingLikesCopy);
    callback.manager.pendingHidden.addAll(callback.pendingHiddenCopy);
    callback.manager.pendingRemoves.addAll(callback.pendingRemovesCopy);
    callback.manager.viewedIds.addAll(callback.viewedCopy);

    callback.manager.syncing.set(false);
    // needsSync is set here and not cleared, so once one failure has retried, later failures only
    // restore the ids and leave them for the next flush.
    if (!callback.manager.needsSync.get()) {
      callback.manager.needsSync.set(true);
      callback.manager.upload();
    }
  }
}

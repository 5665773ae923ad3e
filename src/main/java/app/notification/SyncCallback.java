/*
 * Receives the outcome of one IdSyncManager upload. A network failure logs the failure and posts
 * SyncCallbackRunnable to put the sent ids back into the pending lists. Any HTTP response,
 * successful or not, logs its result and posts ResetTask with the change count. Both paths run
 * their follow-up through TaskRunner.
 */
package app.notification;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.config.strings.StringConstants;
import app.ads.util.EventBatcher;
import app.livephoto.media.threading.TaskRunner;

/**
 * Holds the ids sent in one upload so they can be restored if the request fails. The two log calls
 * in each branch differ only in their first argument, chosen by FirstRunClock.isFirstDay().
 */
public class SyncCallback implements Callback {
  public final IdSyncManager manager;
  public final List pendingSavedCopy;
  public final List pendingFavoritesCopy;
  public final List pendingLikesCopy;
  public final List pendingHiddenCopy;
  public final List pendingRemovesCopy;
  public final List viewedCopy;
  /**
   * The changeCount value captured when the upload began, handed on to ResetTask.
   */
  public final int count;

  public SyncCallback(
      IdSyncManager manager,
      List pendingSavedCopy,
      List pendingFavoritesCopy,
      List pendingLikesCopy,
      List pendingHiddenCopy,
      List pendingRemovesCopy,
      List viewedCopy,
      int count) {
    this.manager = manager;
    this.pendingSavedCopy = pendingSavedCopy;
    this.pendingFavoritesCopy = pendingFavoritesCopy;
    this.pendingLikesCopy = pendingLikesCopy;
    this.pendingHiddenCopy = pendingHiddenCopy;
    this.pendingRemovesCopy = pendingRemovesCopy;
    this.viewedCopy = viewedCopy;
    this.count = count;
  }

  @Override
  public void onFailure(@NonNull Call call, @NonNull IOException e) {
    if (!FirstRunClock.isFirstDay()) {
      EventBatcher.getInstance()
          .logToFirebase(StringConstants.constant01, StringConstants.constant107, StringConstants.constant14);
    } else {
      EventBatcher.getInstance()
          .logToFirebase(StringConstants.constant02, StringConstants.constant107, StringConstants.constant14);
    }

    TaskRunner.post(new SyncCallbackRunnable(this));
  }

  @Override
  public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
    int code = response.code();
    // Only the status code is used, so the response is closed at once to release its connection.
    response.close();
    if (code == 200) {
      if (!FirstRunClock.isFirstDay()) {
        EventBatcher.getInstance()
            .logToFirebase(StringConstants.constant01, StringConstants.constant107, StringConstants.constant11);
      } else {
        EventBatcher.getInstance()
            .logToFirebase(StringConstants.constant02, StringConstants.constant107, StringConstants.constant11);
      }
    } else {
      // A non-200 code is appended to the failure text; a 500, for example, adds "#500".
      String message = StringConstants.constant14 + "#" + code;
      if (!FirstRunClock.isFirstDay()) {
        EventBatcher.getInstance()
            .logToFirebase(StringConstants.constant01, StringConstants.constant107, message);
      } else {
        EventBatcher.getInstance()
            .logToFirebase(StringConstants.constant02, StringConstants.constant107, message);
      }
    }
    // Non-200 responses also reach this line, so their ids are not put back; only onFailure
    // restores them.
    TaskRunner.post(new ResetTask(manager, count));
  }
}

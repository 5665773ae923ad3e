/*
 * OkHttp callback holding the logger and the exact batch it sent. Either outcome calls
 * flushEntries once, so the logger's uploading flag is cleared whenever the request ends.
 */
package app.notification;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the batch back to EventLogger. Any HTTP response, whatever its status, counts as success;
 * only a transport failure does not.
 */
public class LogUploadCallback implements Callback {
  public final EventLogger target;
  public final ArrayList items;

  public LogUploadCallback(EventLogger target, ArrayList items) {
    this.target = target;
    this.items = items;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    target.flushEntries(items, false);
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // The body is never read, so closing it here releases the response's resources.
    response.close();
    target.flushEntries(items, true);
  }
}

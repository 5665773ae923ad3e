/*
 * OkHttp callback for one event-batch upload. It holds the batcher, the JSON array that was sent,
 * and the merged event list. Both outcomes are wrapped in a runnable and posted through
 * TaskRunner, so onUploadResult runs there rather than on OkHttp's callback thread.
 */
package app.ads.util;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

import app.livephoto.media.threading.TaskRunner;

public class UploadCallback implements Callback {

    public final EventBatcher batcher;
    public final JSONArray array;
    /**
     * Holds EventBatcher.PendingEvent entries, which are handed back so failed events can be
     * re-queued with their counts.
     */
    public final List list;

    public UploadCallback(EventBatcher batcher, JSONArray array, List list) {
        this.batcher = batcher;
        this.array = array;
        this.list = list;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        TaskRunner.post(new FailureRunnable(this, call, e));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        TaskRunner.post(new ResponseRunnable(this, call, response));
    }
}

/*
 * Posted by UploadCallback on a network failure; it hands the IOException and the sent event list
 * to EventBatcher.onUploadResult on TaskRunner's thread.
 */
package app.ads.util;

import java.io.IOException;

import okhttp3.Call;

public class FailureRunnable implements Runnable {

    public final UploadCallback uploadCallback;
    public final Call call;
    public final IOException exception;

    public FailureRunnable(UploadCallback uploadCallback, Call call, IOException exception) {
        this.uploadCallback = uploadCallback;
        this.call = call;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The response argument is null here, and the non-null exception selects the re-queue and
        // retry path.
        uploadCallback.batcher.onUploadResult(uploadCallback.list, null, exception);
    }
}

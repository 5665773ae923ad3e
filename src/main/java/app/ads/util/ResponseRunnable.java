/*
 * Posted by UploadCallback when an HTTP response arrives; it hands the response and the sent event
 * list to EventBatcher.onUploadResult on TaskRunner's thread.
 */
package app.ads.util;

import okhttp3.Call;
import okhttp3.Response;

public class ResponseRunnable implements Runnable {

    public final UploadCallback uploadCallback;
    public final Call call;
    public final Response response;

    public ResponseRunnable(UploadCallback uploadCallback, Call call, Response response) {
        this.uploadCallback = uploadCallback;
        this.call = call;
        this.response = response;
    }

    @Override
    public void run() {
        // The exception argument is null here, so onUploadResult reads the response body to decide
        // success.
        uploadCallback.batcher.onUploadResult(uploadCallback.list, response, null);
    }
}

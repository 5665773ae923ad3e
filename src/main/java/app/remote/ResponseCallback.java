/*
 * Handles the result of an OkHttp request and reports exactly one outcome to a ResultCallback. It
 * also logs the elapsed seconds and the outcome to analytics, under tags chosen by
 * FirstRunClock.isFirstDay. For a 200 reply, the body is decrypted and parsed as JSON, and its
 * status object chooses between three outcomes: a success whose request id matches, a nonzero
 * server error code, or handing the whole JSON to the listener. Transport failures, parse failures
 * and non-200 replies all report (false, -1, "", false, null). Every outcome except the JSON
 * hand-off reaches the listener through TaskRunner.post.
 */
package app.remote;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.wallpaper.store.AppState;
import app.config.strings.ValueSetC;
import app.config.strings.StringConstants;
import app.strings.StringKeys;
import app.notification.FirstRunClock;
import app.ads.util.CryptoUtil;
import app.ads.util.EventBatcher;
import app.ads.util.ResultCallback;
import app.livephoto.media.threading.TaskRunner;

import org.json.JSONObject;

public final class ResponseCallback implements Callback {
    /**
     * Millisecond time at which the request was sent; both the failure and response paths subtract
     * it to log whole seconds elapsed.
     */
    public final long requestStartTime;
    public final ResultCallback listener;
    /**
     * Id the reply must echo back for the first, matched-success branch to be taken.
     */
    public final String requestId;

    public ResponseCallback(String url, long timestamp, ResultCallback listener, String requestId) {
        this.requestStartTime = timestamp;
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Elapsed time is logged before the listener is notified, just as in onResponse.
        EventBatcher.getInstance().logToFirebase(FirstRunClock.isFirstDay() ? StringConstants.constant04 : StringConstants.constant03, StringConstants.constant13, String.valueOf((System.currentTimeMillis() - requestStartTime) / 1000));
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(false, -1, "", false, null);
                }
            }

        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        EventBatcher.getInstance().logToFirebase(FirstRunClock.isFirstDay() ? StringConstants.constant04 : StringConstants.constant03, StringConstants.constant13, String.valueOf((System.currentTimeMillis() - requestStartTime) / 1000));
        // Any code other than 200, including other 2xx codes, takes the failure branch at the end.
        int responseCode = response.code();

        if (responseCode == 200) {
            try {
                // Reading the body can throw an IOException; the catch below turns it into the
                // same failure result as a parse error.
                String responseBody = response.body().string();
                String body = CryptoUtil.decryptNoPadding(responseBody);
                JSONObject jsonObject = new JSONObject(body);
                // getJSONObject and getLong throw if the status object or the timestamp is
                // missing, which also sends control to the catch; the optString and optInt lookups
                // fall back to "" and 0.
                JSONObject statusObj = jsonObject.getJSONObject(ValueSetC.value19);
                String requestId = statusObj.optString(ValueSetC.value43);
                String responseCodeStr = statusObj.optString(ValueSetC.value44);
                boolean success = responseCodeStr.equals(StringKeys.text18);
                int serverCode = statusObj.optInt(ValueSetC.value18);
                long startTimestamp = statusObj.getLong(ValueSetC.value17);
                // Recorded before the branches, so the tags chosen by isFirstDay below may
                // already reflect this timestamp.
                FirstRunClock.recordFirstRunTime(startTimestamp);

                // Example: a success flag with a matching id is taken here even when serverCode is
                // nonzero. A success flag with a different id and serverCode 5 falls through to
                // the error branch and reports 5.
                if (success && !requestId.isEmpty() && requestId.equals(this.requestId)) {
                    EventBatcher.getInstance().logToFirebase(FirstRunClock.isFirstDay() ? StringConstants.constant02 : StringConstants.constant01, StringConstants.constant13, StringKeys.text18);
                    TaskRunner.post(() -> {
                        if (listener != null) {
                            listener.onResult(true, serverCode, requestId, true, null);
                        }
                    });
                } else if (serverCode != 0) {
                    EventBatcher.getInstance().logToFirebase(FirstRunClock.isFirstDay() ? StringConstants.constant02 : StringConstants.constant01, StringConstants.constant13, StringConstants.constant14 + "- code: " + serverCode);
                    TaskRunner.post(() -> {
                        if (listener != null) {
                            listener.onResult(false, serverCode, "", false, null);
                        }
                    });
                } else {
                    // Reached when serverCode is 0 and the reply is not a matched success. It is
                    // logged with the same text as a success, and the listener gets the full JSON
                    // object.
                    EventBatcher.getInstance().logToFirebase(FirstRunClock.isFirstDay() ? StringConstants.constant02 : StringConstants.constant01, StringConstants.constant13, StringKeys.text18);
                    // Unlike the other branches, this call is not posted through TaskRunner, so it
                    // runs on the thread that delivered the OkHttp response.
                    if (listener != null) {
                        listener.onResult(true, 0, requestId, false, jsonObject);
                    }
                }
            } catch (Exception e) {
                // Catches failures from decryption, JSON parsing and reading the body. The
                // listener gets -1, which is the same value used for transport failures.
                EventBatcher.getInstance().logToFirebase(FirstRunClock.isFirstDay() ? StringConstants.constant02 : StringConstants.constant01, StringConstants.constant13, StringConstants.constant14 + "-" + e.getLocalizedMessage());
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(false, -1, "", false, null);
                        }
                    }

                });
            }
        } else {
            // The body is never read on this path, so the response is closed here to release the
            // connection.
            response.close();
            // The numeric response code is included in the log only in debug mode; otherwise a
            // fixed message is logged.
            EventBatcher.getInstance().logToFirebase(FirstRunClock.isFirstDay() ? StringConstants.constant02 : StringConstants.constant01, StringConstants.constant13, AppState.isDebugMode() ? (StringConstants.constant14 + "- responseCode: " + responseCode) : StringConstants.constant17);
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onResult(false, -1, "", false, null);
                    }
                }

            });
        }
    }

}

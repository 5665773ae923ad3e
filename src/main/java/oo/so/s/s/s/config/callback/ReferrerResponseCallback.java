/*
 * Handles the reply to the attribution request sent from ReferrerFetcher.onResponse. The
 * attribution string under data in the decrypted body is passed to SessionTracker and logged
 * through EventBatcher.
 */
package oo.so.s.s.s.config.callback;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.config.strings.JsonKeys;
import app.ads.util.CryptoUtil;
import app.ads.util.EventBatcher;
import app.ads.util.SessionTracker;

import org.json.JSONObject;

public class ReferrerResponseCallback implements Callback {
    public final ReferrerFetcher owner;

    public ReferrerResponseCallback(ReferrerFetcher referrerFetcher) {
        this.owner = referrerFetcher;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // Any decrypt or JSON error drops the reply without logging it.
        try {
            String attribution = new JSONObject(CryptoUtil.decryptNoPadding(response.body().string())).getJSONObject(JsonKeys.data).getString(JsonKeys.attribution);
            SessionTracker.getInstance().logEvent(attribution);
            EventBatcher.getInstance().logWithDefault(JsonKeys.attribution, attribution);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
    }
}

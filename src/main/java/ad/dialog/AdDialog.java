/*
 * Base full-screen dialog that hosts an ad view and reports its own lifetime to analytics.
 * Subclasses supply an event name and may supply the ad view. Showing the dialog adds the event
 * name to TopNameTracker and dismissing it removes the name. Creation logs the name once. Stopping
 * logs how many seconds the dialog was up and then destroys the ad view. A static helper uses
 * remote config to decide whether a keyed action should happen.
 */
package ad.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mediation.wrapper.entity.load.UnifiedAdView;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.util.HashMap;
import java.util.Random;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import ads.mediation.MediationType;
import ad.mediation.loader.AdEventForwarder;
import app.remote.ConfigStore;
import app.config.strings.StringTableA;
import app.config.strings.StringConstants;
import app.notification.TopNameTracker;
import app.ads.util.EventBatcher;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdDialog extends AlertDialog {
    public Activity activity;
    /**
     * Cleared by onLoadFinished; nothing in this class sets it to true.
     */
    public boolean loading;
    /**
     * Millisecond timestamp of the latest create or show; onStop subtracts it to get the display
     * time.
     */
    public long startTime;

    public AdDialog(Activity activity) {
        super(activity, R.style.a);
        this.activity = activity;
    }

    /**
     * Used as the tracker entry and as the analytics event name. A null or empty name skips the
     * create and stop logging, but show still adds it to the tracker.
     */
    public abstract String getEventName();

    // Returns true with the percentage configured for the given key in the remote config JSON.
    public static boolean rollPercentChance(String key) {
        // Example: if the key maps to 30, nextInt(100) gives 0 to 99 and the result is true for 0
        // to 29, which is 30 of 100 outcomes. A missing key counts as 0 and is never true, a value
        // of 100 or more is always true, and malformed JSON returns false.
        String str = ConfigStore.getString(StringTableA.encodedString36);
        try {
            JSONObject jo = new JSONObject(str);
            int percent = jo.optInt(key, 0);
            int randomInt = new Random().nextInt(100);
            return randomInt < percent;
        } catch (JSONException ignored) {
            return false;
        }
    }

    /**
     * Hook for mediation load results; subclasses that override it should still clear the loading
     * flag.
     */
    public void onLoadFinished(boolean success, MediationType type) {
        loading = false;
    }

    /**
     * Empty hook for forwarded ad events such as clicks or impressions.
     */
    public void onAdEvent(MediationType mediationType, AdEventForwarder.Action action, boolean success) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the tracker entry added in show, so the tracker holds only names of dialogs still
        // on screen.
        TopNameTracker.getInstance().remove(getEventName());
    }

    public View findViewOrNull(int id) {
        return findViewById(id) != null ? findViewById(id) : null;
    }

    @Override
    public void onBackPressed() {
        // The empty body swallows the back key, so the only way to close the dialog is a dismiss
        // call from code.
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(1280);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        // layoutInDisplayCutoutMode exists only from API 28, so older versions skip it;
        // short-edges lets the dialog draw into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }

        // Together with the swallowed back key, this keeps the dialog open until code dismisses
        // it.
        setCanceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(getEventName())) EventBatcher.getInstance().logEventOnly(getEventName());

        // Overwritten again in show, because Dialog.show runs onCreate before the rest of show.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(getEventName())) {
            HashMap<String, String> data = new HashMap<>();
            // Example: a dialog up for 2500 ms gives 2500 / 1000 = 2, logged as "2" (whole
            // seconds, rounded down).
            long time = System.currentTimeMillis() - startTime;
            data.put(StringConstants.constant27, time / 1000 + "");
            EventBatcher batcher = EventBatcher.getInstance();
            String eventName = StringConstants.constant20 + getEventName();
            Bundle bundle = new Bundle();
            // The same key and value go both to the batcher and to the Firebase bundle, under one
            // prefixed event name.
            for (String key : data.keySet()) {
                bundle.putString(key, data.get(key));
                batcher.addEvent(eventName, key, data.get(key));
            }
            FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(eventName, bundle);
        }

        // getAdView returns null here, so only subclasses that override it have a view to destroy
        // on stop.
        UnifiedAdView adView = getAdView();
        if (adView != null) {
            adView.destroy();
        }
    }

    public UnifiedAdView getAdView() {
        return null;
    }

    @Override
    public void show() {
        super.show();
        // A dialog shown again reports its display time from this show.
        startTime = System.currentTimeMillis();
        // The background and match-parent size are applied after super.show, once the window has
        // been created and shown.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(-1, -1);
        TopNameTracker.getInstance().names.add(this.getEventName());
    }
}

/*
 * Gathers static helpers used across the app. It offers a shared OkHttpClient with post for
 * asynchronous form or text requests, and string, date and device-state checks. It also has intent
 * and settings shortcuts, screen and unit conversions, and reads of liked, unlocked and
 * cached-feed records from the local store. Methods that need a context read
 * MyApplication.instance, so that must exist before they are called.
 */
package app.wallpaper.store;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import ads.core.AdLayoutUtils;
import app.notification.TopNameTracker;
import app.notification.WallpaperFileCache;
import app.wallpaper.store.entity.LikeWallpaper;
import app.wallpaper.store.entity.LikeWallpaperDao;
import app.wallpaper.store.entity.LocalWallpaperInfo;
import app.wallpaper.store.entity.UnlockWallpaper;
import oo.W.s.s.A.e.A;
import oo.W.s.s.A.e.sW;
import oo.W.s.s.A.e.se;

/**
 * Static helpers: HTTP, intents, screen sizes and the stored-data look-ups.
 */
public class AppState {
    /**
     * One client is shared by every post, so all calls go through its dispatcher and executor.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder().hostnameVerifier(LenientHostnameVerifier.INSTANCE).build();

    /**
     * POSTs a form (a Map body) or text (a String body); the reply or failure goes to callback on
     * OkHttp's thread. A url OkHttp can't parse fails the same way.
     */
    public static void post(String url, Map<String, String> headers, Object body, final Callback callback) {
        RequestBody requestBody;
        if (body instanceof Map) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) body).entrySet()) {
                // Keys and values pass through String.valueOf, so a null value is sent as the text
                // "null"; for example, {id=5} becomes the form field id=5.
                form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            requestBody = form.build();
        } else {
            // Any other body, null included, is sent as text/plain through String.valueOf.
            requestBody = RequestBody.create(String.valueOf(body), MediaType.parse("text/plain"));
        }
        Request.Builder request;
        try {
            request = new Request.Builder().url(url).post(requestBody);
        } catch (IllegalArgumentException e) {
            final IOException failure = new IOException(e.getMessage(), e);
            // The failure is delivered on the dispatcher's executor, so callback runs off the
            // calling thread as it would for a real call. The Call argument is null here, so
            // callback must not rely on it.
            client.dispatcher().executorService().execute(() -> callback.onFailure(null, failure));
            return;
        }
        // headers may be null; header replaces any earlier value under the same name.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        client.newCall(request.build()).enqueue(callback);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        // Unlike isEmpty, this also counts text made only of whitespace, such as "  ".
        return text == null || text.trim().isEmpty();
    }

    public static boolean isDebugMode() {
        // True when the installed app is built debuggable.
        return (MyApplication.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Compares the calendar year and day of year in the default time zone, so a time from
        // 23:59 the day before is false at 00:01.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** No network: the sync waits. */
    public static boolean shouldSkipSync(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network and a network that is not connected both mean skip.
        return network == null || !network.isConnected();
    }

    /** The app is in the foreground. */
    public static boolean isBusy(Context context) {
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(state);
        // Only IMPORTANCE_FOREGROUND counts; any lower importance returns false.
        return state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isAlive(Activity activity) {
        // Only a destroyed activity counts as dead; one that is finishing still returns true.
        return !activity.isDestroyed();
    }

    /** The video of this url is on the device. */
    public static boolean isVideoDownloaded(String url) {
        // A null cached path from WallpaperFileCache means the video is not on the device.
        return WallpaperFileCache.getInstance().getCachedPath(url) != null;
    }

    public static Intent createIntent(Context context, Class<?> target) {
        return new Intent(context, target);
    }

    /** Finishes every other open page. */
    public static void clearBackStack(Activity current) {
        // Iterates over a copy of the tracker's list, so the list can change while pages finish
        // without breaking the loop.
        for (Activity activity : new ArrayList<>(TopNameTracker.getInstance().activities)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }

    public static void openAppSettings(Activity activity) {
        // Opens the system details page for this app, addressed by a package: URI.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static void openPath(String path) {
        try {
            // NEW_TASK is required when starting from the application context. Any failure, such
            // as no app handling the path, is ignored.
            MyApplication.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
    }

    public static int getScreenWidth() {
        return MyApplication.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, plus 0.5 gives
        // 8.75, which casts to 8.
        return (int) (dp * MyApplication.instance.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(MyApplication.instance, id);
    }

    public static LikeWallpaper findLike(long wallpaperId) {
        // Matches the stored LikeWallpaper by LikeWallpaperDao.wallpaperIdProperty against
        // wallpaperId and takes one result with querySingle.
        return new sW<>(new A<>(AdLayoutUtils.select(), LikeWallpaper.class),
                new se[]{LikeWallpaperDao.wallpaperIdProperty.o(wallpaperId)}).querySingle();
    }

    /** The cached feed response, or null. */
    public static LocalWallpaperInfo findLocalWallpaperInfo() {
        return new sW<>(new A<>(AdLayoutUtils.select(), LocalWallpaperInfo.class), new se[0]).querySingle();
    }

    /** The ids of the unlocked wallpapers. */
    public static Collection<Long> loadUnlockedIds() {
        ArrayList<Long> ids = new ArrayList<>();
        // Keeps only each UnlockWallpaper's wallpaperId, in query order; no rows give an empty
        // list.
        for (UnlockWallpaper unlock : new A<>(AdLayoutUtils.select(), UnlockWallpaper.class).queryList()) {
            ids.add(unlock.wallpaperId);
        }
        return ids;
    }
}

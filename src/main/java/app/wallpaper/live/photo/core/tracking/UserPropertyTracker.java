/*
 * A lazy singleton that forwards each user property to FirebaseAnalytics, fetching the analytics
 * instance for the application on every call.
 */
package app.wallpaper.live.photo.core.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

/**
 * Sets analytics user properties (e.g. where a category page was opened from).
 */
public class UserPropertyTracker {
    public static UserPropertyTracker instance;

    /**
     * Not synchronized; the tracker holds no state, so a second instance would behave the same.
     */
    public static UserPropertyTracker getInstance() {
        if (instance == null) {
            instance = new UserPropertyTracker();
        }
        return instance;
    }

    public void setProperty(String name, String value) {
        FirebaseAnalytics.getInstance(MyApplication.instance).setUserProperty(name, value);
    }
}

/*
 * Prepares the process at start: it keeps the application in a static field, initialises storage
 * and the ad and notification singletons, and counts started activities. The first start posts
 * that activity's simple name on EventBus and the last stop posts a FlushEvent. A static method
 * registers one receiver for screen and unlock broadcasts.
 */
package com.prisanex.livephoto.pic.cool.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import ad.mediation.loader.AdController;
import ad.mediation.loader.AdSdkManager;
import app.data.FlushEvent;
import app.livephoto.media.threading.TaskRunner;
import app.notification.BitmapPreloader;
import app.notification.ConfigWatcher;
import app.notification.NotificationReporter;
import app.notification.FirstRunClock;
import app.receiver.ScreenReceiver;
import app.startup.AppStarter;
import oo.so.s.s.s.data.TextData;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static MyApplication instance;
    /** Started activities; 0 means the app is in the background. */
    public int startedCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the calls below that reads MyApplication.instance
        // already finds it.
        instance = this;
        // MMKV must be initialised before any instance of it is opened, so this comes ahead of the
        // other start-up calls.
        MMKV.initialize(this);
        // The first start records its time before any screen reads it.
        FirstRunClock.getFirstRunTime();
        registerActivityLifecycleCallbacks(this);
        NotificationReporter.getInstance();
        TaskRunner.post(new AppStarter(this));
        ConfigWatcher.instance = new ConfigWatcher();
        BitmapPreloader.getInstance();
        AdController.getInstance();
        AdSdkManager.getInstance();
    }

    /** The keep-alive part: screen and unlock broadcasts reach the bus through ScreenReceiver. */
    public static void startKeepAliveServiceFor(MyApplication application) {
        // Screen on and off are delivered only to receivers registered at run time, so this filter
        // is registered in code, on the application context.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        application.registerReceiver(new ScreenReceiver(), filter);
    }

    /** Coming to the foreground names the activity; going to the background flushes. */
    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count: starting A then B goes 0 to 1, posting A's name,
        // then 1 to 2, posting nothing.
        if (startedCount++ == 0) EventBus.getDefault().post(new TextData(activity.getClass().getSimpleName()));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new count, so only the stop that brings it back to 0 posts.
        if (--startedCount == 0) EventBus.getDefault().post(new FlushEvent());
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}

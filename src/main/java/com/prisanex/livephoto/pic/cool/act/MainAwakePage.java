/*
 * Opens only briefly: it sets its layout, adds full-screen and keyguard-dismiss window flags, then
 * finishes within the same onCreate call. It can also be closed by a touch or by a
 * CloseAwakePageEvent, and it registers on the default EventBus at the end of onCreate and
 * unregisters in onDestroy.
 */
package com.prisanex.livephoto.pic.cool.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.wallpaper.live.photo.core.event.CloseAwakePageEvent;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAwakePage extends Activity {

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void callAction(CloseAwakePageEvent event) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.di);

        // Only allow launches coming from this app
        if (getCallingActivity() != null && !getCallingActivity().getPackageName().equalsIgnoreCase(this.getPackageName())) {
            // getCallingActivity is non-null only for launches that expect a result, so the
            // package check applies only to those; other launches continue.
            finish();
            return;
        }
        // 1024 is the value of FLAG_FULLSCREEN; using it as both value and mask changes only that
        // bit.
        getWindow().setFlags(1024, 1024);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        window.setAttributes(params);
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
        // finish does not end onCreate, so the EventBus registration below still runs.
        finish();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}

/*
 * Turns screen and system broadcasts into EventBus events. Screen on and screen off each post one
 * event. User present posts three events. Closing system dialogs posts SystemDialogsClosedEvent
 * with a flag chosen from the intent's reason extra.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import app.config.strings.StringTableB;

import app.event.ScreenOffEvent;
import app.event.ScreenOnEvent;
import app.event.UserPresentEvent;
import app.event.SystemDialogsClosedEvent;
import app.main.core.common.base.event.NotificationCheckEvent;
import app.wallpaper.live.photo.core.event.CloseAwakePageEvent;

public class ScreenReceiver extends BroadcastReceiver {

    public ScreenReceiver() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            EventBus.getDefault().post(new ScreenOnEvent());
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            EventBus.getDefault().post(new ScreenOffEvent());
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // 用户解锁
            EventBus.getDefault().post(new UserPresentEvent());
            // Once unlocked, the awake page closes and the notification check runs.
            EventBus.getDefault().post(new CloseAwakePageEvent());
            EventBus.getDefault().post(new NotificationCheckEvent());
        } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
            // The reason extra picks the flag: two reason values post true, one posts false, and
            // any other reason, including the one tested last, posts nothing.
            String reason = intent.getStringExtra(StringTableB.encodedString14);
            if (StringTableB.encodedString15.equals(reason)) {
                EventBus.getDefault().post(new SystemDialogsClosedEvent(false));
            } else if (StringTableB.encodedString16.equals(reason) || StringTableB.encodedString17.equals(reason)) {
                EventBus.getDefault().post(new SystemDialogsClosedEvent(true));
            } else if (StringTableB.encodedString13.equals(reason)) {// 不需要任何动作
            }
        }
    }
}

/*
 * Cancels the status bar notification with id 100234 through NotificationCanceller when the
 * broadcast carries its one matching action; any other action is ignored.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

import app.notification.NotificationCanceller;

public class KeepAliveReceiver extends BroadcastReceiver {

    @RequiresApi
    @Override
    public void onReceive(Context context, Intent intent) {
        //取消状态栏通知的处理。
        if (intent.getAction().equals("sjdjid0848jdu")) {
            //取消状态栏通知
            NotificationCanceller.getInstance().cancel(100234);
        }
    }
}

/*
 * Lazily created singleton that removes a posted notification by id through the system
 * NotificationManager, reached via the application context.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

public class NotificationCanceller {
    public static NotificationCanceller instance;

    public static NotificationCanceller getInstance() {
        if (instance == null) {
            synchronized (NotificationCanceller.class) {
                if (instance == null) {
                    instance = new NotificationCanceller();
                }
            }
        }
        return instance;
    }
    public void cancel(int id) {
        ((NotificationManager) MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}

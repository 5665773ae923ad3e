/*
 * Reports whether the app may post notifications and whether it holds the legacy read and write
 * storage permissions, each checked against the application context.
 */
package app.ads.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

public class PermissionChecks {

    
    /**
     * The two legacy storage permissions, in the same order that hasStoragePermissions checks
     * them.
     */
    public static String[] storagePermissions = {
            // Old Android READ
            Manifest.permission.READ_EXTERNAL_STORAGE,
            // Old Android WRITE
             Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    
    static public boolean hasNotificationPermission() {
        boolean isPostNotificationEnabled = false;
        // From Android 13 (API 33) posting needs the POST_NOTIFICATIONS runtime permission;
        // earlier versions only have the user's per-app notification setting.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPostNotificationEnabled = ContextCompat.checkSelfPermission(MyApplication.instance, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_DENIED;
        } else {
            isPostNotificationEnabled = NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled();
        }
        return isPostNotificationEnabled;
    }

    
    /**
     * True only when both permissions are granted; returns false at the first missing one,
     * checking READ before WRITE.
     */
    @NonNull
    static public Boolean hasStoragePermissions() {
        // Checks if the READ permission is missing.
        if (ContextCompat.checkSelfPermission(MyApplication.instance, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        //
        // Checks if the WRITE permission is missing.
        if (ContextCompat.checkSelfPermission(MyApplication.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

}

/*
 * Takes the battery dialog's boolean result and either launches a system request screen for this
 * package or dismisses the dialog.
 */
package app.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.prisanex.livephoto.pic.cool.act.ItemDetailActivity;

import ad.dialog.ResultCallback;

/**
 * The battery dialog's buttons: confirm asks the system to exempt the app from battery
 * optimisation (the page closes the dialog on return once granted), cancel closes the dialog.
 */
public class DialogActionListener implements ResultCallback {
    public final ItemDetailActivity activity;

    public DialogActionListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean agreed) {
        if (agreed) {
            try {
                // The URI is "package:" plus getPackageName(). Any exception from startActivity,
                // such as no activity handling the action, is caught and ignored, which leaves the
                // dialog open.
                activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + activity.getPackageName())));
            } catch (Exception e) {
            }
        } else if (activity.batteryDialog != null) {
            // A cancel with no dialog set does nothing.
            activity.batteryDialog.dismiss();
        }
    }
}

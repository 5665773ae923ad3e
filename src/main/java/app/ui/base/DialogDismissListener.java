/*
 * Dismiss listener for the battery dialog in ItemDetailActivity. When the dialog closes, it clears
 * the activity's batteryDialog field, so the activity no longer holds the dismissed dialog.
 */
package app.ui.base;

import android.content.DialogInterface;

import com.prisanex.livephoto.pic.cool.act.ItemDetailActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final ItemDetailActivity activity;

    public DialogDismissListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.batteryDialog = null;
    }
}

/*
 * Keeps a single static loading dialog with an optional timeout, and offers a toast helper.
 * showWithTimeout shows at most one dialog at a time. Its delayed task dismisses the dialog and
 * calls the listener only if that same dialog is still held. dismiss clears the dialog early.
 */
package app.ads.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.MainThread;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import app.livephoto.media.threading.TaskRunner;

public class LoadingDialog {
    public static ad.dialog.LoadingDialog dialog;

    public static int activeDialogId;

    public static void showWithTimeout(Activity context, String msg, long timeoutMs, TimeoutListener l) {
        // While a dialog is held, later calls are ignored, and their timeout listeners are never
        // called.
        if (dialog != null) {
            return;
        }
        dialog = new ad.dialog.LoadingDialog(context);
        try {
            dialog.showMessage(msg);
        } catch (Exception e) {
            // If showing fails, the field is cleared so a later call can try again, and no timeout
            // is scheduled.
            dialog = null;
        }
        if (timeoutMs <= 0 || dialog == null) {
            return;
        }
        // Identifies this dialog, so a timeout left over from an earlier dialog that was dismissed
        // and replaced does not close the new one.
        activeDialogId = dialog.hashCode();
        TaskRunner.postDelayed(timeoutMs, () -> {
            if (dialog != null && dialog.hashCode() == activeDialogId) {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {

                } finally {
                    dialog = null;
                }
                // The listener runs only when the timeout itself closed the dialog, never after an
                // early dismiss.
                l.onTimeout();
            }
        });
    }

    @MainThread
    public static void showToast(String msg) {
        Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show();
    }

    @MainThread
    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            } finally {
                dialog = null;
            }
        }
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}

/*
 * Plain dialog with a spinner and an optional message; it ignores the back key and outside
 * touches, and showMessage hides the text when the message is blank.
 */
package ad.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.wallpaper.store.AppState;

public class LoadingDialog extends AdDialog {
    public TextView messageView;
    public ProgressBar progressBar;

    public LoadingDialog(Activity activity) {
        super(activity);
    }

    /**
     * No event name is reported for this dialog.
     */
    @Override
    public String getEventName() {
        return null;
    }

    /**
     * messageView is only assigned in onCreate, so it is null until the dialog has been created; a
     * blank message hides the view.
     */
    public void showMessage(String message) {
        super.show();
        if (AppState.isBlank(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // progressBar is still null when the dialog was never shown.
        if (progressBar != null) progressBar.clearAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dv);
        messageView = findViewById(R.id.lv);
        progressBar = findViewById(R.id.lt);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Empty, so back presses keep the dialog open.
     */
    @Override
    public void onBackPressed() {

    }
}

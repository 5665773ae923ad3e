/*
 * Shows the shared e6 layout with title h3 and message h4, and reports the user's choice through a
 * ResultCallback. Unlike the other dialogs on this layout, both buttons dismiss the dialog before
 * reporting, so the caller receives the result with the prompt already closed.
 */
package ad.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.config.strings.StringConstants;

public class ChoiceDialog extends AdDialog {

    public ResultCallback listener;

    public ChoiceDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e6);

        TextView titleText = (TextView) findViewOrNull(R.id.ei);
        titleText.setText(activity.getString(R.string.h3));
        TextView msgText = (TextView) findViewOrNull(R.id.eh);
        msgText.setText(activity.getString(R.string.h4));
        findViewById(R.id.ri).setOnClickListener(v -> {
            // Dismissing first closes the dialog even when no listener was set.
            dismiss();
            if(listener != null) {
                listener.onResult(false);
            }
        });
        findViewById(R.id.cy).setOnClickListener(v -> {
            dismiss();
            if(listener != null) {
                listener.onResult(true);
            }
        });
    }

    @Override
    public String getEventName() {
        return StringConstants.constant24;
    }

    /**
     * show() triggers onCreate before the listener exists, but the handlers read the field only on
     * click, so the order is harmless.
     */
    public void showWithListener(ResultCallback callback) {
        super.show();
        listener = callback;
    }
}

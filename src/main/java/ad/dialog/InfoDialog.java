/*
 * Displays one ConfigManager.ConfigData entry, using its title as the heading, its author as the
 * message and its url as the confirm button's label. The confirm button opens the entry's path
 * through AppState and then saves ConfigManager settings. The close button only dismisses.
 * showInfo must be used instead of a bare show(), because the text and click handlers are bound
 * there.
 */
package ad.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.wallpaper.store.AppState;
import app.config.strings.StringConstants;
import app.notification.ConfigManager;
import app.ads.util.EventBatcher;

public class InfoDialog extends AdDialog {


    /**
     * These views are bound in onCreate and stay null until the dialog has been created.
     */
    public TextView titleText;
    public TextView confirmButton;
    public TextView messageText;
    public boolean clicked;

    public InfoDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct);
        titleText = findViewById(R.id.eg);
        messageText = findViewById(R.id.ef);
        confirmButton = findViewById(R.id.cw);
    }

    public void showInfo(ConfigManager.ConfigData configData){
        // Calling show() first runs onCreate, which binds titleText, messageText and
        // confirmButton; setting their text before that would hit null fields.
        super.show();

        EventBatcher.getInstance().logWithDefault(StringConstants.constant108, StringConstants.constant47);
        titleText.setText(configData.title);
        messageText.setText(configData.author);
        confirmButton.setText(configData.url);
        findViewById(R.id.i7).setOnClickListener(v -> {
            dismiss();
        });
        // Confirm does not dismiss the dialog, so every tap opens the path and saves the settings
        // again, while the clicked flag limits the constant48 event to one log.
        confirmButton.setOnClickListener(v -> {
            if (!clicked) {
                clicked = true;
                EventBatcher.getInstance().logWithDefault(StringConstants.constant108,
                        StringConstants.constant48);
            }
            AppState.openPath(configData.path);
            ConfigManager.getInstance().saveSettings();
        });
    }
    @Override
    public String getEventName() {
        // Unlike the other dialogs, this one returns no event name.
        return null;
    }
}

/*
 * Success callback that passes itself and the ConsentInformation into a ConsentFormListener and
 * leaves the decision to show a form to UserMessagingPlatform.
 */
package app.ui.base;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.prisanex.livephoto.pic.cool.act.Siaueya;

/**
 * After the consent status is updated, shows the consent form when one is required.
 */
public class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Siaueya activity;
    public final ConsentInformation information;

    public ConsentSuccessListener(Siaueya activity, ConsentInformation information) {
        this.activity = activity;
        this.information = information;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // A finishing activity gets no form request, so neither a form nor a ConsentFormListener
        // is created.
        if (!activity.isFinishing()) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(this, information));
        }
    }
}

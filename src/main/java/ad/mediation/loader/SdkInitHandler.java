/*
 * Listens for AppLovin SDK initialization: it marks the owning manager as initialized, grants user
 * consent when the SDK reports that the consent dialog applies, and then posts an SdkStatusEvent
 * with code 2 on the default event bus.
 */
package ad.mediation.loader;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import org.greenrobot.eventbus.EventBus;

import app.core.sdk.ads.common.events.SdkStatusEvent;

public class SdkInitHandler implements AppLovinSdk.SdkInitializationListener {
    public final AdSdkManager owner;
    public final Context context;

    public SdkInitHandler(AdSdkManager manager, Context c) {
        owner = manager;
        this.context = c;
    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration config) {
        // Set before the event is posted, so subscribers reacting to it already see the flag as
        // true.
        owner.otherSdkInitialized = true;
        if (config.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        }
        EventBus.getDefault().post(new SdkStatusEvent(2));
    }
}

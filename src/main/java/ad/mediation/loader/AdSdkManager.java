/*
 * Starts every ad network SDK once when the single instance is built, using app ids from AdUnits
 * and recording success flags through the listener classes and callbacks. Bigo is set up
 * separately in initBigo, which needs fetched config and re-initialises only when its host rules
 * change or the SDK is not yet up.
 */
package ad.mediation.loader;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.prisanex.livephoto.pic.cool.base.MyApplication;
import com.unity3d.ads.UnityAds;
import com.vungle.ads.VungleAds;

import net.pubnative.lite.sdk.HyBid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config.strings.AdUnits;
import app.config.strings.StringTableA;
import app.config.strings.ValueSetB;
import app.remote.ConfigStore;

import app.events.AdSdkEvent;
import app.data.ConfigUpdatedEvent;

import org.greenrobot.eventbus.ThreadMode;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.ConsentOptions;
import sg.bigo.ads.api.AdConfig;

/**
 * Holds per-network SDK init flags and the last Bigo host rules. The constructor starts every
 * network's SDK once and registers on the event bus, so every ConfigUpdatedEvent re-runs initBigo.
 */
public class AdSdkManager {
    public static AdSdkManager instance;
    /**
     * Set by VungleInitListener on success; it stays false after a failure.
     */
    public boolean vungleInitialized;
    public boolean otherSdkInitialized;
    /**
     * Set by UnityInitListener on success.
     */
    public boolean unityInitialized;
    /**
     * Set from the AdMob init callback, whatever the per-adapter statuses report.
     */
    public boolean adMobInitialized;
    /**
     * Host rules used for the last Bigo init; starting empty lets the first call with empty rules
     * still init when the SDK is not up.
     */
    public String bigoHostRules = "";

    public AdSdkManager() {
        Context context = MyApplication.instance;
        AppLovinSdk.getInstance(context).initializeSdk(new SdkInitHandler(this, context));
        MobileAds.initialize(context, this::onAdMobInitialized);
        AudienceNetworkAds.buildInitSettings(context).withInitListener(AdSdkManager::onFacebookInitialized).initialize();
        VungleAds.init(context, AdUnits.VUNGLE_APP_ID, new VungleInitListener(this));
        UnityAds.initialize(context, AdUnits.UNITY_GAME_ID, false, new UnityInitListener(this));
        PAGSdk.init(context, new PAGConfig.Builder().appId(AdUnits.PANGLE_APP_ID).build(), new PangleInitListener(this));
        MBridgeSDK mbridge = MBridgeSDKFactory.getMBridgeSDK();
        mbridge.init(mbridge.getMBConfigurationMap(AdUnits.MINTEGRAL_APP_ID, AdUnits.MINTEGRAL_APP_KEY), context, new MintegralInitListener(this));
        HyBid.initialize(AdUnits.HYBID_APP_TOKEN, MyApplication.instance, new PubnativeInitListener(this));
        // Registered last, so a config event cannot trigger initBigo before the other SDKs have
        // been started.
        EventBus.getDefault().register(this);
    }

    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(ConfigUpdatedEvent configUpdatedEvent) {
        // Runs on the main thread after each config update.
        initBigo();
    }

    public void initBigo() {
        // Without a config timestamp nothing is initialised; a later ConfigUpdatedEvent retries.
        if (!ConfigStore.hasTimestamp()) {
            return;
        }

        try {
            String hostRules = ConfigStore.getString(StringTableA.encodedString57);

            // Skip re-initialisation when the host rules are unchanged and the SDK is already up.
            if (!hostRules.equals(this.bigoHostRules) || !BigoAdSdk.isInitialized()) {
                AdConfig.Builder builder = new AdConfig.Builder();
                builder.setAppId("YOUR_BIGO_APP_ID");
                builder.setDebug(false);

                // Empty rules are left out rather than sent as an empty extra.
                if (!TextUtils.isEmpty(hostRules)) {
                    builder.addExtra("host_rules", hostRules);
                }

                AdConfig config = builder.build();
                // Both consent values are set before initialize so the SDK starts with them.
                BigoAdSdk.setUserConsent(MyApplication.instance, ConsentOptions.CCPA, true);
                BigoAdSdk.setUserConsent(MyApplication.instance, ConsentOptions.GDPR, true);

                BigoAdSdk.InitListener initListener = new BigoAdSdk.InitListener() {
                    @Override
                    public void onInitialized() {
                        // Posted from the SDK callback, so listeners learn about readiness only
                        // when Bigo itself reports it.
                        EventBus.getDefault().post(new AdSdkEvent(4096));
                    }
                };

                BigoAdSdk.initialize(MyApplication.instance, config, initListener);
                // Recorded only after initialize returns; if any step throws, the old value stays
                // and the next event retries.
                this.bigoHostRules = hostRules;
            }
        } catch (Exception ignored) {
        }
    }

    public static final String CONFIG_PRIMARY = ValueSetB.value9;

    /**
     * Marks AdMob as ready on its callback, ignoring the per-adapter status details.
     */
    public void onAdMobInitialized(InitializationStatus initializationStatus) {
        this.adMobInitialized = true;
    }

    public static void onFacebookInitialized(AudienceNetworkAds.InitResult initResult) {
    }

    public void release() {
    }

    public static final String CONFIG_SECONDARY = ValueSetB.value10;
    private static final String CONFIG_UNUSED = ValueSetB.value11;
    public static final String CONFIG_TERTIARY = ValueSetB.value12;
}

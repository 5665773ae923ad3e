/*
 * Static bridge between the mediation layer and each network SDK. load wraps the placement's
 * entries in an AdEventHandler session, stores it in activeSessions and posts SessionRequestTask
 * to run it. getReadyAd looks in adHolders without removing anything, and show removes the result
 * and picks the network's show path from its adType, attaching a callback object that reports to
 * AdEventHandler. The lower half serves plain requests: buildRequestParams makes the base map,
 * encryptParams wraps it as encrypted JSON next to the client info, and getRefreshInterval turns
 * configured minutes into milliseconds.
 */
package ads.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import ad.callbacks.AdEventHandler;
import ad.callbacks.AdRegistry;
import ad.callbacks.AdSessionManager;
import ad.callbacks.AdmobFullScreenCallback;
import ad.callbacks.AdmobShowCallback;
import ad.callbacks.AppLovinRewardedTask;
import ad.callbacks.BigoInteractionListener;
import ad.callbacks.BigoRewardListener;
import ad.callbacks.DeferredCallbackTask;
import ad.callbacks.DismissTask;
import ad.callbacks.InterstitialAdPlayer;
import ad.callbacks.MaxAppOpenTask;
import ad.callbacks.MaxInterstitialTask;
import ad.callbacks.MintegralInterstitialListener;
import ad.callbacks.MintegralRewardListener;
import ad.callbacks.MintegralSplashListener;
import ad.callbacks.MintegralShowTask;
import ad.callbacks.PangleInterstitialCallback;
import ad.callbacks.PangleRewardedListener;
import ad.callbacks.SessionRequestTask;
import ad.callbacks.SplashAdListener;
import ad.callbacks.VungleRewardedShowTask;
import ad.mediation.loader.AdMediationUtils;
import ads.mediation.AdImpressionListener;
import ads.mediation.WaterfallListener;
import ads.mediation.AdManager;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ads.mediation.RequestState;
import app.ads.util.EventBatcher;
import app.async.ThreadUtil;
import app.config.strings.StringConstants;
import unity.ads.UnityShowListener;

import android.os.Build;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ads.util.CryptoUtil;
import app.config.strings.ConfigKeys;
import app.config.strings.ParamKeys;
import app.remote.ConfigStore;
import app.strings.AssetStrings;
import app.wallpaper.store.entity.CustomWallpaperData;
import app.wallpaper.store.entity.CustomWallpaperDataDao;
import lib.device.DeviceInfo;

public class AdLayoutUtils {

    // ---- Full-screen load and show (the mediation hub) ----

    /**
     * Starts one waterfall over entries as a session of AdEventHandler and returns its id. The
     * listener hears success (onAdLoaded) or, after the last source, failure (onAdFailed).
     */
    public static int load(String placement, ArrayList<PlacementInfo> entries, Activity activity, WaterfallListener listener) {
        // AdSession, UnitListConfig and DelegatingListener are inner classes, so each is created
        // through this singleton instance.
        AdEventHandler registry = AdEventHandler.getInstance();
        AdRegistry.AdSession session = registry.new AdSession();
        session.withKey(placement);
        session.adRequest = registry.new UnitListConfig(entries, activity);
        session.adPricing = new AdSessionManager.AdapterCallback(placement);
        // As in AdSessionManager: the loaded ad must survive the session's destroy.
        session.biddingEnabled = true;
        // The caller's WaterfallListener is wrapped, so session callbacks reach it through
        // DelegatingListener.
        session.adListener = registry.new DelegatingListener(listener);
        // The session's hashCode is both its key in activeSessions and the id this method returns.
        registry.activeSessions.put(session.hashCode(), session);
        // The request starts from a posted task, not inside load, so load returns without running
        // any source itself.
        ThreadUtil.postDelayed(0L, new SessionRequestTask(session));
        return session.hashCode();
    }

    /** The type and id of the loaded result under id, or null when there is none. */
    public static RequestState getReadyAd(int id) {
        // get, not remove: asking whether an ad is ready leaves the result in place for show.
        AdResult result = AdEventHandler.getInstance().adHolders.get(id);
        if (result == null) {
            return null;
        }
        // Only the type and id are copied; the ad object stays in adHolders.
        RequestState state = new RequestState();
        state.adType = result.adType;
        state.requestId = id;
        return state;
    }

    /**
     * Shows the result loaded under index through its network's show path; every path ends in the
     * listener's close. A native full-screen result goes to the host's own display screen.
     */
    public static void show(String placement, Activity activity, int index, AdImpressionListener listener) {
        AdEventHandler handler = AdEventHandler.getInstance();
        // Removing the result means each loaded ad is shown at most once; a second show with the
        // same index takes the null branch.
        AdResult result = handler.adHolders.remove(index);
        if (result == null) {
            // With nothing loaded, the listener still gets a callback from a posted task, carrying
            // a placeholder result whose type is MEDIATION_UNKNOWN.
            AdResult none = new AdResult();
            none.adType = MediationType.MEDIATION_UNKNOWN;
            ThreadUtil.postDelayed(0L, new DeferredCallbackTask(listener, none));
            return;
        }
        Object ad = result.ad;
        // Each case casts ad to the SDK class that adType names; a result whose type and object
        // disagree throws ClassCastException here.
        switch (result.adType) {
            // The callback is set before show so the events of this show reach the handler with
            // this result and listener.
            case MEDIATION_ADMOB_FULL:
                ((com.google.android.gms.ads.interstitial.InterstitialAd) ad).setFullScreenContentCallback(new AdmobFullScreenCallback(handler, activity, result, listener));
                ((com.google.android.gms.ads.interstitial.InterstitialAd) ad).show(activity);
                break;
            // Rewarded formats pass an earned-reward lambda that calls handler.onReward; the
            // reward item itself is ignored.
            case MEDIATION_ADMOB_REWARD:
                ((com.google.android.gms.ads.rewarded.RewardedAd) ad).setFullScreenContentCallback(new AdmobFullScreenCallback(handler, activity, result, listener));
                ((com.google.android.gms.ads.rewarded.RewardedAd) ad).show(activity, item -> handler.onReward(result, listener));
                break;
            case MEDIATION_ADMOB_REWARD_FULL:
                ((com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd) ad).setFullScreenContentCallback(new AdmobFullScreenCallback(handler, activity, result, listener));
                ((com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd) ad).show(activity, item -> handler.onReward(result, listener));
                break;
            // App-open ads use AdmobShowCallback rather than AdmobFullScreenCallback.
            case MEDIATION_ADMOB_OPEN:
                ((com.google.android.gms.ads.appopen.AppOpenAd) ad).setFullScreenContentCallback(new AdmobShowCallback(handler, activity, result, listener));
                ((com.google.android.gms.ads.appopen.AppOpenAd) ad).show(activity);
                break;
            // The FACEBOOK_FULL3 type also holds a MaxInterstitialAd and shares the MAX
            // interstitial task.
            case MEDIATION_APPLOVIN_FULL:
            case MEDIATION_FACEBOOK_FULL3:
                new MaxInterstitialTask(handler, (com.applovin.mediation.ads.MaxInterstitialAd) ad, activity, result, listener).run();
                break;
            // FACEBOOK_REWARD3 likewise holds a MaxRewardedAd.
            case MEDIATION_APPLOVIN_REWARD:
            case MEDIATION_FACEBOOK_REWARD3:
                new AppLovinRewardedTask(handler, (com.applovin.mediation.ads.MaxRewardedAd) ad, activity, result, listener).run();
                break;
            case MEDIATION_APPLOVIN_OPEN:
                new MaxAppOpenTask(handler, (com.applovin.mediation.ads.MaxAppOpenAd) ad, activity, result, listener).run();
                break;
            // Unity shows by placementId through UnityAds, not through the stored object, and its
            // listener gets no handler.
            case MEDIATION_UNITY_FULL:
            case MEDIATION_UNITY_REWARD:
                com.unity3d.ads.UnityAds.show(activity, result.placementId, new UnityShowListener(activity, result, listener));
                break;
            case MEDIATION_VUNGLE_FULL:
                new InterstitialAdPlayer(handler, (com.vungle.ads.InterstitialAd) ad, activity, result, listener).run();
                break;
            case MEDIATION_VUNGLE_REWARD:
                new VungleRewardedShowTask(handler, (com.vungle.ads.RewardedAd) ad, activity, result, listener).run();
                break;
            case MEDIATION_BIGO_FULL:
                ((sg.bigo.ads.api.InterstitialAd) ad).setAdInteractionListener(new BigoInteractionListener(handler, activity, result, listener));
                ((sg.bigo.ads.api.InterstitialAd) ad).show();
                break;
            case MEDIATION_BIGO_REWARD:
                ((sg.bigo.ads.api.RewardVideoAd) ad).setAdInteractionListener(new BigoRewardListener(handler, activity, result, listener));
                ((sg.bigo.ads.api.RewardVideoAd) ad).show();
                break;
            // Splash formats draw into the activity's content view, found by android.R.id.content,
            // over the current screen.
            case MEDIATION_BIGO_SPLASH:
                ((sg.bigo.ads.api.SplashAd) ad).setAdInteractionListener(new SplashAdListener(handler, activity, result, listener));
                ((sg.bigo.ads.api.SplashAd) ad).showInAdContainer((ViewGroup) activity.findViewById(android.R.id.content));
                break;
            case MEDIATION_PANGLE_FULL:
                ((com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd) ad).setAdInteractionCallback(new PangleInterstitialCallback(handler, activity, result, listener));
                ((com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd) ad).show(activity);
                break;
            case MEDIATION_PANGLE_REWARD:
                ((com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd) ad).setAdInteractionListener(new PangleRewardedListener(handler, activity, result, listener));
                ((com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd) ad).show(activity);
                break;
            // The interstitial listener is attached first; MintegralShowTask then runs the show.
            case MEDIATION_MT_FULL:
                ((com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler) ad).setInterstitialVideoListener(new MintegralInterstitialListener(handler, activity, result, listener));
                new MintegralShowTask(handler, (com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler) ad, activity, result, listener).run();
                break;
            case MEDIATION_MT_REWARD:
                ((com.mbridge.msdk.out.MBRewardVideoHandler) ad).setRewardVideoListener(new MintegralRewardListener(handler, activity, result, listener));
                ((com.mbridge.msdk.out.MBRewardVideoHandler) ad).show();
                break;
            case MEDIATION_MT_OPEN:
                ((com.mbridge.msdk.out.MBSplashHandler) ad).setSplashShowListener(new MintegralSplashListener(handler, activity, result, listener));
                ((com.mbridge.msdk.out.MBSplashHandler) ad).show((ViewGroup) activity.findViewById(android.R.id.content));
                break;
            // These native full-screen types hold an Integer id, not an SDK object.
            case MEDIATION_ADMOB_NATIVE_FULL:
            case MEDIATION_FACEBOOK_NATIVE_FULL3:
            case MEDIATION_MT_NATIVE_FULL:
                // The payload is the id of a loaded native session, drawn by the host's screen.
                if (!AdManager.getInstance().host.tryShow(placement, (Integer) ad, result.placementId, result.adType, result.cacheKey, result.priority, listener)) {
                    // If the host does not show it, a dismissal is reported at once so the
                    // listener still hears a close.
                    handler.onDismissed(result, listener);
                }
                break;
            // Any other type is dismissed from a posted task, not inline.
            default:
                ThreadUtil.postDelayed(0L, new DismissTask(handler, activity, result, listener));
                break;
        }
    }

    /** Logs each click on an ad of the placement, repeats included; container is null for full-screen ads. */
    public static void trackClick(String placement, MediationType type, FrameLayout container) {
        // Only the placement and the type's key are logged; container is never read.
        EventBatcher.getInstance().logToFirebase(StringConstants.clickEvent, placement, AdMediationUtils.typeKeyOf(type));
    }

    // ---- Requests and config ----

    public static oo.W.s.s.A.e.sA select() {
        return new oo.W.s.s.A.e.sA();
    }

    /** The stored custom video with this path, or null. */
    public static CustomWallpaperData findAdView(String videoPath) {
        return new oo.W.s.s.A.e.sW<>(new oo.W.s.s.A.e.A<>(select(), CustomWallpaperData.class),
                new oo.W.s.s.A.e.se[]{CustomWallpaperDataDao.videoPathProperty.o(videoPath)}).querySingle();
    }

    /** Refresh interval in ms of the config (true) or the feed (false); the minutes come from config. */
    public static long getRefreshInterval(boolean config, int defaultMinutes) {
        // Minutes times 60000L in long arithmetic, so large values cannot overflow int; for
        // example 30 minutes gives 1,800,000 ms.
        return ConfigStore.getInt(config ? ConfigKeys.configRefreshMinutes : ConfigKeys.feedRefreshMinutes, defaultMinutes) * 60000L;
    }

    /** The fields every request carries: its action and version. */
    public static HashMap<String, Object> buildRequestParams(String action, String version) {
        // A new map per call, so callers may add their own fields before encryptParams.
        HashMap<String, Object> params = new HashMap<>();
        params.put(ParamKeys.action, action);
        params.put(ParamKeys.version, version);
        return params;
    }

    public static String getParamKey(int index) {
        // The key text comes from AssetStrings by index; encryptParams uses indexes 25 and 5.
        return AssetStrings.INSTANCE.getString(index);
    }

    public static String getClientInfo() {
        // The package name, a slash, then the SDK level, for example the package name followed by
        // /34 on API 34.
        return MyApplication.instance.getPackageName() + "/" + Build.VERSION.SDK_INT;
    }

    public static String getDeviceInfo() {
        return DeviceInfo.describe();
    }

    /** The params as encrypted JSON text. */
    public static String encode(Map<String, Object> params) {
        // The map becomes a JSONObject, its text is encrypted, and the encrypted string is
        // returned.
        return CryptoUtil.encrypt(new JSONObject(params).toString());
    }

    /** The request body: the encrypted params and the client info. */
    public static HashMap<String, Object> encryptParams(HashMap<String, Object> params) {
        // The body holds exactly two entries; the params appear only in encrypted form.
        HashMap<String, Object> body = new HashMap<>();
        body.put(getParamKey(25), encode(params));
        body.put(getParamKey(5), getClientInfo());
        return body;
    }
}

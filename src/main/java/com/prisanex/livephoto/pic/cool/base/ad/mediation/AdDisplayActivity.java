/*
 * Hands a pending native ad to a full-screen page. launch parks the ad in AdManager's map under
 * its index and passes that index in the intent. onCreate takes the ad back out, checks that a
 * loaded session exists, and builds a UnifiedAdView whose provider points at that session. Closing
 * the page destroys the view and reports the dismissal to the ad's listener.
 */
package com.prisanex.livephoto.pic.cool.base.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mediation.wrapper.entity.load.UnifiedAdView;

import java.util.ArrayList;

import ad.callbacks.AdSessionManager;
import ad.mediation.loader.AdManager;
import ad.mediation.loader.AdSizeType;
import ad.mediation.loader.NativeAdProvider;
import ads.mediation.PlacementInfo;
import ads.mediation.RequestState;

/**
 * Shows a native ad full-screen: the pending ad names a loaded native session, which is drawn here.
 * Its listener hears the show and clicks from the renderer and the close when this page goes.
 */
public class AdDisplayActivity extends Activity {
    public AdManager.PendingAd pendingAd;
    public UnifiedAdView adView;

    /** Queues the ad under its session id and opens the page for it. */
    public static boolean launch(Context context, AdManager.PendingAd ad) {
        AdManager.getInstance().requestsById.put(ad.index, ad);
        // FLAG_ACTIVITY_NEW_TASK lets the page start from a context that is not an activity, such
        // as the application.
        context.startActivity(new Intent(context, AdDisplayActivity.class).putExtra("id", ad.index)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove, not get, so each parked ad is taken at most once. A missing extra reads as -1,
        // and a recreated page finds nothing and finishes.
        pendingAd = AdManager.getInstance().requestsById.remove(getIntent().getIntExtra("id", -1));
        RequestState session = pendingAd == null ? null : AdSessionManager.getInstance().getSession(pendingAd.index);
        if (session == null) {
            finish();
            return;
        }
        adView = new UnifiedAdView(this);
        setContentView(adView);
        NativeAdProvider provider = new NativeAdProvider(this, this, pendingAd.name);
        provider.sizeType = AdSizeType.SIZE_FULL;
        // The renderer takes the loaded session through the provider's index and unit list.
        provider.loadedIndex = pendingAd.index;
        provider.adInfos = new ArrayList<>();
        provider.adInfos.add(new PlacementInfo(session.adType, pendingAd.unitId));
        adView.bind(pendingAd.name, provider, provider);
        // Set before load(true), so the show and the clicks from this render reach the ad's own
        // listener.
        adView.controller.eventListener = pendingAd.listener;
        adView.load(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView stays null when onCreate finished early, so no dismissal is reported for an ad
        // that was never drawn.
        if (adView != null) {
            adView.destroy();
            if (pendingAd.listener != null) {
                pendingAd.listener.onAdDismissed(pendingAd.mediationType, pendingAd.unitId, pendingAd.priority, true);
            }
        }
    }
}

/*
 * Binds a native ad placement to the passed view and starts loading it, all inside the
 * constructor. A NativeAdProvider is configured from the arguments and bound to the view as both
 * of its providers. Two AdEventForwarder objects carrying no-op listeners are then attached to the
 * view's controller, and load(true) is called last, after the listeners are set.
 */
package com.prisanex.livephoto.pic.cool.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.mediation.wrapper.entity.load.UnifiedAdView;

import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdSizeType;
import ad.mediation.loader.NativeAdProvider;
import app.ads.util.NoopEventListener;
import app.ads.util.NoopStateListener;

public class BuPosUtil {

    public BuPosUtil(final Context context, final View loadBannerCont, String placementId, final int margin, String sizeKey, int padding, Rect rect) {
        // The cast throws ClassCastException unless loadBannerCont is a UnifiedAdView; likewise
        // context must be an Activity for the next line.
        UnifiedAdView nativeAd = (UnifiedAdView) loadBannerCont;
        NativeAdProvider provider = new NativeAdProvider((Activity) context, context, placementId);
        provider.margin = padding;
        if (rect != null) {
            provider.padding = rect;

        }
        provider.sizeType = AdSizeType.fromKey(sizeKey);
        provider.loadedIndex = margin;
        nativeAd.bind(placementId, provider, provider);


        AdEventForwarder adListener = new AdEventForwarder();
        adListener.loadListener = NoopStateListener.INSTANCE;
        // Listeners are attached only when the call above set controller; otherwise they are dropped.
        if (nativeAd.controller != null) {
            nativeAd.controller.adListener = adListener;

        }


        AdEventForwarder eventListener = new AdEventForwarder();
        eventListener.actionListener = NoopEventListener.INSTANCE;
        if (nativeAd.controller != null) {
            nativeAd.controller.eventListener = eventListener;

        }


        nativeAd.load(true);


    }
}

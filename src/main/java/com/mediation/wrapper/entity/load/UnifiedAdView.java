/*
 * Wraps an ad slot in a FrameLayout whose lifetime follows controller. bind destroys any earlier
 * controller before building a new BannerAdRenderer with the placement, request and pricing. load
 * forwards to requestAd, and destroy releases the controller and clears it. load and destroy do
 * nothing while no controller is bound.
 */
package com.mediation.wrapper.entity.load;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ad.callbacks.BannerAdRenderer;
import ads.mediation.AdSlotConfig;
import ads.mediation.AdPlacement;

/**
 * A banner or native ad slot. bind gives the placement a fresh renderer, the controller, whose
 * listeners the caller may set; load starts it; destroy releases it.
 */
public class UnifiedAdView extends FrameLayout {
    public BannerAdRenderer controller;

    public UnifiedAdView(Context context) {
        super(context);
    }

    public UnifiedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String placement, AdSlotConfig request, AdPlacement pricing) {
        // Releasing first keeps at most one renderer per view when bind is called again.
        destroy();
        controller = new BannerAdRenderer(this);
        controller.adSourceTag = placement;
        controller.adRequest = request;
        controller.adPricing = pricing;
    }

    public void load(boolean refresh) {
        if (controller != null) {
            controller.requestAd(refresh);
        }
    }

    public void destroy() {
        if (controller != null) {
            controller.destroy();
            // Nulling makes a second destroy a no-op and turns later load calls into no-ops until
            // the next bind.
            controller = null;
        }
    }
}

// Stand-in for the Unity Ads SDK: not the vendor's code; written from this project's calls.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

/** A placeholder banner: a solid colour with the word "Ad"; shown when attached, click when tapped. */
public class BannerView extends TextView {
    private final String placementId;
    private IListener listener;

    public interface IListener {
        void onBannerLoaded(BannerView view);

        void onBannerClick(BannerView view);

        void onBannerShown(BannerView view);

        void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView view);
    }

    /**
     * The size is ignored; the banner takes whatever size its layout gives it.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> { if (listener != null) listener.onBannerClick(this); });
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fail = UnityAds.failingIds.contains(placementId);
        UnityAds.post(() -> {
            if (listener == null) return;
            if (fail) listener.onBannerFailedToLoad(this, new BannerErrorInfo("no fill: " + placementId)); else listener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onBannerShown(this);
    }
}

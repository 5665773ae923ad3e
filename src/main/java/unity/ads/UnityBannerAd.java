/*
 * Creates and loads a Unity BannerView for the configured unit id, which needs the activity of the
 * listener's current request. The view is kept in bannerView so that release can destroy it. The
 * listener passes the loaded view as the ad object to validateResponse and sends load failures to
 * reportError. Click, leave and shown events are ignored.
 */
package unity.ads;

import androidx.annotation.NonNull;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ad.callbacks.AdSlotController;

public class UnityBannerAd extends AdSourceRequest {
    /**
     * Null until startLoad finds an activity, and it stays null if it never does.
     */
    public BannerView bannerView;

    public UnityBannerAd(@NonNull PlacementInfo config, AdSlotController adSwallow) {
        super(config, adSwallow);
    }

    @Override
    public void show(Object extra) {

    }

    @Override
    public void release() {
        // Covers the path where startLoad reported a missing activity and never created a view.
        if(bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public boolean startLoad() {
        // Without a live listener or activity no view can be built; the error is reported
        // synchronously, yet startLoad still returns true.
        if (listenerRef == null || listenerRef.get() == null || listenerRef.get().adRequest.getActivity() == null) {
            reportError(new AdInfo("no activity context"));
        } else {
            bannerView = new BannerView(listenerRef.get().adRequest.getActivity(),
                    config.unitId,
                    config.type == MediationType.MEDIATION_UNITY_RECT_BANNER ? new UnityBannerSize(300, 250) : new UnityBannerSize(320, 50));
            // The listener is attached before load() is called, so it is in place for the load
            // outcome.
            bannerView.setListener(new BannerView.IListener() {
                @Override
                public void onBannerLoaded(BannerView view) {
                    validateResponse(new AdResult<>(config, view, placement, priority));
                }

                @Override
                public void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo) {
                    reportError(new AdInfo(errorInfo.errorMessage));
                }

                @Override
                public void onBannerClick(BannerView view) {
                }

                @Override
                public void onBannerLeftApplication(BannerView view) {
                }

                @Override
                public void onBannerShown(BannerView view) {
                }
            });
            bannerView.load();
        }
        return true;
    }
}

/*
 * Builds a MAX banner view for one ad unit on the application context and asks TaskRunner to load
 * it after a delay. The view lives only in the constructor and the delayed task; it is not added
 * to any layout here, and every listener callback is empty.
 */
package app.ads.util;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import app.livephoto.media.threading.TaskRunner;

public class DelayedBannerLoader {

    public DelayedBannerLoader(String adUnitId, int delay) {
        // The application context means the view holds no activity.
        MaxAdView adView = new MaxAdView(adUnitId, MaxAdFormat.BANNER, MyApplication.instance);
        // All callbacks are empty, so neither success nor failure of the load is acted on.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
        // The delay is passed to TaskRunner unchanged; the method reference keeps adView reachable
        // until the task runs.
        TaskRunner.postDelayed(delay, adView::loadAd);
    }
}

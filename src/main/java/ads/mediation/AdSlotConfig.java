/*
 * Read-only view of one ad slot's settings: the unit list, activity, timeout, Range, AdMob size,
 * app-open orientation, MAX native binder and load status.
 */
package ads.mediation;

import android.app.Activity;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;

public interface AdSlotConfig {

    MaxNativeAdViewBinder getNativeBinder();

    @AppOpenAd.AppOpenAdOrientation
    int getOrientation();

    AdSize getAdSize();

    List<PlacementInfo> getUnits();

    boolean isLoaded();

    Activity getActivity();

    Range getRange();

    int getTimeout();
}

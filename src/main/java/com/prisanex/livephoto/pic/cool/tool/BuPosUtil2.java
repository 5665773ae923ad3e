/*
 * Randomly decides whether to load an ad for a placement, and shows it after loading when remote
 * config allows. The load callback stops on failure or when the activity is finishing; otherwise
 * it reads the auto-show flag, which defaults to false, and calls tryShow with no callback.
 */
package com.prisanex.livephoto.pic.cool.tool;

import android.app.Activity;

import ads.mediation.MediationType;
import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdManager;
import ad.mediation.loader.AdMediationUtils;
import app.sdk.core.common.lib.config.strings.StringTable;
import app.remote.ConfigStore;

public class BuPosUtil2 {

    /**
     * Loads only when the random draw is below loadPercent, so a larger loadPercent loads more often.
     */
    public BuPosUtil2(int loadPercent, final Activity activity, final String placementId) {
        // If randomInt(100) returns 0 to 99, loadPercent 30 starts a load on about 30 of 100
        // draws.
        int draw = AdMediationUtils.randomInt(100);
        boolean start = draw < loadPercent;
        if (start) {
            AdManager.getInstance().loadAd(activity, placementId, new AdEventForwarder.LoadListener() {

                @Override
                public void onLoadFinished(boolean isSuccess, MediationType mediationType) {
                    if (!isSuccess || activity.isFinishing())
                        return;


                    boolean isShow = ConfigStore.getBoolean(StringTable.autoShowKey, false);

                    if (isShow) {
                        AdManager.getInstance().tryShow(activity, placementId, null);
                    }

                }
            });
        }
    }
}

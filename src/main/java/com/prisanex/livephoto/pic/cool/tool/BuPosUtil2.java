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
     * Loads only when the random draw is below startPos, so a larger startPos loads more often.
     */
    public BuPosUtil2(int startPos, final Activity activity, final String posid_in) {
        int isStart = AdMediationUtils.randomInt(100);
        boolean start = isStart < startPos;
        if (start) {
            AdManager.getInstance().loadAd(activity, posid_in, new AdEventForwarder.LoadListener() {

                @Override
                public void onLoadFinished(boolean isSuccess, MediationType mediationType) {
                    // Nothing is shown after a failed load or once the activity is finishing.
                    if (!isSuccess || activity.isFinishing())
                        return;


                    // Auto-show stays off unless the remote flag is set, since it defaults to
                    // false.
                    boolean isShow = ConfigStore.getBoolean(StringTable.autoShowKey, false);

                    if (isShow) {
                        AdManager.getInstance().tryShow(activity, posid_in, null);
                    }

                }
            });
        }
    }
}

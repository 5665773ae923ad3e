package com.prisanex.livephoto.pic.cool.tool;

import android.app.Activity;

import ad.mediation.loader.AdManager;

public class BuPosUtil3 {

    /**
     * Shows whatever is ready for placementId with no callback; the constructor does all the work.
     */
    public BuPosUtil3(final Activity activity, final String placementId) {


        AdManager.getInstance().tryShow(activity, placementId,null);

    }
}

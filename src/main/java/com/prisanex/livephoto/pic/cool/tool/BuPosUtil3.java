package com.prisanex.livephoto.pic.cool.tool;

import android.app.Activity;

import ad.mediation.loader.AdManager;

public class BuPosUtil3 {

    /**
     * Shows whatever is ready for posid_in with no callback; the constructor does all the work.
     */
    public BuPosUtil3(final Activity activity, final String posid_in) {


        AdManager.getInstance().tryShow(activity, posid_in,null);

    }
}

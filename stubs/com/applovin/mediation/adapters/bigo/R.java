// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.mediation.adapters.bigo;

/** The adapter's ids, as a merged R would give them: the app's own ids of those names. */
public final class R {
    public static final class id {
        public static final int tv_title = live.wallpaper.livephoto.pic.picture.dope.anime.cool.R.id.tv_title;
        public static final int options_view = live.wallpaper.livephoto.pic.picture.dope.anime.cool.R.id.options_view;
    }
}

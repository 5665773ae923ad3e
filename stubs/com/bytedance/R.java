// Stand-in for Pangle: not the vendor's code; written from this project's calls.
package com.bytedance;

/** The SDK's app_name, as a merged R would give it: the app's own string. */
public final class R {
    public static final class string {
        public static final int app_name = live.wallpaper.livephoto.pic.picture.dope.anime.cool.R.string.app_name;
    }
}

// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads;

public final class R {
    public static final class color {
        public static final int white = live.wallpaper.livephoto.pic.picture.dope.anime.cool.R.color.white;
    }
}

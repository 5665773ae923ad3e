// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

import android.view.ViewGroup;

public class SplashAd extends Ad {
    public void showInAdContainer(ViewGroup container) {
        // Adds a grey placeholder, not the ad's creative.
        container.addView(new MediaView(container.getContext()));
        play();
    }
}

// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class InterstitialAd extends Ad {
    public void show() { play(); }
}

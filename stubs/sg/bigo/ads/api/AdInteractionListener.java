// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public interface AdInteractionListener {
    void onAdImpression();

    void onAdError(AdError error);

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}

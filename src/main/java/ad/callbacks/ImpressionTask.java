package ad.callbacks;

import ads.core.AdRequest2;

/**
 * Wraps an impression report so it can be posted as a Runnable.
 */
public class ImpressionTask implements Runnable {

    public final BannerAdRenderer adapter;
    public final AdRequest2 request;

    public ImpressionTask(BannerAdRenderer adapter, AdRequest2 request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void run() {
        BannerAdRenderer.notifyShown(adapter,request);
    }
}

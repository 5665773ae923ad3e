/*
 * Wraps BannerAdRenderer.notifyShown for one adapter and request in a Runnable, so an impression
 * report can be posted to run later.
 */
package ad.callbacks;

import ads.core.AdSourceRequest;

public class ImpressionTask implements Runnable {

    public final BannerAdRenderer adapter;
    public final AdSourceRequest request;

    public ImpressionTask(BannerAdRenderer adapter, AdSourceRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void run() {
        BannerAdRenderer.notifyShown(adapter,request);
    }
}

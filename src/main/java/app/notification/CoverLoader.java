/*
 * Prepares the preview images for one report item, off the caller's thread. It gathers candidate
 * offers, picks up to three of them, loads each image asynchronously and hands the results to
 * NotificationReporter.sendBatch once the last load has finished. Candidates are random feed items
 * when the id is 88888888, and otherwise the item's listed ids. Offers whose unitId is not in
 * savedIds are picked first. controller.inFlightCount is the shared counter that tells a callback
 * whether it is the last one.
 */
package app.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads.util.ImageLoader;
import app.model.Offer;
import app.remote.WallpaperFeed;

public class CoverLoader implements Runnable {
    public final NotificationReporter controller;
    public final NotificationReporter.ReportItem data;

    public CoverLoader(NotificationReporter controller, NotificationReporter.ReportItem data) {
        this.controller = controller;
        this.data = data;
    }

    @Override
    public void run() {


        // 预加载图片
        List bitmaps = new ArrayList<>();


        ArrayList items = new ArrayList<>();
        // For this id, up to 20 random draws collect at most 7 distinct offers; null draws and
        // repeats are skipped, so fewer may result.
        if (88888888 == data.id) {
            for (int i = 0; i < 20; i++) {

                Offer offer = WallpaperFeed.getInstance().pickRandomItem();
                if (offer != null && !items.contains(offer)) {
                    items.add(offer);
                    if (items.size() >= 7) {
                        break;
                    }
                }
            }
        } else {
            Iterator it = data.ids.iterator();
            while (it.hasNext()) {

                Long num = (Long) it.next();
                // Ids with no matching feed item are dropped silently.
                Offer offer = WallpaperFeed.getInstance().findItem(num.longValue());
                if (offer != null) {
                    items.add(offer);
                }
            }
        }

        ArrayList picked = new ArrayList();

        Iterator it2 = items.iterator();
        while (true) {

            if (it2.hasNext()) {

                Offer offer = (Offer) it2.next();
                WallpaperFeed feed = WallpaperFeed.getInstance();



                if (feed.savedIds.contains(offer.unitId)) {
                    continue;
                }



                picked.add(offer);
                if (picked.size() >= 3) {
                    break;
                }
            } else {

                break;
            }
        }
        // The second pass fills the free slots from all candidates, saved ones included, in
        // candidate order and without duplicates. Example: with 5 candidates of which 4 are saved,
        // the first pass picks 1 and this pass adds the first two saved ones, giving 3.
        if (picked.size() < 3) {
            Iterator it3 = items.iterator();

            while (true) {

                if (!it3.hasNext()) {


                    break;
                }

                Offer offer = (Offer) it3.next();
                if (!picked.contains(offer)) {
                    picked.add(offer);
                    if (picked.size() >= 3) {

                        break;
                    }
                }
            }
        }

        // The counter is set before any load starts, so an early callback cannot reach zero too
        // soon. If picked is empty, no load starts and sendBatch is never called.
        controller.inFlightCount.set(picked.size());


        Iterator it4 = picked.iterator();
        while (it4.hasNext()) {

            Offer offer = (Offer) it4.next();


            ImageLoader.loadBitmap(true, MyApplication.instance, offer.resolveOverrideUrl(), new ImageLoader.LoadCallback() {
                @Override
                public void onBitmapReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // Bitmaps arrive in completion order, not in picked order.
                    bitmaps.add(bitmap);


                    if (controller.inFlightCount.decrementAndGet() == 0) {
                        // Both callbacks decrement, and whichever one reaches zero sends the
                        // batch. Failed loads therefore still let it go out, with fewer bitmaps.
                        // items holds every candidate, not only the picked ones.
                        NotificationReporter.sendBatch(controller, items, bitmaps, data);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable drawable) {



                    if (controller.inFlightCount.decrementAndGet() == 0) {
                        NotificationReporter.sendBatch(controller, items, bitmaps, data);
                    }
                }
            });
        }
    }
}

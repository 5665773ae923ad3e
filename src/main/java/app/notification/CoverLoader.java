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
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.util.ImageLoader;
import app.model.Offer;
import app.remote.WallpaperFeed;

/**
 * Picks up to three items for a batch, loads their covers, and calls sendBatch once the last load
 * has settled.
 */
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
        NotificationReporter.ReportItem data = this.data;


        ArrayList items = new ArrayList<>();
        // 88888888 selects random mode. It makes up to 20 draws, skips nulls and duplicates, and
        // stops at 7, so fewer than 7 items is possible.
        if (88888888 == data.id) {
            for (int i2 = 0; i2 < 20; i2++) {

                Offer offer = WallpaperFeed.getInstance().pickRandomItem();
                if (offer != null && !items.contains(offer)) {
                    items.add(offer);
                    if (items.size() >= 7) {
                        break;
                    }
                }
            }
        } else {
            // Otherwise ids are mapped in order, and ids the feed no longer knows are dropped.
            Iterator it = data.ids.iterator();
            while (it.hasNext()) {

                Long num = (Long) it.next();
                Offer offer2 = WallpaperFeed.getInstance().findItem(num.longValue());
                if (offer2 != null) {
                    items.add(offer2);
                }
            }
        }

        ArrayList items2 = new ArrayList();

        // The first pass prefers items whose unitId is not in savedIds.
        Iterator it2 = items.iterator();
        while (true) {

            if (it2.hasNext()) {

                Offer offer = (Offer) it2.next();
                WallpaperFeed feed = WallpaperFeed.getInstance();
                long newsIssue = offer.unitId;



                if (feed.savedIds.contains(newsIssue)) {
                    continue;
                }



                items2.add(offer);
                if (items2.size() >= 3) {
                    break;
                }
            } else {

                break;
            }
        }
        // The second pass tops up from the same list in order. Example: A(saved), B, C(saved), D
        // gives B, D, A.
        if (items2.size() < 3) {
            Iterator it3 = items.iterator();

            while (true) {

                if (!it3.hasNext()) {


                    break;
                }

                Offer offer = (Offer) it3.next();
                if (!items2.contains(offer)) {
                    items2.add(offer);
                    if (items2.size() >= 3) {

                        break;
                    }
                }
            }
        }

        AtomicInteger atomicInteger = this.controller.inFlightCount;


        // The count is set before any load starts, so a callback that completes at once cannot
        // reach zero early. With no items nothing loads and sendBatch is never called.
        atomicInteger.set(items2.size());


        Iterator it4 = items2.iterator();
        while (it4.hasNext()) {

            Offer offer3 = (Offer) it4.next();


            ImageLoader.loadBitmap(true, MyApplication.instance, offer3.resolveOverrideUrl(), new ImageLoader.LoadCallback() {
                @Override
                public void onBitmapReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // Bitmaps arrive in completion order, not item order.
                    bitmaps.add(bitmap);


                    if (controller.inFlightCount.decrementAndGet() == 0) {
                        NotificationReporter controllerView = controller;
                        List list = items;
                        List list2 = bitmaps;


                        // sendBatch receives the full items list of up to 7, not only the three
                        // that were loaded.
                        NotificationReporter.sendBatch(controllerView, list, list2, data);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable drawable) {



                    // Failures also count down, so a failed cover still lets the batch go out with
                    // fewer bitmaps.
                    if (controller.inFlightCount.decrementAndGet() == 0) {
                        NotificationReporter controllerView = controller;
                        NotificationReporter.sendBatch(controllerView, items, bitmaps, data);
                    }
                }
            });
        }
    }
}

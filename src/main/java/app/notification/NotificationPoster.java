/*
 * Builds and posts the notification for one report item once its preview images have loaded. It
 * first records what will be displayed: the images go into controller.previewBitmaps, and the
 * candidate items and the item go into NotificationCache. It then cancels id 100234, fills two
 * RemoteViews layouts with the title and up to three bitmaps, and posts under that same id on a
 * high-importance channel. Last, it logs the post, calls markReported and resets lastNotifyTime to
 * 0.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.prisanex.livephoto.pic.cool.act.OpenActivity;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.ads.util.EventBatcher;
import app.config.strings.StringConstants;
import app.config.strings.StringTableA;
import oo.so.s.s.s.data.CountData;
import app.remote.ConfigStore;
import app.text.PrefixedBuilder;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

public class NotificationPoster implements Runnable {
    public final NotificationReporter controller;
    public final List images;
    public final NotificationReporter.ReportItem data;
    public final ArrayList items;

    public NotificationPoster(NotificationReporter controller, List images, NotificationReporter.ReportItem data, ArrayList items) {
        this.controller = controller;
        this.images = images;
        this.data = data;
        this.items = items;
    }

    @Override
    public void run() {
        // The list is replaced, not appended to, so it holds exactly this batch.
        controller.previewBitmaps.clear();
        controller.previewBitmaps.addAll(images);

        NotificationCache cache = NotificationCache.getInstance();
        // Items and currentData change together under the list's lock, the same lock that
        // drainActive takes, so a reader never sees items from one post paired with data from
        // another.
        synchronized (cache.activeItems) {
            cache.activeItems.clear();
            cache.activeItems.addAll(items);
            cache.currentData = data;
        }

        String tag = PrefixedBuilder.join(new StringBuilder(), this.data.id, "");
        EventBatcher.getInstance().logToFirebase(StringConstants.constant54, StringConstants.constant47, tag);

        NotificationCanceller canceller = NotificationCanceller.getInstance();

        // Read through the singleton, not through controller; it is the list filled above only
        // when controller is that singleton.
        List<Bitmap> bitmaps = NotificationReporter.getInstance().previewBitmaps;

        CountData event = new CountData(100234);
        EventBus.getDefault().post(event);

        // The previous notification is removed before one is reposted under the same id.
        canceller.cancel(100234);

        Intent intent = new Intent(MyApplication.instance, OpenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("dasdaiodjdaa_doakd", true);
        intent.putExtra("notiiduconfigiias", data.id);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with request code
        // 100234, so a tap delivers this data.id rather than an older one. FLAG_IMMUTABLE is
        // required when targeting API 31 or higher.
        PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.instance, 100234, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Bigger
        RemoteViews bigView = new RemoteViews(MyApplication.instance.getPackageName(), R.layout.e0);
        bigView.setTextViewText(com.applovin.mediation.adapters.bigo.R.id.tv_title, data.label);
        // With three or more bitmaps, the first one fills both i5 and hz. With two, i1 is hidden.
        // With one, i5 and i0 share it while hz and i1 keep their layout defaults. With none, no
        // image view is touched.
        if (bitmaps.size()>2){
            bigView.setImageViewBitmap(R.id.i5, bitmaps.get(0));
            bigView.setImageViewBitmap(R.id.hz, bitmaps.get(0));
            bigView.setImageViewBitmap(R.id.i0, bitmaps.get(1));
            bigView.setImageViewBitmap(R.id.i1, bitmaps.get(2));

        }else if (bitmaps.size()>1){
            bigView.setImageViewBitmap(R.id.i5, bitmaps.get(0));
            bigView.setImageViewBitmap(R.id.hz, bitmaps.get(0));
            bigView.setImageViewBitmap(R.id.i0, bitmaps.get(1));
            bigView.setViewVisibility(R.id.i1, View.GONE);

        }else if (bitmaps.size()>0){
            bigView.setImageViewBitmap(R.id.i5, bitmaps.get(0));
            bigView.setImageViewBitmap(R.id.i0, bitmaps.get(0));
        }


        // HalfSmall
        RemoteViews smallView = new RemoteViews(MyApplication.instance.getPackageName(), R.layout.e1);
        smallView.setTextViewText(com.applovin.mediation.adapters.bigo.R.id.tv_title, data.label);
        // Same fallback as the big layout, but without i5; with a single bitmap only i0 is set.
        if (bitmaps.size()>2){
            smallView.setImageViewBitmap(R.id.hz, bitmaps.get(0));
            smallView.setImageViewBitmap(R.id.i0, bitmaps.get(1));
            smallView.setImageViewBitmap(R.id.i1, bitmaps.get(2));

        }else if (bitmaps.size()>1){
            smallView.setImageViewBitmap(R.id.hz, bitmaps.get(0));
            smallView.setImageViewBitmap(R.id.i0, bitmaps.get(1));
            smallView.setViewVisibility(R.id.i1, View.GONE);

        }else if (bitmaps.size()>0){
            smallView.setImageViewBitmap(R.id.i0, bitmaps.get(0));
        }


        // setPackage limits delivery of this broadcast to this app.
        Intent cancelIntent = new Intent("sjdjid0848jdu").setPackage(MyApplication.instance.getPackageName());

        // Only the big layout gets the broadcast action; both layouts open contentIntent from ku.
        bigView.setOnClickPendingIntent(R.id.i7, PendingIntent.getBroadcast(MyApplication.instance, 100234, cancelIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        bigView.setOnClickPendingIntent(R.id.ku, contentIntent);
        smallView.setOnClickPendingIntent(R.id.ku, contentIntent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.instance, "notiddldodl");

        builder.setSmallIcon(R.drawable.k6);

        // DEFAULT_ALL includes DEFAULT_LIGHTS, so setDefaults also sets FLAG_SHOW_LIGHTS.
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        builder.setCategory(NotificationCompat.CATEGORY_CALL);

        // Below API 31, bigView is the only custom view.
        builder.setCustomContentView(bigView);


        // From API 31 the layouts change slots: smallView becomes the content view and bigView the big
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setCustomContentView(smallView);
            builder.setCustomBigContentView(bigView);
        }

        Boolean unusedFlag = ConfigStore.getBoolean(StringTableA.encodedString39, false);
        unusedFlag.booleanValue();

        Notification notification = builder.build();

        NotificationManager manager = (NotificationManager) MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel with an existing id does not change
        // the importance the user has set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notiddldodl", MyApplication.instance.getPackageName(), NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
        }
        // Posted under 100234, the id cancelled above and the request code of both PendingIntents.
        manager.notify(100234, notification);

        EventBatcher.getInstance().logToFirebase(StringConstants.constant44, StringConstants.constant45, StringConstants.constant47 + "-" + this.data.id);

        // These two steps run only after notify returns; an exception earlier in run skips both.
        controller.markReported(this.data, false);
        controller.lastNotifyTime.set(0L);
    }
}

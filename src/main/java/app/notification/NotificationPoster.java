package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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

/**
 * Runnable that publishes a finished batch. It stores the previews and items, then replaces the
 * single notification with id 100234, built from two custom layouts.
 */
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
        NotificationReporter controllerView = this.controller;
        // previewBitmaps is replaced, not appended to, so previews from an earlier batch never
        // appear in this one.
        controllerView.previewBitmaps.clear();
        controllerView.previewBitmaps.addAll(images);

        NotificationCache cache = NotificationCache.getInstance();
        NotificationReporter.ReportItem data = this.data;
        ArrayList items = this.items;
        // Items and currentData change under the same lock, so a reader holding activeItems sees a
        // matching pair.
        synchronized (cache.activeItems) {
            cache.activeItems.clear();
            cache.activeItems.addAll(items);
            cache.currentData = data;
        }

        String tag = PrefixedBuilder.join(new StringBuilder(), this.data.id, "");
        EventBatcher.getInstance().logToFirebase(StringConstants.constant54, StringConstants.constant47, tag);

        NotificationCanceller canceller = NotificationCanceller.getInstance();
        NotificationReporter.ReportItem data1 = this.data;

        List bitmaps = NotificationReporter.getInstance().previewBitmaps;

        // 100234 is used for the event, the cancel, both PendingIntent request codes and notify.
        // Changing only one of them leaves the cancel or the clicks pointing at a different
        // notification.
        CountData event = new CountData(100234);
        EventBus.getDefault().post(event);

        // Any earlier post with this id is removed before the new one is built.
        canceller.cancel2(100234);

        Intent intent = new Intent(MyApplication.instance, OpenActivity.class);
        intent.addFlags(268435456);

        intent.putExtra("dasdaiodjdaa_doakd", true);
        intent.putExtra("notiiduconfigiias", data1.id);
        PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.instance, 100234, intent, 201326592);

        // Bigger
        RemoteViews view = new RemoteViews(MyApplication.instance.getPackageName(), R.layout.e0);
        RemoteViews view2 = view;
        view2.setTextViewText(com.applovin.mediation.adapters.bigo.R.id.tv_title, data1.label);
        // The layout depends on how many previews exist. Three or more fill every slot and ignore
        // the rest, two hide i1, and one repeats bitmap 0 in i5 and i0. With none, only the title
        // is set.
        if (bitmaps.size()>2){
            view2.setImageViewBitmap(R.id.i5, (Bitmap) bitmaps.get(0));
            view2.setImageViewBitmap(R.id.hz, (Bitmap) bitmaps.get(0));
            view2.setImageViewBitmap(R.id.i0, (Bitmap) bitmaps.get(1));
            view2.setImageViewBitmap(R.id.i1, (Bitmap) bitmaps.get(2));

        }else if (bitmaps.size()>1){
            view2.setImageViewBitmap(R.id.i5, (Bitmap) bitmaps.get(0));
            view2.setImageViewBitmap(R.id.hz, (Bitmap) bitmaps.get(0));
            view2.setImageViewBitmap(R.id.i0, (Bitmap) bitmaps.get(1));
            view2.setViewVisibility(R.id.i1, View.GONE);

        }else if (bitmaps.size()>0){
            view2.setImageViewBitmap(R.id.i5, (Bitmap) bitmaps.get(0));
            view2.setImageViewBitmap(R.id.i0, (Bitmap) bitmaps.get(0));
        }


        // HalfSmall
        RemoteViews view3 = new RemoteViews(MyApplication.instance.getPackageName(), R.layout.e1);
        RemoteViews view4 = view3;
        view4.setTextViewText(com.applovin.mediation.adapters.bigo.R.id.tv_title, data1.label);
        // Same rule as the larger layout, without the i5 slot.
        if (bitmaps.size()>2){
            view4.setImageViewBitmap(R.id.hz, (Bitmap) bitmaps.get(0));
            view4.setImageViewBitmap(R.id.i0, (Bitmap) bitmaps.get(1));
            view4.setImageViewBitmap(R.id.i1, (Bitmap) bitmaps.get(2));

        }else if (bitmaps.size()>1){
            view4.setImageViewBitmap(R.id.hz, (Bitmap) bitmaps.get(0));
            view4.setImageViewBitmap(R.id.i0, (Bitmap) bitmaps.get(1));
            view4.setViewVisibility(R.id.i1, View.GONE);

        }else if (bitmaps.size()>0){
            view4.setImageViewBitmap(R.id.i0, (Bitmap) bitmaps.get(0));
        }


        Intent intent2 = new Intent("sjdjid0848jdu").setPackage(MyApplication.instance.getPackageName());

        // Only the larger layout gets the i7 broadcast action, while both layouts open
        // OpenActivity from ku.
        view2.setOnClickPendingIntent(R.id.i7, PendingIntent.getBroadcast(MyApplication.instance, 100234, intent2, 201326592));

        view2.setOnClickPendingIntent(R.id.ku, contentIntent);
        view4.setOnClickPendingIntent(R.id.ku, contentIntent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.instance, "notiddldodl");

        builder.setSmallIcon(R.drawable.k6);

        // DEFAULT_ALL includes DEFAULT_LIGHTS, so setDefaults also sets FLAG_SHOW_LIGHTS.
        builder.setDefaults(-1);

        builder.setAutoCancel(true);
        builder.setPriority(1);

        builder.setCategory("call");

        builder.setCustomContentView(view2);


        // From API 31 the layouts change slots: view4 becomes the content view and view2 the big one.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setCustomContentView(view4);
            builder.setCustomBigContentView(view2);
        }

        Boolean encodedString16 = ConfigStore.getBoolean(StringTableA.encodedString39, false);
        encodedString16.booleanValue();

        Notification build = builder.build();

        NotificationManager manager = (NotificationManager) MyApplication.instance.getSystemService("notification");
        // On API 26 and later the channel must exist before notify, and its id must match the one
        // given to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("notiddldodl", MyApplication.instance.getPackageName(), 4);
            channel.setLockscreenVisibility(1);
            manager.createNotificationChannel(channel);
        }
        manager.notify(100234, build);

        EventBatcher.getInstance().logToFirebase(StringConstants.constant44, StringConstants.constant45, StringConstants.constant47 + "-" + this.data.id);

        // Reporting and the time reset run only after notify has returned.
        controllerView = this.controller;
        controllerView.markReported(this.data, false);
        controllerView.lastNotifyTime.set(0L);
    }
}

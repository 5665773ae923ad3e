/*
 * Offers ways to use one Offer's media. Three apply buttons call applyWallpaper with types 1, 2
 * and 3. For an image-only offer it loads the fallback image into a WallpaperTarget with an
 * 8-second timeout toast; for a cached video it stores the path and unit id in KeyValueStore and
 * asks the system to set LiveWallpaperService. The save button runs saveVideo, which either
 * downloads the image or copies the cached video into DCIM behind a countdown dialog. An optional
 * launch button, driven by a remote config list, opens another app or its store page. An empty
 * resolveUrl() is what selects the image path throughout.
 */
package ad.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity;
import com.prisanex.livephoto.pic.cool.base.MyApplication;
import com.prisanex.livephoto.pic.cool.service.LiveWallpaperService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.remote.ConfigStore;
import oo.so.s.s.s.config.callback.ReferrerFetcher;
import app.config.strings.StringConstants;
import app.config.strings.StringTableA;
import app.config.strings.StringTableB;
import app.config.strings.ValueSetA;
import app.notification.EventLogger;
import app.notification.IdSyncManager;
import app.notification.KeyValueStore;
import app.notification.PendingLaunchManager;
import app.notification.WallpaperFileCache;
import app.notification.WallpaperTarget;
import app.ads.util.BitmapSaveTarget;
import app.ads.util.EventBatcher;
import app.ads.util.LoadingDialog;
import app.ads.util.PermissionChecks;
import app.ads.util.SessionTracker;
import app.livephoto.media.threading.TaskRunner;
import app.model.Offer;
import app.ui.base.GalleryHolder;
import lib.device.DeviceInfo;
import org.greenrobot.eventbus.EventBus;

/**
 * 壁纸弹窗，用于选择应用壁纸的方式
 */
public class WallpaperDialog extends AdDialog {


    /**
     * An empty resolveUrl() marks an image-only offer, and a unitId of -1 skips the launch-button
     * setup and the saved-id record.
     */
    public Offer request;
    /**
     * Callback declares no methods, and applyWallpaper casts a non-null listener to GalleryHolder,
     * so anything assigned here must be a GalleryHolder.
     */
    public Callback listener;

    /**
     * 回调接口
     */
    public interface Callback {

    }

    /**
     * 构造函数
     * @param context 上下文
     * @param request 请求对象
     */
    public WallpaperDialog(Activity context, Offer request, boolean reportSet) {
        super(context);
        this.request = request;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ef);

        // 关闭按钮
        findViewById(R.id.i7).setOnClickListener(v -> dismiss());

        // Each apply button dismisses before applying, so a loading dialog or system picker opened
        // by applyWallpaper is not covered by this dialog.
        findViewById(R.id.lh).setOnClickListener(v -> {
            dismiss();
            applyWallpaper(1);
        });

        findViewById(R.id.lg).setOnClickListener(v -> {
            dismiss();
            applyWallpaper(2);
        });

        findViewById(R.id.ld).setOnClickListener(v -> {
            dismiss();
            applyWallpaper(3);
        });

        // 保存按钮
        findViewById(R.id.lf).setOnClickListener(v -> {
            dismiss();
            saveVideo();
        });

        // Judging by its use, index 0 holds a "true"/"false" visibility flag, index 1 a package
        // name and index 2 a format string for the store link.
        List<String> launchConfig = ConfigStore.getList(StringTableA.encodedString09);
        // Visibility changes only when the unit id is not -1 and the list is non-empty; otherwise
        // the le view keeps its layout default. When set, the button shows only if the flag parses
        // as true and the offer has a video URL.
        if (!(request.unitId == -1) && launchConfig!=null && launchConfig.size() > 0){
            findViewById(R.id.le).setVisibility((Boolean.parseBoolean(launchConfig.get(0)) && !request.resolveUrl().isEmpty() ? View.VISIBLE : View.GONE));
        }
        // The handler is attached even when the button stays hidden, and launchApp reads indexes 1
        // and 2 of the same list.
        findViewById(R.id.le).setOnClickListener(v -> {
            launchApp(launchConfig, v);

        });

    }

    /**
     * 获取事件名称
     * @return 事件名称
     */
    @Override
    public String getEventName() {
        return StringConstants.constant26;
    }

    /**
     * 应用壁纸
     * @param type 壁纸类型
     */
    public final void applyWallpaper(final int type) {
        // With a listener, the hosting PhotoPagerActivity gets checkAccess and saveListOnDestroy
        // set, but only while it is not finishing.
        if(this.listener != null) {
            PhotoPagerActivity mainActivity = ((GalleryHolder)this.listener).activity;
            if(!mainActivity.isFinishing()) {
                mainActivity.checkAccess = true;
                mainActivity.saveListOnDestroy = true;
            }
        }

        SessionTracker.getInstance().logEvent(StringConstants.sessionApplyKey);

        String str1 = ValueSetA.primaryValue;
        String str2 = ValueSetA.secondaryValue;
        // A one-element array lets the anonymous listener and the timeout lambda share a mutable
        // flag, since captured locals must be effectively final.
        final boolean[] resultArrived = new boolean[]{false};

        // The event value joins the unit id, constant18 and the type, for example unit 42 with
        // type 2 gives "42", then constant18, then "2".
        EventBatcher.getInstance().logWithDefault(StringConstants.constant29, request.unitId+StringConstants.constant18+ type);

        EventLogger.getInstance().addEntry(StringConstants.constant93, request.unitId+"");

        if (request.resolveUrl().isEmpty()) {
            PendingLaunchManager manager = PendingLaunchManager.getInstance();
            Context context = getContext();
            Offer offer = request;
            PendingLaunchManager.PayloadListener payloadListener = new PendingLaunchManager.PayloadListener(){
                    @Override
                    public void onLoaded(String payload) {
                        resultArrived[0] = true;
                    }

                    @Override
                    public void onFailed() {
                        resultArrived[0] = true;
                    }
                };
            // A loading dialog with no text and a 0 ms timeout is shown before the fallback image
            // is requested, and the current time is passed to WallpaperTarget along with the type.
            LoadingDialog.showWithTimeout(activity, "", 0L, null);
            long currentTimeMillis = System.currentTimeMillis();
            Glide.with(context).asBitmap()
                    .load(offer.resolveFallbackUrl())
                    .into(new WallpaperTarget(manager, type, currentTimeMillis, payloadListener));

            // 设置超时处理
            TaskRunner.postDelayed(8000L, () -> {
                if (!resultArrived[0]) {
                    LoadingDialog.dismiss();
                    LoadingDialog.showToast(activity.getString(R.string.hl));
                }
            });
        } else {
            PendingLaunchManager.getInstance();
            Context context = getContext();
            Offer offer = request;
            // 已缓存的视频才能设置为动态壁纸
            if (offer.cached || WallpaperFileCache.getInstance().isCached(offer.resolveUrl())) {
                String path;
                if (offer.cached) {
                    path = offer.resolveUrl();
                } else {
                    path = WallpaperFileCache.getInstance().getCachedPath(offer.resolveUrl());
                }
                // This service instance is created only so its inner Subscriber can be built and
                // registered further down.
                LiveWallpaperService service = new LiveWallpaperService();
                if (!TextUtils.isEmpty(path)) {
                    // Path and unit id are written before any intent is sent, and nothing is
                    // written when the resolved path is empty.
                    KeyValueStore.putString("lsjdadadayidoadakdjlafd", path);
                    KeyValueStore.putLongValue("laidwehdiasdgawdaasdajshvdqw", offer.unitId);
                    try {
                        // CHANGE_LIVE_WALLPAPER with the component extra asks the system to
                        // preview this app's LiveWallpaperService. If that throws, a toast naming
                        // the app is shown, the general live-wallpaper chooser is opened instead,
                        // and an error event is logged with the OS release and
                        // DeviceInfo.describe(). A failure of the chooser is ignored.
                        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                new ComponentName(context, LiveWallpaperService.class));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // 无法直接设置时打开动态壁纸选择器
                        try {
                            LoadingDialog.showToast(String.format(context.getString(R.string.cf),
                                    context.getString(R.string.app_name)));
                            Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e1) {
                        }
                        EventBatcher.getInstance().logWithDefault(StringConstants.serviceErrorEvent,
                                new StringBuilder("service start exception##").append(Build.VERSION.RELEASE).append("##")
                                        .append(DeviceInfo.describe()).toString());
                    }
                    // Registration and launchRequested happen after either branch, whether or not
                    // an activity was actually started.
                    EventBus.getDefault().register(service.new Subscriber(null));
                    LiveWallpaperService.launchRequested = true;
                }
            }
            // The liked id is added for every video offer, even one that was not cached and got no
            // wallpaper.
            IdSyncManager.getInstance().addLikedId(request.unitId);
        }
    }

    @Override
    public void show() {
        super.show();
        // A cached offer hides the save button, so saveVideo is not offered for it from this
        // dialog.
        if (request.cached){
            findViewById(R.id.lf).setVisibility(View.GONE);
        }
    }

    /**
     * 保存图片到本地
     */
    public void saveImage(){

        String imageUrl = request.resolveFallbackUrl();
        String unit = request.unitId + "";

        // 创建保存目录
        File destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        // 生成文件名
        String fileName = System.currentTimeMillis() + ".jpg";
        File destFile = new File(destDir, fileName);

        // 下载图片并保存
        Glide.with(MyApplication.instance).asBitmap()
                .load(imageUrl)
                .into(new BitmapSaveTarget(destFile));
    }

    /**
     * 保存视频（无视频地址时保存图片）到本地
     * @return 倒计时弹窗
     */
    public CountdownDialog saveVideo(){
        // When storage permissions are missing on API 29 or lower, WRITE_EXTERNAL_STORAGE is
        // requested with code 10009 if not yet granted. Either way nothing is saved and null is
        // returned, so the user must tap save again after granting. On API 30 and above this check
        // is skipped.
        if (!PermissionChecks.hasStoragePermissions() && Build.VERSION.SDK_INT <=29) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 动态请求权限
                ActivityCompat.requestPermissions(
                    activity,
                    PermissionChecks.storagePermissions,
                        10009
                );
            }
        }
        else {
            EventBatcher.getInstance().logWithDefault(StringConstants.saveVideoEvent, request.unitId+"");
            // The countdown is shown before any copying. It is returned on every path except the
            // uncached-video one and a failed copy.
            CountdownDialog countdown = new CountdownDialog(activity, ValueSetA.value4,
                    ValueSetA.value11);
            countdown.show();


            EventLogger.getInstance().addEntry(StringConstants.constant97, request.unitId+"");


            // Image-only offers post saveImage to TaskRunner and return the countdown right away,
            // without setting the save flag or recording the saved id.
            if (request.resolveUrl().isEmpty()) {
                TaskRunner.post(this::saveImage);
                return countdown;
            }

            // An uncached video is not downloaded here: the countdown closes and null is returned.
            if (!WallpaperFileCache.getInstance().isCached(request.resolveUrl())) {
                countdown.dismiss();
                dismiss();
                return null;
            }

            String fpath = WallpaperFileCache.getInstance().getCachedPath(request.resolveUrl());
            String unit = request.unitId + "";
            String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";
            int byteSum = 0;
            int byteRead = 0;
            try {
                // When the cached path contains the StringTableB.encodedString21 marker, its first
                // 7 characters are dropped before the path is opened as a file.
                if (fpath.contains(StringTableB.encodedString21)){
                    fpath = fpath.substring(7);
                }
                // A missing source file copies nothing and throws nothing, so the scan broadcast
                // and the save flag below still run.
                if (new File(fpath).exists()) { // 文件存在时
                    try (InputStream inStream = new FileInputStream(fpath); // 读入原文件
                         FileOutputStream fs = new FileOutputStream(destPath)) {
                        // The file is copied in 1444-byte chunks, and byteSum keeps a running
                        // total of bytes copied that is printed after each chunk.
                        byte[] buffer = new byte[1444];
                        while ((byteRead = inStream.read(buffer)) != -1) {
                            byteSum += byteRead; // 文件大小
                            System.out.println(byteSum);
                            fs.write(buffer, 0, byteRead);
                        }
                    }
                }

                // The media scanner broadcast makes the new DCIM file visible to gallery apps.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(new File(destPath)));
                MyApplication.instance.sendBroadcast(scanIntent);
            } catch (Exception e) {
                // A failed copy saves nothing: the countdown closes and null is returned.
                countdown.dismiss();
                return null;
            }
            // This flag is set after every copy that did not fail.
            KeyValueStore.putBoolean("jh3jh32hdsvn",true);

            IdSyncManager idSyncManager = IdSyncManager.getInstance();
            long unitId = request.unitId;
            // A unit id of -1 is not recorded as saved.
            if (unitId != -1L) {
                idSyncManager.addSavedIds(Collections.singletonList(unitId));
            }
            return countdown;
        }
        // This is reached only through the permission branch above.
        return null;

    }

    /**
     * Empty on purpose in effect: the back key does not close this dialog, so only its own buttons
     * do.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 启动已安装的应用或跳转到商店
     * @param launchConfig 配置列表
     * @param v 点击视图
     */
    public void launchApp(List<String> launchConfig, View v){
        // Dismisses first, then checks whether the package at index 1 is installed. getPackageInfo
        // throws for an unknown package, and any exception, including a short or null list, counts
        // as not installed. An installed app is started through its launch intent, if it has one.
        // Otherwise the index 2 format gets the referrer's hashCode and the unit id and is opened
        // first in the Play Store activity and then as a plain VIEW intent, with a second failure
        // ignored.
        dismiss();
        EventBatcher.getInstance().logWithDefault(StringConstants.constant57, request.unitId+"");

        boolean installed;
        try {
            PackageInfo packageInfo = MyApplication.instance.getPackageManager().getPackageInfo(launchConfig.get(1), 0);
            installed = packageInfo != null;
        } catch (Exception e) {
            installed = false;
        }

        if (installed){


            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(launchConfig.get(1));
            if (launchIntent != null) {
                activity.startActivity(launchIntent);
            }
        }else {
            String url = String.format(launchConfig.get(2), ReferrerFetcher.getInstance().getReferrer().hashCode(), request.unitId);


            try {
                Intent openRef = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                openRef.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                openRef.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance.startActivity(openRef);
            } catch (Exception eb) {
                try {
                    Intent openRef = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    openRef.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance.startActivity(openRef);
                }catch (Exception eg){
                }


            }
        }


    }
}

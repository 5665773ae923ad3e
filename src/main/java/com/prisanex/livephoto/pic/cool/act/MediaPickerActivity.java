/*
 * Lists videos the user has picked as custom wallpapers and adds new ones from the system video
 * picker. The add tile calls openPicker. On Android 10 and below, it first asks for storage
 * permission (request 10009); otherwise it starts ACTION_PICK (request 10066). onActivityResult
 * resolves the chosen video's file path, saves it as a CustomWallpaperData, reloads the grid and
 * opens it through openVideoDetail. A denied permission leads to a ChoiceDialog. Accepting opens
 * app settings and sets resumePickPending, so onResumeState reopens the picker on return.
 */
package com.prisanex.livephoto.pic.cool.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.ads.util.LoadingDialog;
import app.ads.util.PermissionChecks;
import app.config.strings.StringConstants;
import app.model.Offer;
import app.notification.EventLogger;
import app.ui.base.BaseAdActivity;
import app.wallpaper.adapter.PickerAdapter;
import app.wallpaper.store.AppState;
import app.wallpaper.store.entity.CustomWallpaperData;
import app.widget.GridSpacingItemDecoration;
import ad.dialog.ChoiceDialog;
import ads.core.AdLayoutUtils;

public class MediaPickerActivity extends BaseAdActivity {


    public PickerAdapter adapter;
    /**
     * Handed to the adapter by loadMedia. It holds only entries whose file still exists on disk.
     */
    public List<CustomWallpaperData> mediaList = new ArrayList<>();

    public ChoiceDialog permissionDialog;
    /**
     * Set when the user is sent to app settings, and consumed by the next onResumeState.
     */
    public boolean resumePickPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.c;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText(getString(R.string.cn));
        EventLogger.getInstance().addSimpleEntry(StringConstants.CUSTOM_WALLPAPER_PAGE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        RecyclerView recyclerView = findViewById(R.id.ol);
        recyclerView.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, AppState.dpToPx(4), AppState.dpToPx(8));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new PickerAdapter(this, new PickerHandler() {
            @Override
            public void onAddClick() {
                callOpenPicker(MediaPickerActivity.this);

            }

            @Override
            public void onWallpaperClick(int position) {
                // The position is used as an index into mediaList, the same list given to the
                // adapter.
                String videoPath = mediaList.get(position).videoPath;
                openVideoDetail(videoPath);
            }
        });
        recyclerView.setAdapter(adapter);
        loadMedia();
    }

    public static void callOpenPicker(MediaPickerActivity mediaPickerActivity) {
        mediaPickerActivity.openPicker();
    }

    /**
     * Wraps the local path in a one-entry Offer list so PhotoPagerActivity can take it the same
     * way as a feed item.
     */
    public final void openVideoDetail(String videoPath) {
        Offer offer = new Offer();
        offer.rawUrl = videoPath;
        offer.unitId = -1;
        offer.cached = true;
        ArrayList<Offer> offers = new ArrayList<>();
        offers.add(offer);
        Intent intent = AppState.createIntent(this, PhotoPagerActivity.class);
        intent.putExtra("uenfvuefedr", offers);
        safedk_Activity_startActivity(this, intent);
    }

    public final void loadMedia() {
        mediaList.clear();
        List<CustomWallpaperData> savedVideos = new oo.W.s.s.A.e.A<>(new oo.W.s.s.A.e.sA(new oo.W.s.s.A.e.sI.s[0]),
                CustomWallpaperData.class).queryList();
        // Reversed so the grid shows the rows in the opposite of the returned order; rows A, B, C
        // appear as C, B, A.
        Collections.reverse(savedVideos);
        for (CustomWallpaperData video : savedVideos) {
            // Entries with no path, or whose file is gone, are only left out of the grid. Nothing
            // here deletes them.
            if (video.videoPath == null)
                continue;
            File videoFile = new File(video.videoPath);
            if (videoFile.exists())
                mediaList.add(video);
        }
        adapter.items = mediaList;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is handled. A cancelled picker returns
        // silently.
        if (requestCode == 10066 && resultCode == RESULT_OK && data != null) {
            try {
                Uri selectedVideoUri = data.getData();
                // The DATA column gives the file path behind the content Uri. If it is null, the
                // error toast below is shown.
                String[] filePathColumn = {MediaStore.Video.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedVideoUri, filePathColumn, null, null, null);
                String filePath;
                try {
                    // A null cursor or an empty result throws here, and the outer catch turns it
                    // into the same error toast.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    filePath = cursor.getString(columnIndex);
                } finally {
                    // Closed in finally so the cursor is released even when reading the path
                    // throws.
                    cursor.close();
                }
                if (filePath != null) {
                    CustomWallpaperData videoWall = new CustomWallpaperData();

                    videoWall.videoPath = filePath;
                    // A stored entry for this path is deleted first; the entry is then saved and opened.
                    oo.W.s.s.W.s model = AdLayoutUtils.findAdView(filePath);
                    if (model != null) {
                        model.delete();
                    }
                    videoWall.save();
                    // The grid is reloaded before the detail screen opens, so the new video is
                    // already listed on return.
                    loadMedia();
                    openVideoDetail(filePath);
                } else
                    LoadingDialog.showToast(getString(R.string.co));

            } catch (Exception ef) {
                LoadingDialog.showToast(getString(R.string.co));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10009 is the request code that openPicker uses for storage permissions.
        if (requestCode == 10009) {
            // The decision rests on PermissionChecks rather than on grantResults.
            if (PermissionChecks.hasStoragePermissions()) {
                openPicker();
            } else {

                // Any earlier choice dialog is dismissed, so repeated denials do not stack
                // dialogs.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new ChoiceDialog(this);
                permissionDialog.showWithListener(success -> {
                    if (success) {
                        resumePickPending = true;
                        AppState.openAppSettings(this);
                    } else {
                        // Declining leaves the screen through the normal back handling.
                        onBackPressed();
                    }
                });
            }
        }
    }

    public final void openPicker() {
        // Up to Android 10 the picker needs the storage permission first
        if (!PermissionChecks.hasStoragePermissions() && Build.VERSION.SDK_INT <= 29) {
            int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PermissionChecks.storagePermissions, 10009);
            }
            // The picker itself starts only when onRequestPermissionsResult later calls openPicker
            // again.
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            MediaPickerActivity.safedk_Activity_startActivityForResult(MediaPickerActivity.this, intent, 10066);
        } catch (Exception e) {
            LoadingDialog.showToast(getString(R.string.ho));
        }
    }

    @Override
    public void onResumeState(boolean firstResume, boolean wasRestored) {
        if (resumePickPending) {
            // Cleared before calling openPicker so a later resume does not reopen it. If
            // permission is still missing, openPicker asks again.
            resumePickPending = false;
            openPicker();
        }
        tryShowDeepLinkAd(null);
    }

    /**
     * Logs the call, then starts the activity for a result. A null intent is ignored.
     */
    public static void safedk_Activity_startActivityForResult(Activity activity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        activity.startActivityForResult(intent, i);
    }

    /**
     * Same as the wrapper above, but for a plain start with no result.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }

    /** What PickerAdapter calls on its listener: a tap on a saved video or on the add tile. */
    public interface PickerHandler extends PickerAdapter.PickerListener {
        void onWallpaperClick(int position);

        void onAddClick();
    }
}

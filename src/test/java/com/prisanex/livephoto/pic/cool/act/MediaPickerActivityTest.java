/*
 * Tests MediaPickerActivity against a fake gallery, a ContentProvider registered under
 * test.gallery. It answers every query with one row whose data column is a real temporary file.
 * Picking a video through the add tile stores it in the grid and opens PhotoPagerActivity on that
 * file. A storage refusal offers the app's settings screen, which starts a pick on return, or
 * closes the page. The static path links the test to the provider instance that Robolectric
 * creates.
 */
package com.prisanex.livephoto.pic.cool.act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.ads.util.PermissionChecks;
import app.model.Offer;
import app.wallpaper.adapter.PickerAdapter;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerActivityTest {
    /**
     * Set by the test before the provider is queried; Gallery reads it in every query.
     */
    static String path;

    /** The gallery's side of the pick: one video row with its file path. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection, selection and order are ignored: every query gets the same
            // single-column cursor with one row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        /**
         * Nothing writes to this provider in these tests, so insert, delete and update change
         * nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedVideoIsSavedListedAndOpened() throws Exception {
        // A real file on disk, so any check on the picked path finds it.
        path = File.createTempFile("clip", ".mp4").getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        MediaPickerActivity page = Robolectric.buildActivity(MediaPickerActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Before any pick the grid holds one item: the tile at position 0, whose add view starts
        // the pick.
        assertEquals(1, page.adapter.getItemCount());

        RecyclerView grid = page.findViewById(R.id.ol);
        ((PickerAdapter.PickerViewHolder) grid.findViewHolderForAdapterPosition(0)).addView.performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers a successful pick for the started intent. The page reads the file path through
        // the provider, adds it as a second item and opens the preview on it.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/video/1")));

        assertEquals(2, page.adapter.getItemCount());
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(path, ((List<Offer>) preview.getSerializableExtra("uenfvuefedr")).get(0).rawUrl);
    }

    @Test
    public void refusedStorageAsksToOpenSettingsThenPicksOnReturnOrLeaves() {
        ActivityController<MediaPickerActivity> controller = Robolectric.buildActivity(MediaPickerActivity.class).setup();
        MediaPickerActivity page = controller.get();
        // 10009 is the storage request code used here, and -1 for both permissions is
        // PackageManager.PERMISSION_DENIED.
        page.onRequestPermissionsResult(10009, PermissionChecks.storagePermissions, new int[]{-1, -1});
        // The dialog's confirm button opens the app's details page in system settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.cy).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        // Returning from settings starts the gallery pick straight away.
        controller.pause().resume();
        assertEquals(Intent.ACTION_PICK, shadowOf(page).getNextStartedActivityForResult().intent.getAction());

        page.onRequestPermissionsResult(10009, PermissionChecks.storagePermissions, new int[]{-1, -1});
        // Refusing again and then choosing the other button finishes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.ri).performClick();
        assertTrue(page.isFinishing());
        shadowOf(getMainLooper()).idle();
    }
}

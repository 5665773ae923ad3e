/*
 * Writes a bitmap delivered by Glide into one fixed file as JPEG, then broadcasts a media-scanner
 * intent so the media store picks the file up.
 */
package app.ads.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapSaveTarget extends SimpleTarget {

    public final File file;

    public BitmapSaveTarget(File file) {
        this.file = file;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The cast is outside the try block, so a resource that is not a Bitmap throws
        // ClassCastException here and is not caught.
        Bitmap bmp = (Bitmap) resource;
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; FileOutputStream truncates any existing
            // file rather than appending.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The scan is requested only after the stream is closed, so the scanner sees a
            // complete file; any earlier exception skips the broadcast.
            MyApplication.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

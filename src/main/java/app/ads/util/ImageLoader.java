/*
 * Loads images and video frames, either from packaged assets copied to temporary files or directly
 * through Glide. tryLoadCached and loadBitmap turn the path into an asset name and have
 * copyAssetToFile write that asset to a temp file with its first 16 bytes bit-inverted. They
 * record the temp path in the shared static pathCache so later calls reuse the file. loadImage
 * tries that route first and otherwise lets Glide load the path as given; loadBitmap does the same
 * but reports a Bitmap through LoadCallback.
 */
package app.ads.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;

import app.config.strings.StringTableB;
import app.livephoto.media.threading.TaskRunner;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

public class ImageLoader {

    
    /**
     * Receives a decoded bitmap or a load failure; loadBitmap passes a null transition when the
     * bitmap came from the asset copy.
     */
    public interface LoadCallback {
        void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
        void onLoadFailed(@Nullable Drawable errorDrawable);
    }

    
    /**
     * Maps each requested asset path to its temp file path and is shared by tryLoadCached and
     * loadBitmap; an entry is added only once the file exists and is never removed.
     */
    public static HashMap<String, String> pathCache = new HashMap<>();

    
    /**
     * Returns true only when the temp file exists and a Glide request into view was started; a
     * failed copy or any exception yields false so the caller can fall back.
     */
    public static boolean tryLoadCached(Context context, String assetPath, ImageView view, int placeholder) {
        try {
            File cacheFile = null;

            // Check if file already cached
            if (pathCache.containsKey(assetPath)) {
                cacheFile = new File(pathCache.get(assetPath));
            } else {
                // Use the file name up to the first dot as the asset name
                String assetName = new File(assetPath).getName();
                // The regex escape matches a literal dot, so for "clips/sunset.mp4.bin" the name
                // "sunset.mp4.bin" gives "sunset"; a name made only of dots splits to an empty
                // array, and the whole name is used.
                String[] parts = assetName.split("\\u002E");
                String filePath = parts.length > 0 ? parts[0] : assetName;
                cacheFile = copyAssetToFile(context, filePath);
            }

            // A cached entry whose file has since been deleted fails exists() and returns false
            // without copying again.
            if (cacheFile != null && cacheFile.exists()) {
                if (!pathCache.containsKey(assetPath)) {
                    pathCache.put(assetPath, cacheFile.getPath());
                }

                // Build Glide request with cache and placeholder
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(cacheFile)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL); // Cache extracted files
                requestBuilder = requestBuilder.placeholder(placeholder);
                requestBuilder.into(view);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    
    /**
     * On any exception it decodes R.drawable.k8 instead; getFrameAtTime can also return null
     * without throwing, and that null is returned.
     */
    public static Bitmap extractVideoFrame(String assetPath) {
        Bitmap thumbnail = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(assetPath);
            thumbnail = retriever.getFrameAtTime();
            retriever.release();
        } catch (Exception e) {
            // Fallback placeholder if extraction fails
            Resources resources = MyApplication.instance.getResources();
            thumbnail = BitmapFactory.decodeResource(resources, R.drawable.k8);
        }
        return thumbnail;
    }

    
    /**
     * Copies the asset named by the StringTableB.encodedString31 prefix plus assetName into a new
     * temp file and inverts its first 16 bytes; returns null on any failure, including a missing
     * asset.
     */
    public static File copyAssetToFile(Context context, String assetName) {

        try {
            File outputFile = null;
            String encodedPath = StringTableB.encodedString31 + assetName;
            InputStream inputStream = context.getAssets().open(encodedPath);

            // Create temporary file
            outputFile = File.createTempFile(assetName + "_image", null);
            outputFile.deleteOnExit();

            BufferedInputStream buffInput = new BufferedInputStream(inputStream);
            FileOutputStream fileOutput = new FileOutputStream(outputFile);
            byte[] bytes = new byte[40960]; // Buffer for efficient reading/writing
            int bytesRead;

            // Copy data from asset stream to file
            while((bytesRead = buffInput.read(bytes)) > 0) {
                fileOutput.write(bytes, 0, bytesRead);
            }

            fileOutput.close();
            buffInput.close();
            inputStream.close();

            // Invert the bits of the first 16 bytes in place
            if (outputFile.length() > 16) {
                RandomAccessFile raf = new RandomAccessFile(outputFile, "rw");
                FileChannel channel = raf.getChannel(); // Access file via FileChannel
                MappedByteBuffer mappedBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, 16);

                // Read first 16 bytes and invert each
                byte[] firstBytes = new byte[16];
                mappedBuffer.get(firstBytes);
                for (int i = 0; i < firstBytes.length; i++) {
                    firstBytes[i] = (byte) ~firstBytes[i]; // invert each byte
                }
                // clear resets the position to 0, so put overwrites the same 16 bytes that get
                // just read.
                mappedBuffer.clear();
                mappedBuffer.put(firstBytes); // write inverted bytes back
                raf.close();
            }

            return outputFile;
        } catch (Exception e) {
            return null; // Return null if any error occurs
        }
    }

    
    /**
     * With enableCache, decodes the temp file and delivers the bitmap through the main-thread
     * handler, even when already on the main thread. Without cache, or when the copy or decode
     * fails, Glide loads assetPath and reports through an ImageTarget wrapping callback.
     */
    public static void loadBitmap(boolean enableCache, Context context, final String assetPath, final LoadCallback callback) {

        Bitmap finalBitmap = null;
        if (enableCache) {
            try {
                File cacheFile = null;
                if (pathCache.containsKey(assetPath)) {
                    // Cache exists: load file from disk
                    cacheFile = new File(pathCache.get(assetPath));
                } else {
                    // Use the file name up to the first dot as the asset name
                    String assetName = new File(assetPath).getName();
                    String[] parts = assetName.split("\\u002E");
                    String filePath = parts.length > 0 ? parts[0] : assetName;
                    cacheFile = copyAssetToFile(context, filePath);
                }
                if (cacheFile != null && cacheFile.exists()) {
                    // decodeFile returns null for undecodable data, which sends the call on to the
                    // Glide route.
                    finalBitmap = BitmapFactory.decodeFile(cacheFile.getPath());
                }
            } catch (Exception ignored) {}
        }

        if(finalBitmap != null) {
            Bitmap bitmap = finalBitmap; // Effectively final for the anonymous class
            TaskRunner.postDelayed(0, new Runnable() {
                @Override
                public void run() {
                    callback.onBitmapReady(bitmap, null);
                }
            });
            return; // Exit early since bitmap loaded from cache
        }
        Glide.with(MyApplication.instance).asBitmap().load(assetPath).into(new ImageTarget(callback));
    }

    
    /**
     * Uses the asset copy when enableCache is set and that succeeds; otherwise Glide loads
     * assetPath directly, center-cropped, with placeholderRes shown while loading. Exceptions are
     * swallowed.
     */
    public static void loadImage(boolean enableCache, int placeholderRes, ImageView targetView, String assetPath) {
        try {
            if(enableCache) {
                boolean cached = tryLoadCached(MyApplication.instance, assetPath, targetView, placeholderRes);
                if (cached) {
                    return;  // Stop if cached image is loaded
                }
            }
            // ALL keeps both the source data and the center-cropped result in Glide's disk cache.
            RequestBuilder<Drawable> request =  Glide.with(MyApplication.instance)
                    .load(assetPath)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            request = request.placeholder(placeholderRes);
            request.into(targetView);
        } catch (Exception e) {
        }
    }
}

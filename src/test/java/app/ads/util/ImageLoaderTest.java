/*
 * Writes an 8 by 6 PNG to a temp file, loads it into an ImageView through ImageLoader, and waits
 * until the view shows a bitmap. The bitmap must be 40 by 30, the view's layout size, rather than
 * the size of the file.
 */
package app.ads.util;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.remote.RemoteConfigTest;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void imageFromALocalFileIsShownInTheView() throws Exception {
        File file = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The layout params, not the 8 by 6 source, set the size the test expects the decoded
        // bitmap to have.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));

        ImageLoader.loadImage(false, R.drawable.ka, view, file.getPath());

        // The load finishes off the test thread, so await polls until a bitmap of the expected
        // width is set.
        RemoteConfigTest.await(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 40);
        // Height is checked once the width matches, so both dimensions follow the layout params.
        assertEquals(30, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
    }
}

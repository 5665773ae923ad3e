// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A placeholder: a solid colour with the word "Ad". */
public class MediaView extends TextView {
    public MediaView(Context context) { this(context, null); }

    /**
     * Shows grey "Ad" text instead of the SDK's image or video.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }
}

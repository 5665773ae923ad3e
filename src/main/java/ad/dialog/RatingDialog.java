/*
 * Presents a five-star rating prompt. Tapping a star sets the rating through setRating, which
 * redraws all five stars. Confirm acts by score: 5 opens this app's Play Store page, 0 shows a
 * toast and keeps the dialog open, and 1 to 4 simply dismiss. Building the dialog also writes a
 * boolean flag to KeyValueStore, whether or not the user rates.
 */
package ad.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.wallpaper.store.AppState;
import app.config.strings.StringConstants;
import app.notification.KeyValueStore;
import app.ads.util.LoadingDialog;

public class RatingDialog extends AdDialog {

    /**
     * Holds 0 to 5 when changed only by the star taps; 0 means no star has been chosen yet.
     */
    public int rating = 0;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public RatingDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cu);

        // The flag is written as soon as the content is built, so merely showing the dialog once
        // sets it to true.
        KeyValueStore.getInstance();
        KeyValueStore.putBoolean("jkjkrsdv0wesfj",true);

        star1 = findViewById(R.id.p7);
        star2 = findViewById(R.id.p8);
        star3 = findViewById(R.id.p9);
        star4 = findViewById(R.id.p_);
        star5 = findViewById(R.id.pa);

        // Each star sets the rating to its own position, so tapping star 3 after star 5 lowers the
        // rating to 3.
        star1.setOnClickListener(v -> setRating(1));
        star2.setOnClickListener(v -> setRating(2));
        star3.setOnClickListener(v -> setRating(3));
        star4.setOnClickListener(v -> setRating(4));
        star5.setOnClickListener(v -> setRating(5));

        findViewById(R.id.cy).setOnClickListener(v -> {
            // Only a full 5-star score leads to the store; any score from 1 to 4 falls through to
            // dismiss with no further action.
            if (rating == 5){
                try {
                    Intent openRef = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=live.wallpaper.livephoto.pic.picture.dope.anime.cool"));
                    // The first attempt targets the Play Store app's own activity. If that launch
                    // throws, for example when the store app is absent, the plain VIEW intent
                    // below lets any handler of the market link open it. A failure of that too is
                    // ignored, and the dialog still dismisses.
                    openRef.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                    openRef.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(openRef);
                }catch (Exception e){
                    try {
                        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=live.wallpaper.livephoto.pic.picture.dope.anime.cool"));
                        fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(fallbackIntent);
                    }catch (Exception ee){}

                }
            }else if (rating == 0){
                LoadingDialog.showToast(activity.getString(R.string.h6));
                return;
            }

            dismiss();
        });


        // The p6 view closes the dialog without checking the rating.
        findViewById(R.id.p6).setOnClickListener(v -> dismiss());

        // Runs after all five stars are bound, because setRating touches every one of them; with 0
        // all stars show the ia drawable.
        setRating(0); // 初始化评分
    }

    @Override
    public String getEventName() {
        return StringConstants.constant21;
    }

    /**
     * 设置评分
     * @param stars 评分星级
     */
    public final void setRating(int stars) {
        rating = stars;
        star1.setBackground(AppState.getDrawable(rating >= 1 ? R.drawable.i_ : R.drawable.ia));
        star2.setBackground(AppState.getDrawable(rating >= 2 ? R.drawable.i_ : R.drawable.ia));
        star3.setBackground(AppState.getDrawable(rating >= 3 ? R.drawable.i_ : R.drawable.ia));
        star4.setBackground(AppState.getDrawable(rating >= 4 ? R.drawable.i_ : R.drawable.ia));
        star5.setBackground(AppState.getDrawable(rating >= 5 ? R.drawable.i_ : R.drawable.ia));
    }
}

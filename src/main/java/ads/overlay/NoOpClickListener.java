/*
 * Click listener whose onClick does nothing, so the view it is attached to takes taps without
 * acting on them.
 */
package ads.overlay;

import android.view.View;

/**
 * 屏蔽点击事件
 * */
public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // 屏蔽点击事件
    }

}

/*
 * Reports the grid's visible items on the first layout change after MainTabFragment.reloadData
 * clears layoutHandled. It then sets the flag, so later layout changes report nothing until the
 * next reload.
 */
package app.ui.wallpaper;

import android.view.View;

public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final MainTabFragment fragment;

    public LayoutChangeListener(MainTabFragment mainTabFragment) {
        fragment = mainTabFragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!fragment.layoutHandled) {
            MainTabFragment.reportVisibleItems(fragment);
        }
        fragment.layoutHandled = true;
    }
}

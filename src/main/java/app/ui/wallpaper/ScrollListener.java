/*
 * Reports the grid's visible item ids through MainTabFragment.reportVisibleItems each time
 * scrolling comes to rest, which is scroll state 0.
 */
package app.ui.wallpaper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public final MainTabFragment fragment;

    public ScrollListener(MainTabFragment mainTabFragment) {
        fragment = mainTabFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            MainTabFragment.reportVisibleItems(fragment);
        }
    }
}

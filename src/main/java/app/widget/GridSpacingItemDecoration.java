/*
 * Sets each tile's offsets on every layout pass from the three mutable fields, so changing them
 * affects later passes. Only the top offset depends on the tile's adapter position.
 */
package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: every tile gets the side offset left and right, and the row spacing below; the
 * first row also gets it above.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int sideOffset;
    public int rowSpacing;

    public GridSpacingItemDecoration(int spanCount, int sideOffset, int rowSpacing) {
        this.spanCount = spanCount;
        this.sideOffset = sideOffset;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = sideOffset;
        outRect.right = sideOffset;
        outRect.bottom = rowSpacing;
        // With spanCount 3, positions 0, 1 and 2 form the first row and get top spacing; position
        // 3 does not.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = rowSpacing;
        }
    }
}

package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List spacing: the side offset left and right of every row and the spacing below it.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int sideOffset;
    public int spacing;

    public ItemSpacingDecoration(int sideOffset, int spacing) {
        this.sideOffset = sideOffset;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = sideOffset;
        outRect.right = sideOffset;
        outRect.bottom = spacing;
    }
}

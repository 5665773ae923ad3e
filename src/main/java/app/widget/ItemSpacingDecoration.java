/*
 * Reuses the grid decoration with spanCount 0, so no valid adapter position gets top spacing.
 */
package app.widget;

/**
 * List spacing: the side offset left and right of every row and the spacing below it (a grid
 * decoration with no first row to space above).
 */
public class ItemSpacingDecoration extends GridSpacingItemDecoration {

    public ItemSpacingDecoration(int sideOffset, int spacing) {
        super(0, sideOffset, spacing);
    }
}

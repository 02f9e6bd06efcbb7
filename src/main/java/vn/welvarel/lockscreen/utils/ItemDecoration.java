/*
 * Sets each tile's insets so that the outer edges and the gaps between tiles all equal spacing;
 * each tile is taken to fill one column. With spacing 12 and 3 columns, the left/right insets are
 * 12/4, 8/8 and 4/12.
 */
package vn.welvarel.lockscreen.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing, in pixels, around the tiles of a grid with spanCount columns.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public ItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top inset; lower rows take their gap from the bottom inset of
        // the row above.
        if (position < spanCount)
            outRect.top = spacing;
        outRect.bottom = spacing;
    }
}

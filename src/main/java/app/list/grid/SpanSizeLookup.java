/*
 * Returns how many spans an item takes, given its view type and its position.
 */
package app.list.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeLookup {
    int getSpanSize(
            GridLayoutManager gridLayoutManager,
            int viewType,
            int position);
}

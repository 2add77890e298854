/*
 * Divides a width-by-height area into equal square cells, one per child. layoutCells picks the
 * column count that gives the largest cell and centres the grid. It leaves the chosen columns,
 * cellSize, offsetX and one Rect per child in the public fields for callers to read.
 */
package app.timer.layout;

import android.graphics.Rect;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class GridLayoutCalculator {
    public final ViewGroup container;
    public final List<Rect> cellRects = new ArrayList<>();
    /**
     * Starts at 1 so the division and modulo on the offsetY line cannot divide by zero, even when
     * no children are laid out.
     */
    public int columns = 1;
    public float cellSize;
    public float offsetX;

    public GridLayoutCalculator(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    public final void layoutCells(int width, int height, int childCount) {
        // With zero children the loop below is skipped. cellSize stays 0 and columns keeps its
        // previous value.
        float cellSize = 0f;
        // Pick the column count that yields the largest square cell
        for (int cols = childCount; cols >= 1; cols--) {
            // Ceiling division: 5 children in 2 columns need 3 rows.
            int rows = (childCount % cols == 0) ? childCount / cols : 1 + childCount / cols;
            float candidateCellSize = Math.min((float) width / (float) cols, (float) height / (float) rows);
            // Because cols counts down, the strict comparison keeps the larger column count on a
            // tie. Example: 3 children in 300x100 give 100 for 3 columns, 50 for 2 and 33.3 for 1,
            // so 3 columns win.
            if (candidateCellSize > cellSize) {
                this.columns = cols;
                cellSize = candidateCellSize;
            }
        }
        this.cellSize = cellSize;
        offsetX = ((float) width - ((float) this.columns * this.cellSize)) / (float) 2;
        float offsetY = (float) ((float) height - ((float) ((childCount % this.columns == 0) ? childCount / this.columns : (childCount / this.columns + 1)) * this.cellSize)) / (float) 2;
        // Clear and rebuild cell layout info
        cellRects.clear();
        for (int i = 0; i < childCount; i++) {
            if (cellRects.size() <= i) {
                cellRects.add(new Rect());
            }
            int row = i / columns;
            int column = i % columns;
            Rect cellRect = cellRects.get(i);
            float cellLeft = offsetX + column * cellSize;
            float cellTop = offsetY + row * cellSize;
            float cellRight = cellLeft + cellSize;
            float cellBottom = cellTop + cellSize;

            // Each edge is truncated to int separately, so cell widths can differ by one pixel.
            cellRect.set((int) cellLeft, (int) cellTop, (int) cellRight, (int) cellBottom);
        }
    }
}

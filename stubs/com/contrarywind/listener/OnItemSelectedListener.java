package com.contrarywind.listener;

/**
 * Replaces com.contrarywind:wheelview's OnItemSelectedListener: told the index a WheelView settles
 * on after the user scrolls it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

package com.contrarywind.adapter;

/**
 * Replaces com.contrarywind:wheelview's WheelAdapter (the wheel view library is not served): the
 * items a WheelView shows.
 */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}

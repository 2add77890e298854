/*
 * Integer view types for the rows of a multi-type list. Subclasses inherit MultiItemEntity's
 * getItemType, which a multi-type adapter uses to pick a row layout, and these constants are the
 * values for that. All are distinct; a new kind needs a number not listed here.
 */
package app.timer.factory;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class ItemTypes implements MultiItemEntity {
    public static final int COLOR_PICK_ITEM = 1;
    public static final int TIME_SETTING_ITEM = 2;
    public static final int COMMON_SETTING_ITEM = 3;
    public static final int TYPE_SIMPLE_TITLE_SUBTITLE = 4;
    public static final int TYPE_TIME_PICKER = 5;
    public static final int TYPE_INFO = 6;
    public static final int TYPE_BLANK = 7;
    public static final int TYPE_SIMPLE_HEAD = 8;
    public static final int TYPE_PANEL_ITEM = 9;
    public static final int TYPE_COMMAND_ITEM = 10;
    public static final int TYPE_CARD_LIST_SECTION = 11;
    /**
     * Numbering skips from 11 to 13; no constant uses 12.
     */
    public static final int TYPE_CARD_SETTING_ITEM = 13;
    public static final int TYPE_TOMATO_SETTING_ITEM = 14;
    public static final int TYPE_COMPOSITE_SETTING_ITEM = 15;
    public static final int TYPE_REPEAT_TIMES_ITEM = 16;
    public static final int TYPE_TITLE_ARROW_ITEM_CARD = 17;
    public static final int TYPE_TITLE_ARROW_ITEM = 18;
    public static final int TYPE_SINGLE_CHECK_TITLE_ITEM = 19;
    public static final int TYPE_SINGLE_CHECK_TITLE_ITEM_CARD = 20;
    public static final int TYPE_TITLE_SUBTITLE_CHECKED_ITEM = 21;
    public static final int TYPE_SEEK_BAR_ITEM = 22;
    public static final int TYPE_SIMPLE_SWITCH_ITEM = 23;
    /**
     * The Companion instance has no members.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}

package app.list.item;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Stands for BaseRecyclerViewAdapterHelper's SectionEntity (com.chad.library) under the short name
 * the code uses. A row is a header when its item type is SectionEntity.HEADER_TYPE (-99).
 */
public interface b_2 extends SectionEntity {
    @Override
    default boolean isHeader() {
        return getItemType() == SectionEntity.HEADER_TYPE;
    }
}

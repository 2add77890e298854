package b.b.a.a.a.m;

/** Stands for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library), under the short name the code uses. */
public interface a extends com.chad.library.adapter.base.entity.MultiItemEntity {
}

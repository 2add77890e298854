/*
 * Handles the alarm item list screen's clicks. Kind 0 navigates up. Kind 1 creates a new alarm
 * item for the view model's timer and appends it to the adapter's data with an insert
 * notification. It then opens the edit screen with arguments built for that item. This works only
 * when the timer type's ordinal is 2; other types throw NotImplementedError after the item was
 * added. Any other kind throws NullPointerException.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.list;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solveno.multitimer.huawei.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.RingToneItem;

import java.util.Objects;

import kotlin.NotImplementedError;

/** Click handlers of the alarm item list screen; {@code kind} selects the action. */
public final class AlarmItemAddClickListener implements View.OnClickListener {
    public final Object fragment;

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                NavHostFragment.findNavController((AlarmItemListFragment) this.fragment).navigateUp();
                return;
            }
            case 1: {
                int requestCode = AlarmItemListFragment.requestCode;
                AlarmItemListViewModel alarmItemListViewModel = ((AlarmItemListFragment) this.fragment).getViewModel();
                Objects.requireNonNull(alarmItemListViewModel);
                AlarmItem.Companion companion = AlarmItem.Companion;
                long currentTimeMillis = System.currentTimeMillis();
                Objects.requireNonNull(RingToneItem.Companion);
                // The item gets the list's timer id, RingToneItem.NONE and, as its last argument,
                // the current time in milliseconds.
                AlarmItem alarmItem = companion.create(alarmItemListViewModel.getTimerId(), RingToneItem.NONE, 2, 0L, currentTimeMillis);
                BaseQuickAdapter<AlarmItem, BaseViewHolder> adapter = ((AlarmItemListFragment) this.fragment).adapter;
                // The item is added before notifying, so position is the list size after the add, less one.
                adapter.getData().add(alarmItem);
                int position = adapter.getData().size() - 1;
                position += 0;
                adapter.notifyItemRangeInserted(position, 1);
                // When the list was empty before the add, a full refresh follows the single-item
                // insert notification.
                if (adapter.getData().size() == 1) {
                    adapter.notifyDataSetChanged();
                }
                // This check comes after the add, so for other timer types the new item stays in
                // the adapter and no navigation happens.
                if (((AlarmItemListFragment) this.fragment).getViewModel().getTimerType().ordinal() != 2) {
                    String message = "An operation is not implemented: " + "其他类型的还需要进行处理";
                    throw new NotImplementedError(message);
                }
                // The edit screen receives arguments built from the new item by the view model.
                NavHostFragment.findNavController((AlarmItemListFragment) this.fragment).navigate(R.id.action_alarmItemListFragment_to_alarmItemEditFragment, ((AlarmItemListFragment) this.fragment).getViewModel().buildArguments(alarmItem), null, null);
                return;
            }
        }
        throw null;
    }

    /**
     * fragment must be an AlarmItemListFragment for both kinds.
     */
    public AlarmItemAddClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}

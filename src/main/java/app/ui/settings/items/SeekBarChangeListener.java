/*
 * Writes a seek bar's final position into its SeekItem, then reports the item through the owning
 * provider's callback once the user lets go.
 */
package app.ui.settings.items;

import android.widget.SeekBar;

import com.solveno.multitimer.model.SeekItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Intermediate progress is ignored, so the item is updated and the callback fires once per
     * drag, not per step.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public SeekBarChangeListener(SeekBar seekBar, SeekItemProvider seekItemProvider, SeekItem seekItem) {
        this.seekBar = seekBar;
        this.adapter = seekItemProvider;
        this.item = seekItem;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.item.setProgress(this.seekBar.getProgress());
        Function1<SeekItem, Unit> onValueChanged = this.adapter.onValueChanged;
        // If the provider's callback is null, the item is still updated but the change is not
        // reported.
        if (onValueChanged != null) {
            onValueChanged.invoke(this.item);
        }
    }
    public final SeekBar seekBar;
    public final SeekItemProvider adapter;
    public final SeekItem item;
}

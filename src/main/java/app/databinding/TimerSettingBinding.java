/*
 * Binds the time setting layout, which has several top-level views, so mapBindings runs over a
 * View array and fills thirteen slots. Slot 0 is the CardView and slot 1 the title text, both
 * found by binding tag, and slots 2 to 12 come from the ids in sViewsWithIds. The private
 * constructor hands the twelve child views to TimerSettingBaseBinding, and setRootTag attaches
 * this binding to every root. inflate goes through DataBindingUtil with widget_time_setting_view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

public class TimerSettingBinding extends TimerSettingBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.time_format_container, 2);
    sViewsWithIds.put(R.id.format_text_description, 3);
    sViewsWithIds.put(R.id.format_text, 4);
    sViewsWithIds.put(R.id.divider_1, 5);
    sViewsWithIds.put(R.id.wheel_container, 6);
    sViewsWithIds.put(R.id.divider_2, 7);
    sViewsWithIds.put(R.id.auto_repeat, 8);
    sViewsWithIds.put(R.id.auto_repeat_switch, 9);
    sViewsWithIds.put(R.id.divider_3, 10);
    sViewsWithIds.put(R.id.overtime, 11);
    sViewsWithIds.put(R.id.overtime_switch, 12);
  }
  // views
  @NonNull
  public final CardView cardView;

  public TimerSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 13, null, sViewsWithIds));
  }
  private TimerSettingBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] becomes getRoot(). The arguments follow the base parameter order, for example
    // autoRepeatText comes from slot 8 and its switch from slot 9, and the overtime text and
    // switch from slots 11 and 12.
    super(bindingComponent, roots[0], 0
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.SwitchCompat) bindings[9]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (androidx.appcompat.widget.SwitchCompat) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (com.solveno.multitimer.ui.setting.widget.TimerPickView) bindings[6]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    // Only the two tag-found views, slots 0 and 1, have their tags cleared.
    this.titleText.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit marks the single pending rebind. requestRebind schedules executePendingBindings,
        // which ends in executeBindings resetting the flag to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  public static TimerSettingBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.widget_time_setting_view,
        parent, attachToParent);
  }
}

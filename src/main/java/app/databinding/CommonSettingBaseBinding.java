/*
 * Base for a binding whose root is a single CommonSettingView, kept in settingView once the
 * ViewDataBinding base has been built from the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.ui.setting.widget.CommonSettingView;

public abstract class CommonSettingBaseBinding extends ViewDataBinding {
  @NonNull
  public final CommonSettingView settingView;

  public CommonSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSettingView settingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingView = settingView;
  }
}

/*
 * On click, finds the NavController that owns the setting view and follows the
 * settings-to-icon-picker action with no arguments, options or extras.
 */
package app.ui.setting.listener;

import android.content.Context;
import android.view.View;

import androidx.navigation.Navigation;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.ui.setting.widget.CommonSettingView;

public final class IconPickerClickListener implements View.OnClickListener {

    public final CommonSettingView commonSettingView;

    public IconPickerClickListener(CommonSettingView commonSettingView, Context context) {
        this.commonSettingView = commonSettingView;
    }

    @Override
    public final void onClick(View view) {
        // findNavController throws IllegalStateException when the view is not inside a navigation
        // host.
        Navigation.findNavController(this.commonSettingView).navigate(R.id.action_settingFragment_to_iconPickerFragment, null, null, null);
    }
}

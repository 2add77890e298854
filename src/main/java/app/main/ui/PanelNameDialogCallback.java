/*
 * Handles text submitted from a MaterialDialog to rename the current panel. It first writes the
 * text to MainFragment's title view. Then, if the view model has a current panel, it stores the
 * text as that panel's name and passes the panel and text to onPanelNameChanged. With no current
 * panel, only the title changes.
 */
package app.main.ui;

import android.widget.TextView;

import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.ui.main.MainFragment;
import com.solveno.multitimer.ui.main.MainFragmentViewModel;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PanelNameDialogCallback implements Function2<MaterialDialog, CharSequence, Unit> {
    public final MainFragment fragment;

    public PanelNameDialogCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public Unit invoke(MaterialDialog obj, CharSequence obj2) {
        MaterialDialog materialDialog = obj;
        CharSequence text = (CharSequence) obj2;
        Intrinsics.checkNotNullParameter(materialDialog, "materialDialog");
        Intrinsics.checkNotNullParameter(text, "text");
        TextView textView = MainFragment.getBinding(this.fragment).title;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
        textView.setText(text);
        MainFragmentViewModel viewModel = this.fragment.getViewModel();
        // A null view model throws NullPointerException here, after the title has already been
        // changed and before any panel is touched.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(text, "text");
        Panel currentPanel = viewModel.getCurrentPanel();
        if (currentPanel != null) {
            // The name is set on the panel object before onPanelNameChanged runs, so that call
            // already sees the new name.
            currentPanel.setName(text.toString());
            viewModel.onPanelNameChanged(currentPanel, text);
        }
        return Unit.INSTANCE;
    }
}

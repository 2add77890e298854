package b.a.a;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stands for a material-dialogs 3.3.0 helper the code names b.a.a.d: h(dialog, hasSelection,
 * selection) is the color chooser's DialogColorChooserExtKt.invalidateFromColorChanged, which is
 * private in the library (only a synthetic access$ bridge is public), so it stays under this name.
 * Here it enables the positive action button once a list choice is made
 * (DialogActionExtKt.setActionButtonEnabled); the choice itself goes to the selection callback when
 * the button is clicked, so it is not invoked here.
 */
public final class d {
    private d() {
    }

    public static void h(MaterialDialog dialog, boolean hasSelection,
            Function2<? super MaterialDialog, ? super Integer, Unit> selection) {
        DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, hasSelection);
    }
}

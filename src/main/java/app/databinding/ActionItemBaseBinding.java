/*
 * Base for the composite-setting action row binding. It keeps references to the row's LinearLayout
 * container and its five TextView actions: add, composite, copy, delete and uncomposite. Each is
 * set once by the constructor from views the subclass looks up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionItemBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView composite;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView uncomposite;

  public ActionItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, TextView composite, LinearLayout container, TextView copy, TextView delete,
      View divider, LinearLayout singleItemAction, TextView uncomposite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.composite = composite;
    this.container = container;
    this.copy = copy;
    this.delete = delete;
    this.uncomposite = uncomposite;
  }
}

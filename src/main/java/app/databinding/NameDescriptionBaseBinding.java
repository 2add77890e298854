/*
 * Base for the name and description binding. It keeps the name and content TextViews, assigned
 * once by the constructor after ViewDataBinding is built on the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NameDescriptionBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  public NameDescriptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addDescription, TextView contentText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.nameText = nameText;
  }
}

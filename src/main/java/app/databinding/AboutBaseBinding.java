/*
 * Holds the two views the about screen's binding exposes, a RecyclerView and a TextView. Both are
 * assigned once in the constructor, after the ViewDataBinding base has been built from the root
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AboutBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView versionText;

  public AboutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.versionText = versionText;
  }
}

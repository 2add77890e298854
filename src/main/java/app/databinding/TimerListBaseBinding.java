/*
 * Base for the timer list screen binding. It holds the RecyclerView with its load-more
 * ProgressBar, the MagicIndicator with back and filter icons, the bottomContainer CardView, the
 * previous and next icons, a description TextView and a ConstraintLayout named rootLayout. Every
 * field is set once by the constructor from views the subclass resolves.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TimerListBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView bottomContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ProgressBar loadMoreBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public TimerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, CardView bottomContainer, TextView description, ImageView filterIcon,
      ProgressBar loadMoreBar, MagicIndicator magicIndicator, ImageView next, ImageView previous,
      RecyclerView recyclerView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.description = description;
    this.filterIcon = filterIcon;
    this.loadMoreBar = loadMoreBar;
    this.magicIndicator = magicIndicator;
    this.next = next;
    this.previous = previous;
    this.recyclerView = recyclerView;
    // rootLayout receives whatever ConstraintLayout the subclass passes. TimerListBinding passes
    // its top_bar view here, not its outermost layout.
    this.rootLayout = rootLayout;
  }
}

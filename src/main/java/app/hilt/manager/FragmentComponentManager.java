/*
 * Builds a fragment's component on first request and caches it. get uses double-checked locking on
 * lock with the volatile cachedComponent, so createComponent runs once. createComponent needs the
 * fragment attached to a host that implements Provider. It gets a FragmentComponentBuilder from
 * that host through FragmentEntryPoint, sets the fragment and constructs the component inside the
 * builder's enclosing activity component. unwrapActivity is a separate static helper that walks
 * wrapped contexts down to an Activity.
 */
package app.hilt.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.base.AppComponentImpl;
import app.hilt.provider.Provider;
import app.hilt.subcomponent.FragmentComponentBuilder;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

import java.util.Objects;

/** Lazily creates the fragment component. */
public class FragmentComponentManager implements Provider<Object> {

  /** The entry point for building the fragment component. */
  public interface FragmentEntryPoint {
    FragmentComponentBuilder buildComponent();
  }

  public final Object lock = new Object();
  public final Fragment fragment;

  public volatile Object cachedComponent;

  public FragmentComponentManager(Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object get() {
    // The outer check skips the lock once built; the inner check, under the lock, stops a waiting
    // thread from building again.
    if (cachedComponent == null) {
      synchronized (lock) {
        if (cachedComponent == null) {
          cachedComponent = createComponent();
        }
      }
    }
    return cachedComponent;
  }

  public final Object createComponent() {
    // fragment.getHost() must be non-null here; Objects.requireNonNull throws NullPointerException with
    // this message otherwise.
    Objects.requireNonNull(
        fragment.getHost(),
        "Hilt Fragments must be attached before creating the component.");
    // Fails with IllegalStateException whose message names the host's class when the host does not
    // implement Provider.
    Preconditions.checkState(
        fragment.getHost() instanceof Provider,
        "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
        fragment.getHost().getClass());

    FragmentEntryPoint entryPoint = EntryPoints.get(
            fragment.getHost(),
            FragmentEntryPoint.class);

    FragmentComponentBuilder fragmentComponentBuilder = entryPoint.buildComponent();

    Fragment fragment = this.fragment;
    // A builder of any other type fails this cast with ClassCastException.
    AppComponentImpl.RetainedComponentImpl.ActivityComponentImpl.FragmentComponentBuilderImpl builder =
        (AppComponentImpl.RetainedComponentImpl.ActivityComponentImpl.FragmentComponentBuilderImpl)
            fragmentComponentBuilder;
    Objects.requireNonNull(builder);
    Objects.requireNonNull(fragment);
    builder.fragment = fragment;
    dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    // The component is made as an inner instance of the builder's enclosing activity component,
    // passing the fragment and null.
    return builder.this$2.new FragmentComponentImpl(builder.fragment, null);
  }

  /**
   * Unwraps ContextWrapper layers until reaching an Activity, which is itself a ContextWrapper, or
   * a context that is not a wrapper. Example: a wrapper around a wrapper around an Activity
   * returns the Activity after two steps; a chain ending in a plain Context returns that context;
   * null returns null because instanceof is false.
   */
  public static final Context unwrapActivity(final Context context) {
    Context currentContext = context;
    while (currentContext instanceof ContextWrapper
        && !(currentContext instanceof Activity)) {
      currentContext = ((ContextWrapper) currentContext).getBaseContext();
    }
    return currentContext;
  }
}

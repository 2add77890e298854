/*
 * Builds an activity's component on first request and caches it for later calls. get uses
 * double-checked locking on lock with the volatile cachedComponent, so concurrent first calls run
 * createComponent once. createComponent first requires the activity's application to implement
 * Provider. It then asks the retained manager created in the constructor for an
 * ActivityComponentBuilder through ActivityEntryPoint, fills in the activity and constructs the
 * component as an inner object of that builder's enclosing retained component.
 */
package app.hilt.manager;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import app.base.AppComponentImpl;
import app.hilt.component.RetainedComponent;
import app.hilt.provider.Provider;
import app.hilt.subcomponent.ActivityComponentBuilder;

import dagger.hilt.EntryPoints;
import dagger.internal.Preconditions;

import java.util.Objects;

/** Lazily creates the activity component. */
public class ActivityComponentManager implements Provider<Object> {
    public interface ActivityEntryPoint {
        ActivityComponentBuilder buildComponent();
    }

    public final Activity activity;
    public final Provider<RetainedComponent> retainedProvider;
    public volatile Object cachedComponent;
    public final Object lock = new Object();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        // The activity must be a ComponentActivity; any other Activity fails this cast with
        // ClassCastException when the manager is constructed.
        this.retainedProvider = new ActivityRetainedComponentManager((ComponentActivity) activity);
    }

    @Override
    public Object get() {
        // The outer null check avoids locking once built; the inner one, under the lock, stops a
        // thread that waited from building a second component.
        if (cachedComponent == null) {
            synchronized (lock) {
                if (cachedComponent == null) {
                    cachedComponent = createComponent();
                }
            }
        }
        return cachedComponent;
    }

    public Object createComponent() {
        // Both branches throw; the message depends on whether the application is exactly the plain
        // Application class or some other class that does not implement Provider.
        if (!(activity.getApplication() instanceof Provider)) {
            if (Application.class.equals(activity.getApplication().getClass())) {
                throw new IllegalStateException(
                        "Hilt Activity must be attached to an @HiltAndroidApp Application. "
                                + "Did you forget to specify your Application's class name in your manifest's "
                                + "<application />'s android:name attribute?");
            } else {
                throw new IllegalStateException(
                        "Hilt Activity must be attached to an @AndroidEntryPoint Application. "
                                + "Found: "
                                + activity.getApplication().getClass());
            }
        }

        // The entry point is looked up on the retained provider, so the builder comes from the
        // retained component kept in the activity's view model.
        ActivityComponentBuilder activityComponentBuilder =
                EntryPoints.get(retainedProvider, ActivityEntryPoint.class)
                        .buildComponent();
        Activity activity = this.activity;
        // Any builder of another type fails this cast with ClassCastException.
        AppComponentImpl.RetainedComponentImpl.ActivityComponentBuilderImpl builder =
                (AppComponentImpl.RetainedComponentImpl.ActivityComponentBuilderImpl) activityComponentBuilder;
        Objects.requireNonNull(builder);
        Objects.requireNonNull(activity);
        builder.activity = activity;
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // The component is made as an inner instance of the builder's enclosing retained
        // component, passing the activity and null.
        return builder.this$1.new ActivityComponentImpl(builder.activity, null);
    }
}

package u.a.a.b;

/** Stands for dagger.hilt.android.components.ActivityRetainedComponent under the short name the code uses. */
public interface a extends dagger.hilt.android.components.ActivityRetainedComponent {
}

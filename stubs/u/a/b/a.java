package u.a.b;

/** Stands for dagger.hilt.internal.GeneratedComponent under the short name the code uses. */
public interface a extends dagger.hilt.internal.GeneratedComponent {
}

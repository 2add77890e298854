package u.a.a.c.c;

/** Stands for dagger.hilt.android.internal.managers.ComponentSupplier under the short name the code uses. */
public interface d extends dagger.hilt.android.internal.managers.ComponentSupplier {
}

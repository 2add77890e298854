package app.hilt.subcomponent;

/** Builds the component of one fragment. */
public interface FragmentComponentBuilder
        extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {}

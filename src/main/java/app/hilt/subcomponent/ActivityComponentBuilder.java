package app.hilt.subcomponent;

/** Builds the component of one activity. */
public interface ActivityComponentBuilder
        extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {}

package app.hilt.subcomponent;

/** Builds the component of one service. */
public interface ServiceComponentBuilder
        extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {}

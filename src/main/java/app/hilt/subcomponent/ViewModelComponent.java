package app.hilt.subcomponent;

/**
 * Return type of ViewModelComponentBuilder.buildComponent; declares no members.
 */
public interface ViewModelComponent {}

/*
 * Declares an empty final class; DoubleCheck.checkRecursion treats any instance of it as an
 * unscoped key.
 */
package app.di.internal;

public final class ComponentHolder {}

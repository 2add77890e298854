package app.base;

import app.service.injection.TimerServiceInjector;

/**
 * Component type that carries timer service injection through TimerServiceInjector.
 */
public abstract class ServiceComponentBase implements TimerServiceInjector, u.a.b.a {}

/*
 * Joins the timer service injector with Hilt's generated-component marker.
 */
package app.base;

import app.service.injection.TimerServiceInjector;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements TimerServiceInjector, GeneratedComponent {}

/*
 * Builds a service's component on first request and caches it in cachedComponent. get requires the
 * service's application to implement Provider. It then gets a ServiceComponentBuilder through
 * ServiceEntryPoint, sets the service and constructs the component as an inner object of the
 * builder's enclosing app component. Unlike the activity and fragment managers, it takes no lock
 * and the field is not volatile.
 */
package app.hilt.manager;

import android.app.Application;
import android.app.Service;

import app.base.AppComponentImpl;
import app.hilt.provider.Provider;
import app.hilt.subcomponent.ServiceComponentBuilder;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

import java.util.Objects;

/** Lazily creates the service component. */
public final class ServiceComponentManager implements Provider<Object> {

  /** The entry point for building the service component. */
  public interface ServiceEntryPoint {
    ServiceComponentBuilder buildComponent();
  }

  public final Service service;

  public Object cachedComponent;

  public ServiceComponentManager(Service service) {
    this.service = service;
  }

  @Override
  public Object get() {
    // A null cache means not yet built; once set, later calls return the same component.
    if (cachedComponent == null) {
      Application app = service.getApplication();
      // Fails with IllegalStateException naming the application's class when it does not implement
      // Provider.
      Preconditions.checkState(
          app instanceof Provider,
          "Hilt service must be attached to an @AndroidEntryPoint Application. Found: %s",
          app.getClass());

      ServiceEntryPoint entryPoint = EntryPoints.get(app, ServiceEntryPoint.class);

      ServiceComponentBuilder serviceComponentBuilder = entryPoint.buildComponent();
      Service service = this.service;
      // A builder of any other type fails this cast with ClassCastException.
      AppComponentImpl.ServiceComponentBuilderImpl builder =
          (AppComponentImpl.ServiceComponentBuilderImpl) serviceComponentBuilder;
      Objects.requireNonNull(builder);
      Objects.requireNonNull(service);
      builder.service = service;
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      // The component is created from the builder's enclosing app component, with the service as
      // its only argument.
      cachedComponent = builder.this$0.new ServiceComponentImpl(builder.service);
    }
    return cachedComponent;
  }
}

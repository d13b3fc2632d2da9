/*
 * Declares the service component's two injection methods, one for each service base type. The
 * concrete component fills in each service's fields.
 */
package app.di;

import com.mobile.oneui.presentation.worker.service.DINotificationService;
import com.mobile.oneui.presentation.worker.service.DIService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ServiceComponentImpl extends this; the service bases cast their component to it.
 */
public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent {
  public abstract void injectService(DIService service);

  public abstract void injectNotificationService(DINotificationService service);
}

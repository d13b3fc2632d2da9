/*
 * Application base that owns the app-wide dependency component and injects the application into
 * it. The component manager receives a supplier that builds DaggerAppComponent around this
 * application's context. generatedComponent() reads the component back through the manager, and
 * onCreate injects before Application.onCreate runs.
 */
package app.di;

import android.app.Application;

import com.mobile.oneui.OneApp;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
  @Override
  public Object get() {
    // The context module wraps this application, and build() requires it. Each call of get() would
    // build a separate component.
    return DaggerAppComponent.builder().setApplicationModule(new ApplicationContextModule(BaseApplication.this)).build();
  }
});

  private boolean injected = false;

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  // Injects the application only on the first call.
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((OneAppInjector) this.generatedComponent()).inject((OneApp) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }
}

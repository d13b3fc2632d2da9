package app.di;

import android.app.Application;

import com.mobile.oneui.OneApp;

public abstract class BaseApplication extends Application implements j8.b_2 {
  private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
  @Override
  public Object get() {
    return DaggerAppComponent.builder().setApplicationModule(new i8.c_2(BaseApplication.this)).build();
  }
});

  private boolean injected = false;

  public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
    return componentManager;
  }

  // Injects the application only on the first call.
  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is set before inject, so a repeated call during injection does nothing.
      injected = true;
      ((OneAppInjector) this.f()).inject((OneApp) j8.d_2.a(this));
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so OneApp is injected before the base Application
    // setup continues.
    injectIfNecessary();
    super.onCreate();
  }
}

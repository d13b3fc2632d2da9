/*
 * The single method that BaseApplication casts the component to, to inject OneApp.
 */
package app.di;

import com.mobile.oneui.OneApp;

public interface OneAppInjector {
  void inject(OneApp oneApp);
}

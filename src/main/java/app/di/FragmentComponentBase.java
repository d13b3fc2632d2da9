/*
 * Declares the fragment component's injection methods, one per type, and two ways of reaching
 * them. Fragments with their own Hilt base cast the component to a feature entry-point interface
 * and call an inject overload. Fragments built on HiltBindingFragment cast it to this class and
 * call injectFragment, which chooses by runtime type. The abstract injectX methods do the actual
 * field injection and are left to FragmentComponentImpl. The DefaultViewModelFactories entry point
 * lets Hilt get a fragment's view model factories from this same component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import com.mobile.common.ui.donate.DonateFragment;
import com.mobile.oneui.presentation.feature.action.ActionFragment;
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment;
import com.mobile.oneui.presentation.feature.dashboard.DashboardInjectorEntryPoint;
import com.mobile.oneui.presentation.feature.demo.DemoFragment;
import com.mobile.oneui.presentation.feature.demo.DemoFragmentEntryPoint;
import com.mobile.oneui.presentation.feature.display.DisplayFragment;
import com.mobile.oneui.presentation.feature.display.DisplayInjectorEntryPoint;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationDialog;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationDialogEntryPoint;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragment;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragmentEntryPoint;
import com.mobile.oneui.presentation.feature.notification.ChooseAppFragment;
import com.mobile.oneui.presentation.feature.notification.ChooseAppFragmentEntryPoint;
import com.mobile.oneui.presentation.feature.notification.ListDetailNotificationFragment;
import com.mobile.oneui.presentation.feature.notification.ListDetailNotificationFragmentInjector;
import com.mobile.oneui.presentation.feature.notification.ListNotificationFragment;
import com.mobile.oneui.presentation.feature.notification.ListNotificationFragmentEntryPoint;
import com.mobile.oneui.presentation.feature.notification.NotificationFragment;
import com.mobile.oneui.presentation.feature.notification.NotificationFragmentEntryPoint;
import com.mobile.oneui.presentation.feature.settings.SettingsFragment;
import com.mobile.oneui.presentation.feature.support.SupportFragment;
import com.mobile.oneui.presentation.feature.support.SupportFragmentInjector;
import com.mobile.oneui.presentation.feature.unread.UnreadFragment;
import com.mobile.oneui.presentation.feature.unread.UnreadFragmentInjector;
import com.mobile.oneui.presentation.feature.welcome.WelcomeFragment;
import com.mobile.oneui.presentation.feature.welcome.WelcomeFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import review.NotificationHelper;

/**
 * FragmentComponentImpl extends this. The Hilt fragment bases cast the component to their own
 * entry point and call inject(X); each inject(X) runs the component's injectX(X).
 */
public abstract class FragmentComponentBase implements FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    DashboardInjectorEntryPoint, DemoFragmentEntryPoint, DisplayInjectorEntryPoint,
    BlockNotificationFragmentEntryPoint, ChooseAppFragmentEntryPoint,
    ListDetailNotificationFragmentInjector, BlockNotificationDialogEntryPoint,
    NotificationFragmentEntryPoint, ListNotificationFragmentEntryPoint, SupportFragmentInjector,
    UnreadFragmentInjector, WelcomeFragmentInjector {

  /**
   * injectFragment calls this method and also injectAction, injectDonate and
   * injectNotificationHelper. The inject overloads below call the other twelve, so each of the
   * sixteen types has a route in.
   */
  public abstract void injectSettings(SettingsFragment fragment);

  public abstract void injectListNotification(ListNotificationFragment fragment);

  public abstract void injectAction(ActionFragment fragment);

  public abstract void injectDemo(DemoFragment fragment);

  public abstract void injectWelcome(WelcomeFragment fragment);

  public abstract void injectDonate(DonateFragment fragment);

  public abstract void injectChooseApp(ChooseAppFragment fragment);

  public abstract void injectNotification(NotificationFragment fragment);

  public abstract void injectBlockNotificationDialog(BlockNotificationDialog dialog);

  public abstract void injectBlockNotification(BlockNotificationFragment fragment);

  public abstract void injectDisplay(DisplayFragment fragment);

  /**
   * Reached from injectFragment, the method that HiltBindingFragment.injectOnce calls on first
   * attach.
   */
  public abstract void injectNotificationHelper(NotificationHelper fragment);

  public abstract void injectUnread(UnreadFragment fragment);

  public abstract void injectDashboard(DashboardFragment fragment);

  public abstract void injectSupport(SupportFragment fragment);

  public abstract void injectListDetail(ListDetailNotificationFragment fragment);

  /**
   * Java chooses among these same-named overloads by the argument's static type at compile time. A
   * caller holding only a Fragment reference must cast first, and injectFragment does not cover
   * these twelve types.
   */
  @Override
  public void inject(DashboardFragment fragment) {
    injectDashboard(fragment);
  }

  @Override
  public void inject(DemoFragment fragment) {
    injectDemo(fragment);
  }

  @Override
  public void inject(DisplayFragment fragment) {
    injectDisplay(fragment);
  }

  @Override
  public void inject(BlockNotificationFragment fragment) {
    injectBlockNotification(fragment);
  }

  @Override
  public void inject(ChooseAppFragment fragment) {
    injectChooseApp(fragment);
  }

  @Override
  public void inject(ListDetailNotificationFragment fragment) {
    injectListDetail(fragment);
  }

  @Override
  public void inject(BlockNotificationDialog dialog) {
    injectBlockNotificationDialog(dialog);
  }

  @Override
  public void inject(NotificationFragment fragment) {
    injectNotification(fragment);
  }

  @Override
  public void inject(ListNotificationFragment fragment) {
    injectListNotification(fragment);
  }

  @Override
  public void inject(SupportFragment fragment) {
    injectSupport(fragment);
  }

  @Override
  public void inject(UnreadFragment fragment) {
    injectUnread(fragment);
  }

  @Override
  public void inject(WelcomeFragment fragment) {
    injectWelcome(fragment);
  }

  /**
   * Injects the fragments that use the shared HiltBindingFragment base.
   */
  public void injectFragment(Fragment fragment) {
    // The chain stops at the first instanceof match, so a type that extends two of these would
    // take the earlier branch. A fragment of any other type falls through with nothing injected
    // and no error. A DashboardFragment passed here, for example, matches no branch, because its
    // route is inject(DashboardFragment).
    if (fragment instanceof SettingsFragment) {
      injectSettings((SettingsFragment) fragment);
    } else if (fragment instanceof ActionFragment) {
      injectAction((ActionFragment) fragment);
    } else if (fragment instanceof DonateFragment) {
      injectDonate((DonateFragment) fragment);
    } else if (fragment instanceof NotificationHelper) {
      injectNotificationHelper((NotificationHelper) fragment);
    }
  }
}

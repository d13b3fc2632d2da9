/*
 * Builds the dependency graph as nested components: one application-wide component, then
 * retained-activity, activity, fragment, view-model and service components, each made by a builder
 * that hands down references to its parents. Bindings held in provider fields come from a
 * switching provider whose integer id picks one construction expression. Providers wrapped in
 * DoubleCheck or SingleCheck cache one object per owning component. So the data store, database,
 * DAOs, app repository, use case, scope and billing are shared below the application component,
 * while view models and the exception and notification repositories are built anew on each
 * request. Builders that take a seed object throw on build() until it is set.
 */
package app.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import about.AboutViewModelKeyProvider;
import com.mobile.common.ui.about.AboutViewModel;
import com.mobile.common.ui.donate.DonateBilling;
import com.mobile.common.ui.donate.DonateFragment;
import com.mobile.common.ui.donate.DonateViewModel;
import com.mobile.common.ui.donate.DonateViewModelKeyProvider;
import com.mobile.common.ui.review.ReviewDialogViewModel;
import com.mobile.oneui.OneApp;
import com.mobile.oneui.data.local.AppDatabase;
import com.mobile.oneui.presentation.OneUIActivity;
import com.mobile.oneui.presentation.OneUIViewModel;
import com.mobile.oneui.presentation.feature.action.ActionFragment;
import com.mobile.oneui.presentation.feature.action.ActionFragmentFieldInjector;
import com.mobile.oneui.presentation.feature.action.ActionViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.action.ActionViewModel;
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment;
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragmentFieldInjector;
import com.mobile.oneui.presentation.feature.dashboard.DashboardViewModel;
import com.mobile.oneui.presentation.feature.dashboard.DashboardViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.demo.DemoFragment;
import com.mobile.oneui.presentation.feature.demo.DemoViewModel;
import com.mobile.oneui.presentation.feature.demo.DemoViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.dialog.OneUIDialogActivity;
import com.mobile.oneui.presentation.feature.display.DisplayFragment;
import com.mobile.oneui.presentation.feature.display.DisplayFragmentFieldInjector;
import com.mobile.oneui.presentation.feature.display.DisplayViewModel;
import com.mobile.oneui.presentation.feature.display.DisplayViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationDialog;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragment;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragmentFieldInjector;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationViewModel;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.notification.ChooseAppFragment;
import com.mobile.oneui.presentation.feature.notification.ChooseAppFragmentFieldInjector;
import com.mobile.oneui.presentation.feature.notification.ChooseAppViewModel;
import com.mobile.oneui.presentation.feature.notification.ChooseAppViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.notification.ListDetailNotificationFragment;
import com.mobile.oneui.presentation.feature.notification.ListDetailNotificationViewModel;
import com.mobile.oneui.presentation.feature.notification.ListDetailViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.notification.ListNotificationFragment;
import com.mobile.oneui.presentation.feature.notification.ListNotificationViewModel;
import com.mobile.oneui.presentation.feature.notification.ListNotificationViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.notification.NotificationFragment;
import com.mobile.oneui.presentation.feature.notification.NotificationFragmentFieldInjector;
import com.mobile.oneui.presentation.feature.notification.NotificationViewModel;
import com.mobile.oneui.presentation.feature.notification.NotificationViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.settings.SettingsFragment;
import com.mobile.oneui.presentation.feature.settings.SettingsViewModel;
import com.mobile.oneui.presentation.feature.support.SupportFragment;
import com.mobile.oneui.presentation.feature.support.SupportViewModel;
import com.mobile.oneui.presentation.feature.support.SupportViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.unread.UnreadFragment;
import com.mobile.oneui.presentation.feature.unread.UnreadFragmentFieldInjector;
import com.mobile.oneui.presentation.feature.unread.UnreadViewModel;
import com.mobile.oneui.presentation.feature.unread.UnreadViewModelKeyProvider;
import com.mobile.oneui.presentation.feature.welcome.WelcomeFragment;
import com.mobile.oneui.presentation.feature.welcome.WelcomeFragmentFieldInjector;
import com.mobile.oneui.presentation.feature.welcome.WelcomeViewModel;
import com.mobile.oneui.presentation.feature.welcome.WelcomeViewModelKeyProvider;
import com.mobile.oneui.presentation.worker.service.DINotificationService;
import com.mobile.oneui.presentation.worker.service.DIService;
import com.mobile.oneui.presentation.worker.service.DIServiceInjector;
import com.mobile.oneui.presentation.worker.service.NotificationServiceInjector;

import notification.store.ExceptionDao;
import notification.store.NotificationDao;
import data.ExceptionRepository;
import data.NotificationRepository;
import module.AppRepositoryProvider;
import module.DatabaseProvider;
import module.ExceptionDaoProvider;
import module.HelperProvider;
import module.NotificationDaoProvider;
import module.UseCaseProvider;
import app.provider.CoroutineScopeProvider;
import app.provider.DonateUiProvider;
import app.provider.IoDispatcherProvider;
import app.provider.PreferenceStoreProvider;
import repository.AppRepository;
import review.NotificationHelper;
import review.ReviewDialogViewModelKeyProvider;
import settings.SettingsFragmentFieldInjector;
import settings.SettingsViewModelKeyProvider;
import ui.OneUIViewModelKeyProvider;
import ui.SettingsUpdaterImpl;
import usecase.UseCase;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.FragmentActivity;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

/**
 * The outer class keeps no state. builder() is its only public method and the only way to reach
 * the private Builder constructor; BaseApplication's supplier uses it to create the application
 * component.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
  /**
   * Returns a new Builder on each call. setApplicationModule must be called before build(), or
   * build() throws IllegalStateException.
   */
  public static DaggerAppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Application-wide component, one per Builder.build(). Its eight provider fields are the only
   * cached singleton state, and every child component and builder keeps a reference to this object
   * to reach them.
   */
  private static final class SingletonComponentImpl extends AppComponent {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Set as a field initializer, so it already holds this when the constructor calls initialize.
     * The switching providers and child builders capture this reference.
     */
    private final SingletonComponentImpl singletonCImpl = this;

    /**
     * Each provider field is assigned once in initialize. They are read both by
     * SingletonSwitchingProvider.get() and by the child components, which reach into these fields
     * directly.
     */
    private Provider<DataStore<Preferences>> dataStoreProvider;

    /**
     * Twelve of the seventeen view model cases and both service injectors read this provider, so
     * all of them hold the same repository object.
     */
    private Provider<AppRepository> appRepositoryProvider;

    /**
     * Read by both newExceptionRepository methods, so every ExceptionRepository they build wraps
     * the same DAO object.
     */
    private Provider<ExceptionDao> exceptionDaoProvider;

    /**
     * Read only by ids 2 and 5. No view model or service reads the database directly.
     */
    private Provider<AppDatabase> databaseProvider;

    /**
     * Read by id 4 and by ServiceComponentImpl.newNotificationRepository.
     */
    private Provider<NotificationDao> notificationDaoProvider;

    private Provider<UseCase> useCaseProvider;

    /**
     * Read by view model cases 7 and 11. Creating it the first time also pulls in the scope and
     * the data store.
     */
    private Provider<DonateBilling> billingProvider;

    /**
     * Read only by case 6, so the coroutine scope is first created when billing is first
     * requested.
     */
    private Provider<CoroutineScope> scopeProvider;

    /**
     * The module is kept because cases 1, 3 and 6 read it when get() runs. The activity component
     * and the view model providers read it as well.
     */
    private SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Assignment order does not follow dependency order, because a switching provider reads
      // sibling fields only when get() runs; all eight only need to be assigned before the first
      // get(). Example: the first appRepositoryProvider.get() finds no cached value and runs id 0.
      // Id 0 calls dataStoreProvider.get(), which runs id 1 to build the data store. Both results
      // are cached, and later calls return the same two objects.
      this.dataStoreProvider = DoubleCheck.provider(new SingletonSwitchingProvider<DataStore<Preferences>>(singletonCImpl, 1));
      this.appRepositoryProvider = DoubleCheck.provider(new SingletonSwitchingProvider<AppRepository>(singletonCImpl, 0));
      this.databaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<AppDatabase>(singletonCImpl, 3));
      this.exceptionDaoProvider = DoubleCheck.provider(new SingletonSwitchingProvider<ExceptionDao>(singletonCImpl, 2));
      this.notificationDaoProvider = DoubleCheck.provider(new SingletonSwitchingProvider<NotificationDao>(singletonCImpl, 5));
      this.useCaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<UseCase>(singletonCImpl, 4));
      this.scopeProvider = DoubleCheck.provider(new SingletonSwitchingProvider<CoroutineScope>(singletonCImpl, 7));
      this.billingProvider = DoubleCheck.provider(new SingletonSwitchingProvider<DonateBilling>(singletonCImpl, 6));
    }

    /**
     * BaseApplication.injectIfNecessary calls this once per application object. The body is empty,
     * so the call sets nothing on the application.
     */
    @Override
    public void inject(OneApp arg0) {
    }

    /**
     * Returns an empty immutable set on every call, so no value is contributed for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call yields a fresh builder. Each build() on it gives a separate retained component
     * with its own lifecycle holder.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(singletonCImpl);
    }

    /**
     * Each call yields a fresh builder, and service(...) must be set before its build().
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(singletonCImpl);
    }

    // Creates the singleton binding selected by id.
    private static final class SingletonSwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      /**
       * Ids 0 to 7, bound to fields in initialize. An id changed here must also change there, or a
       * field would build the wrong type and fail with ClassCastException where the value is used.
       */
      private final int id;

      SingletonSwitchingProvider(final SingletonComponentImpl singletonCImplParam,
          final int idParam) {
        this.singletonCImpl = singletonCImplParam;
        this.id = idParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // The data store is read through its cached provider, so the repository holds the same
          // store object as ChooseAppViewModel, ReviewDialogViewModel and billing.
          return (T) AppRepositoryProvider.provideAppRepository(singletonCImpl.dataStoreProvider.get());
          case 1:
          // Built from the application context. With the wrapper around id 1,
          // providePreferenceStore runs once per application component.
          return (T) PreferenceStoreProvider.providePreferenceStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 2:
          // Ids 2 and 5 both read databaseProvider, so provideDatabase runs once and both DAOs are
          // made from the same result.
          return (T) ExceptionDaoProvider.provideExceptionDao(singletonCImpl.databaseProvider.get());
          case 3:
          return (T) DatabaseProvider.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 4:
          // Chains three cached providers. The first useCaseProvider.get() triggers id 5, which
          // triggers id 3, so the database, the notification DAO and the use case are built in
          // that order.
          return (T) UseCaseProvider.provideUseCase(singletonCImpl.notificationDaoProvider.get());
          case 5:
          return (T) NotificationDaoProvider.provideNotificationDao(singletonCImpl.databaseProvider.get());
          case 6:
          // Billing needs the context, the scope from id 7 and the data store from id 1, so neither
          // of those may depend on billing in return.
          return (T) DonateUiProvider.provideDonateUi(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.scopeProvider.get(), singletonCImpl.dataStoreProvider.get());
          case 7:
          // Id 7 is built from IoDispatcherProvider alone and reads nothing else from the graph.
          return (T) CoroutineScopeProvider.provideCoroutineScope(IoDispatcherProvider.provideIoDispatcher());

          default:
          // initialize uses only ids 0 to 7, so this branch runs only for a provider created with
          // an id that has no case. The error carries the id.
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Created once per ActivityRetainedComponentBuilder.build(), and holds the lifecycle holder that
   * getActivityRetainedLifecycle() returns.
   */
  private static final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    /**
     * Through DoubleCheck, the first get() creates the holder and every later get() on this
     * component returns that same holder.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleHolderProvider;

    /**
     * The provider is created here, but the holder itself waits for the first
     * getActivityRetainedLifecycle().
     */
    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImplParam) {
      this.singletonCImpl = singletonCImplParam;
      initializeProviders();

    }

    @SuppressWarnings("unchecked")
    private void initializeProviders() {
      this.lifecycleHolderProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleHolderProvider.get();
    }

    /**
     * Activity components built from one retained component share it, and through it the same
     * lifecycle holder. The singleton reference is passed along so activity-level code can reach
     * the application context module.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    private static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final int id;

      ActivityRetainedSwitchingProvider(final SingletonComponentImpl singletonCImplParam,
          final ActivityRetainedComponentImpl activityRetainedCImplParam, final int idParam) {
        this.singletonCImpl = singletonCImplParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.id = idParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // newInstance returns a new lifecycle object on each call; the DoubleCheck wrapper in
          // initializeProviders keeps only the first.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default:
          // Only id 0 has a case here.
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. The activity passed in is kept so that id 1 can derive the
   * FragmentActivity from it.
   */
  private static final class ActivityComponentImpl extends BaseActivityComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private final Activity activity;

    /**
     * SingleCheck caches the first result without locking, so concurrent first calls may each
     * compute it. Only id 0 reads this provider, when the settings updater is built.
     */
    private Provider<FragmentActivity> fragmentActivityProvider;

    /**
     * DoubleCheck gives one SettingsUpdaterImpl per activity component. Every fragment injected
     * under this activity receives that same object.
     */
    private Provider<SettingsUpdaterImpl> settingsUpdaterProvider;

    private ActivityComponentImpl(SingletonComponentImpl singletonCImplParam,
        ActivityRetainedComponentImpl activityRetainedCImplParam, Activity activityParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activity = activityParam;
      initializeActivity(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initializeActivity(final Activity activityParam) {
      // Id 0 depends on id 1 through fragmentActivityProvider, which is read only when get() runs,
      // so either field may be assigned first.
      this.fragmentActivityProvider = SingleCheck.provider(new ActivitySwitchingProvider<FragmentActivity>(singletonCImpl, activityRetainedCImpl, activityComponentImpl, 1));
      // DoubleCheck creates the updater under a lock, so concurrent first requests still yield one
      // object.
      this.settingsUpdaterProvider = DoubleCheck.provider(new ActivitySwitchingProvider<SettingsUpdaterImpl>(singletonCImpl, activityRetainedCImpl, activityComponentImpl, 0));
    }

    /**
     * Neither activity inject method has a body, so this component sets no fields on either
     * activity.
     */
    @Override
    public void injectOneUIActivity(OneUIActivity arg0) {
    }

    @Override
    public void injectOneUIDialogActivity(OneUIDialogActivity arg0) {
    }

    /**
     * FragmentComponentImpl delegates to this method. A fragment's factory is therefore built from
     * the same application context and retained component as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call hands newInstance the application context, a fresh set of the 17 view model keys
      // and a new ViewModelComponentBuilder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * A fresh builder per call. fragment(...) must be set before build(), and the resulting
     * component shares this activity's settings updater.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityComponentImpl);
    }

    /**
     * ImmutableSet drops duplicate elements, so if two key providers returned the same string the
     * set would hold fewer than 17 keys.
     */
    public Set<String> getViewModelKeys() {
      // Six keys are passed singly and eleven in the array, 17 in all, the same count as the
      // provider map in ViewModelComponentImpl.getHiltViewModelMap(). Keep the two in step when
      // adding a view model.
      return ImmutableSet.of(AboutViewModelKeyProvider.provideViewModelKey(), ActionViewModelKeyProvider.provideViewModelKey(), BlockNotificationViewModelKeyProvider.provideViewModelKey(), ChooseAppViewModelKeyProvider.provideViewModelKey(), DashboardViewModelKeyProvider.provideViewModelKey(), DemoViewModelKeyProvider.provideViewModelKey(), new String[]{DisplayViewModelKeyProvider.provideViewModelKey(), DonateViewModelKeyProvider.provideViewModelKey(), ListDetailViewModelKeyProvider.provideViewModelKey(), ListNotificationViewModelKeyProvider.provideViewModelKey(), NotificationViewModelKeyProvider.provideViewModelKey(), OneUIViewModelKeyProvider.provideViewModelKey(), ReviewDialogViewModelKeyProvider.provideViewModelKey(), SettingsViewModelKeyProvider.provideViewModelKey(), SupportViewModelKeyProvider.viewModelKey(), UnreadViewModelKeyProvider.viewModelKey(), WelcomeViewModelKeyProvider.viewModelKey()});
    }

    /**
     * Ids 0 and 1 only. Caching is decided by the wrappers in initializeActivity, not here.
     */
    private static final class ActivitySwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final int id;

      ActivitySwitchingProvider(final SingletonComponentImpl singletonCImplParam,
          final ActivityRetainedComponentImpl activityRetainedCImplParam,
          final ActivityComponentImpl activityComponentImplParam, final int idParam) {
        this.singletonCImpl = singletonCImplParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.activityComponentImpl = activityComponentImplParam;
        this.id = idParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Each SettingsUpdaterImpl is built around the FragmentActivity from id 1.
          return (T) new SettingsUpdaterImpl(activityComponentImpl.fragmentActivityProvider.get());

          case 1:
          // The FragmentActivity comes from the stored activity. Under SingleCheck this runs once
          // per activity component when there is no concurrent access.
          return (T) ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityComponentImpl.activity);

          default:
          // Reached only for an id other than 0 or 1.
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per fragment build. It holds no providers of its own, and everything it hands out
   * comes from the activity component it was built under.
   */
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(SingletonComponentImpl singletonCImplParam,
        ActivityRetainedComponentImpl activityRetainedCImplParam,
        ActivityComponentImpl activityComponentImplParam, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityComponentImpl = activityComponentImplParam;


    }

    /**
     * Each call still creates a new factory, built from the same parents as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Nine of the sixteen inject methods forward to a private helper that sets the settings
     * updater. The other seven have empty bodies and set nothing on their fragment.
     */
    @Override
    public void injectSettings(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    @Override
    public void injectListNotification(ListNotificationFragment arg0) {
    }

    @Override
    public void injectAction(ActionFragment arg0) {
      injectActionFragment(arg0);
    }

    @Override
    public void injectDemo(DemoFragment arg0) {
    }

    @Override
    public void injectWelcome(WelcomeFragment arg0) {
      injectWelcomeFragment(arg0);
    }

    @Override
    public void injectDonate(DonateFragment arg0) {
    }

    @Override
    public void injectChooseApp(ChooseAppFragment arg0) {
      injectChooseAppFragment(arg0);
    }

    @Override
    public void injectNotification(NotificationFragment arg0) {
      injectNotificationFragment(arg0);
    }

    @Override
    public void injectBlockNotificationDialog(BlockNotificationDialog arg0) {
    }

    @Override
    public void injectBlockNotification(BlockNotificationFragment arg0) {
      injectBlockNotificationFragment(arg0);
    }

    @Override
    public void injectDisplay(DisplayFragment arg0) {
      injectDisplayFragment(arg0);
    }

    @Override
    public void injectNotificationHelper(NotificationHelper arg0) {
    }

    @Override
    public void injectUnread(UnreadFragment arg0) {
      injectUnreadFragment(arg0);
    }

    @Override
    public void injectDashboard(DashboardFragment arg0) {
      injectDashboardFragment(arg0);
    }

    @Override
    public void injectSupport(SupportFragment arg0) {
    }

    @Override
    public void injectListDetail(ListDetailNotificationFragment arg0) {
    }

    /**
     * Every helper reads activityComponentImpl.settingsUpdaterProvider, so fragments built under
     * one activity component share an updater. Example: a SettingsFragment and a DashboardFragment
     * in the same activity. The first injection builds a SettingsUpdaterImpl around that activity,
     * and the second receives the same object; a fragment in another activity gets a different
     * one. The fragment is returned, but the inject methods discard the result.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
      SettingsFragmentFieldInjector.injectSettingsUpdater(settingsFragment, activityComponentImpl.settingsUpdaterProvider.get());
      return settingsFragment;
    }

    /**
     * Same pattern as injectSettingsFragment, through ActionFragmentFieldInjector.
     */
    private ActionFragment injectActionFragment(ActionFragment actionFragment) {
      ActionFragmentFieldInjector.injectSettingsUpdater(actionFragment, activityComponentImpl.settingsUpdaterProvider.get());
      return actionFragment;
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment welcomeFragment) {
      WelcomeFragmentFieldInjector.injectSettingsUpdater(welcomeFragment, activityComponentImpl.settingsUpdaterProvider.get());
      return welcomeFragment;
    }

    private ChooseAppFragment injectChooseAppFragment(ChooseAppFragment chooseAppFragment) {
      ChooseAppFragmentFieldInjector.injectSettingsUpdater(chooseAppFragment, activityComponentImpl.settingsUpdaterProvider.get());
      return chooseAppFragment;
    }

    private NotificationFragment injectNotificationFragment(NotificationFragment notificationFragment) {
      NotificationFragmentFieldInjector.injectSettingsUpdater(notificationFragment, activityComponentImpl.settingsUpdaterProvider.get());
      return notificationFragment;
    }

    private BlockNotificationFragment injectBlockNotificationFragment(
        BlockNotificationFragment blockNotificationFragment) {
      BlockNotificationFragmentFieldInjector.injectSettingsUpdater(blockNotificationFragment, activityComponentImpl.settingsUpdaterProvider.get());
      return blockNotificationFragment;
    }

    private DisplayFragment injectDisplayFragment(DisplayFragment displayFragment) {
      DisplayFragmentFieldInjector.injectSettingsUpdater(displayFragment, activityComponentImpl.settingsUpdaterProvider.get());
      return displayFragment;
    }

    private UnreadFragment injectUnreadFragment(UnreadFragment unreadFragment) {
      UnreadFragmentFieldInjector.injectSettingsUpdater(unreadFragment, activityComponentImpl.settingsUpdaterProvider.get());
      return unreadFragment;
    }

    /**
     * The last of the nine helpers. A fragment type that needs the updater needs a helper like
     * these plus a call from its inject method.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment dashboardFragment) {
      DashboardFragmentFieldInjector.injectSettingsUpdater(dashboardFragment, activityComponentImpl.settingsUpdaterProvider.get());
      return dashboardFragment;
    }
  }

  /**
   * One instance per ViewModelComponentBuilder.build(). Its seventeen providers build a new view
   * model on each get(), drawing shared dependencies from the application component.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ViewModelComponentImpl viewModelCImpl = this;

    /**
     * Each field holds an unwrapped SwitchingProvider. Its id is set in initialize, and it is
     * listed in getHiltViewModelMap under the view model's class name.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<ActionViewModel> actionViewModelProvider;

    private Provider<BlockNotificationViewModel> blockNotificationViewModelProvider;

    private Provider<ChooseAppViewModel> chooseAppViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<DemoViewModel> demoViewModelProvider;

    private Provider<DisplayViewModel> displayViewModelProvider;

    private Provider<DonateViewModel> donateViewModelProvider;

    private Provider<ListDetailNotificationViewModel> listDetailNotificationViewModelProvider;

    private Provider<ListNotificationViewModel> listNotificationViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OneUIViewModel> oneUIViewModelProvider;

    private Provider<ReviewDialogViewModel> reviewDialogViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SupportViewModel> supportViewModelProvider;

    private Provider<UnreadViewModel> unreadViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private ViewModelComponentImpl(SingletonComponentImpl singletonCImplParam,
        ActivityRetainedComponentImpl activityRetainedCImplParam,
        SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;

      initialize(savedStateHandleParam);

    }

    /**
     * Builds a new ExceptionRepository on every call over the ExceptionDao from
     * exceptionDaoProvider, so view model ids 2, 3 and 10 each receive their own repository.
     */
    private ExceptionRepository newExceptionRepository() {
      return new ExceptionRepository(singletonCImpl.exceptionDaoProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // These providers are not wrapped, and get() uses new, so each get() constructs a fresh view
      // model. The ids follow the same order as the map entries in getHiltViewModelMap().
      this.aboutViewModelProvider = new SwitchingProvider<AboutViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.actionViewModelProvider = new SwitchingProvider<ActionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.blockNotificationViewModelProvider = new SwitchingProvider<BlockNotificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.chooseAppViewModelProvider = new SwitchingProvider<ChooseAppViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.dashboardViewModelProvider = new SwitchingProvider<DashboardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.demoViewModelProvider = new SwitchingProvider<DemoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.displayViewModelProvider = new SwitchingProvider<DisplayViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.donateViewModelProvider = new SwitchingProvider<DonateViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.listDetailNotificationViewModelProvider = new SwitchingProvider<ListDetailNotificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.listNotificationViewModelProvider = new SwitchingProvider<ListNotificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.notificationViewModelProvider = new SwitchingProvider<NotificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.oneUIViewModelProvider = new SwitchingProvider<OneUIViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.reviewDialogViewModelProvider = new SwitchingProvider<ReviewDialogViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.settingsViewModelProvider = new SwitchingProvider<SettingsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.supportViewModelProvider = new SwitchingProvider<SupportViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.unreadViewModelProvider = new SwitchingProvider<UnreadViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      // Adding a view model takes a field, a line here with the next id, a case in
      // SwitchingProvider.get(), a map entry, and a key in ActivityComponentImpl.getViewModelKeys.
      this.welcomeViewModelProvider = new SwitchingProvider<WelcomeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    // Keys are the fully qualified class names of the view models.
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The 17 passed to builderWithExpectedSize equals the number of put(...) entries below. The
      // raw casts let each typed provider sit in a map of Provider<ViewModel>.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(17).put("com.mobile.common.ui.about.AboutViewModel", ((Provider) aboutViewModelProvider)).put("com.mobile.oneui.presentation.feature.action.ActionViewModel", ((Provider) actionViewModelProvider)).put("com.mobile.oneui.presentation.feature.notification.BlockNotificationViewModel", ((Provider) blockNotificationViewModelProvider)).put("com.mobile.oneui.presentation.feature.notification.ChooseAppViewModel", ((Provider) chooseAppViewModelProvider)).put("com.mobile.oneui.presentation.feature.dashboard.DashboardViewModel", ((Provider) dashboardViewModelProvider)).put("com.mobile.oneui.presentation.feature.demo.DemoViewModel", ((Provider) demoViewModelProvider)).put("com.mobile.oneui.presentation.feature.display.DisplayViewModel", ((Provider) displayViewModelProvider)).put("com.mobile.common.ui.donate.DonateViewModel", ((Provider) donateViewModelProvider)).put("com.mobile.oneui.presentation.feature.notification.ListDetailNotificationViewModel", ((Provider) listDetailNotificationViewModelProvider)).put("com.mobile.oneui.presentation.feature.notification.ListNotificationViewModel", ((Provider) listNotificationViewModelProvider)).put("com.mobile.oneui.presentation.feature.notification.NotificationViewModel", ((Provider) notificationViewModelProvider)).put("com.mobile.oneui.presentation.OneUIViewModel", ((Provider) oneUIViewModelProvider)).put("com.mobile.common.ui.review.ReviewDialogViewModel", ((Provider) reviewDialogViewModelProvider)).put("com.mobile.oneui.presentation.feature.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.mobile.oneui.presentation.feature.support.SupportViewModel", ((Provider) supportViewModelProvider)).put("com.mobile.oneui.presentation.feature.unread.UnreadViewModel", ((Provider) unreadViewModelProvider)).put("com.mobile.oneui.presentation.feature.welcome.WelcomeViewModel", ((Provider) welcomeViewModelProvider)).build();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final ViewModelComponentImpl viewModelCImpl;

      /**
       * Ids 0 to 16, one per view model, fixed by initialize. The id is the only value that
       * differs between the seventeen instances.
       */
      private final int id;

      SwitchingProvider(final SingletonComponentImpl singletonCImplParam,
          final ActivityRetainedComponentImpl activityRetainedCImplParam,
          final ViewModelComponentImpl viewModelCImplParam, final int idParam) {
        this.singletonCImpl = singletonCImplParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.viewModelCImpl = viewModelCImplParam;
        this.id = idParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 16 match initialize, and any other id throws AssertionError.
        // IoDispatcherProvider.provideIoDispatcher() is called again for every view model built.
        switch (id) {
          case 0:
          // The About view model takes only the IO dispatcher.
          return (T) new AboutViewModel(IoDispatcherProvider.provideIoDispatcher());
          case 1:
          // The context and the app repository come from the application component, so this view
          // model holds the same repository as every other case that reads appRepositoryProvider.
          return (T) new ActionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.appRepositoryProvider.get());
          case 2:
          // Ids 2, 3 and 10 call newExceptionRepository, so each gets its own ExceptionRepository
          // rather than a shared one.
          return (T) new BlockNotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherProvider.provideIoDispatcher(), viewModelCImpl.newExceptionRepository(), singletonCImpl.appRepositoryProvider.get());
          case 3:
          // The argument order differs from case 2: dispatcher, repository, context, then the
          // shared data store from singleton id 1.
          return (T) new ChooseAppViewModel(IoDispatcherProvider.provideIoDispatcher(), viewModelCImpl.newExceptionRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.dataStoreProvider.get());
          case 4:
          // The first view model that needs useCaseProvider triggers singleton ids 4, 5 and 3 in
          // turn. Cases 8 and 9 later reuse the same use case, DAO and database.
          return (T) new DashboardViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.useCaseProvider.get(), singletonCImpl.appRepositoryProvider.get());
          case 5:
          // Cases 5, 6 and 15 take the same three arguments in the same order: context, dispatcher
          // and app repository.
          return (T) new DemoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.appRepositoryProvider.get());
          case 6:
          return (T) new DisplayViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.appRepositoryProvider.get());
          case 7:
          // The Donate and OneUI view models (ids 7 and 11) both read billingProvider, which in
          // turn pulls in the CoroutineScope and the data store.
          return (T) new DonateViewModel(singletonCImpl.billingProvider.get(), IoDispatcherProvider.provideIoDispatcher());
          case 8:
          // Cases 8 and 9 share the argument list of case 4: context, dispatcher, use case and app
          // repository.
          return (T) new ListDetailNotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.useCaseProvider.get(), singletonCImpl.appRepositoryProvider.get());
          case 9:
          return (T) new ListNotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.useCaseProvider.get(), singletonCImpl.appRepositoryProvider.get());
          case 10:
          // Same argument list as case 2, with a new ExceptionRepository and the shared app
          // repository.
          return (T) new NotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherProvider.provideIoDispatcher(), viewModelCImpl.newExceptionRepository(), singletonCImpl.appRepositoryProvider.get());
          case 11:
          // Reads billingProvider like case 7, so both view models receive the same billing
          // object. HelperProvider.provideHelper() is called again for each build, as in cases 14
          // and 16.
          return (T) new OneUIViewModel(IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.billingProvider.get(), HelperProvider.provideHelper());
          case 12:
          // Holds the same data store as the app repository and billing.
          return (T) new ReviewDialogViewModel(IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.dataStoreProvider.get());
          case 13:
          // Takes the dispatcher and the shared app repository only.
          return (T) new SettingsViewModel(IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.appRepositoryProvider.get());
          case 14:
          // Takes the dispatcher and a helper, and reads no singleton provider.
          return (T) new SupportViewModel(IoDispatcherProvider.provideIoDispatcher(), HelperProvider.provideHelper());
          case 15:
          return (T) new UnreadViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherProvider.provideIoDispatcher(), singletonCImpl.appRepositoryProvider.get());
          case 16:
          // The argument order puts the repository first and the dispatcher last.
          return (T) new WelcomeViewModel(singletonCImpl.appRepositoryProvider.get(), HelperProvider.provideHelper(), IoDispatcherProvider.provideIoDispatcher());

          default:
          // Reached only for an id outside 0 to 16.
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per service build, and it caches nothing. Each inject call builds new exception
   * and notification repositories, while the app repository and the DAOs come from the application
   * component's cached providers.
   */
  private static final class ServiceComponentImpl extends ServiceComponentBase {
    private final SingletonComponentImpl singletonCImpl;

    private final ServiceComponentImpl serviceCImpl = this;

    private ServiceComponentImpl(SingletonComponentImpl singletonCImplParam,
        Service serviceParam) {
      this.singletonCImpl = singletonCImplParam;


    }

    /**
     * DIService and DINotificationService go to separate helpers, which set different groups of
     * fields.
     */
    @Override
    public void injectService(DIService arg0) {
      injectDIService(arg0);
    }

    @Override
    public void injectNotificationService(DINotificationService arg0) {
      injectNotificationServiceFields(arg0);
    }

    /**
     * Sets three fields. Example: injecting two DIService instances gives both the same
     * AppRepository, but two separate ExceptionRepository objects that each wrap the one shared
     * ExceptionDao.
     */
    private DIService injectDIService(DIService dIService) {
      DIServiceInjector.injectAppRepository(dIService, singletonCImpl.appRepositoryProvider.get());
      DIServiceInjector.injectExceptionRepository(dIService, newExceptionRepository());
      DIServiceInjector.injectNotificationRepository(dIService, newNotificationRepository());
      return dIService;
    }

    private DINotificationService injectNotificationServiceFields(
        DINotificationService dINotificationService) {
      // Sets two fields and, unlike injectDIService, no NotificationRepository.
      NotificationServiceInjector.injectExceptionRepository(dINotificationService, newExceptionRepository());
      NotificationServiceInjector.injectAppRepository(dINotificationService, singletonCImpl.appRepositoryProvider.get());
      return dINotificationService;
    }

    private ExceptionRepository newExceptionRepository() {
      // Same construction as ViewModelComponentImpl.newExceptionRepository, kept separately in
      // this class. Each call returns a new repository over the shared DAO.
      return new ExceptionRepository(singletonCImpl.exceptionDaoProvider.get());
    }

    /**
     * Returns a new NotificationRepository over the shared NotificationDao, on
     * every call.
     */
    private NotificationRepository newNotificationRepository() {
      return new NotificationRepository(singletonCImpl.notificationDaoProvider.get());
    }
  }

  /**
   * Holds the service set by service(...) until build(). The field stays null if service(...) is
   * never called.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceComponentBuilder(SingletonComponentImpl singletonCImplParam) {
      this.singletonCImpl = singletonCImplParam;
    }

    @Override
    public ServiceComponentBase build() {
      // Throws IllegalStateException when service(...) was never called. The builder can be built
      // again, each time giving a new component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }

    @Override
    public ServiceComponentBuilder service(Service serviceParam) {
      // A null service fails here with NullPointerException, before build() is reached.
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }
  }

  /**
   * savedStateHandle(...) stores the SavedStateHandle, and each build() makes a new
   * ViewModelComponentImpl.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelComponentBuilder(SingletonComponentImpl singletonCImplParam,
        ActivityRetainedComponentImpl activityRetainedCImplParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
    }

    @Override
    public ViewModelComponentBase build() {
      // Throws IllegalStateException if no handle was set. Each build() gives a component with new
      // view model providers.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected here with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }
  }

  /**
   * Made by ActivityComponentImpl.fragmentComponentBuilder, so every fragment component it builds
   * is tied to that one activity component.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(SingletonComponentImpl singletonCImplParam,
        ActivityRetainedComponentImpl activityRetainedCImplParam,
        ActivityComponentImpl activityComponentImplParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityComponentImpl = activityComponentImplParam;
    }

    @Override
    public FragmentComponentBase build() {
      // Throws IllegalStateException if fragment(...) was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityComponentImpl, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragmentParam) {
      // Null fails immediately with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }
  }

  /**
   * Made by the retained component, which it passes to every activity component it builds.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityComponentBuilder(SingletonComponentImpl singletonCImplParam,
        ActivityRetainedComponentImpl activityRetainedCImplParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activityParam) {
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public BaseActivityComponent build() {
      // Throws IllegalStateException if activity(...) was not called. Building again gives another
      // component with its own cached settings updater.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Takes no seed object, so build() has no precondition. Every call gives a new retained
   * component with its own lifecycle holder.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImplParam) {
      this.singletonCImpl = singletonCImplParam;
    }

    @Override
    public BaseActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(singletonCImpl);
    }
  }

  /**
   * Builder for the application component. Its constructor is private, so code outside this class
   * reaches it only through builder().
   */
  public static final class Builder {
    /**
     * Null until setApplicationModule succeeds, and build() checks it.
     */
    private ApplicationContextModule applicationModule;

    private Builder() {
    }

    public DaggerAppComponent.Builder setApplicationModule(
        ApplicationContextModule applicationModuleParam) {
      // Rejects null with NullPointerException. A later call replaces the stored module.
      this.applicationModule = Preconditions.checkNotNull(applicationModuleParam);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      // Each build() creates an independent application component. Calling it twice gives two
      // graphs with separate cached providers, each calling providePreferenceStore and
      // provideDatabase again.
      return new DaggerAppComponent.SingletonComponentImpl(applicationModule);
    }
  }
}

/*
 * Declares the Dagger component tree that Hilt builds for the app, rooted at SingletonC. Each
 * parent installs a builder module for each of its children: SingletonC for ActivityRetainedC and
 * ServiceC, ActivityRetainedC for ActivityC and ViewModelC, ActivityC for FragmentC and ViewC, and
 * FragmentC for ViewWithFragmentC. Each builder module binds the child's Builder to Hilt's
 * matching builder interface. The parent also implements the entry point through which Hilt's
 * component managers fetch that builder, so a child is only ever built by asking its parent.
 * Bindings flow downward: the app modules installed in SingletonC are visible in every descendant,
 * and the activity injector interfaces on ActivityC let each listed activity draw on ActivityC and
 * its ancestors.
 */
package jd.online.app;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import jd.online.di.NetworkModule;
import jd.online.di.RepositoryModule;
import jd.online.di.UtilsModules;
import jd.online.ui.auth.ChangePasswordActivity_GeneratedInjector;
import jd.online.ui.auth.ForgotPasswordActivity_GeneratedInjector;
import jd.online.ui.auth.LoginActivity_GeneratedInjector;
import jd.online.ui.auth.MpinLoginActivity_GeneratedInjector;
import jd.online.ui.auth.NewMpinActivity_GeneratedInjector;
import jd.online.ui.auth.NewPasswordActivity_GeneratedInjector;
import jd.online.ui.auth.OtpVerificationActivity_GeneratedInjector;
import jd.online.ui.auth.SignUpActivity_GeneratedInjector;
import jd.online.ui.bids.GameStatementActivity_GeneratedInjector;
import jd.online.ui.funds.AddFundActivity_GeneratedInjector;
import jd.online.ui.funds.FundHistoryActivity_GeneratedInjector;
import jd.online.ui.funds.PaymentActivity_GeneratedInjector;
import jd.online.ui.funds.PaymentWebActivity_GeneratedInjector;
import jd.online.ui.funds.QrPaymentActivity_GeneratedInjector;
import jd.online.ui.funds.WithdrawFundActivity_GeneratedInjector;
import jd.online.ui.home.GameListActivity_GeneratedInjector;
import jd.online.ui.home.HomeActivity_GeneratedInjector;
import jd.online.ui.home.NotificationActivity_GeneratedInjector;
import jd.online.ui.home.PlayGameActivity_GeneratedInjector;
import jd.online.ui.misc.EnquiryActivity_GeneratedInjector;
import jd.online.ui.misc.GameRateActivity_GeneratedInjector;
import jd.online.ui.misc.HowToPlayActivity_GeneratedInjector;
import jd.online.ui.misc.NoticeBoardActivity_GeneratedInjector;
import jd.online.ui.misc.WebViewActivity_GeneratedInjector;
import jd.online.ui.passbook.PassbookActivity_GeneratedInjector;
import jd.online.ui.profile.ProfileActivity_GeneratedInjector;
import jd.online.ui.quiz.QuizActivity_GeneratedInjector;
import jd.online.ui.quiz.QuizResultActivity_GeneratedInjector;
import jd.online.ui.quiz.StartQuizActivity_GeneratedInjector;
import jd.online.ui.splash.SplashActivity_GeneratedInjector;
import jd.online.viewmodel.AppViewModel_HiltModules;
import jd.online.viewmodel.AuthViewModel_HiltModules;
import jd.online.viewmodel.HomeViewModel_HiltModules;
import jd.online.viewmodel.ProfileViewModel_HiltModules;

/**
 * Holds the Hilt component hierarchy of the app and the builder modules that link each
 * subcomponent to its parent.
 */
public final class App_HiltComponents {
  /**
   * Private so the class is never instantiated; it is only the enclosing scope for the nested
   * modules and components.
   */
  private App_HiltComponents() {}

  /** The subcomponent builder module that will be used for the {@link ViewWithFragmentC} subcomponent. */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /** The subcomponent builder module that will be used for the {@link FragmentC} subcomponent. */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Installed in ActivityC, so asking ActivityC for a FragmentComponentBuilder yields a
     * FragmentC builder, and FragmentC inherits everything ActivityC, ActivityRetainedC and
     * SingletonC bind.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /** The subcomponent builder module that will be used for the {@link ViewC} subcomponent. */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Installed in ActivityC beside FragmentCBuilderModule, so ViewC and FragmentC are siblings: a
     * ViewC sees activity bindings but nothing FragmentC adds, unlike ViewWithFragmentC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /** The subcomponent builder module that will be used for the {@link ViewModelC} subcomponent. */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Installed in ActivityRetainedC rather than ActivityC, so a ViewModelC sees retained and
     * singleton bindings but nothing from an individual activity's component.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /** The subcomponent builder module that will be used for the {@link ActivityC} subcomponent. */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Installed in ActivityRetainedC, which makes each ActivityC a child of the retained
     * component; one ActivityRetainedC can build more than one ActivityC through this builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /** The subcomponent builder module that will be used for the {@link ActivityRetainedC} subcomponent. */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed in SingletonC. The binding here is what SingletonC hands out through the
     * ActivityRetainedComponentBuilderEntryPoint it implements, so the module and the entry point
     * must name the same builder type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /** The subcomponent builder module that will be used for the {@link ServiceC} subcomponent. */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Installed in SingletonC and paired with the ServiceComponentBuilderEntryPoint that
     * SingletonC implements, so services get their ServiceC straight from the singleton component
     * with no activity layer between.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /** Generated Hilt component. */
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          UtilsModules.class    })
  @Singleton
  public abstract static class SingletonC
      implements App_GeneratedInjector,
          SingletonComponent,
          FragmentGetContextFix.FragmentGetContextFixEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
          ServiceComponentManager.ServiceComponentBuilderEntryPoint,
          GeneratedComponent {}

  /** Generated Hilt component. */
  @Subcomponent(modules = {
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      AppViewModel_HiltModules.KeyModule.class,
      AuthViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      ProfileViewModel_HiltModules.KeyModule.class  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC
      implements
          ActivityRetainedComponent,
          ActivityComponentManager.ActivityComponentBuilderEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
          GeneratedComponent {
    // ActivityRetainedC is @ActivityRetainedScoped, so a binding scoped that way lives as long as
    // this component instance. It holds the KeyModule of each of the four view models, while their
    // BindsModule sits in ViewModelC; another view model would follow the same split. This Builder
    // adds nothing to ActivityRetainedComponentBuilder, and Dagger generates its implementation.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /** Generated Hilt component. */
  @Subcomponent(modules = {
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class  })
  public abstract static class ActivityC
      implements
          ActivityComponent,
          DefaultViewModelFactories.ActivityEntryPoint,
          HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
          FragmentComponentManager.FragmentComponentBuilderEntryPoint,
          ViewComponentManager.ViewComponentBuilderEntryPoint,
          GeneratedComponent,
          ChangePasswordActivity_GeneratedInjector,
          ForgotPasswordActivity_GeneratedInjector,
          LoginActivity_GeneratedInjector,
          MpinLoginActivity_GeneratedInjector,
          NewMpinActivity_GeneratedInjector,
          NewPasswordActivity_GeneratedInjector,
          OtpVerificationActivity_GeneratedInjector,
          SignUpActivity_GeneratedInjector,
          GameStatementActivity_GeneratedInjector,
          AddFundActivity_GeneratedInjector,
          FundHistoryActivity_GeneratedInjector,
          PaymentActivity_GeneratedInjector,
          PaymentWebActivity_GeneratedInjector,
          QrPaymentActivity_GeneratedInjector,
          WithdrawFundActivity_GeneratedInjector,
          GameListActivity_GeneratedInjector,
          HomeActivity_GeneratedInjector,
          NotificationActivity_GeneratedInjector,
          PlayGameActivity_GeneratedInjector,
          EnquiryActivity_GeneratedInjector,
          GameRateActivity_GeneratedInjector,
          HowToPlayActivity_GeneratedInjector,
          NoticeBoardActivity_GeneratedInjector,
          WebViewActivity_GeneratedInjector,
          PassbookActivity_GeneratedInjector,
          ProfileActivity_GeneratedInjector,
          QuizActivity_GeneratedInjector,
          QuizResultActivity_GeneratedInjector,
          StartQuizActivity_GeneratedInjector,
          SplashActivity_GeneratedInjector {
    // ActivityC has no scope annotation, unlike its two ancestors. Each *_GeneratedInjector it
    // implements contributes the inject method for one activity class, so an activity left out of
    // this list has no inject method on this component. It also exposes the view-model factory
    // entry points and the builders for its FragmentC and ViewC children.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /** Generated Hilt component. */
  @Subcomponent(modules = {
      ViewWithFragmentCBuilderModule.class  })
  public abstract static class FragmentC
      implements
          FragmentComponent,
          DefaultViewModelFactories.FragmentEntryPoint,
          ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
          GeneratedComponent {
    // FragmentC's only module is ViewWithFragmentCBuilderModule, so apart from any instance its
    // builder supplies it offers what ActivityC and its ancestors bind. Fragments reach their
    // view-model factories through DefaultViewModelFactories.FragmentEntryPoint.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /** Generated Hilt component. */
  @Subcomponent
  public abstract static class ServiceC
      implements ServiceComponent,
          GeneratedComponent {
    /**
     * Has no modules, so a ServiceC offers only what SingletonC binds.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /** Generated Hilt component. */
  @Subcomponent
  public abstract static class ViewC
      implements ViewComponent,
          GeneratedComponent {
    /**
     * ViewC has no modules and installs no child builder modules, so it is a leaf that offers only
     * ActivityC's and its ancestors' bindings plus whatever its builder supplies.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /** Generated Hilt component. */
  @Subcomponent(modules = {
      AppViewModel_HiltModules.BindsModule.class,
      AuthViewModel_HiltModules.BindsModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      ProfileViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class  })
  public abstract static class ViewModelC
      implements
          HiltViewModelFactory.ViewModelFactoriesEntryPoint,
          ViewModelComponent,
          GeneratedComponent {
    // ViewModelC holds the BindsModule of each of the four view models. It implements
    // ViewModelFactoriesEntryPoint, through which HiltViewModelFactory reads the view models bound
    // here. Because ViewModelC is a child of ActivityRetainedC, a view model bound here can depend
    // on retained and singleton bindings.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /** Generated Hilt component. */
  @Subcomponent
  public abstract static class ViewWithFragmentC
      implements ViewWithFragmentComponent,
          GeneratedComponent {
    /**
     * ViewWithFragmentC is a leaf under FragmentC with no modules, so it sees fragment, activity,
     * retained and singleton bindings, the widest set of any view component in this tree.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}

/*
 * Declares the app's Hilt component tree as Dagger component and subcomponent types, for Dagger to
 * generate implementations from. SingletonC is the root. ActivityRetainedC and ServiceC hang off
 * it, ActivityRetainedC parents ActivityC and ViewModelC, ActivityC parents FragmentC and ViewC,
 * and FragmentC parents ViewWithFragmentC. Each builder module does two jobs: it registers a
 * subcomponent with whichever component installs it, and it binds that subcomponent's Builder to
 * Hilt's generic builder type, so Hilt's component managers can create children without naming
 * these types. A binding is visible in the component that installs its module and in every
 * descendant, never in ancestors.
 */
package com.vallelio.compressorfilmax;

import com.vallelio.compressorfilmax.di.MediaPickerModule;
import com.vallelio.compressorfilmax.di.VolleyModule;
import com.vallelio.compressorfilmax.ui.MediaCompressorActivity_GeneratedInjector;
import com.vallelio.compressorfilmax.ui.MediaCompressorViewModel_HiltModules;
import com.vallelio.compressorfilmax.ui.configuration.ConfigurationFragment_GeneratedInjector;
import com.vallelio.compressorfilmax.ui.dialog.RateDialog_GeneratedInjector;
import com.vallelio.compressorfilmax.ui.home.HomeFragment_GeneratedInjector;
import com.vallelio.compressorfilmax.ui.picker.HistoryFragment_GeneratedInjector;
import com.vallelio.compressorfilmax.ui.picker.MediaPickerFragment_GeneratedInjector;
import com.vallelio.compressorfilmax.ui.result.ResultFragment_GeneratedInjector;
import com.vallelio.compressorfilmax.ui.splash.SplashFragment_GeneratedInjector;
import com.vallelio.compressorfilmax.ui.viewer.MediaViewFragment_GeneratedInjector;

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
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class CompressorApplication_HiltComponents {
  /**
   * Installed in SingletonC, so each retained component is created as a child of the singleton
   * component.
   */
  @dagger.Module(
      subcomponents =   CompressorApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets a request for the generic ActivityRetainedComponentBuilder resolve to this Builder;
     * without it, Hilt's manager could not create retained components.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so activity components are children of a retained component
   * and can see its bindings.
   */
  @dagger.Module(
      subcomponents =   CompressorApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(
        ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, giving fragment components access to activity-level bindings.
   */
  @dagger.Module(
      subcomponents =   CompressorApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(
        FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC alongside the fragment builder module, so plain views hang off the
   * activity, not a fragment.
   */
  @dagger.Module(
      subcomponents =   CompressorApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(
        ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, which is what lets fragment-hosted views reach MediaPickerModule
   * bindings.
   */
  @dagger.Module(
      subcomponents =   CompressorApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not ActivityC, so view models see retained and singleton
   * bindings but nothing activity-scoped.
   */
  @dagger.Module(
      subcomponents =   CompressorApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(
        ViewModelC.Builder builder);
  }

  /**
   * Installed directly in SingletonC, so service components see only application-level bindings.
   */
  @dagger.Module(
      subcomponents =   CompressorApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(
        ServiceC.Builder builder);
  }

  /**
   * Holder for nested types only; the private constructor keeps it from being instantiated.
   */
  private CompressorApplication_HiltComponents() {
  }

  @Component(
      modules =       {
          ApplicationContextModule.class,
          CompressorApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          CompressorApplication_HiltComponents.ServiceCBuilderModule.class,
          VolleyModule.class
      }

  )
  @Singleton
  public abstract static class SingletonC implements CompressorApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules =       {
          CompressorApplication_HiltComponents.ActivityCBuilderModule.class,
          CompressorApplication_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MediaCompressorViewModel_HiltModules.KeyModule.class
      }

  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Generic builder extension that ActivityRetainedCBuilderModule binds; the other nested
    // Builders follow the same pattern with their own modules.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Carries no scope annotation, so only unscoped bindings are added here. It injects
   * MediaCompressorActivity and exposes the default ViewModel factory entry points the activity
   * uses.
   */
  @Subcomponent(
      modules =       {
          CompressorApplication_HiltComponents.FragmentCBuilderModule.class,
          CompressorApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }

  )
  public abstract static class ActivityC implements MediaCompressorActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One component type injects all eight fragment and dialog types listed. MediaPickerModule is
   * installed here, so its bindings reach only fragments and their views.
   */
  @Subcomponent(
      modules =       {
          CompressorApplication_HiltComponents.ViewWithFragmentCBuilderModule.class,
          MediaPickerModule.class
      }

  )
  public abstract static class FragmentC implements ConfigurationFragment_GeneratedInjector,
      RateDialog_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      HistoryFragment_GeneratedInjector,
      MediaPickerFragment_GeneratedInjector,
      ResultFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      MediaViewFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Lists no modules; its bindings come entirely from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentC via ViewWithFragmentCBuilderModule, unlike ViewC, which hangs off
   * ActivityC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Hosts BindsModule, the counterpart of KeyModule in ActivityRetainedC; HiltViewModelFactory
   * reads the resulting bindings through the entry point implemented here.
   */
  @Subcomponent(
      modules =       {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MediaCompressorViewModel_HiltModules.BindsModule.class
      }

  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Lists no modules, so services get only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}

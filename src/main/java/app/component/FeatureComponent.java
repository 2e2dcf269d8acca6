/*
 * Provides per-screen injectors on top of an AppComponent. initialize adapts the parent's
 * getServiceComponentFactory into a PrefsStore provider and builds a SingleCheck-wrapped
 * SuggestionPresenter provider over it. createFragmentInjector returns an injector that pulls that
 * presenter and hands it to SuggestionMembersInjector for a BaseSuggestionFragment.
 * createActivityInjector returns an injector whose inject body is empty. The AppComponent must be
 * supplied through the builder before build.
 */
package app.component;

import app.ui.SuggestionMembersInjector;

import app.presenter.SuggestionPresenter;
import app.presenter.SuggestionPresenterFactory;

import app.inject.Provider;

import io.constructor.features.base.BaseActivity;
import io.constructor.ui.base.BaseSuggestionFragment;

import app.di.Preconditions;
import app.di.SingleCheck;

import app.prefs.PrefsStore;

import app.module.ActivityModule;
import app.module.SuggestionModule;

public final class FeatureComponent implements ActivityComponentFactory {
  private Provider<PrefsStore> storeProvider;

  private Provider<SuggestionPresenter> suggestionPresenterProvider;

  private FeatureComponent(AppComponent appComponent) {
    initialize(appComponent);
  }

  /**
   * Static accessor used by the inner SuggestionInjector. It returns the raw provider, so callers
   * cast the result of get to SuggestionPresenter.
   */
  static Provider 
  getSuggestionPresenterProvider1(FeatureComponent featureComponent) {
    return featureComponent.suggestionPresenterProvider;
  }

  public static FeatureComponentBuilder builder() {
    return new FeatureComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {
    this.storeProvider = new ComponentDelegate(appComponent);
    this.suggestionPresenterProvider = SingleCheck.provider((Provider) SuggestionPresenterFactory.create(storeProvider));
  }

  @Override
  public ActivityInjector createActivityInjector(ActivityModule activityModuleParam) {
    Preconditions.checkNotNull(activityModuleParam);
    return new ActivityInjectorImpl(activityModuleParam);
  }

  @Override
  public SuggestionFragmentInjector createFragmentInjector(SuggestionModule suggestionModuleParam) {
    Preconditions.checkNotNull(suggestionModuleParam);
    return new SuggestionInjector(suggestionModuleParam);
  }

  private final class ActivityInjectorImpl implements ActivityInjector {
    private ActivityInjectorImpl(ActivityModule activityModuleParam) {
    }

    @Override
    public void inject(BaseActivity baseActivity) {
    }
  }

  private final class SuggestionInjector implements SuggestionFragmentInjector {
    private SuggestionInjector(SuggestionModule suggestionModuleParam) {
    }

    /**
     * Resolves the presenter from the component's shared provider at each injection and returns
     * the same fragment it received.
     */
    private BaseSuggestionFragment injectFragment(BaseSuggestionFragment instance) {
      SuggestionMembersInjector.injectMembers(instance,  (SuggestionPresenter) getSuggestionPresenterProvider1(FeatureComponent.this).get());
      return instance;
    }

    @Override
    public void inject(BaseSuggestionFragment baseSuggestionFragment) {
      injectFragment(baseSuggestionFragment);
    }
  }

  /**
   * Adapts the parent component to Provider<PrefsStore>. Every get calls
   * getServiceComponentFactory again, and checkNotNullFromComponent checks the returned value.
   */
  private static final class ComponentDelegate implements Provider<PrefsStore> {
    private final AppComponent component;

    ComponentDelegate(AppComponent component) {
      this.component = component;
    }

    @Override
    public PrefsStore get() {
      return Preconditions.checkNotNullFromComponent(component.getServiceComponentFactory());
    }
  }

  public static final class FeatureComponentBuilder {
    private AppComponent component;

    private FeatureComponentBuilder() {
    }

    public FeatureComponentBuilder setComponent(AppComponent componentParam) {
      this.component = Preconditions.checkNotNull(componentParam);
      return this;
    }

    /**
     * checkBuilderRequirement is applied to the stored component first, so build cannot pass on a
     * builder where setComponent was never called.
     */
    public ActivityComponentFactory build() {
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new FeatureComponent(component);
    }
  }
}

/*
 * Builds the object graph for the app's fragments and dialog fragments. The builder takes a
 * FragmentModule and an ApplicationComponent, initialize wires providers into members injectors,
 * and each inject overload fills the fields of one fragment type. Dependencies owned by the
 * application side are reached through small nested Provider classes, which call the matching
 * ApplicationComponent getter on each get and reject null. Presenters and the search use case are
 * wrapped in DoubleCheck, so one component instance creates each of them at most once and returns
 * that same object on every later request. Callers use builder(), set both inputs, call build,
 * then inject.
 */
package com.esprit.espritapp.presentation.di.component;

import com.esprit.espritapp.browser.AppBrowserFragment;
import com.esprit.espritapp.browser.AppBrowserFragment_MembersInjector;
import com.esprit.espritapp.customer.CustomerDataFragment;
import com.esprit.espritapp.customer.CustomerDataFragment_MembersInjector;
import com.esprit.espritapp.customer.CustomerServiceFragment;
import com.esprit.espritapp.customer.CustomerServiceFragment_MembersInjector;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.domain.interactor.GetColorPickerDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.SearchRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.epoints.EpointCalculatorFragment;
import com.esprit.espritapp.epoints.EpointCalculatorFragment_MembersInjector;
import com.esprit.espritapp.epoints.MyEpointsFragment;
import com.esprit.espritapp.epoints.MyEpointsFragment_MembersInjector;
import com.esprit.espritapp.loaders.TransactionsLoader;
import com.esprit.espritapp.presentation.di.module.FragmentModule;
import com.esprit.espritapp.presentation.di.module.FragmentModule_ProvideColorPickerPresenterFactory;
import com.esprit.espritapp.presentation.di.module.FragmentModule_ProvideGetSearchResultUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.FragmentModule_ProvideNumberPickerPresenterFactory;
import com.esprit.espritapp.presentation.di.module.FragmentModule_ProvideSearchResultWorldPresenterFactory;
import com.esprit.espritapp.presentation.di.module.FragmentModule_ProvideSizePickerPresenterFactory;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultWorldFragment;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultWorldFragment_MembersInjector;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultWorldPresenter;
import com.esprit.espritapp.presentation.widget.picker.ColorPickerDialogFragment;
import com.esprit.espritapp.presentation.widget.picker.ColorPickerDialogFragment_MembersInjector;
import com.esprit.espritapp.presentation.widget.picker.ColorPickerPresenter;
import com.esprit.espritapp.presentation.widget.picker.NumberPickerDialogFragment;
import com.esprit.espritapp.presentation.widget.picker.NumberPickerDialogFragment_MembersInjector;
import com.esprit.espritapp.presentation.widget.picker.NumberPickerPresenter;
import com.esprit.espritapp.presentation.widget.picker.SizePickerDialogFragment;
import com.esprit.espritapp.presentation.widget.picker.SizePickerDialogFragment_MembersInjector;
import com.esprit.espritapp.presentation.widget.picker.SizePickerPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<GetColorPickerDataUseCase> getColorPickerDataUseCaseProvider;

  private Provider<ViewModelMapper> getViewModelMapperProvider;

  private Provider<Analytics> getAnalyticsProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so the presenter is created on the first get and that
   * instance is returned on every later get for this component.
   */
  private Provider<ColorPickerPresenter> provideColorPickerPresenterProvider;

  private Provider<PictureParameterProvider> getPictureParameterProvider;

  private MembersInjector<ColorPickerDialogFragment> colorPickerDialogFragmentMembersInjector;

  private Provider<NumberPickerPresenter> provideNumberPickerPresenterProvider;

  private MembersInjector<NumberPickerDialogFragment> numberPickerDialogFragmentMembersInjector;

  private Provider<GetProductColorUseCase> getProductColorUseCaseProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<SizePickerPresenter> provideSizePickerPresenterProvider;

  private MembersInjector<SizePickerDialogFragment> sizePickerDialogFragmentMembersInjector;

  private MembersInjector<CustomerDataFragment> customerDataFragmentMembersInjector;

  private MembersInjector<CustomerServiceFragment> customerServiceFragmentMembersInjector;

  private MembersInjector<EpointCalculatorFragment> epointCalculatorFragmentMembersInjector;

  private Provider<TransactionsLoader> getTransactionsLoaderProvider;

  private MembersInjector<MyEpointsFragment> myEpointsFragmentMembersInjector;

  private Provider<DefaultParamsRepository> getDefaultParamsRepositoryProvider;

  private MembersInjector<AppBrowserFragment> appBrowserFragmentMembersInjector;

  private Provider<ComposedScheduler> getSchedulerProvider;

  private Provider<SearchRepository> getSearchRepositoryProvider;

  /**
   * A cached use case whose only consumer is the search result world presenter factory.
   */
  private Provider<GetSearchResultUseCase> provideGetSearchResultUseCaseProvider;

  private Provider<SearchResultWorldPresenter> provideSearchResultWorldPresenterProvider;

  private Provider<ActivityNavigator> getActivityNavigatorProvider;

  private MembersInjector<SearchResultWorldFragment> searchResultWorldFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already rejected a missing
   * module or application component. All providers and injectors are assigned here once, and the
   * shown code never reassigns them.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the fields in dependency order. Each create call receives the current value of the
   * provider fields passed to it, so a provider must be assigned above its first use or null would
   * be passed in its place. For example, getUserStorageProvider is set before the size picker
   * presenter and the four injectors that share it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Application-level bindings are not built here. Each one is fetched lazily from
    // builder.applicationComponent through a thin Provider wrapper.
    this.getColorPickerDataUseCaseProvider =
        new ColorPickerDataUseCaseProvider(builder.applicationComponent);

    this.getViewModelMapperProvider = new ViewModelMapperProvider(builder.applicationComponent);

    this.getAnalyticsProvider = new AnalyticsProvider(builder.applicationComponent);

    // DoubleCheck caches the first object produced by the module factory, so the color picker
    // presenter is built at most once per component and reused afterwards.
    this.provideColorPickerPresenterProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideColorPickerPresenterFactory.create(
                builder.fragmentModule,
                getColorPickerDataUseCaseProvider,
                getViewModelMapperProvider,
                getAnalyticsProvider));

    this.getPictureParameterProvider =
        new PictureParameterProviderProvider(builder.applicationComponent);

    // The color picker dialog receives the cached presenter and the picture parameter provider.
    // The same picture parameter provider is reused below by the search result world fragment.
    this.colorPickerDialogFragmentMembersInjector =
        ColorPickerDialogFragment_MembersInjector.create(
            provideColorPickerPresenterProvider,
            getPictureParameterProvider);

    // Apart from the module itself, the number picker presenter depends only on analytics.
    this.provideNumberPickerPresenterProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideNumberPickerPresenterFactory.create(
                builder.fragmentModule, getAnalyticsProvider));

    this.numberPickerDialogFragmentMembersInjector =
        NumberPickerDialogFragment_MembersInjector.create(
            provideNumberPickerPresenterProvider);

    this.getProductColorUseCaseProvider =
        new ProductColorUseCaseProvider(builder.applicationComponent);

    // One UserStorage provider is shared by the size picker presenter and four fragment injectors.
    // Each get calls getUserStorage again, so whether they all see one object depends on the
    // application component.
    this.getUserStorageProvider = new UserStorageProvider(builder.applicationComponent);

    this.provideSizePickerPresenterProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideSizePickerPresenterFactory.create(
                builder.fragmentModule,
                getProductColorUseCaseProvider,
                getAnalyticsProvider,
                getUserStorageProvider));

    this.sizePickerDialogFragmentMembersInjector =
        SizePickerDialogFragment_MembersInjector.create(
            provideSizePickerPresenterProvider);

    // The customer data, customer service and EpointCalculatorFragment screens need only
    // UserStorage, so each of their injectors is built from that single provider.
    this.customerDataFragmentMembersInjector =
        CustomerDataFragment_MembersInjector.create(getUserStorageProvider);

    this.customerServiceFragmentMembersInjector =
        CustomerServiceFragment_MembersInjector.create(getUserStorageProvider);

    this.epointCalculatorFragmentMembersInjector =
        EpointCalculatorFragment_MembersInjector.create(getUserStorageProvider);

    this.getTransactionsLoaderProvider =
        new TransactionsLoaderProvider(builder.applicationComponent);

    // MyEpointsFragment receives both the transactions loader and the user storage provider, in
    // that argument order.
    this.myEpointsFragmentMembersInjector =
        MyEpointsFragment_MembersInjector.create(
            getTransactionsLoaderProvider, getUserStorageProvider);

    this.getDefaultParamsRepositoryProvider =
        new DefaultParamsRepositoryProvider(builder.applicationComponent);

    // AppBrowserFragment depends only on the default params repository.
    this.appBrowserFragmentMembersInjector =
        AppBrowserFragment_MembersInjector.create(
            getDefaultParamsRepositoryProvider);

    this.getSchedulerProvider = new SchedulerProvider(builder.applicationComponent);

    this.getSearchRepositoryProvider = new SearchRepositoryProvider(builder.applicationComponent);

    // Search results form a two-step chain. The scheduler and search repository feed the cached
    // use case, and that use case plus analytics feed the cached presenter. As a result, search
    // fragments injected by this component share one presenter and one use case.
    this.provideGetSearchResultUseCaseProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideGetSearchResultUseCaseFactory.create(
                builder.fragmentModule,
                getSchedulerProvider,
                getSearchRepositoryProvider));

    this.provideSearchResultWorldPresenterProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideSearchResultWorldPresenterFactory.create(
                builder.fragmentModule,
                provideGetSearchResultUseCaseProvider,
                getAnalyticsProvider));

    this.getActivityNavigatorProvider = new ActivityNavigatorProvider(builder.applicationComponent);

    // Assigned last because it needs the presenter, picture parameter and navigator providers
    // created above.
    this.searchResultWorldFragmentMembersInjector =
        SearchResultWorldFragment_MembersInjector.create(
            provideSearchResultWorldPresenterProvider,
            getPictureParameterProvider,
            getActivityNavigatorProvider);
  }

  /**
   * Every inject overload follows this pattern: it hands the fragment to the members injector
   * built for that type in initialize. Java picks the overload by static type, so a fragment must
   * be passed as its own class to reach its injector.
   */
  @Override
  public void inject(ColorPickerDialogFragment fragment) {
    colorPickerDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NumberPickerDialogFragment fragment) {
    numberPickerDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SizePickerDialogFragment fragment) {
    sizePickerDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CustomerDataFragment fragment) {
    customerDataFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CustomerServiceFragment fragment) {
    customerServiceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EpointCalculatorFragment fragment) {
    epointCalculatorFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyEpointsFragment fragment) {
    myEpointsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AppBrowserFragment fragment) {
    appBrowserFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchResultWorldFragment fragment) {
    searchResultWorldFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two inputs that build requires. A Builder is obtained only through
   * DaggerFragmentComponent.builder, because its constructor is private.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming the missing type, and checks the module
     * first. For example, calling build with only applicationComponent set throws with a message
     * naming FragmentModule. Each successful call creates a new component with its own cached
     * presenters.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, so build's null check
     * only catches a setter that was never called. A second call replaces the earlier module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Follows the same null rule as fragmentModule. The component stored here is queried by every
     * application-level provider created in initialize.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts getColorPickerDataUseCase to Provider. Like each nested provider below, it keeps no
   * instance of its own and asks the application component on every get.
   */
  private static class ColorPickerDataUseCaseProvider
      implements Provider<GetColorPickerDataUseCase> {
    private final ApplicationComponent applicationComponent;

    ColorPickerDataUseCaseProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GetColorPickerDataUseCase get() {
      // A null from the application component throws a NullPointerException with this message
      // instead of being injected; every sibling provider behaves the same way.
      return Preconditions.checkNotNull(
          applicationComponent.getColorPickerDataUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ViewModelMapper, which only the color picker presenter factory consumes.
   */
  private static class ViewModelMapperProvider implements Provider<ViewModelMapper> {
    private final ApplicationComponent applicationComponent;

    ViewModelMapperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ViewModelMapper get() {
      return Preconditions.checkNotNull(
          applicationComponent.getViewModelMapper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Analytics binding through getAnalytics. It feeds all four presenter
   * factories, so it is assigned before the first of them.
   */
  private static class AnalyticsProvider implements Provider<Analytics> {
    private final ApplicationComponent applicationComponent;

    AnalyticsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(
          applicationComponent.getAnalytics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies PictureParameterProvider, which is injected directly into the color picker dialog and
   * the search result world fragment rather than into a presenter.
   */
  private static class PictureParameterProviderProvider
      implements Provider<PictureParameterProvider> {
    private final ApplicationComponent applicationComponent;

    PictureParameterProviderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PictureParameterProvider get() {
      return Preconditions.checkNotNull(
          applicationComponent.getPictureParameterProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the size picker presenter factory.
   */
  private static class ProductColorUseCaseProvider implements Provider<GetProductColorUseCase> {
    private final ApplicationComponent applicationComponent;

    ProductColorUseCaseProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GetProductColorUseCase get() {
      return Preconditions.checkNotNull(
          applicationComponent.getProductColorUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the shared getUserStorageProvider, which has five consumers, more than any other binding
   * in this component.
   */
  private static class UserStorageProvider implements Provider<UserStorage> {
    private final ApplicationComponent applicationComponent;

    UserStorageProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserStorage get() {
      return Preconditions.checkNotNull(
          applicationComponent.getUserStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the MyEpointsFragment injector.
   */
  private static class TransactionsLoaderProvider implements Provider<TransactionsLoader> {
    private final ApplicationComponent applicationComponent;

    TransactionsLoaderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TransactionsLoader get() {
      return Preconditions.checkNotNull(
          applicationComponent.getTransactionsLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the AppBrowserFragment injector.
   */
  private static class DefaultParamsRepositoryProvider
      implements Provider<DefaultParamsRepository> {
    private final ApplicationComponent applicationComponent;

    DefaultParamsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DefaultParamsRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDefaultParamsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ComposedScheduler for the search use case factory.
   */
  private static class SchedulerProvider implements Provider<ComposedScheduler> {
    private final ApplicationComponent applicationComponent;

    SchedulerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ComposedScheduler get() {
      return Preconditions.checkNotNull(
          applicationComponent.getScheduler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the search repository for the same search use case factory.
   */
  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final ApplicationComponent applicationComponent;

    SearchRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getSearchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the SearchResultWorldFragment injector, the one fragment here that receives a
   * navigator.
   */
  private static class ActivityNavigatorProvider implements Provider<ActivityNavigator> {
    private final ApplicationComponent applicationComponent;

    ActivityNavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityNavigator get() {
      return Preconditions.checkNotNull(
          applicationComponent.getActivityNavigator(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

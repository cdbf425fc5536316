/*
 * Builds the objects that activities and widgets need and injects them. The Builder takes a
 * required ApplicationComponent and an optional PresenterModule. It then calls initialize, which
 * wraps each application-level dependency in a small adapter Provider, wraps each presenter
 * factory in DoubleCheck, and hands those providers to one members injector per activity. Each
 * public inject method just passes its activity to the matching injector. WidgetSubcomponentImpl
 * reuses the same outer providers to inject custom views. Within initialize, every provider must
 * be assigned before any factory or injector that takes it.
 */
package com.esprit.espritapp.presentation.di.component;

import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.data.repository.ImageRepository;
import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductOverviewMetadataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.interactor.MyOrdersUseCase;
import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.interactor.ReservationUseCase;
import com.esprit.espritapp.domain.interactor.SendNotificationUseCase;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.module.ActivityModule;
import com.esprit.espritapp.presentation.di.module.PresenterModule;
import com.esprit.espritapp.presentation.di.module.PresenterModule_ProvReservationSummaryPresenterFactory;
import com.esprit.espritapp.presentation.di.module.PresenterModule_ProvideFilterPresenterFactory;
import com.esprit.espritapp.presentation.di.module.PresenterModule_ProvideImageGalleryPresenterFactory;
import com.esprit.espritapp.presentation.di.module.PresenterModule_ProvideMoreOptionsPresenterFactory;
import com.esprit.espritapp.presentation.di.module.PresenterModule_ProvideMyOrdersPresenterFactory;
import com.esprit.espritapp.presentation.di.module.PresenterModule_ProvideReviewPresenterFactory;
import com.esprit.espritapp.presentation.di.module.PresenterModule_ProvideWebViewFramePresenterFactory;
import com.esprit.espritapp.presentation.di.subcomponent.WidgetSubcomponent;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.filter.FilterActivity;
import com.esprit.espritapp.presentation.view.filter.FilterActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.filter.FilterPresenter;
import com.esprit.espritapp.presentation.view.imagegallery.ImageGalleryActivity;
import com.esprit.espritapp.presentation.view.imagegallery.ImageGalleryActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.imagegallery.ImageGalleryPresenter;
import com.esprit.espritapp.presentation.view.missingproduct.MoreOptionsActivity;
import com.esprit.espritapp.presentation.view.missingproduct.MoreOptionsActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.missingproduct.MoreOptionsPresenter;
import com.esprit.espritapp.presentation.view.myorders.MyOrdersActivity;
import com.esprit.espritapp.presentation.view.myorders.MyOrdersActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.myorders.MyOrdersPresenter;
import com.esprit.espritapp.presentation.view.reservation.ReservationSummaryActivity;
import com.esprit.espritapp.presentation.view.reservation.ReservationSummaryActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.reservation.ReservationSummaryPresenter;
import com.esprit.espritapp.presentation.view.review.ReviewActivity;
import com.esprit.espritapp.presentation.view.review.ReviewActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.review.ReviewPresenter;
import com.esprit.espritapp.presentation.view.webviewframe.WebViewFrameActivity;
import com.esprit.espritapp.presentation.view.webviewframe.WebViewFrameActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.webviewframe.WebViewFramePresenter;
import com.esprit.espritapp.presentation.widget.NetworkImageView;
import com.esprit.espritapp.presentation.widget.NetworkImageView_MembersInjector;
import com.esprit.espritapp.presentation.widget.SwatchesWidget;
import com.esprit.espritapp.presentation.widget.SwatchesWidget_MembersInjector;
import com.esprit.espritapp.presentation.widget.TransitionTopCropImageView;
import com.esprit.espritapp.presentation.widget.TransitionTopCropImageView_MembersInjector;
import com.esprit.espritapp.presentation.widget.product.ColorButton;
import com.esprit.espritapp.presentation.widget.product.ColorButton_MembersInjector;
import com.esprit.espritapp.presentation.widget.product.ProductGalleryWidget;
import com.esprit.espritapp.presentation.widget.product.ProductGalleryWidget_MembersInjector;
import com.esprit.espritapp.presentation.widget.producttile.ProductTileWidget;
import com.esprit.espritapp.presentation.widget.producttile.ProductTileWidget_MembersInjector;
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget;
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by delegation. The fields hold three kinds of objects: adapters
 * that read from the application component, memoized presenter providers, and activity members
 * injectors. All of them are assigned once in initialize and are not reassigned afterwards.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Adapter read by the widget injectors for NetworkImageView, SwatchesWidget and ColorButton. No
   * activity injector in this component takes it.
   */
  private Provider<ImageLoader> getImageLoaderProvider;

  /**
   * Adapter read only by the ProductTileWidget and ProductGalleryWidget injectors in the widget
   * subcomponent.
   */
  private Provider<PictureParameterProvider> getPictureParameterProvider;

  /**
   * Adapter with the most consumers. Five of the presenter factories, the WebViewFrame and
   * MyOrders activity injectors, and the SliderWidget injector all take it.
   */
  private Provider<Analytics> getAnalyticsProvider;

  /**
   * Adapter read only by the TransitionTopCropImageView injector in the widget subcomponent.
   */
  private Provider<ImageRepository> getImageRepositoryProvider;

  private MembersInjector<WebViewFrameActivity> webViewFrameActivityMembersInjector;

  private MembersInjector<ImageGalleryActivity> imageGalleryActivityMembersInjector;

  /**
   * Wrapped in DoubleCheck, so it yields one ImageGalleryPresenter per component instance, no
   * matter how many times get is called.
   */
  private Provider<ImageGalleryPresenter> provideImageGalleryPresenterProvider;

  private Provider<FilterRepository> getFilterRepositoryProvider;

  private Provider<ViewModelMapper> getViewModelMapperProvider;

  private Provider<GetProductOverviewMetadataUseCase> getProductOverviewMetadataUseCaseProvider;

  /**
   * Memoized per component. The same FilterPresenter reaches FilterActivity through injection and
   * callers of getFilterPresenter.
   */
  private Provider<FilterPresenter> provideFilterPresenterProvider;

  private Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider;

  private Provider<ReviewPresenter> provideReviewPresenterProvider;

  private Provider<SendNotificationUseCase> sendNotificationUseCaseProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<GetCurrentLocaleDataUseCase> getCurrentLocaleDataUseCaseProvider;

  private Provider<NewsletterUseCase> getNewsletterUseCaseProvider;

  private Provider<MoreOptionsPresenter> provideMoreOptionsPresenterProvider;

  private MembersInjector<FilterActivity> filterActivityMembersInjector;

  private Provider<WebViewFramePresenter> provideWebViewFramePresenterProvider;

  private MembersInjector<ReviewActivity> reviewActivityMembersInjector;

  private MembersInjector<MoreOptionsActivity> moreOptionsActivityMembersInjector;

  private Provider<MyOrdersUseCase> getMyOrderUseCaseProvider;

  /**
   * Memoized MyOrdersPresenter, built from the my-orders use case and analytics on the first get.
   */
  private Provider<MyOrdersPresenter> provideMyOrdersPresenterProvider;

  private MembersInjector<MyOrdersActivity> myOrdersActivityMembersInjector;

  private Provider<ReservationUseCase> getReservationUseCaseProvider;

  /**
   * Memoized ReservationSummaryPresenter, built from the reservation use case, the view-model
   * mapper and analytics.
   */
  private Provider<ReservationSummaryPresenter> provReservationSummaryPresenterProvider;

  private MembersInjector<ReservationSummaryActivity> reservationSummaryActivityMembersInjector;

  /**
   * Private, so the component can only be created through Builder.build. By the time build gets
   * here it has confirmed that applicationComponent is set and has filled in a default
   * presenterModule.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder. Callers must set applicationComponent before build, or build
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each factory or injector create call reads the provider fields
   * at the moment it runs. If a create call were moved above the line that assigns one of its
   * arguments, it would receive null instead of a provider. The unchecked suppression covers the
   * raw generic provider types these calls pass around.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Constructing an adapter does not touch the application component. The ImageLoader is only
    // fetched when get is later called, and it is fetched again on every such call.
    this.getImageLoaderProvider =
        new ApplicationComponentImageLoader(builder.applicationComponent);
    this.getPictureParameterProvider =
        new ApplicationComponentPictureParameterProvider(builder.applicationComponent);
    this.getFilterRepositoryProvider =
        new ApplicationComponentFilterRepository(builder.applicationComponent);
    this.getViewModelMapperProvider =
        new ApplicationComponentViewModelMapper(builder.applicationComponent);
    this.getProductOverviewMetadataUseCaseProvider =
        new ApplicationComponentProductOverviewMetadataUseCase(builder.applicationComponent);
    this.getAnalyticsProvider =
        new ApplicationComponentAnalytics(builder.applicationComponent);
    // DoubleCheck.provider memoizes the factory. The first get builds a FilterPresenter from the
    // metadata use case, filter repository, mapper and analytics, and every later get on this
    // component returns that same object.
    this.provideFilterPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideFilterPresenterFactory.create(
                builder.presenterModule,
                getProductOverviewMetadataUseCaseProvider,
                getFilterRepositoryProvider,
                getViewModelMapperProvider,
                getAnalyticsProvider));
    // The injector keeps the memoized provider, not a presenter. So the presenter is created
    // lazily, on the first inject(FilterActivity) or getFilterPresenter call, whichever comes
    // first.
    this.filterActivityMembersInjector =
        FilterActivity_MembersInjector.create(provideFilterPresenterProvider);
    // Assigned here although only the widget subcomponent reads it. The subcomponent is created
    // after initialize has finished, so the field is already set when it is used.
    this.getImageRepositoryProvider =
        new ApplicationComponentImageRepository(builder.applicationComponent);
    // The image gallery presenter depends only on analytics, so the factory receives just the
    // module and that one provider.
    this.provideImageGalleryPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideImageGalleryPresenterFactory.create(
                builder.presenterModule, getAnalyticsProvider));
    this.imageGalleryActivityMembersInjector =
        ImageGalleryActivity_MembersInjector.create(provideImageGalleryPresenterProvider);
    // This factory takes nothing but the module, so the presenter's inputs come entirely from
    // PresenterModule.
    this.provideWebViewFramePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideWebViewFramePresenterFactory.create(
                builder.presenterModule));
    // Unlike most activities here, WebViewFrameActivity receives analytics directly as well as its
    // memoized presenter.
    this.webViewFrameActivityMembersInjector =
        WebViewFrameActivity_MembersInjector.create(
            provideWebViewFramePresenterProvider, getAnalyticsProvider);
    this.getProductReviewsUseCaseProvider =
        new ApplicationComponentProductReviewsUseCase(builder.applicationComponent);
    // Memoized ReviewPresenter, fed only by the product-reviews use case.
    this.provideReviewPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideReviewPresenterFactory.create(
                builder.presenterModule, getProductReviewsUseCaseProvider));
    this.reviewActivityMembersInjector =
        ReviewActivity_MembersInjector.create(provideReviewPresenterProvider);
    this.sendNotificationUseCaseProvider =
        new ApplicationComponentSendNotificationUseCase(builder.applicationComponent);
    this.getUserRepositoryProvider =
        new ApplicationComponentUserRepository(builder.applicationComponent);
    this.getCurrentLocaleDataUseCaseProvider =
        new ApplicationComponentCurrentLocaleDataUseCase(builder.applicationComponent);
    this.getNewsletterUseCaseProvider =
        new ApplicationComponentNewsletterUseCase(builder.applicationComponent);
    // MoreOptionsPresenter has the widest set of inputs: five providers plus the module. All five
    // adapters are assigned in the lines just above, so none of the arguments is still null here.
    this.provideMoreOptionsPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideMoreOptionsPresenterFactory.create(
                builder.presenterModule,
                sendNotificationUseCaseProvider,
                getAnalyticsProvider,
                getUserRepositoryProvider,
                getCurrentLocaleDataUseCaseProvider,
                getNewsletterUseCaseProvider));
    this.moreOptionsActivityMembersInjector =
        MoreOptionsActivity_MembersInjector.create(provideMoreOptionsPresenterProvider);
    this.getMyOrderUseCaseProvider =
        new ApplicationComponentMyOrderUseCase(builder.applicationComponent);
    // Memoized MyOrdersPresenter. Its analytics provider is the same adapter the MyOrdersActivity
    // injector receives next.
    this.provideMyOrdersPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideMyOrdersPresenterFactory.create(
                builder.presenterModule,
                getMyOrderUseCaseProvider,
                getAnalyticsProvider));
    // MyOrdersActivity receives analytics both directly and through its presenter. Both paths go
    // through the same adapter.
    this.myOrdersActivityMembersInjector =
        MyOrdersActivity_MembersInjector.create(
            provideMyOrdersPresenterProvider, getAnalyticsProvider);
    this.getReservationUseCaseProvider =
        new ApplicationComponentReservationUseCase(builder.applicationComponent);
    // The reservation summary presenter reuses the view-model mapper adapter that the filter
    // presenter also takes.
    this.provReservationSummaryPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvReservationSummaryPresenterFactory.create(
                builder.presenterModule,
                getReservationUseCaseProvider,
                getViewModelMapperProvider,
                getAnalyticsProvider));
    // This is the last assignment in initialize. Every inject method depends on its injector field
    // being non-null, which holds only once initialize has returned.
    this.reservationSummaryActivityMembersInjector =
        ReservationSummaryActivity_MembersInjector.create(provReservationSummaryPresenterProvider);
  }

  /**
   * Each inject method only forwards to its injector. Because the presenter providers are
   * memoized, injecting two activities of the same type with one component instance gives both the
   * same presenter.
   */
  @Override
  public void inject(FilterActivity activity) {
    filterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ImageGalleryActivity activity) {
    imageGalleryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WebViewFrameActivity activity) {
    webViewFrameActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReviewActivity activity) {
    reviewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MoreOptionsActivity activity) {
    moreOptionsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyOrdersActivity activity) {
    myOrdersActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReservationSummaryActivity activity) {
    reservationSummaryActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Returns the memoized presenter. On this component it is the same instance that
   * inject(FilterActivity) supplies, whichever of the two runs first.
   */
  @Override
  public FilterPresenter getFilterPresenter() {
    return provideFilterPresenterProvider.get();
  }

  /**
   * Every call builds a new subcomponent with fresh injectors. They all share the outer
   * component's providers, so nothing is cached per subcomponent.
   */
  @Override
  public WidgetSubcomponent getWidgetSubcomponent() {
    return new WidgetSubcomponentImpl();
  }

  /**
   * Collects the two inputs the component needs. Calling a setter again replaces the earlier
   * value.
   */
  public static final class Builder {
    private PresenterModule presenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing PresenterModule is replaced by a new default one, but a missing
     * ApplicationComponent throws IllegalStateException naming that type. Neither input is checked
     * again after construction.
     */
    public ActivityComponent build() {
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null. A null module can therefore
     * never be stored; only an unset one gets the default in build.
     */
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * Required input. Passing null throws at once, and skipping the call makes build throw
     * IllegalStateException.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Non-static inner class, so its injectors can read the outer component's provider fields
   * directly. It cannot exist without a built DaggerActivityComponent.
   */
  private final class WidgetSubcomponentImpl implements WidgetSubcomponent {

    private MembersInjector<ProductGalleryWidget> productGalleryWidgetMembersInjector;

    private MembersInjector<ProductTileWidget> productTileWidgetMembersInjector;

    private MembersInjector<ColorButton> colorButtonMembersInjector;

    private MembersInjector<SwatchesWidget> swatchesWidgetMembersInjector;

    private MembersInjector<NetworkImageView> networkImageViewMembersInjector;

    private MembersInjector<TransitionTopCropImageView> transitionTopCropImageViewMembersInjector;

    private MembersInjector<SliderWidget> sliderWidgetMembersInjector;

    /**
     * Initializes in the constructor, so all seven injectors are set before getWidgetSubcomponent
     * returns the instance.
     */
    private WidgetSubcomponentImpl() {
      initialize();
    }

    /**
     * The order here does not matter. Every provider it reads was assigned by the outer initialize
     * before this subcomponent could be created.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // SliderWidget receives only analytics.
      this.sliderWidgetMembersInjector =
          SliderWidget_MembersInjector.create(getAnalyticsProvider);
      // Only TransitionTopCropImageView takes the image repository adapter.
      this.transitionTopCropImageViewMembersInjector =
          TransitionTopCropImageView_MembersInjector.create(getImageRepositoryProvider);
      // NetworkImageView, SwatchesWidget and ColorButton each get an injector built on the same
      // ImageLoader adapter. Each injection therefore asks the application component for the
      // loader again.
      this.networkImageViewMembersInjector =
          NetworkImageView_MembersInjector.create(getImageLoaderProvider);
      this.swatchesWidgetMembersInjector =
          SwatchesWidget_MembersInjector.create(getImageLoaderProvider);
      this.colorButtonMembersInjector =
          ColorButton_MembersInjector.create(getImageLoaderProvider);
      // Both product widgets receive the picture parameter adapter and nothing else.
      this.productTileWidgetMembersInjector =
          ProductTileWidget_MembersInjector.create(getPictureParameterProvider);
      this.productGalleryWidgetMembersInjector =
          ProductGalleryWidget_MembersInjector.create(getPictureParameterProvider);
    }

    /**
     * Each widget inject method delegates to its injector. The view's injected members are filled
     * from the outer providers at the moment of the call.
     */
    @Override
    public void inject(SliderWidget widget) {
      sliderWidgetMembersInjector.injectMembers(widget);
    }

    @Override
    public void inject(TransitionTopCropImageView imageView) {
      transitionTopCropImageViewMembersInjector.injectMembers(imageView);
    }

    @Override
    public void inject(NetworkImageView imageView) {
      networkImageViewMembersInjector.injectMembers(imageView);
    }

    @Override
    public void inject(SwatchesWidget swatchesWidget) {
      swatchesWidgetMembersInjector.injectMembers(swatchesWidget);
    }

    @Override
    public void inject(ColorButton colorButton) {
      colorButtonMembersInjector.injectMembers(colorButton);
    }

    @Override
    public void inject(ProductTileWidget productTileWidget) {
      productTileWidgetMembersInjector.injectMembers(productTileWidget);
    }

    @Override
    public void inject(ProductGalleryWidget productGalleryWidget) {
      productGalleryWidgetMembersInjector.injectMembers(productGalleryWidget);
    }
  }

  /**
   * Adapter pattern shared by every nested Provider class below. It stores the application
   * component and, on each get, calls one accessor on it without caching the result.
   */
  private static class ApplicationComponentImageLoader implements Provider<ImageLoader> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentImageLoader(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ImageLoader get() {
      // If the application component returns null, checkNotNull throws NullPointerException with
      // this message instead of handing null to a factory or injector.
      return Preconditions.checkNotNull(
          applicationComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentPictureParameterProvider
      implements Provider<PictureParameterProvider> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentPictureParameterProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PictureParameterProvider get() {
      // The result is fetched on every get. Each widget injection therefore receives whatever the
      // application component returns at that moment.
      return Preconditions.checkNotNull(
          applicationComponent.getPictureParameterProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentAnalytics implements Provider<Analytics> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentAnalytics(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Analytics get() {
      // Invoked by many presenters and injectors. Each get asks the application component again
      // instead of holding a copy here.
      return Preconditions.checkNotNull(
          applicationComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentImageRepository implements Provider<ImageRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentImageRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ImageRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getImageRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentFilterRepository implements Provider<FilterRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentFilterRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FilterRepository get() {
      // Read when the filter presenter is first built, because its factory is memoized by
      // DoubleCheck.
      return Preconditions.checkNotNull(
          applicationComponent.getFilterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentViewModelMapper implements Provider<ViewModelMapper> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentViewModelMapper(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ViewModelMapper get() {
      return Preconditions.checkNotNull(
          applicationComponent.getViewModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentProductOverviewMetadataUseCase
      implements Provider<GetProductOverviewMetadataUseCase> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentProductOverviewMetadataUseCase(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GetProductOverviewMetadataUseCase get() {
      return Preconditions.checkNotNull(
          applicationComponent.getProductOverviewMetadataUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentProductReviewsUseCase
      implements Provider<GetProductReviewsUseCase> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentProductReviewsUseCase(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GetProductReviewsUseCase get() {
      return Preconditions.checkNotNull(
          applicationComponent.getProductReviewsUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentSendNotificationUseCase
      implements Provider<SendNotificationUseCase> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentSendNotificationUseCase(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SendNotificationUseCase get() {
      // The accessor on the application component has no get prefix. The null check behaves the
      // same as in the other adapters.
      return Preconditions.checkNotNull(
          applicationComponent.sendNotificationUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentUserRepository implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentUserRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentCurrentLocaleDataUseCase
      implements Provider<GetCurrentLocaleDataUseCase> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentCurrentLocaleDataUseCase(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GetCurrentLocaleDataUseCase get() {
      return Preconditions.checkNotNull(
          applicationComponent.getCurrentLocaleDataUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentNewsletterUseCase implements Provider<NewsletterUseCase> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentNewsletterUseCase(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsletterUseCase get() {
      // Only the MoreOptions presenter factory takes this adapter.
      return Preconditions.checkNotNull(
          applicationComponent.getNewsletterUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentMyOrderUseCase implements Provider<MyOrdersUseCase> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentMyOrderUseCase(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyOrdersUseCase get() {
      // The accessor name uses the singular form, while the returned type is MyOrdersUseCase.
      return Preconditions.checkNotNull(
          applicationComponent.getMyOrderUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentReservationUseCase implements Provider<ReservationUseCase> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentReservationUseCase(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ReservationUseCase get() {
      // Read only by the reservation summary presenter factory, so through DoubleCheck it runs at
      // most once per component.
      return Preconditions.checkNotNull(
          applicationComponent.getReservationUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

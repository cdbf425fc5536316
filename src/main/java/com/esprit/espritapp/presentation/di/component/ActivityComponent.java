/*
 * Declares an activity-scoped component built on ApplicationComponent as a dependency: it injects
 * seven activities and exposes the filter presenter and a widget subcomponent. As a component
 * dependency, ApplicationComponent lends only the types it declares through provision methods, so
 * bindings in ActivityModule and PresenterModule can use only those types from it.
 */
package com.esprit.espritapp.presentation.di.component;

import com.esprit.espritapp.presentation.di.module.ActivityModule;
import com.esprit.espritapp.presentation.di.module.PresenterModule;
import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.di.subcomponent.WidgetSubcomponent;
import com.esprit.espritapp.presentation.view.filter.FilterActivity;
import com.esprit.espritapp.presentation.view.filter.FilterPresenter;
import com.esprit.espritapp.presentation.view.imagegallery.ImageGalleryActivity;
import com.esprit.espritapp.presentation.view.missingproduct.MoreOptionsActivity;
import com.esprit.espritapp.presentation.view.myorders.MyOrdersActivity;
import com.esprit.espritapp.presentation.view.reservation.ReservationSummaryActivity;
import com.esprit.espritapp.presentation.view.review.ReviewActivity;
import com.esprit.espritapp.presentation.view.webviewframe.WebViewFrameActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, PresenterModule.class})
public interface ActivityComponent {

    void inject(final FilterActivity activity);

    void inject(final ImageGalleryActivity activity);

    void inject(final WebViewFrameActivity activity);

    void inject(final MyOrdersActivity activity);

    void inject(final ReviewActivity activity);

    void inject(final ReservationSummaryActivity activity);

    void inject(final MoreOptionsActivity activity);

    // Lets callers obtain the filter presenter without injecting a FilterActivity.
    FilterPresenter getFilterPresenter();

    // The widget subcomponent inherits every binding of this component, including the ones
    // borrowed from ApplicationComponent.
    WidgetSubcomponent getWidgetSubcomponent();
}

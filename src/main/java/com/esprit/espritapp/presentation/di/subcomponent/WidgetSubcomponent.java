/*
 * Widget-scoped Dagger subcomponent whose bindings come from WidgetModule and PresenterModule. It
 * injects dependencies into seven custom views: image views, swatch and color widgets, the product
 * gallery, product tiles and the slider. Each view has its own inject overload, so Dagger decides
 * which members to fill from the static type of the argument.
 */
package com.esprit.espritapp.presentation.di.subcomponent;

import com.esprit.espritapp.presentation.di.module.PresenterModule;
import com.esprit.espritapp.presentation.di.module.WidgetModule;
import com.esprit.espritapp.presentation.di.scope.WidgetScope;
import com.esprit.espritapp.presentation.widget.NetworkImageView;
import com.esprit.espritapp.presentation.widget.SwatchesWidget;
import com.esprit.espritapp.presentation.widget.TransitionTopCropImageView;
import com.esprit.espritapp.presentation.widget.product.ColorButton;
import com.esprit.espritapp.presentation.widget.product.ProductGalleryWidget;
import com.esprit.espritapp.presentation.widget.producttile.ProductTileWidget;
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget;

import dagger.Subcomponent;

@Subcomponent(modules = {WidgetModule.class, PresenterModule.class})
@WidgetScope
public interface WidgetSubcomponent {

    // Passing a subclass through one of these overloads fills only the members known to the
    // declared parameter type.
    void inject(NetworkImageView networkImageView);

    void inject(SwatchesWidget swatchesWidget);

    void inject(TransitionTopCropImageView transitionTopCropImageView);

    void inject(ColorButton colorButton);

    void inject(ProductGalleryWidget productGalleryWidget);

    void inject(ProductTileWidget productTileWidget);

    void inject(SliderWidget sliderWidget);
}

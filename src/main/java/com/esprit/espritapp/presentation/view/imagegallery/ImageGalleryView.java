/*
 * Lets the gallery presenter start the screen's setup and read its tracking path.
 */
package com.esprit.espritapp.presentation.view.imagegallery;

import com.esprit.espritapp.presentation.base.MvpView;

public interface ImageGalleryView extends MvpView {

    void setup();

    String getBaseTrackingPath();
}

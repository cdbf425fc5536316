/*
 * Contract the presenter uses to drive the e-mail request screen: setup, card creation, the two
 * toasts, closing, and the base tracking path.
 */
package com.esprit.espritapp.presentation.view.missingproduct;

import com.esprit.espritapp.presentation.base.MvpView;

public interface MoreOptionsView extends MvpView {

    void setup();

    void showPositiveToast();

    void showNegativeToast();

    void close();

    String getBaseTrackingPath();

    void addEmailNotifier(String supportEmail, String dataPrivacyUrl);
}

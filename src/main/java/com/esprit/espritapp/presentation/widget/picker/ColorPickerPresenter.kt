/*
 * Drives the color picker dialog. On setup it shows or hides the size line, depending on whether
 * the view has a selected size. It then loads color data for the view's style number and selected
 * size, maps the result into a ColorPickerViewModel and passes it to the view. Tracking is
 * reported under the color dialog path through the base picker presenter, which receives the
 * analytics instance.
 */
package com.esprit.espritapp.presentation.widget.picker

import com.esprit.espritapp.data.tracking.AnalyticsKeys
import com.esprit.espritapp.domain.interactor.GetColorPickerDataUseCase
import com.esprit.espritapp.domain.model.usecase.GetColorPickerDataUseCaseModel
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.model.ColorPickerViewModel
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper
import com.esprit.espritapp.presentation.model.transform
import timber.log.Timber

class ColorPickerPresenter(private val mGetColorPickerDataUseCase: GetColorPickerDataUseCase,
                           private val mViewModelMapper: ViewModelMapper,
                           analytics: Analytics) : BasePickerPresenter<ColorPickerViewModel, ColorPickerView<ColorPickerViewModel>>(analytics) {

    override fun getTrackingView(): AnalyticsKeys.Path =
        AnalyticsKeys.Path.COLOR_DIALOG

    override fun setup() {
        super.setup()
        showSize()
        showColors(view.styleNumber)
    }

    private fun showSize() {
        // A null size and an empty size both count as no selection, so either one hides the size
        // line.
        if (view.selectedSize.isNullOrEmpty()) {
            view.hideSize()
        } else {
            view.showSize()
        }
    }

    private fun showColors(styleNumber: String) {
        // The selected size travels in the request together with the style number. Errors are only
        // logged, and in that case the view gets no colors.
        handleDisposable(mGetColorPickerDataUseCase.execute(GetColorPickerDataUseCaseModel(styleNumber, view.selectedSize))
                .map { m -> mViewModelMapper.transform(m) }
                .subscribe({ model -> view.showColors(model) }, { ex -> Timber.e(ex, "error loading colors") }))
    }
}

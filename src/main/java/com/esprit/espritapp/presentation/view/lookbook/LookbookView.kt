/*
 * Operations the lookbook presenter calls on its screen: the tap lock, loading URLs, and opening
 * product or category screens.
 */
package com.esprit.espritapp.presentation.view.lookbook

import com.esprit.espritapp.presentation.base.MvpView
import com.esprit.espritapp.presentation.view.webviewframe.WebViewFrameView

interface LookbookView : MvpView, WebViewFrameView {

    fun isLocked(): Boolean

    fun setLocked(locked: Boolean)

    fun loadUrl(url: String)

    fun openSingleProduct(styleId: String, colorId: String)

    fun openCategoryOverview(categoryId: Long)
}

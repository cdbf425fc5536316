/*
 * Contract the presenter uses to configure the orders web page and control its loading indicator.
 */
package com.esprit.espritapp.presentation.view.myorders

import com.esprit.espritapp.presentation.base.MvpView

interface MyOrdersView : MvpView {

    fun setup()
    fun setupDataForWeb(url:String, cookies: List<String>)
    fun setLoaderVisibility(visible: Boolean)
    fun isLoaderVisible(): Boolean
    fun getOriginalUrl(): String
}

package com.esprit.espritapp.presentation.base

import android.os.Bundle
import android.view.View

/**
 * Base fragment of the MVP screens: once the view is created and bound, attaches itself as the
 * view of its presenter and runs setup; forwards start, resume and pause, and detaches with the
 * view.
 *
 * @param V the view interface the fragment implements
 * @param P the presenter driving the fragment
 */
abstract class MvpBaseFragment<V : MvpView, P : MvpPresenter<V>> : BaseFragment() {

    /**
     * The injected presenter; it must be set before onViewCreated (subclasses inject in onCreate).
     */
    abstract val presenter: P

    /**
     * The attached presenter, set in onViewCreated.
     */
    protected lateinit var mPresenter: P

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // BaseFragment binds the views first, so setup can use them.
        super.onViewCreated(view, savedInstanceState)
        mPresenter = presenter
        @Suppress("UNCHECKED_CAST")
        mPresenter.attachView(this as V)
        mPresenter.setup()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Detaching disposes the presenter's subscriptions together with the view.
        presenter.detachView()
        super.onDestroyView()
    }
}

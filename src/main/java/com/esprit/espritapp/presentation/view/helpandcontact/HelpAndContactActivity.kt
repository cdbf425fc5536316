/*
 * Shows a help-and-contact screen driven by HelpAndContactViewModel. A state stream is rendered by
 * toggling the error, loading and list views, each shown only for its matching state, and a
 * separate stream of one-off actions is turned into navigator calls or app launches. The lazily
 * inflated binding is shared by every render method. onCreate sets the content view, registers
 * both collectors and calls viewModel.start() last.
 */
package com.esprit.espritapp.presentation.view.helpandcontact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import com.esprit.espritapp.R
import databinding.ActivityHelpAndContactBinding
import adapters.HelpAndContactAdapter
import launcher.AppLauncher
import lifecycle.launchOnLifecycle
import toast.Toasts
import tracking.Tracker
import javax.inject.Inject

class HelpAndContactActivity : BaseActivity() {

    @Inject
    lateinit var tracker: Tracker

    val viewModel: HelpAndContactViewModel by viewModels()

    private val binding: ActivityHelpAndContactBinding by lazy {
        ActivityHelpAndContactBinding.inflate(layoutInflater)
    }

    /**
     * A new adapter is built and attached for every Content state, replacing any previous one
     * instead of updating it.
     */
    private fun populateList(data: List<HelpAndContactItem>) {
        val adapter = HelpAndContactAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter.submitItems(data)
    }

    private fun renderList(uiState: HelpAndContactUiState) {
        // The list is hidden for every state that is not Content.
        binding.recyclerView.isVisible = uiState is HelpAndContactUiState.Content
        if (uiState is HelpAndContactUiState.Content) {
            populateList(uiState.items)
        }
    }

    private fun openApplication(applicationId: String) {
        AppLauncher.open(this, applicationId)
        Toasts.make(this, R.string.opening_application).show()
    }

    private fun renderLoading(uiState: HelpAndContactUiState) {
        binding.loadingView.root.isVisible = uiState is HelpAndContactUiState.Loading
    }

    private fun renderError(uiState: HelpAndContactUiState) {
        binding.errorView.root.isVisible = uiState is HelpAndContactUiState.Error
    }

    /**
     * The when is the function's expression body, so it must stay exhaustive: a new action type
     * needs a branch here.
     */
    private fun handleAction(uiAction: HelpAndContactUiAction) = when (uiAction) {
        HelpAndContactUiAction.Call -> navigator().call(this)
        HelpAndContactUiAction.Email -> navigator().email(this)
        HelpAndContactUiAction.Faq -> navigator().faq(this)
        HelpAndContactUiAction.Terms -> navigator().terms(this)
        HelpAndContactUiAction.Privacy -> navigator().privacy(this)
        HelpAndContactUiAction.Feedback -> navigator().feedback(this)
        is HelpAndContactUiAction.OpenApplication -> openApplication(uiAction.applicationId)
    }

    /**
     * Each render method sets only its own view from the full state, so their order does not
     * change the result.
     */
    private fun renderState(uiState: HelpAndContactUiState) {
        renderError(uiState)
        renderLoading(uiState)
        renderList(uiState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                // If getDrawable returns null, setDrawable is skipped and the decoration keeps its
                // default divider.
                ResourcesCompat.getDrawable(resources, R.drawable.divider, null)
                    ?.let { setDrawable(it) }
            },
        )

        // One-off actions emitted by the view model
        launchOnLifecycle {
            viewModel.actions.collect { handleAction(it) }
        }

        launchOnLifecycle {
            viewModel.state.collect { renderState(it) }
        }

        viewModel.start()
    }

    companion object {

        /**
         * Callers use this to build the Intent that starts this screen.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, HelpAndContactActivity::class.java)
    }
}

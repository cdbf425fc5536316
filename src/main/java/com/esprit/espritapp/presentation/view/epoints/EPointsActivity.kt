/*
 * Lists e-points entries in a RecyclerView while the presenter supplies the data through
 * showItems. Injection happens in attachView and is released in detachView through the same
 * component. setupViews wires the toolbar and creates the adapter. The content, empty and loading
 * views and the localized section titles are handed out on request.
 */
package com.esprit.espritapp.presentation.view.epoints

import adapters.EPointsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ActivityEPointsBinding
import extensions.addDivider
import javax.inject.Inject
import resources.DrawableRes
import resources.StringRes

class EPointsActivity : BaseEPointsActivity(), EPointsView {

    @Inject
    override lateinit var presenter: EPointsPresenter

    /**
     * Set only in setupRecyclerView. Calling showItems before setupViews would throw, because this
     * lateinit is still unset then.
     */
    lateinit var epointsAdapter: EPointsAdapter

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, EPointsActivity::class.java)
    }

    private val binding by lazy { ActivityEPointsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun attachView() {
        component.inject(this)
    }

    override fun detachView() {
        component.release(this)
    }

    private fun onNavigateUpClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigateUpClicked)
    }

    private fun setupRecyclerView(): RecyclerView {
        val rView = binding.contentView
        val context = rView.context

        epointsAdapter = EPointsAdapter(context)
        rView.adapter = epointsAdapter

        // Decorations
        rView.addDivider(DrawableRes.base_list_divider)

        return rView
    }

    override fun setupViews() {
        setupListeners()
        setupRecyclerView()
    }

    override fun getContentView(): View {
        // Same RecyclerView that setupRecyclerView gives the adapter and divider.
        return binding.contentView
    }

    override fun showItems(items: List<Any>) {
        epointsAdapter.setItems(items)
    }

    override fun getEmptyView(): View {
        return binding.emptyContentView.root
    }

    override fun getLoadingView(): View {
        return binding.loadingView.root
    }

    override fun getTitleText(stringType: EPointsView.TitleType): String {
        // The when has no else branch, so it must cover every TitleType. For example,
        // TITLE_STATUS_POINTS resolves to the text of StringRes.title_status_points.
        return getString(
            when (stringType) {
                EPointsView.TitleType.TITLE_CONVERTER -> StringRes.title_converter
                EPointsView.TitleType.TITLE_CURRENT_EPOINTS -> StringRes.title_current_epoints
                EPointsView.TitleType.TITLE_LAST_TRANSACTIONS -> StringRes.title_last_transactions
                EPointsView.TitleType.TITLE_STATUS_POINTS -> StringRes.title_status_points
            }
        )
    }
}

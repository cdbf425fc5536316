/*
 * Hosts one content fragment chosen by the intent. newIntent stores a ContentType under a fixed
 * key, and createContentFragment reads it back to build the basket, settings or wishlist fragment,
 * each with a back button. The activity also acts as a LayerHost by forwarding every layer call to
 * its own LayerManager. That manager's container is set to the fragment container view in
 * setupViews.
 */
package com.esprit.espritapp.presentation.view.fragmentcontainer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import base.FragmentHostView
import com.esprit.espritapp.presentation.view.basket.content.BasketFragment
import com.esprit.espritapp.presentation.view.wishlist.WishlistFragment
import container.FragmentContainerPresenter
import databinding.ActivityFragmentContainerBinding
import javax.inject.Inject
import layers.LayerHost
import layers.LayerManager
import resources.LayerIds
import settings.SettingsFragment

/**
 * Activity containing a fragment.
 */
class FragmentContainerActivity :
	BaseFragmentContainerActivity(),
	FragmentHostView,
    LayerHost {

    @Inject override lateinit var presenter: FragmentContainerPresenter

    enum class ContentType() {
        BASKET,
        SETTINGS,
        WISHLIST
    }

    /**
     * One manager per activity instance. It holds the container view and answers the layer calls
     * below.
     */
    private val layerManager = LayerManager()

    private val binding: ActivityFragmentContainerBinding by lazy {
        ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    companion object {
        fun newIntent(
            context: Context,
            content: FragmentContainerActivity.ContentType
        ): Intent {
            return Intent(context, FragmentContainerActivity::class.java).apply {
                // This key must match the one read in createContentFragment. The enum is passed as
                // a Serializable extra.
                putExtra("BUNDLE_CONTENT", content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

	override fun setupViews() {
        setContainer(binding.fragmentContainer)
	}

    override fun initFragment(savedInstanceState: Bundle?) {
        super.initFragment(savedInstanceState)

        // Content is created only on a fresh start. When state is being restored, no new content
        // fragment is built here.
        if (savedInstanceState == null) {
            W4()
                .q()
                .b(
                    LayerIds.fragment_container,
                    createContentFragment()
                )
                .h()
        }
    }

	private fun createContentFragment(): Fragment {
        // Both WISHLIST and a missing extra, which reads as null, fall to else and give the
        // wishlist fragment.
        return when (intent.getSerializableExtra("BUNDLE_CONTENT")) {
            ContentType.BASKET -> BasketFragment.newInstance(withBackButton = true)
            ContentType.SETTINGS -> SettingsFragment.newInstance(withBackButton = true)
            else -> WishlistFragment.newInstance(withBackButton = true)
        }
	}

	fun setContainer(group: ViewGroup) {
        layerManager.container = group
    }

    /**
     * Layer calls are forwarded unchanged, so their results are exactly those of layerManager.
     */
    override fun hasLayer(tag: String): Boolean =
        layerManager.hasLayer(tag)

    override fun addLayer(tag: String) =
        layerManager.addLayer(tag)

    override fun setLayerVisibility(
        layer: View,
        tag: String,
        visibility: Boolean
    ): Boolean =
        layerManager.setLayerVisibility(layer, tag, visibility)

    override fun findLayer(tag: String): View? =
        layerManager.findLayer(tag)

    override fun removeLayer(tag: String) =
        layerManager.removeLayer(tag)


}

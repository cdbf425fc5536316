/*
 * Fifth tab host that fills its content area with either the account screen or the settings
 * screen, depending on which Content value showContent receives.
 */
package com.esprit.espritapp.presentation.view.fifthtab

import com.esprit.espritapp.presentation.view.myaccount.MyAccountFragment
import javax.inject.Inject
import mvp.BasePresenterFragment
import navigation.ScreenFactory
import resources.LayerIds
import resources.ViewIds
import settings.SettingsFragment

class FifthTabFragment :
	BasePresenterFragment<FifthTabView, FifthTabPresenter>(), FifthTabView {

	enum class Content {
		MY_ACCOUNT,
		SETTINGS,
	}

	@Inject
	override lateinit var presenter: FifthTabPresenter

	@Inject
	lateinit var factory: ScreenFactory

	companion object

	override fun setupViews() {
	}

	override fun showContent(content: FifthTabFragment.Content) {
		// Only MY_ACCOUNT gives the account fragment. SETTINGS, the other value, falls to else and
		// gives the settings fragment.
		val contentFragment = when (content) {
			Content.MY_ACCOUNT -> MyAccountFragment.newInstance()
			else -> SettingsFragment.newInstance()
		}

		F1()
			.q()
			.b(
				LayerIds.fragment_container,
				contentFragment
			).i()
	}

	override fun getTitleResId(): Int = ViewIds.fifth_tab_title
}

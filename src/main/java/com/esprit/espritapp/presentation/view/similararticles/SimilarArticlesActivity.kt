/*
 * Shows the articles similar to one article by placing an ArticleFragment for that article's id in
 * the container layer. The id arrives in the launching intent, and newIntent stores it under a key
 * private to this class. The toolbar gets a back icon that acts as the back button.
 */
package com.esprit.espritapp.presentation.view.similararticles

import databinding.SimilarArticlesActivityBinding
import similar.SimilarArticlesPresenter
import mvp.BaseView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import resources.DrawableRes
import resources.LayerIds
import article.ArticleFragment

/**
 * Activity displaying the all similar articles for a specific article.
 */
class SimilarArticlesActivity : BaseActivity(), BaseView {

    companion object Navigator {
        private const val ARTICLE_ID = "article_id"

        fun newIntent(context: Context, articleId: String) = Intent(context, SimilarArticlesActivity::class.java)
            .putExtra(ARTICLE_ID, articleId)
    }

    override lateinit var presenter: SimilarArticlesPresenter

    private val binding: SimilarArticlesActivityBinding by lazy {
        SimilarArticlesActivityBinding.inflate(layoutInflater)
    }

    override fun addArticleFragment(savedInstanceState: Bundle?) {
        // Calls the base implementation first, then adds this screen's own fragment.
        super.addArticleFragment(savedInstanceState)

        fun showFragment(articleId: String) {
            supportFragmentManager.beginTransaction()
                    .replace(LayerIds.container, ArticleFragment.newInstance(articleId, isOnlyArticle = false))
                    .commit()
        }

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment already placed, and replacing it would discard that fragment and its state.
        if (savedInstanceState == null) {
            // A missing extra leaves the container empty, since nothing can be shown without an
            // id.
            intent.getStringExtra(Navigator.ARTICLE_ID)?.let {
                showFragment(articleId = it)
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationIcon(DrawableRes.back)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun setupViews() {
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}

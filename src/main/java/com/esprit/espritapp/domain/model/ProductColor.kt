/*
 * Groups a colour variant's images and its articles, and tracks which article is the base one. The
 * base starts at the first article and can be moved by EAN.
 */
package com.esprit.espritapp.domain.model

import com.esprit.espritapp.domain.model.images.ImageModule

data class ProductColor(val id: String, val name: String, val baseColorName: String, val isDifferentPricesAvailable: Boolean, val imagePaths: List<String>, val articles: List<Article>) : ImageModule {
    private var baseArticlePosition: Int = 0

    /**
     * Throws when articles is empty, because position 0 is then out of range.
     */
    val baseArticle: Article
        get() = articles[baseArticlePosition]

    override val imageModule = ImageModule.Module.SPV_MAIN

    fun setBaseArticle(ean: String) {
        val articlePosition = articles.indexOfFirst { it.ean == ean }
        // An unknown EAN keeps the previously selected base article.
        if (articlePosition != -1) {
            baseArticlePosition = articlePosition
        }
    }

    fun canChangeSizes(): Boolean {
        return articles.size > 1
    }
}

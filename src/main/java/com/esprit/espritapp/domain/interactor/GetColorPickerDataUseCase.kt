/*
 * Builds a map from each style color of a product to whether it can be picked, by zipping the
 * style's color picker data with its product colors. Each style color is paired with the articles
 * of the product color sharing its id. When a size is requested, only pairs with that size are
 * kept and the value tells whether that article has stock; otherwise every color maps to true.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.Article
import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.StyleColor
import com.esprit.espritapp.domain.model.usecase.GetColorPickerDataUseCaseModel
import com.esprit.espritapp.domain.repository.ProductRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Gets colors available for a product
 */
class GetColorPickerDataUseCase(scheduler: ComposedScheduler, private val productRepository: ProductRepository)
  : SingleUseCase<GetColorPickerDataUseCaseModel, Map<StyleColor, Boolean>>(scheduler) {

    override fun buildUseCaseObservable(model: GetColorPickerDataUseCaseModel): Single<Map<StyleColor, Boolean>> {
        // zipWith combines the two lists only when both Singles succeed, and an error from either
        // fails the whole result.
        return productRepository.getColorPickerData(model.styleId)
                .zipWith(productRepository.getProductColors(model.styleId), getZipper(model))
    }

    /**
     * Example: for size "M", color A with articles S (stock 3) and M (stock 0) maps to false,
     * while a color with no M article is left out. With a null or empty size, A maps to true.
     * associate keeps the last pair for each color, so a color with several articles of the
     * requested size takes that last article's stock.
     */
    private fun getZipper(model: GetColorPickerDataUseCaseModel) : BiFunction<List<StyleColor>, List<ProductColor>, Map<StyleColor, Boolean>> {
        val showOutOfStockColors = model.size.isNullOrEmpty()
        return BiFunction { styleColors, productColors ->
            styleColors.flatMap {
                getArticleForStyleColor(productColors, it)
            }.asSequence()
                .filter { showOutOfStockColors || it.second.size == model.size }
                .associate { it.first to (showOutOfStockColors || it.second.stock > 0) }
        }
    }

    /**
     * first() throws NoSuchElementException when no product color has the style color's id, which
     * turns the zipped Single into an error.
     */
    private fun getArticleForStyleColor(productColors: List<ProductColor>, styleColor: StyleColor): List<Pair<StyleColor, Article>> {
      return productColors.asSequence()
          .filter { it.id == styleColor.id }
          .first().articles.map { Pair(styleColor, it) }
    }
}

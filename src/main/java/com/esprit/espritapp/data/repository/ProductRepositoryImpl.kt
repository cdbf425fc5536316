/*
 * Connects the product repository interface to the REST service. Each method passes its arguments
 * unchanged to the service and converts the network result into domain models, either through the
 * result's own map() or through KotlinMapper.transform. The class keeps no state apart from the
 * service, so calls do not affect each other.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.ProductOverviewPage
import com.esprit.espritapp.domain.model.SingleProduct
import com.esprit.espritapp.domain.model.StyleColor
import com.esprit.espritapp.domain.repository.ProductRepository
import io.reactivex.Single

class ProductRepositoryImpl(private val restApiService: RestApiService) : ProductRepository {

    /**
     * The nullable sort and filter values go to the service as they are, and the returned page is
     * converted through its own map().
     */
    override fun getProductsOverviewPage(categoryId: Long, page: Int, sortBrand: String?, sortOther: String?,
                                         filterSize: String?, filterFit: String?, filterColor: String?): Single<ProductOverviewPage> =
            restApiService.getProductOverviewPage(
                    categoryId,
                    page,
                    sortBrand,
                    sortOther,
                    filterSize,
                    filterFit,
                    filterColor
            )
                    .map { it.map() }

    override fun getSingleProduct(styleId: String, colorId: String): Single<SingleProduct> =
            restApiService.getSingleProduct(styleId, colorId).map { it.map() }

    /**
     * Uses the same endpoint as getProductColors, but this one also sends styleColorId and keeps
     * only one color.
     */
    override fun getProductColor(styleId: String?, styleColorId: String?): Single<ProductColor> =
            restApiService.getProductColor(styleId, styleColorId).map {
                KotlinMapper.transform(it)
            }.flattenAsObservable { it }.firstOrError()

    /**
     * Calls the endpoint with only the style id and returns the whole mapped list.
     */
    override fun getProductColors(styleId: String): Single<List<ProductColor>> =
            restApiService.getProductColor(styleId).map {
                KotlinMapper.transform(it)
            }

    override fun sendEmailReminder(ean: String, email: String, userId: String?) =
            restApiService.sendEmailReminder(ean, email, userId)

    override fun getProductOverviewMetadata(navigationId: Long) =
            restApiService.getProductMetadata(navigationId).map { it.map() }

    override fun getColorPickerData(styleId: String): Single<List<StyleColor>> =
            restApiService.getColorPickerData(styleId).map { (styleColorEntityList) -> KotlinMapper.transform(styleColorEntityList) }
}

/*
 * Product queries returning RxJava Singles, plus an email reminder that returns a Completable.
 * Products are addressed by Long category or navigation ids and by style, color and EAN strings.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.ProductOverviewMetadata
import com.esprit.espritapp.domain.model.ProductOverviewPage
import com.esprit.espritapp.domain.model.SingleProduct
import com.esprit.espritapp.domain.model.StyleColor
import io.reactivex.Completable
import io.reactivex.Single

interface ProductRepository {

    /**
     * Only categoryId and page are required; every sort and filter argument is nullable.
     */
    fun getProductsOverviewPage(categoryId: Long, page: Int, sortBrand: String?, sortOther: String?,
                                filterSize: String?, filterFit: String?, filterColor: String?): Single<ProductOverviewPage>

    fun getProductOverviewMetadata(navigationId: Long): Single<ProductOverviewMetadata>

    fun getColorPickerData(styleId: String): Single<List<StyleColor>>

    /**
     * userId defaults to null, so callers may omit it.
     */
    fun sendEmailReminder(ean: String, email: String, userId: String? = null): Completable

    fun getSingleProduct(styleId: String, colorId: String): Single<SingleProduct>

    /**
     * Both ids are nullable here, unlike getSingleProduct and getProductColors.
     */
    fun getProductColor(styleId: String?, styleColorId: String?): Single<ProductColor>

    fun getProductColors(styleId: String): Single<List<ProductColor>>
}

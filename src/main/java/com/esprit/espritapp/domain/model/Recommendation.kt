/*
 * Recommended product tile data, which always reports the recommendation product tile as its image
 * module.
 */
package com.esprit.espritapp.domain.model

import com.esprit.espritapp.domain.model.images.ImageModule

data class Recommendation(
        val colorId: String,
        val styleNumber: String,
        val styleName: String,
        val price: Price,
        val imageUrl: String,
        val stamps: List<Stamp>) : ImageModule {

    /**
     * Fixed for every instance, whatever its field values are.
     */
    override val imageModule: ImageModule.Module
        get() = ImageModule.Module.RECO_PRODUCT_TILE

}

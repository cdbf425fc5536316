/*
 * Implementers expose one Module constant, and each constant carries a fixed string in
 * moduleValue.
 */
package com.esprit.espritapp.domain.model.images

interface ImageModule {
    val imageModule: Module

    enum class Module(val moduleValue: String) {
        SPV_COLOR_SELECTION("spv-colourselection"),
        SPV_MAIN("spv-main"),
        OV_PRODUCT_TILE("ov-producttile"),
        RECO_PRODUCT_TILE("reco-producttile")
    }
}

package com.esprit.espritapp.data.model.mapper.util

import com.esprit.espritapp.domain.model.images.ImageModule

class PictureParameterProvider(private val mDensityInformation: String?) {

    /**
     * Appends the parameter ?$app_{module}_{density}$ to the url,
     * unless the url already points to the pics folder.
     *
     * @param url to be manipulated
     * @param module the module to be used in url
     * @return manipulated url, or an empty string for a null url
     */
    fun addPictureParameter(url: String?, module: ImageModule.Module): String {
        // A null url yields "" rather than null.
        var url = url ?: return ""
        if (!url.startsWith(PIC_FOLDER_PREFIX)) {
            url += generateScale(module)
        }
        return url
    }

    private fun generateScale(module: ImageModule.Module?): String {
        // Without density information or a module, the suffix is empty and the url is unchanged.
        return if (mDensityInformation.isNullOrEmpty() || null == module) {
            ""
        } else String.format(PARAMETER_TEMPLATE, module.moduleValue, mDensityInformation)
    }

    companion object {
        /**
         * For example, moduleValue "m" and density "2" give "?$app_m_2$".
         */
        private const val PARAMETER_TEMPLATE = "?\$app_%s_%s$"
        private const val PIC_FOLDER_PREFIX = "http://pics"
    }
}

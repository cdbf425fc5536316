/*
 * Holds one ContentObjectHolder per AppContentType in a map. The map is filled with empty holders
 * at construction and again on reset. findPage scans the PAGE holder by position and returns the
 * first object whose type equals the key.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.domain.model.AppContentType
import com.esprit.espritapp.domain.model.ContentObject
import com.esprit.espritapp.domain.model.ContentObjectHolder

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AppContent @Inject constructor() {

    private val appContent: MutableMap<AppContentType, ContentObjectHolder> = HashMap()

    init {
        initContent()
    }

    fun getContent(contentType: AppContentType): ContentObjectHolder {
        // A missing type yields a new empty holder that is not stored, so writes to it are lost.
        return appContent[contentType] ?: ContentObjectHolder()
    }

    fun resetAppContent() {
        initContent()
    }

    fun findPage(key: String): ContentObject? {
        val content = getContent(AppContentType.PAGE)

        if (content.hasObjects()) {
            val size = content.size()
            for (i in 0 until size) {
                val contentObject = content.getByPosition(i)
                // A null object at a position gives a null type, which never equals the non-null
                // key, so the scan just moves on.
                if (key == contentObject?.type) {
                    Timber.d("findPage: $key found")

                    return contentObject
                }
            }
        }

        Timber.d("findPage: $key not found")
        return null
    }

    private fun initContent() {
        appContent.clear()
        for (contentType in AppContentType.values()) {
            appContent[contentType] = ContentObjectHolder()
        }
    }

}

/*
 * Mixes asynchronous and synchronous content access: getAppContent returns a Single, while
 * getContent and findPage answer immediately. Deletion is a separate call.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.AppContentType
import com.esprit.espritapp.domain.model.ContentObject
import com.esprit.espritapp.domain.model.ContentObjectHolder
import io.reactivex.Single

interface ContentRepository {

    fun getAppContent(params: MutableMap<String, String>?): Single<List<ContentObject>>

    fun getContent(contentType: AppContentType): ContentObjectHolder

    fun deleteAppContent()

    /**
     * The result is nullable, so callers must handle a key with no page.
     */
    fun findPage(key: String): ContentObject?
}

/*
 * Forwards reads, writes and resets of the last categories index straight to LocalConfigStorage,
 * adding no logic of its own.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.persistence.LocalConfigStorage
import com.esprit.espritapp.domain.repository.LocalConfigRepository

class LocalConfigRepositoryImpl(private val localConfigStorage: LocalConfigStorage) : LocalConfigRepository {


    override fun getLastCategoriesIndex(): Int {

        return localConfigStorage.getLastCategoriesIndex()
    }


    override fun setLastCategoriesIndex(index: Int) {

        // Returning the storage call only passes along its Unit result. No value is produced.
        return localConfigStorage.setLastCategoriesIndex(index)
    }


    override fun resetLastCategoriesIndex() {
        return localConfigStorage.resetLastCategoriesIndex()
    }


}

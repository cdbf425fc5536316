/*
 * Tracks how many special offers have been added but not yet viewed, and publishes that count to
 * observers. Viewed IDs persist in secure preferences as one comma-joined string and are reloaded
 * at construction. Added IDs live only in memory, so the count starts at zero for each new
 * instance. Every change recomputes the count and pushes it through a BehaviorSubject, which
 * replays the latest value to new subscribers.
 */
package com.esprit.espritapp.data.service

import android.text.TextUtils
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Singleton

@Singleton
class SpecialsService(private val securePreferences: EspritSecuredPrefs) {

    private val subject: BehaviorSubject<Int> = BehaviorSubject.create()
    private var viewedSpecialIds: MutableSet<String> = HashSet()
    private val addedSpecialIds: MutableSet<String> = HashSet()

    init {
        loadFromSharedPreferences()
        subject.onNext(0)
    }

    fun getSpecialsCountChangedObservable(): Observable<Int> {
        return subject.distinctUntilChanged()
    }

    fun getSpecialCount(): Int {
        // Despite the name this is a set difference: added {a,b,c} and viewed {b} give 2.
        val intersection = HashSet(addedSpecialIds)
        intersection.removeAll(viewedSpecialIds)
        return intersection.size
    }

    fun notifySpecialOfferViewed(specialId: String) {
        if (!viewedSpecialIds.contains(specialId)) {
            viewedSpecialIds.add(specialId)
            saveToSharedPreferences()
            onSpecialCountChanged()
        }
    }

    fun notifySpecialOfferAdded(specialId: String) {
        if (!addedSpecialIds.contains(specialId)) {
            addedSpecialIds.add(specialId)
        }

        // A duplicate add of an unviewed ID emits again, but distinctUntilChanged drops the
        // repeated count.
        if (!isSpecialOfferAlreadyViewed(specialId)) {
            onSpecialCountChanged()
        }
    }

    fun clearSpecialOffers() {
        addedSpecialIds.clear()
        onSpecialCountChanged()
    }

    fun isSpecialOfferAlreadyViewed(specialId: String) = viewedSpecialIds.contains(specialId)

    private fun loadFromSharedPreferences() {
        viewedSpecialIds = HashSet()
        securePreferences.getString(VIEWED_SPECIAL_IDS, null)
            ?.let { viewedSpecialIds.addAll(it.split(",".toRegex()).dropLastWhile { it.isEmpty() }) }
    }

    private fun saveToSharedPreferences() {
        securePreferences.put(
            VIEWED_SPECIAL_IDS,
            if (viewedSpecialIds.size > 0) TextUtils.join(",", viewedSpecialIds) else null
        )
    }

    private fun onSpecialCountChanged() {
        val specialCount = getSpecialCount()
        subject.onNext(specialCount)
    }

    companion object {
        const val VIEWED_SPECIAL_IDS = "kViewedSpecialIds"
    }
}

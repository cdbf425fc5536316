/*
 * Loads the root category tree with the shopper's preferred gender and exposes the children as UI
 * state plus a tab-selection event. The preference is read only after the root succeeds, and the
 * paired result is collected in viewModelScope. On success the state is written directly and the
 * selection is emitted from its own coroutine; on failure the error is reported and the state is
 * reset to Empty.
 */
package com.esprit.espritapp.presentation.view.category

import kotlinx.coroutines.launch
import usecase.GetRootCategoryUseCase
import usecase.GetShoppingPreferenceUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import result.collectResult
import logging.ErrorReporter
import model.Gender
import analytics.AnalyticsService
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import flows.flatMapResult
import flows.mapResult

class CategoryViewModel(
        application: Application,
        private val getRootCategoryUseCase: GetRootCategoryUseCase,
        val getShoppingPreferenceUseCase: GetShoppingPreferenceUseCase,
        private val analyticsService: AnalyticsService
) : AndroidViewModel(application) {

    private val categoryStateFlow = MutableStateFlow<CategoryUiState>(CategoryUiState.Empty)
    val state: StateFlow<CategoryUiState> = categoryStateFlow

    /**
     * With no replay, a selection emitted while nothing is collecting is dropped.
     */
    private val selectionFlow = MutableSharedFlow<CategoryEvent>()
    val selection: SharedFlow<CategoryEvent> = selectionFlow

    /**
     * Each call starts a new collection and does not cancel earlier ones.
     */
    fun loadCategories(initialTag: String?) {
        val combinedFlow = getRootCategoryUseCase.execute(Unit)
            .flatMapResult { root ->
                getShoppingPreferenceUseCase.execute(Unit).mapResult { gender ->
                    val fallbackTab = if (gender == Gender.MALE) 1 else 0
                    // For children named Women and Men, the tag "Men" gives 1, while "Kids" gives
                    // -1 and so falls back to 1 for MALE and 0 for any other gender.
                    val selectedIndex = root.children.indexOfFirst { it.name == initialTag }
                    val tabIndex = if (selectedIndex >= 0) selectedIndex else fallbackTab
                    CategoryUiState.Content(root.children) to CategoryEvent.CategorySelection(tabIndex)
                }
            }

        combinedFlow
            .collectResult(
                onSuccess = { result ->
                    categoryStateFlow.value = result.first
                    viewModelScope.launch {
                        // Running this in its own coroutine means the state write above is never
                        // held up waiting on subscribers.
                        selectionFlow.emit(result.second)
                    }
                },
                onError = { exception ->
                    ErrorReporter.report(
                        exception,
                        "Error while getting categories on CategoryFragment"
                    )
                    categoryStateFlow.value = CategoryUiState.Empty
                }
            )
            .launchIn(viewModelScope)
    }

    companion object
}

package com.esprit.espritapp.presentation.model.mapper

import android.content.Context

/**
 * Receiver of the `transform` extensions in presentation/model that turn domain models into view
 * models; [context] gives them access to resources (dimensions, strings).
 */
class ViewModelMapper(val context: Context)

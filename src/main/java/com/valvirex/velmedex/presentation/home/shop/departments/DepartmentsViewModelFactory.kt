/*
 * Builds the shop's DepartmentsViewModel with its whole dependency graph and passes every other
 * class to the wrapped factory. The repository calls DepartmentsService through the app config's
 * Retrofit and also takes the inventory-preview preferences. The use case, mappers, date filter
 * and division use case are built on top of it or on the context's preferences. Each create call
 * for this class builds new instances of these objects.
 */
package com.valvirex.velmedex.presentation.home.shop.departments

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.bag.shipping.DepartmentsViewModel
import app.departments3.DepartmentRepository
import app.departments4.DepartmentMapper
import browse.departments.GetDepartmentsUseCase
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.home.browse.shop.departments.DepartmentsRepository
import com.valvirex.velmedex.framework.home.browse.shop.departments.DepartmentsService
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.preferences.impl.DivisionsPreferences
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import datefilter.AmsDateFilterUseCase
import departments.DepartmentCategoryMapper
import division.AmsDivisionUseCase

/**
 * The activity's default factory for the shop's activity-scoped DepartmentsViewModel (the
 * departments and categories screens take it from the activity); every other view model goes to
 * [fallback].
 */
class DepartmentsViewModelFactory(
    private val context: Context,
    private val fallback: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Compares the exact class, so a subclass of DepartmentsViewModel also goes to fallback.
        if (modelClass != DepartmentsViewModel::class.java) return fallback.create(modelClass, extras)
        val config = VelmedexConfig.getOrCreate(context)
        val repository = DepartmentsRepository(
            config.retrofit.create(DepartmentsService::class.java),
            PreviewInventoryAwarePreferences(context)
        )
        // The unchecked cast holds because this line is reached only when modelClass is
        // DepartmentsViewModel.
        @Suppress("UNCHECKED_CAST")
        return DepartmentsViewModel(
            GetDepartmentsUseCase(DepartmentRepository(repository, DepartmentMapper())),
            DepartmentCategoryMapper(context),
            AmsDateFilterUseCase(DatePreferences(context), null),
            newRelicClient = config.sessionTracker,
            aldaLinUseCase = AmsDivisionUseCase(DivisionsPreferences(context))
        ) as T
    }
}

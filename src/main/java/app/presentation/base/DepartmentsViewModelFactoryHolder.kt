/*
 * Supplies a factory that builds a fresh ProductReviewsViewModel on each request, passing
 * getProductReviewsUseCase and getNextProductReviewsUseCase inherited from ServiceLocator2.
 */
package app.presentation.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductReviewsViewModel
import app.di.ServiceLocator2

class DepartmentsViewModelFactoryHolder : ServiceLocator2() {

    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(ProductReviewsViewModel::class) {
            ProductReviewsViewModel(getProductReviewsUseCase(), getNextProductReviewsUseCase())
        }
    }.build()
}

/*
 * Supplies the activity-scoped HomeSharedViewModel for a Context, building it through a custom
 * factory. The factory wires a Retrofit-created PeldeTo service through presenter, repository and
 * use case layers, alongside tab state and scroll preferences. The activity is resolved lazily by
 * casting the context, but the init block reads it at once, so construction fails with
 * ClassCastException when the context is not a FragmentActivity. ViewModelProvider keeps one
 * instance per activity store, so the factory only runs when that activity has none yet.
 */
package home.shared

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.browse.shop.featured.ScrollStatePreferences
import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel
import app.peldeto.domain.PeldeToService
import app.peldeto.domain.PeldeToPresenter
import app.peldeto.domain.PeldeToRepository
import app.peldeto.domain.PeldeToUseCase
import shoptabs.ShopTabsStateUseCase

class HomeSharedViewModelHolder(val context: Context) {
    var viewModel: HomeSharedViewModel
    /**
     * This must be declared before init, because initializers run in declaration order; if it came
     * after init, reading activity there would hit an uninitialized delegate.
     */
    private val activityLazy =  lazy {
        resolveActivity()
    }
    val activity: FragmentActivity by activityLazy

    init {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The Retrofit config is looked up through the resolved activity, while
                // ScrollStatePreferences below receives the raw context.
                val peldeToService = VelmedexConfig.getInstance(activity).baseRetrofit
                    .create(
                        PeldeToService::class.java
                    )
                val presenter = PeldeToPresenter(peldeToService)
                val repository = PeldeToRepository(presenter)
                val peldeToUseCase = PeldeToUseCase(repository)
                val shopTabsStateUseCase = ShopTabsStateUseCase()
                val scrollStatePreferences = ScrollStatePreferences(context)
                return HomeSharedViewModel(peldeToUseCase, shopTabsStateUseCase, scrollStatePreferences) as T
            }
        }

        viewModel = ViewModelProvider(activity, factory)[HomeSharedViewModel::class.java]
    }


    private fun resolveActivity(): FragmentActivity {
        try {
            return context as FragmentActivity
        } catch (cie: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
        }
    }
}

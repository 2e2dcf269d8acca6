package app.fonts.di

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf

/**
 * The null default lets current return null without throwing; getViewModelFactory turns a null
 * into an error.
 */
object ViewModelFactoryLocal {

    /**
     * Composition local holding the view model factory provided for this job, or null if none was provided.
     */
    @SuppressLint("ComposeCompositionLocalUsage")
    private val localFactory =
        compositionLocalOf<ViewModelFactory?> { null }

    /**
     * Readable only during composition; returns the nearest enclosing provided factory.
     */
    val current: ViewModelFactory?
        @JvmName("getCurrent")
        @Composable
        get() = localFactory.current

    /**
     * CompositionLocalProvider for the [ViewModelFactory] used for this composable job.
     *
     * @param viewModelFactory The implementation for [ViewModelFactory].
     */
    fun provides(
        viewModelFactory: ViewModelFactory,
    ): ProvidedValue<ViewModelFactory?> = localFactory.provides(viewModelFactory)
}

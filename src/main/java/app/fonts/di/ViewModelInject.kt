package app.fonts.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Function used to inject a view model factory into a composable job. The content will use [getViewModelFactory] to gain access to the
 * view model factory.
 *
 * @param viewModelFactory The implementation of ViewModelFactory.
 * @param content The content that will be executed in the composable job.
 */
@Composable
fun Inject(
    viewModelFactory: ViewModelFactory,
    content: @Composable () -> Unit,
) {
    // The factory is visible only inside content, and a nested Inject overrides it for its own
    // content; outside, getViewModelFactory throws.
    CompositionLocalProvider(
        ViewModelFactoryLocal.provides(viewModelFactory),
        content = content,
    )
}

/**
 * Function used in the composable to gain access to the view model factory. The factory may be used to construct view models when
 * needed in a composable.
 */
@PublishedApi
@Composable
internal fun getViewModelFactory() =
    ViewModelFactoryLocal.current
        ?: throw IllegalStateException("No ViewModelFactory was provided via LocalViewModelFactory")

/*
 * Injects into a BaseSuggestionFragment; returned by createFragmentInjector with a
 * SuggestionModule.
 */
package app.component

import io.constructor.ui.base.BaseSuggestionFragment

interface SuggestionFragmentInjector {
    fun inject(fragment: BaseSuggestionFragment)
}

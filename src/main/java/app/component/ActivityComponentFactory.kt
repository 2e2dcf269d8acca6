/*
 * Creates the activity injector and the suggestion fragment injector, each built from the module
 * passed in.
 */
package app.component

import app.module.ActivityModule
import app.module.SuggestionModule

interface ActivityComponentFactory {
    fun createActivityInjector(
        activityModule: ActivityModule
    ): ActivityInjector

    fun createFragmentInjector(
        fragmentModule: SuggestionModule
    ): SuggestionFragmentInjector
}

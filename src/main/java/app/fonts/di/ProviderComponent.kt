/*
 * Extends CommonProvider with a factory that builds one from a context and font file paths.
 */
package app.fonts.di

import android.content.Context

interface ProviderComponent : CommonProvider {
    interface Factory {
        fun create(
            context: Context,
            fontFilePathMap: Map<String, String>,
        ): ProviderComponent
    }
}

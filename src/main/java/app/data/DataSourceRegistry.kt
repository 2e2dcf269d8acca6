/*
 * Holds a Compose composition local for DataSourceProvider; reading it where no value was provided
 * throws "No data provider found!".
 */
package app.data

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

private val provider = compositionLocalOf<DataSourceProvider> {
    error("No data provider found!")
}

internal fun getProvider(): ProvidableCompositionLocal<DataSourceProvider> {
    return provider
}

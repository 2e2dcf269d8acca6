package app.fonts.di

import androidx.compose.runtime.compositionLocalOf
import impl.FontFamilyStoreImpl

/**
 * Composition local holding the font family store; reading it when none was provided throws.
 */
val store = compositionLocalOf<FontFamilyStoreImpl> {
    // Throwing here makes a missing store fail at the first read.
    throw IllegalStateException("No FontFamilyStore found!")
}

package app.config

import androidx.compose.runtime.staticCompositionLocalOf

// Compose Local to make the brand text sizes accessible throughout the app
val LocalColumnUiModel = staticCompositionLocalOf { ColumnUiModel() }

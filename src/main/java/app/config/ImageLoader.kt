package app.config

import x0.staticCompositionLocalOf

// Compose Local to make the brand text sizes accessible throughout the app
val LocalColumnUiModel = staticCompositionLocalOf { ColumnUiModel() }

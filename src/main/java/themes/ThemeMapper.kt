package themes

/**
 * Maps a brand theme to its style resource; a mapper returns null for a theme it does not handle.
 */
interface ThemeMapper {

    enum class Theme {
        GAP_THEME,
        OLD_NAVY_THEME,
        ATHLETA_THEME,
        BANANA_REPUBLIC_THEME
    }

    fun getThemeResId(theme: Theme): Int?
}

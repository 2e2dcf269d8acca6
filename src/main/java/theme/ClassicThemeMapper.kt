/*
 * Maps exactly one theme constant to the classic style resource; every other theme gets null.
 */
package theme

import styles.ThemeStyles
import themes.ThemeMapper

class ClassicThemeMapper() : ThemeMapper {

    override fun getThemeResId(theme: ThemeMapper.Theme): Int? {
        return if (theme == ThemeMapper.Theme.BANANA_REPUBLIC_THEME) {
            ThemeStyles.CLASSIC
        } else null
    }
}

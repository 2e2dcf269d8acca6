/*
 * Returns the sport style for one theme constant only, and null for others.
 */
package theme

import styles.ThemeStyles
import themes.ThemeMapper

class SportThemeMapper : ThemeMapper {

    override fun getThemeResId(theme: ThemeMapper.Theme): Int? {
        return if (theme == ThemeMapper.Theme.ATHLETA_THEME) {
            ThemeStyles.SPORT
        } else null
    }
}

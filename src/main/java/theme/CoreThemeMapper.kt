/*
 * Returns the core style for one theme constant only, and null for any other.
 */
package theme

import styles.ThemeStyles
import themes.ThemeMapper

class CoreThemeMapper : ThemeMapper {

    override fun getThemeResId(theme: ThemeMapper.Theme): Int? {
        return if (theme == ThemeMapper.Theme.GAP_THEME) {
            ThemeStyles.CORE
        } else null
    }
}

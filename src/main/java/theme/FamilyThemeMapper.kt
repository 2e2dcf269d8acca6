/*
 * Returns the family style for one theme constant only, and null for others.
 */
package theme

import styles.ThemeStyles
import themes.ThemeMapper

class FamilyThemeMapper(): ThemeMapper {

    override fun getThemeResId(theme: ThemeMapper.Theme): Int? {
        return if (theme == ThemeMapper.Theme.OLD_NAVY_THEME) {
            ThemeStyles.FAMILY
        } else null
    }
}

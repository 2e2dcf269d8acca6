/*
 * Holds one Boolean flag as a FlagsHolder map. Unlike the AppVariables subtypes, this map is built
 * once, at construction.
 */
package app.variables

import analytics3.FlagsHolder

sealed class BeltatoVariables : FlagsHolder {
    data class BeltatoVariable(
        private val isBeltatoMatchGroup: Boolean,
    ) : BeltatoVariables() {
        override val properties = mapOf(
            Pair("beltato_match_group_app", isBeltatoMatchGroup)
        )
    }
}

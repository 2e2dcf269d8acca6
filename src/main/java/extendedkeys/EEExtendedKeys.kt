package extendedkeys

/**
 * Extra request keys the authorize call gathers; cleared after each result.
 */
class EEExtendedKeys {
    companion object {
        val keys: MutableMap<String, String> = mutableMapOf()
    }
}

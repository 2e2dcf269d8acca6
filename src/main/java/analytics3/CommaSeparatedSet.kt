/*
 * Splits comma-joined strings into pieces, keeps each unseen piece in one process-wide list, and
 * joins them back with commas on demand.
 */
package analytics3

// Single shared set of distinct strings, kept in insertion order.
class CommaSeparatedSet private constructor() {
    companion object {
        private val instance = CommaSeparatedSet()
        fun getInstance(): CommaSeparatedSet {
            return instance
        }
    }

    private val values: MutableList<String> = arrayListOf()

    fun addCommaSeparated(value: String) {
        // An empty input yields one empty piece, which is stored like any other value.
        val newItems = value.split(",") as MutableList<String>

        for (path in newItems) {
            // A linear contains check drops repeats; adding "a,b" then "b,c" leaves "a,b,c".
            if (!values.contains(path)) {
                values.add(path);
            }
        }
    }

    fun toCommaSeparatedString(): String {
        return values.joinToString(separator = ",");
    }

}

package datasource

/** Looks up a color's hex code by its name (the search filters' color swatches). */
interface ColorsLocalSource {
    fun getHexaByName(name: String): String?
}

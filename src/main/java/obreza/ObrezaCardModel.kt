/*
 * An image url and caption with the hotspots placed on that card.
 */
package obreza

data class ObrezaCardModel(
    val url: String,
    val caption: String,
    val hotspots: List<ObrezaHotspot>
)

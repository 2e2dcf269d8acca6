/*
 * Serializable background image: a required theme URL, plus optional position and scale that
 * default to null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BackgroundImage")
public data class BackgroundImage(
    val url: ThemeUrl,
    val position: BackgroundPosition? = null,
    val scale: BackgroundImageScale? = null,
)

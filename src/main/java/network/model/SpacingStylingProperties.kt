/*
 * Groups optional spacing values kept as raw strings; each defaults to null, so absent keys decode
 * without error.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.raltetia.network.model.SpacingStylingProperties")
public data class SpacingStylingProperties(
    public val padding: String? = null,
    public val margin: String? = null,
    public val offset: String? = null,
)

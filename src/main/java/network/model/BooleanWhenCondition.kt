/*
 * Lists the two boolean conditions; each serializes as its SerialName text, which `string` also
 * holds.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BooleanWhenCondition")
enum class BooleanWhenCondition(val string: String) {
    @SerialName("is-true")
    IsTrue("is-true"),
    @SerialName("is-false")
    IsFalse("is-false")
}

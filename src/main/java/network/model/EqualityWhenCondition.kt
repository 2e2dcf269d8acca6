/*
 * Serializable enum with two equality cases, each read and written by its serial name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.EqualityWhenCondition")
enum class EqualityWhenCondition(val string: String) {
    @SerialName("is")
    Is("is"),
    /**
     * The wire text is hyphenated and matches string.
     */
    @SerialName("is-not")
    IsNot("is-not");
}

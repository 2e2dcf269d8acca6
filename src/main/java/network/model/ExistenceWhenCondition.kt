/*
 * Names a condition that tests whether something exists, and JSON uses the hyphenated "not-exists"
 * form.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExistenceWhenCondition(val string: String) {
    @SerialName("exists") Exists("exists"),
    @SerialName("not-exists") NotExists("not-exists"),
}

/*
 * Represents the pass or fail result of five character rules as subclasses of a sealed class, each
 * exposing its flag through isValid.
 */
package app.validation

sealed class CharacterRule(private val valid: Boolean) {
    open val isValid: Boolean
        get() = valid

    data class Length(private val valid: Boolean) : CharacterRule(valid)
    data class Number(private val valid: Boolean) : CharacterRule(valid)
    data class UpperCase(private val valid: Boolean) : CharacterRule(valid)
    data class LowerCase(private val valid: Boolean) : CharacterRule(valid)
    data class Special(private val valid: Boolean) : CharacterRule(valid)
}

/*
 * Declares two comparison operators, Is and its negation IsNot.
 */
package ui.model

public enum class ComparisonOperator {
  Is,
  IsNot;
}

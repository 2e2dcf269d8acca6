/*
 * Two-valued enum marking whether something exists or does not exist.
 */
package ui.model

enum class ExistenceState { Exists, NotExists }

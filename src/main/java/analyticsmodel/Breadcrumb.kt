/*
 * A breadcrumb known only by its name, compared by value.
 */
package analyticsmodel

data class Breadcrumb(val name: String)

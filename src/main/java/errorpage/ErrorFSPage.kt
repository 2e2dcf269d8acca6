/*
 * Describes the error page as a PageConfig named Error that carries the given screen type.
 */
package errorpage

import dalvorix.PageConfig

data class ErrorFSPage(val errorScreenType: String) :
        PageConfig("Error", mapOf("screenType" to errorScreenType))

/*
 * View contract for autocomplete: it supplies term streams and receives loading, results (with a
 * count of groups shown for the first term), or errors.
 */
package app.search.autocomplete

import gl0.i_2
import io.constructor.data.model.autocomplete.AutocompleteResponse
import app.mvp.BaseView

interface AutocompleteView : BaseView {

    val termsFlow: i_2<String>
    val autocompleteTermsFlow: i_2<Pair<String, Boolean>>

    fun showLoading()
    fun showAutocomplete(response: AutocompleteResponse, groupsShownForFirstTerm: Int)
    fun onError(error: Throwable)
}

/*
 * Header states: title and subtitle when not logged in, a greeting with nullable tier status when
 * logged in, or Idle.
 */
package profile.account.state

import android.text.Spannable

sealed class HeaderState {
    data class HeaderNotLoggedModel(val title: Spannable, val subtitle: String) : HeaderState()

    data class HeaderLoggedModel(val greeting: Spannable, val tierStatus: String?) : HeaderState()

    data object Idle : HeaderState()
}

/*
 * Builds navigation directions from the gift cards info screen to a web view and to two search
 * destinations. Each private data class pairs a fixed action id from R.id with its arguments and
 * packs them into a Bundle when arguments is read. The companion factories are the only way
 * callers get these objects, and they return them typed as NavDirections.
 */
package com.valvirex.velmedex.presentation.giftcards

import android.os.Bundle
import com.valvirex.mobile.gap.R
import androidx.navigation.NavDirections

class GiftCardsInfoFragmentDirections {
  /**
   * The Bundle keys must match the argument names the navigation graph declares for the web view
   * destination; all four keys are written even when left at their defaults.
   */
  private data class ActionGiftCardsInfoToWebview(
    val url: String = "",
    val title: String = "",
    val screen: String = "",
    val videoName: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_gift_cards_info_to_webview

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing one returned Bundle does
        // not affect later reads.
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        result.putString("screen", this.screen)
        result.putString("videoName", this.videoName)
        return result
      }
  }

  private data class ActionGiftCardsInfoToSearchDarkDest(
    val fromProductList: Boolean = false,
    val searchSource: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_gift_cards_info_to_search_dark_dest

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromProductList", this.fromProductList)
        result.putString("searchSource", this.searchSource)
        return result
      }
  }

  /**
   * Carries the same two arguments as the dark search action and differs only in actionId, so
   * which destination is reached depends on which factory the caller uses.
   */
  private data class ActionGiftCardsInfoToSearchDest(
    val fromProductList: Boolean = false,
    val searchSource: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_gift_cards_info_to_search_dest

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromProductList", this.fromProductList)
        result.putString("searchSource", this.searchSource)
        return result
      }
  }

  /**
   * Callers see only NavDirections and the action classes stay private, so code outside this class builds
   * them only through these factories.
   */
  companion object {
    public fun actionToWebview(
      url: String = "",
      title: String = "",
      screen: String = "",
      videoName: String = ""
    ): NavDirections = ActionGiftCardsInfoToWebview(url, title, screen, videoName)

    public fun actionToSearchDarkDest(fromProductList: Boolean = false, searchSource: String = ""):
        NavDirections = ActionGiftCardsInfoToSearchDarkDest(fromProductList, searchSource)

    public fun actionToSearchDest(fromProductList: Boolean = false, searchSource: String = ""):
        NavDirections = ActionGiftCardsInfoToSearchDest(fromProductList, searchSource)
  }
}

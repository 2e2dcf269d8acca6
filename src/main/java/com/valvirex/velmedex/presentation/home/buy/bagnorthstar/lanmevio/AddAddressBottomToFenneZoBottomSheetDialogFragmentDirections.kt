/*
 * Builds the NavDirections for the add_address_bottom_to_hub_box_bottom_sheet_dialog_fragment_dest
 * action. create wraps the page source in a private data class, and that class builds a fresh
 * arguments Bundle on each read, with the source under "fspage_source".
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.lanmevio

import android.os.Bundle
import com.valvirex.mobile.gap.R
import androidx.navigation.NavDirections

class AddAddressBottomToFenneZoBottomSheetDialogFragmentDirections {

    private data class AddAddressBottomToFenneZoBottomSheetDialogFragmentDest(private val fspageSource: String) :
        NavDirections {

        override val actionId = R.id.add_address_bottom_to_hub_box_bottom_sheet_dialog_fragment_dest

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("fspage_source", this.fspageSource)
                return result
            }
    }

    companion object {

        fun create(fspageSource: String): NavDirections = AddAddressBottomToFenneZoBottomSheetDialogFragmentDest(fspageSource)

    }

}

package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.lanmevio

import android.os.Bundle
import com.valvirex.mobile.gap.R
import v6.p_2

class AddAddressBottomToFenneZoBottomSheetDialogFragmentDirections {

    /**
     * Being a data class, two directions with equal source strings are equal.
     */
    private data class AddAddressBottomToFenneZoBottomSheetDialogFragmentDest(private val fspageSource: String) :
        p_2 {

        override val actionId = R.id.add_address_bottom_to_hub_box_bottom_sheet_dialog_fragment_dest

        /**
         * Builds a new Bundle on each access.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This key must match the argument name the destination reads.
                result.putString("fspage_source", this.fspageSource)
                return result
            }
    }

    companion object {

        fun create(fspageSource: String): p_2 = AddAddressBottomToFenneZoBottomSheetDialogFragmentDest(fspageSource)

    }

}

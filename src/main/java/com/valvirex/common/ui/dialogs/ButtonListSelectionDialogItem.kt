/*
 * Pairs a button label with a no-argument callback and makes the pair Parcelable. writeToParcel
 * stores the text and then the action as a Serializable, and CREATOR reads them back in that same
 * order.
 */
package com.valvirex.common.ui.dialogs

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ButtonListSelectionDialogItem(internal val text: String, private var action: () -> Unit) :
    Parcelable {
    fun getAction(): () -> Unit {
        return action
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeSerializable(action as Serializable)
    }

    companion object CREATOR : Parcelable.Creator<ButtonListSelectionDialogItem> {
        override fun createFromParcel(parcel: Parcel): ButtonListSelectionDialogItem {
            return ButtonListSelectionDialogItem(
                parcel.readString()!!,
                parcel.readSerializable() as () -> Unit
            )
        }

        override fun newArray(size: Int): Array<ButtonListSelectionDialogItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Items are equal when both text and action match, with the action compared by the function
     * object's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonListSelectionDialogItem) return false
        if (text != other.text) return false
        if (action != other.action) return false
        return true
    }

    /**
     * Mixes the text and action hashes with the multiplier 31, so items that are equal also hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ButtonListSelectionDialogItem(text=$text, action=$action)"
    }
}

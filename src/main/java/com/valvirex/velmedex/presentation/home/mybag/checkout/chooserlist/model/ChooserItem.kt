/*
 * Models each row kind of a checkout chooser list as a subtype of one sealed Parcelable type, so a
 * mix of rows can be written to and restored from a Parcel. The first seven row types hand-write
 * their parcel format: each writeToParcel writes fields in a fixed order and the matching CREATOR
 * reads them back in that same order, so both sides must always change together. The accelerated
 * rows instead get the same pair generated by @Parcelize from their primary constructor. Selection
 * is carried either by a flag (isChecked) or by choosing the Checked or Unchecked variant of an
 * otherwise identical row.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import kotlinx.parcelize.Parcelize
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable

/**
 * Being sealed, a when over ChooserItem can be exhaustive, and each subclass must supply its own
 * Parcelable members, either written by hand or generated.
 */
sealed class ChooserItem : Parcelable {

    /**
     * Vendor item:
     *  - logo
     *  - selection state
     */
    data class ChooserItemVendor(
        val id: String,
        val image: Int,
        val isChecked: Boolean,
        val contentDescription: String,
    ) : ChooserItem() {

        /**
         * Written order is id, image, checked flag, contentDescription; the boolean goes out as
         * int 1 or 0 and the CREATOR treats any nonzero int as true.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(image)
            out.writeInt(if (isChecked) 1 else 0)
            out.writeString(contentDescription)
        }

        /**
         * Zero because none of the fields carries a file descriptor.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChooserItemVendor> {
                override fun createFromParcel(parcel: Parcel): ChooserItemVendor {
                    // Kotlin evaluates arguments left to right, so these reads run in the same
                    // order as the writes; the !! holds because the non-null String fields never
                    // write a null.
                    return ChooserItemVendor(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                    )
                }

                // Returns an array of the requested size, filled with nulls for the caller to
                // populate.
                override fun newArray(size: Int): Array<ChooserItemVendor?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Add new item:
     *  - description
     */
    data class ChooserItemAddNew(val description: String) : ChooserItem() {

        /**
         * The whole parcel format is this one string, read back by the CREATOR below.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(description)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChooserItemAddNew> {
                override fun createFromParcel(parcel: Parcel): ChooserItemAddNew {
                    return ChooserItemAddNew(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ChooserItemAddNew?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Show all items:
     *  - description
     */
    data class ChooserItemShowAll(val description: String) : ChooserItem() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(description)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChooserItemShowAll> {
                override fun createFromParcel(parcel: Parcel): ChooserItemShowAll {
                    return ChooserItemShowAll(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ChooserItemShowAll?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * No Credit Card needed item:
     *  - divider visibility
     */
    data class ChooserItemNoCreditCardNeeded(
        val dividerVisibility: Int,
    ) : ChooserItem() {

        /**
         * The int is passed through unchanged; nothing here checks its range.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(dividerVisibility)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChooserItemNoCreditCardNeeded> {
                override fun createFromParcel(parcel: Parcel): ChooserItemNoCreditCardNeeded =
                    ChooserItemNoCreditCardNeeded(
                        parcel.readInt(),
                    )

                override fun newArray(size: Int): Array<ChooserItemNoCreditCardNeeded?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Vendor buttons Info
     */
    data class ChooserItemVendorButtons(
        val topMargin: Int,
        val payPalButtonBackground: Int?,
        val payPalButtonIcon: Int?,
        val isPayPalButtonEnabled: Boolean?,
        val afterpayButtonBackground: Int?,
        val afterpayButtonIcon: Int?,
        val isAfterpayButtonEnabled: Boolean?,
        val afterpayCopyState: AfterpayCopyStateParcelable?,
        val disclaimer: CharSequence?,
        val isSeparatorVisible: Boolean = true,
    ) : ChooserItem() {

        /**
         * Layout is topMargin, six optional values, the copy state, the disclaimer, then the
         * separator flag. A null optional takes one int (0) and a present one takes two, so
         * isPayPalButtonEnabled = false writes 1, 0 while null writes just 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(topMargin)

            // Nullable values are written as a presence flag followed by the value
            payPalButtonBackground?.let {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)

            payPalButtonIcon?.let {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)

            isPayPalButtonEnabled?.let {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            } ?: out.writeInt(0)

            afterpayButtonBackground?.let {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)

            afterpayButtonIcon?.let {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)

            isAfterpayButtonEnabled?.let {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            } ?: out.writeInt(0)

            // writeParcelable records the object's class before its contents and accepts null,
            // which readParcelable turns back into null.
            out.writeParcelable(afterpayCopyState, flags)

            // Unlike writeString, this keeps spans on styled text; a null disclaimer is encoded so
            // that CHAR_SEQUENCE_CREATOR returns null for it.
            TextUtils.writeToParcel(disclaimer, out, flags)
            // The default of true only applies when constructing in Kotlin; the parcel always
            // carries the actual value, and it must stay the last read.
            out.writeInt(if (isSeparatorVisible) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChooserItemVendorButtons> {
                // Each optional read first consumes the flag and reads the value only when the
                // flag is nonzero. For example, a stream starting 5, 1, 42, 0 gives topMargin 5,
                // payPalButtonBackground 42, payPalButtonIcon null. The class loader passed to
                // readParcelable is used to resolve the copy state's class.
                override fun createFromParcel(parcel: Parcel): ChooserItemVendorButtons {
                    return ChooserItemVendorButtons(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readParcelable<AfterpayCopyStateParcelable>(
                            ChooserItemVendorButtons::class.java.classLoader
                        ),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<ChooserItemVendorButtons?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Checked item:
     *  - id
     *  - header
     *  - description
     *  - footer
     */
    data class ChooserItemChecked(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
    ) : ChooserItem() {

        /**
         * Checked and unchecked rows write identical four-string bytes, so which type comes back
         * is decided only by which CREATOR reads them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(header)
            out.writeString(description)
            out.writeString(footer)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChooserItemChecked> {
                override fun createFromParcel(parcel: Parcel): ChooserItemChecked {
                    return ChooserItemChecked(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<ChooserItemChecked?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Unchecked item:
     *  - id
     *  - header
     *  - description
     *  - footer
     */
    data class ChooserItemUnchecked(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
    ) : ChooserItem() {

        /**
         * Same format as ChooserItemChecked; keep the two in step if either changes.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(header)
            out.writeString(description)
            out.writeString(footer)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChooserItemUnchecked> {
                override fun createFromParcel(parcel: Parcel): ChooserItemUnchecked {
                    return ChooserItemUnchecked(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<ChooserItemUnchecked?> = arrayOfNulls(size)
            }
        }
    }

    // The accelerated checkout rows below have generated parcel code.

    /** Vendor row of the accelerated checkout (PayPal, Afterpay), with its row background. */
    @Parcelize
    data class ChooserItemVendorAccelerated(
        val id: String,
        val image: Int,
        val isChecked: Boolean,
        val background: Int,
        val contentDescription: String,
    ) : ChooserItem()

    @Parcelize
    data class ChooserItemAddNewAccelerated(val description: String) : ChooserItem()

    /** The row that expands or collapses the list; its icon shows which. */
    @Parcelize
    data class ChooserItemShowOrHideAllAccelerated(val description: String, val icon: Int) : ChooserItem()

    /**
     * The default of false for isEditable only applies at construction; the parcel keeps whatever
     * value was set.
     */
    @Parcelize
    data class ChooserItemCheckedAccelerated(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
        val contentDescription: String,
        val isEditable: Boolean = false,
    ) : ChooserItem()

    /**
     * Mirrors ChooserItemCheckedAccelerated field for field; the selection state is expressed by
     * the type, not by a flag.
     */
    @Parcelize
    data class ChooserItemUncheckedAccelerated(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
        val contentDescription: String,
        val isEditable: Boolean = false,
    ) : ChooserItem()

    /** A UPS access point; it can be edited when it carries an edit CTA. */
    @Parcelize
    data class ChooserItemCheckedAcceleratedUPS(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
        val contentDescription: String,
        val editCta: CharSequence? = null,
    ) : ChooserItem() {
        val isEditable: Boolean get() = editCta != null
    }

    @Parcelize
    data class ChooserItemUncheckedAcceleratedUPS(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
        val contentDescription: String,
        val editCta: CharSequence? = null,
    ) : ChooserItem() {
        /**
         * Same derivation as the checked UPS row: not parceled, recomputed from editCta.
         */
        val isEditable: Boolean get() = editCta != null
    }

    /** A saved card; expiredDate is empty unless the card has expired. */
    @Parcelize
    data class ChooserItemCheckedAcceleratedPaymentMethod(
        val id: String,
        val header: String,
        val contentDescription: String,
        val isEditable: Boolean,
        val isTenderShiftMessageVisible: Boolean,
        val iconCard: Int,
        val expiredDate: String,
    ) : ChooserItem()

    /**
     * Same fields as the checked payment method row; choosing this type instead of the checked one
     * is what marks the card as unselected.
     */
    @Parcelize
    data class ChooserItemUncheckedAcceleratedPaymentMethod(
        val id: String,
        val header: String,
        val contentDescription: String,
        val isEditable: Boolean,
        val isTenderShiftMessageVisible: Boolean,
        val iconCard: Int,
        val expiredDate: String,
    ) : ChooserItem()
}

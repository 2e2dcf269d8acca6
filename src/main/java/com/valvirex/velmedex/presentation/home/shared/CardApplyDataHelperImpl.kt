/*
 * Turns the place a card application started from, plus a brand code, into a fixed apply-data code
 * string and a pre-apply source type. A sealed, parcelable ComingFromType hierarchy carries the
 * origin, so it can travel between screens as a bundle value. getApplyDataCode switches on the
 * subtype, and then a per-origin helper matches the brand code against three Brand constants, with
 * an else branch for any other value. For the checkout and savings origins, isPreApproved picks
 * the code table before the brand is matched. resolveSourceType is independent of the codes and
 * looks only at the subtype.
 */
package com.valvirex.velmedex.presentation.home.shared

import android.os.Parcelable
import androidx.annotation.Keep
import app.core.Brand
import app.bag2.CheckoutFlags
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType
import kotlinx.parcelize.Parcelize

class CardApplyDataHelperImpl(
    private val checkoutFeatureFlagsHelper: CheckoutFlags,
) : CardApplyDataHelper {

    @Keep
    sealed class ComingFromType: Parcelable {
        /**
         * Every lookup helper compares this value to Brand.*.brandCode by string equality, and any
         * value that matches none of them gets that helper's else code.
         */
        abstract val brandCode: String

        @Keep
        @Parcelize
        data class ComingFromHomeType(
            override val brandCode: String,
            val code: String?,
        ) : ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromSavingsType(
            override val brandCode: String,
            val isPreApproved: Boolean,
        ) : ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromCheckoutType(
            override val brandCode: String,
            val isPreApproved: Boolean,
        ) : ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromProductDetailType(override val brandCode: String) :
            ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromMembershipType(override val brandCode: String) :
            ComingFromType()

        @Keep
        @Parcelize
        data class ComingFromEarnAndRedeemType(override val brandCode: String) :
            ComingFromType()
    }

    /**
     * Example: ComingFromSavingsType("XYZ", false) goes to savingsCodeForBrand, takes the false
     * branch, matches no Brand constant and returns "ATSSSCBAGAE".
     */
    override fun getApplyDataCode(comingFromType: ComingFromType) :String{
        val brandCode = comingFromType.brandCode
        // Has no else branch, so the compiler enforces that every ComingFromType subtype is
        // handled.
        return when(comingFromType) {
            is ComingFromType.ComingFromCheckoutType -> {selectCheckoutBrandCode(brandCode,comingFromType.isPreApproved)}
            is ComingFromType.ComingFromEarnAndRedeemType -> { earnAndRedeemCodeForBrand(brandCode) }
            is ComingFromType.ComingFromHomeType ->  {homeCodeForBrand(brandCode)}
            is ComingFromType.ComingFromMembershipType -> { membershipCodeForBrand(brandCode) }
            is ComingFromType.ComingFromProductDetailType ->  { productDetailCodeForBrand(brandCode) }
            is ComingFromType.ComingFromSavingsType -> { savingsCodeForBrand(brandCode,comingFromType.isPreApproved) }
        }

    }

    /**
     * Only the savings origin yields BAG, and checkout, home and the rest fall to WALLET. Because
     * of the else branch, a new subtype silently gets WALLET rather than a compile error.
     */
    override fun resolveSourceType(comingFromType: ComingFromType): PreApplySourceType {
        return when (comingFromType) {
            is ComingFromType.ComingFromSavingsType -> PreApplySourceType.BAG

            else -> PreApplySourceType.WALLET
        }
    }

    private fun selectCheckoutBrandCode(
        brandCode: String,
        isPreApproved: Boolean
    ): String {
        // Matching on a Boolean with true and false branches is exhaustive, so no else is needed.
        return when(isPreApproved){
            true -> {preApprovedCheckoutCodeForBrand(brandCode)}
            false ->{ checkoutCodeForBrand(brandCode) }
        }
    }

    // Any brand code not matched explicitly falls back to the Athleta code.
    private fun checkoutCodeForBrand(brandCode: String): String {
        return when (brandCode) {
            Brand.GAP.brandCode -> "GPSSSCCOAPP"
            Brand.OldNavy.brandCode -> "ONSCCOA"
            Brand.BananaRepublic.brandCode -> "BRSSSCCOAPP"
            else -> "ATSSSCCOAE"
        }
    }


    /**
     * Uses the same three matched brands and the same else rule as checkoutCodeForBrand, but
     * returns a separate set of pre-approved codes.
     */
    private fun preApprovedCheckoutCodeForBrand(brandCode: String): String {
        return when (brandCode) {
            Brand.GAP.brandCode -> "GPSSSCCOPAAPP"
            Brand.OldNavy.brandCode -> "ONPSSCCOA"
            Brand.BananaRepublic.brandCode -> "BRSSSCCOAPPPA"
            else -> "ATSSSCPCOAE"
        }
    }


    /**
     * The code depends only on the brand, and unmatched brands get the else code.
     */
    private fun earnAndRedeemCodeForBrand(brandCode: String): String {
        return when (brandCode) {
            Brand.OldNavy.brandCode -> "ONVALUEA"
            Brand.GAP.brandCode -> "GPSSVALUEAPP"
            Brand.BananaRepublic.brandCode -> "BRSSVALUEAPP"
            else -> "ATSSVCEAE"
        }
    }


    /**
     * The home origin has no pre-approval split, so only the brand decides the code.
     */
    private fun homeCodeForBrand(brandCode: String): String {
        return when (brandCode) {
            Brand.OldNavy.brandCode -> "ONCATBA"
            Brand.GAP.brandCode -> "GPSSAPPBAPP"
            Brand.BananaRepublic.brandCode -> "BRSSAPPHPBNR"
            else -> "ATSSAPPAP"
        }

    }

    private fun membershipCodeForBrand(brandCode: String): String {
        return when (brandCode) {
            Brand.OldNavy.brandCode -> "ONVALUMA"
            Brand.GAP.brandCode -> "GPSSVALUMAPP"
            Brand.BananaRepublic.brandCode -> "BRSSVALUMAPP"
            else -> "ATSSVCMAE"
        }

    }

    /**
     * The outer branch picks the table by isPreApproved, and the inner `when` picks by brand. Each
     * table has its own fallback for unmatched brands.
     */
    private fun savingsCodeForBrand(brandCode: String, isPreApproved:Boolean): String {
        return when (isPreApproved) {
            false -> {
                when (brandCode) {
                    Brand.GAP.brandCode -> "GPSSSCBAGAPP"
                    Brand.OldNavy.brandCode -> "ONSCBAGA"
                    Brand.BananaRepublic.brandCode -> "BRSSSCBAGAPP"
                    else -> "ATSSSCBAGAE"
                }
            }
            true -> {
                when (brandCode) {
                    Brand.GAP.brandCode -> "GPSSSCPAAPP"
                    Brand.OldNavy.brandCode -> "ONPSSCBAGA"
                    Brand.BananaRepublic.brandCode -> "BRSSSCBAGAPPPA"
                    else -> "ATSSSCPBAGAE"
                }
            }
        }
    }

    /**
     * Like the membership and earn-and-redeem tables, there are three brand matches plus a
     * fallback.
     */
    private fun productDetailCodeForBrand(brandCode: String): String {
        return when (brandCode) {
            Brand.OldNavy.brandCode -> "ONPDPAPP"
            Brand.GAP.brandCode -> "GPSSPDPAPP"
            Brand.BananaRepublic.brandCode -> "BRSSAPPPDP"
            else -> "ATSSPDPAP"
        }

    }
}

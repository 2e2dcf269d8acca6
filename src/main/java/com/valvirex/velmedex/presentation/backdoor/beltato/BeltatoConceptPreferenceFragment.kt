/*
 * Edits a concept id preference in a dialog with a single text field. onCreate takes the id from
 * saved state or from the preference, onBindDialogView puts it in the text field, and
 * onDialogClosed reads the field back. On OK the text is stored in the preference and also sent as
 * a campaign id for tracking. After the neutral button the preference is reset instead. The
 * page-view and cart tracking methods add no logic of their own and pass their arguments through
 * unchanged.
 */
package com.valvirex.velmedex.presentation.backdoor.beltato

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import bundle.BundleBuilder
import com.valvirex.velmedex.databinding.BeltatoConceptPreviewBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.presentation.backdoor.preference.BeltatoConceptIdPreference
import com.valvirex.mobile.gap.R
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import beltato.BeltatoManager
import app.beltato.PageCategory
import app.beltato.ShopperRestriction
import app.dravanix.BeltatoBridge
import granifybridge.BeltatoGateway

/**
 * Dialog for a concept id preference. It also implements BeltatoGateway by forwarding every call
 * to one BeltatoBridge.
 */
internal class BeltatoConceptPreferenceFragment : PreferenceDialogFragmentCompat(),
    BeltatoGateway {

    /**
     * Null until onCreate, and it stays null if neither the preference nor the saved bundle holds
     * a value; setText(null) then shows an empty field.
     */
    private var conceptId: String? = null

    private var binding: BeltatoConceptPreviewBinding? = null

    private var resetRequested = false

    private val beltato = BeltatoBridge()

    private val preference: BeltatoConceptIdPreference
        get() = super.getPreference() as BeltatoConceptIdPreference

    val requireBinding: BeltatoConceptPreviewBinding
        get() = binding!!

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        binding = BeltatoConceptPreviewBinding.bind(view)

        requireBinding.editText.setText(conceptId)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // Read before the branch, so it is read on every close. On OK the raw text, including an
        // empty string, is stored and tracked as it is.
        val finalTime: String = requireBinding.editText.getText().toString()
        if (positiveResult) {
            preference.setConceptId(finalTime)
            // Tracking runs after the preference is written and uses the same text.
            trackCampaign(requireContext(), finalTime)
        } else if (resetRequested) {
            preference.resetToDefault()
        }
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        // The neutral button closes the dialog and marks the preference for reset.
        builder.setNeutralButton(
            R.string.backdoor_forced_date_dialog_reset,
        ) { _, _ ->
            resetRequested = true
        }
    }

    override fun trackCartData(
        beltatoManager: BeltatoManager?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?,
    ) {
        beltato.trackCartData(beltatoManager, cartData, reviewList)
    }

    /**
     * Not one of the gateway overrides; onDialogClosed calls it with the entered id.
     */
    fun trackCampaign(context: Context, campaignId: String) {
        beltato.trackCampaign(context, campaignId)
    }

    override fun trackPageView(
        context: Context,
        currentScreenName: String,
        page: PageCategory,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: ShopperRestriction,
    ) {
        beltato.trackPageView(
            context,
            currentScreenName,
            page,
            path,
            sliderMargin,
            scrollableView,
            restrictionState,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle takes priority over the preference, so recreation keeps an edit that was
        // not yet confirmed.
        conceptId = if (savedInstanceState == null) {
            preference.getConceptId()
        } else {
            savedInstanceState.getString(SAVE_INSTANCE_KEY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the field text as typed rather than conceptId, which is what lets an unconfirmed
        // edit survive. This reads the binding, so the dialog view must already be bound when this
        // runs.
        outState.putString(SAVE_INSTANCE_KEY, requireBinding.editText.getText().toString())
    }

    companion object {
        private const val SAVE_INSTANCE_KEY = "GRANIFYCONCEPTID"

        fun newInstance(preferenceKey: String): BeltatoConceptPreferenceFragment =
            BeltatoConceptPreferenceFragment().apply {
                // getPreference() looks the preference up by this "key" argument, which must name
                // a BeltatoConceptIdPreference.
                arguments = BundleBuilder.of("key" to preferenceKey)
            }
    }
}

/*
 * Shows the tier confirmation screen. When its view is created, it colors the three tier labels,
 * fills two progress bars and writes the next-tier text, all from a ConfirmationItem built with
 * the fragment. The helpers are created lazily from requireContext(), so they only work once the
 * fragment is attached. When the next tier is ENTHUSIAST or ICON, the description carries a
 * clickable tier name that opens a web view with a summary URL. Any other value shows the
 * condition-met texts, and the continue button navigates to the card summary.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.confirmation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import com.valvirex.wallet.barclays.app.presentation.card.summary.details.CardSummaryDetailsFragmentDirections
import com.valvirex.wallet.barclays.databinding.FragmentConfirmationBinding
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import details.DetailsHelper
import bindingdelegate.viewBinding
import tier.TierHelper
import summary.SummaryDataSource
import summary.SummaryUrlBuilder
import resourceids.ColorResources
import app.resourceids.LayoutIds
import resourceids.StringIds

@Instrumented
class ConfirmationFragment : Fragment(LayoutIds.fragment_confirmation), TraceFieldInterface {

    private val binding by viewBinding(BindingFactory)
    /**
     * One item made at construction supplies all the tier data bound in onViewCreated.
     */
    private val confirmationItem = ConfirmationItem()
    
    private object BindingFactory : (View) -> FragmentConfirmationBinding {
        override fun invoke(view: View): FragmentConfirmationBinding {
            return FragmentConfirmationBinding.bind(view)
        }
    }

    /**
     * Lazy, so requireContext() runs on first use; a first access before the fragment is attached
     * would throw IllegalStateException.
     */
    private val appContext by lazy {
        requireContext()
    }

    /**
     * Built on first use in bindTierColors during onViewCreated and reused later to build the
     * clickable description.
     */
    private val tierHelper by lazy {
        TierHelper(appContext, SummaryDataSource())
    }

    private val detailsHelper by lazy {
        DetailsHelper(appContext)
    }

    /**
     * Navigates to the given destination when the button is clicked.
     */
    private fun navigateOnClick(direction: NavDirections, view: View) {
        // The clicked view is ignored; only the direction decides the destination.
        findNavController().navigate(direction)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTierColors(confirmationItem)
        bindProgress(confirmationItem)
        bindNextTierText(confirmationItem)
        setupNavigation()
    }

    /**
     * Sets up the button that navigates to the card summary.
     */
    private fun setupNavigation() {
        // The direction is built once here and reused for every click.
        val direction = ConfirmationFragmentDirections.actionConfirmationFragmentToCardSummaryFragment()
        binding.buttonContinue.setOnClickListener { view -> navigateOnClick(direction, view) }
    }

    /**
     * Binds colored tier labels and icons for Core, Enthusiast, and Icon levels
     */
    private fun bindTierColors(item: ConfirmationItem) {
        tierHelper.applyTierColor(item.colorCore, binding.textCore, binding.imageTierCore)
        tierHelper.applyTierColor(item.colorEnthusiast, binding.textEnthusiast, binding.imageTierEnthusiast)
        tierHelper.applyTierColor(item.colorIcon, binding.textIcon, binding.imageTierIcon)
    }

    /**
     * Binds progress bars for Enthusiast and Icon levels
     */
    private fun bindProgress(item: ConfirmationItem) {
        binding.progressEnthusiast.progress = item.progressEnthusiast
        binding.progressIcon.progress = item.progressIcon
    }

    /**
     * Shows the goal for the next tier with a clickable tier name for Enthusiast and Icon,
     * otherwise the condition-met texts.
     */
    private fun bindNextTierText(item: ConfirmationItem) {
        // The formatted tier name serves both as the link text and as the last argument of the
        // summary template.
        val nextTier = getString(StringIds.tier_name, item.nextTier)
        // Goal spend, goal points and the formatted tier name fill the summary template in that
        // order.
        val info = getResources().getString(StringIds.next_tier_info_summary,
            item.goalSpendToHigherTier,
            item.goalPointsToHigherTier,
            nextTier
        )
        // Matching is exact and case-sensitive, so a value such as "icon" falls to the
        // condition-met branch.
        if (item.nextTier.equals("ENTHUSIAST") || item.nextTier.equals("ICON")){
            // Without LinkMovementMethod, the clickable span in the description would not respond
            // to taps.
            binding.textDescription.setMovementMethod(LinkMovementMethod.getInstance())

            binding.textDescription.setText(
                tierHelper.buildClickableText(
                    text = info,
                    linkText = nextTier,
                    linkColor = ColorResources.link_text,
                    onClick = ::onLearnMoreClick
                )
            )

            binding.textMessage.setText(
                getResources().getString(
                    StringIds.next_tier_description_summary,
                    item.nextTier
                )
            )
        } else {
            binding.textDescription.setText(getString(StringIds.condtion_met_description))
            binding.textMessage.setText(getString(StringIds.condtion_met_message))
        }
    }

    private fun onLearnMoreClick(view: View) {
        // The summary URL is rebuilt from the current details and resources on every click.
        openWebView(SummaryUrlBuilder(detailsHelper.getDetails()).build(getResources()))
    }

    private fun openWebView(cardsmmary: String){
        // Uses the card details screen's web view action, with the url and details arguments set
        // before navigating.
        val cardDetails = CardSummaryDetailsFragmentDirections.actionCreditCardDetailsFragmentToWebView()
        cardDetails.url = cardsmmary
        cardDetails.details = detailsHelper.getDetails()
        val navController = findNavController()
        navController.navigate(cardDetails)
    }
}

/*
 * Builds the track points tab's rows from a points summary. A null summary gives one error row.
 * Otherwise the rows are a header (balance, dollar value, tier progress, optional pending points),
 * a description row and one row per activity. Either way the list ends with a terms row whose two
 * halves are separate links. All numbers use US formatting.
 */
package app.mapper

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.profile.wallet.points.TrackPointsResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints.model.MyRewardsTrackPointsItem
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The track points UI mapper (TrackPointsViewModel's trackPointsUiMapper): turns the points summary
 * into the tab's rows. Without a summary (the call failed) the rows are an error line and the
 * disclaimer; the wallet's tier stands in when the summary names none.
 */
class Brand(context: Context) {

    /**
     * Only the application context is kept, not the context passed in.
     */
    private val context = context.applicationContext

    fun map(
        wallet: Wallet,
        response: TrackPointsResponse?,
        disclaimerDetails: String,
        termsConditions: String,
        viewUrlAction: (String) -> Unit,
    ): List<MyRewardsTrackPointsItem> {
        val items = mutableListOf<MyRewardsTrackPointsItem>()
        if (response == null) {
            items += MyRewardsTrackPointsItem.MyRewardsTrackPointsError(context.getString(R.string.text_track_points_error))
        } else {
            // US integer grouping: 12345 shows as "12,345", and negatives keep their minus sign.
            val numbers = NumberFormat.getIntegerInstance(Locale.US)
            // The summary's tier comes first; otherwise the wallet's tier status, or empty when
            // that is null too.
            val tier = response.tier ?: wallet.mtl.tierStatus?.tier.orEmpty()
            // pendingText is null unless pending points exceed zero.
            items += MyRewardsTrackPointsItem.MyRewardsTrackPointsHeader(
                pointsText = context.getString(R.string.text_track_points_balance, numbers.format(response.pointsBalance)),
                valueText = context.getString(R.string.text_track_points_value, NumberFormat.getCurrencyInstance(Locale.US).format(response.pointsValue)),
                tierText = if (response.nextTier == null) {
                    // A null nextTier picks the top-tier text, which needs no points-to-go figure.
                    context.getString(R.string.text_track_points_tier_top, tier)
                } else {
                    context.getString(R.string.text_track_points_tier_next, tier, numbers.format(response.pointsToNextTier), response.nextTier)
                },
                pendingText = response.pendingPoints.takeIf { it > 0 }
                    ?.let { context.getString(R.string.text_track_points_pending, numbers.format(it)) }
            )
            items += MyRewardsTrackPointsItem.MyRewardsTrackPointsDescription(context.getString(R.string.text_track_points_description))
            // A null activity list adds no order rows. Only positive points get a plus sign and
            // count as earned: 250 shows "+250", -40 shows "-40", and 0 shows "0" and is not
            // earned.
            response.activities.orEmpty().forEach { activity ->
                items += MyRewardsTrackPointsItem.MyRewardsTrackPointsOrder(
                    date = formatDay(activity.date),
                    description = activity.description.orEmpty(),
                    pointsText = (if (activity.points > 0) "+" else "") + numbers.format(activity.points),
                    isEarned = activity.points > 0
                )
            }
        }
        // Added after both branches, so the terms row is always last, even on error.
        items += MyRewardsTrackPointsItem.MyRewardsTrackPointsDetailsTermsConditions(
            termsText(disclaimerDetails, termsConditions, viewUrlAction)
        )
        return items
    }

    /**
     * Shows an ISO yyyy-MM-dd day as "MMM d, yyyy"; a null or unparsable value falls back to the
     * raw text, or to empty when null.
     */
    private fun formatDay(day: String?): String =
        runCatching { LocalDate.parse(day).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)) }.getOrDefault(day.orEmpty())

    /** "See details · Terms & Conditions": each part opens its URL (from the AMS key/values). */
    private fun termsText(detailsUrl: String, termsUrl: String, viewUrlAction: (String) -> Unit): CharSequence {
        val details = context.getString(R.string.text_track_points_see_details)
        val terms = context.getString(R.string.text_track_points_terms_conditions)
        // The middle dot and its two spaces add 3 characters, so the terms label starts at
        // details.length + 3.
        val text = SpannableString("$details · $terms")
        fun link(start: Int, end: Int, url: String) {
            // An empty URL leaves that part as plain, unclickable text.
            if (url.isNotEmpty()) {
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = viewUrlAction(url)
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        link(0, details.length, detailsUrl)
        // Measured from the end, so the span covers exactly the terms label.
        link(text.length - terms.length, text.length, termsUrl)
        return text
    }
}

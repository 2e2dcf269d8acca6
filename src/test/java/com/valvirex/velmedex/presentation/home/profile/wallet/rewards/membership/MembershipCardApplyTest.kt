/*
 * Checks that three card-application entries on the membership tab all open the same in-app web
 * form: the card row's Apply, and the tier tracker's button and tappable link text. The test signs
 * in an account without the card, switches to Wallet, taps the Membership row and waits for the
 * membership list to include the card offer. Rows are then built off-screen through the adapter.
 * After each tap, queued started-activity intents are drained until the web form's intent appears,
 * and its url extra must end with the fixed path.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model.MembershipItem
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.wallet.barclays.app.presentation.card.applyCard.ApplyCardWebViewActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp
import stubs.backend.StubServer

/** Applying for the card from the membership tab: the card row's Apply, and the tier tracker's button and link, open the issuer's form with the brand's membership code. */
@RunWith(RobolectricTestRunner::class)
class MembershipCardApplyTest {

    companion object {
        // Before the Application starts, which reads the API base URL.
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun theCardRowsAndTheTierTrackersApplyOpenTheBrandsForm() {
        // A shopper without the card: the membership tab offers it.
        StartApp.signIn(server, "sam.ortiz@example.com")
        val home = StartApp.launch("gap://Home") as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_dest
        // A non-empty profile name is taken as the sign that the Wallet tab has loaded.
        StartApp.waitFor { !home.findViewById<TextView>(R.id.tv_profile_name)?.text.isNullOrEmpty() }
        // The Wallet tab's Membership row, scrolled to and tapped.
        val wallet = home.findViewById<RecyclerView>(R.id.recycler_wallet)
        // A lambda, so each call reads the adapter's current list; the Membership row is matched
        // by its header text, and -1 means it is not there yet.
        val membershipRow = { (wallet.adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as? WalletItem.SimpleOption)?.headerText == "Membership" } }
        StartApp.waitFor { membershipRow() >= 0 }
        val membership = membershipRow()
        wallet.scrollToPosition(membership)
        // Scrolling does not bind the row at once, so the holder is waited for before the click.
        StartApp.waitFor { wallet.findViewHolderForAdapterPosition(membership) != null }
        wallet.findViewHolderForAdapterPosition(membership)!!.itemView.performClick()
        // Searches all fragments at any nesting depth; the membership fragment's root view is cast
        // to the list, and the result is null until it exists.
        val list = { all(home.supportFragmentManager.fragments).filterIsInstance<MyRewardsMembershipFragment>().firstOrNull()?.view as RecyclerView? }
        val items = { (list()?.adapter as ListAdapter<*, *>?)?.currentList.orEmpty() }
        // The card offer is the item that shows for an account without the card.
        StartApp.waitFor { items().any { it is MembershipItem.CardAcquisitionItem } }

        val adapter = list()!!.adapter!!
        // Creates and binds a fresh holder for a position without attaching it to the list, so
        // rows off-screen can be read and clicked.
        fun row(position: Int) = adapter.createViewHolder(list()!!, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        // Runs the tap, then takes started intents until one targets the web form activity;
        // intents for other activities are consumed and dropped.
        fun opensTheForm(tap: () -> Unit) {
            tap()
            var form: Intent? = null
            StartApp.waitFor {
                // generateSequence stops when nextStartedActivity returns null, so each pass reads
                // every intent queued so far.
                generateSequence { shadowOf(home).nextStartedActivity }
                    .firstOrNull { it.component?.className == ApplyCardWebViewActivity::class.java.name }?.let { form = it }
                form != null
            }
            val url = form!!.getStringExtra("url")!!
            // The url itself is the failure message; only the ending is checked, so the base part
            // may differ.
            assertTrue(url, url.endsWith("/credit-card/GPSSVALUMAPP"))
        }
        // Rows are located by item type rather than by fixed position.
        val card = row(items().indexOfFirst { it is MembershipItem.CardAcquisitionItem })
        assertEquals("Earn more points with a Gap card", card.findViewById<TextView>(R.id.d).text.toString())
        val apply = card.findViewById<TextView>(R.id.b)
        assertEquals("Apply", apply.text.toString())
        opensTheForm { apply.performClick() }

        // The tier tracker's card offer: its button and its link text, tapped, open the same form.
        val tracker = row(items().indexOfFirst { it is MembershipItem.TrackingEnthusiastItem })
        // The tracker row is bound from the list as it stands after the first form was opened.
        opensTheForm { tracker.findViewById<Button>(R.id.apply_card_button).performClick() }
        val link = tracker.findViewById<TextView>(R.id.apply_card_text)
        assertEquals("Apply for a Gap Good Rewards card and earn more rewards", link.text.toString())
        // The unattached link view is measured and laid out at 800 px wide, so its text has a
        // layout and the touch at (5, 5) can be mapped to a position in it.
        link.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        link.layout(0, 0, 800, link.measuredHeight)
        opensTheForm {
            // A down at time 0 and an up at time 10 at the same point make a tap; both events go
            // straight to the view.
            link.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            link.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        }
    }

    /**
     * Depth first over child fragment managers, listing each fragment after its children, so every
     * nested fragment is included.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { all(it.childFragmentManager.fragments) + it }
}

package app.quickbar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quickbar.adapter.QuickBarAdapter
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.QuickBarOption

/**
 * The card summary's quick bar (fragment_credit_card_summary): a row of the card's actions, each
 * tap reported to the listener given to [setOnOptionClickListener].
 */
class QuickBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /** The bar offers AutoPay only where the autopay flag is on ([autoPayEnabled]). */
    fun setOnOptionClickListener(autoPayEnabled: Boolean, listener: (QuickBarOption) -> Unit) {
        adapter = QuickBarAdapter(listener).apply {
            submitList(QuickBarOption.values().filter { autoPayEnabled || it != QuickBarOption.AUTO_PAY })
        }
    }
}

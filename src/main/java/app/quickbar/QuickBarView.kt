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

    fun setOnOptionClickListener(listener: (QuickBarOption) -> Unit) {
        adapter = QuickBarAdapter(listener).apply { submitList(OPTIONS) }
    }

    private companion object {
        // AUTO_PAY is not offered: the autopay form it would open stands nowhere (README, card module).
        val OPTIONS = QuickBarOption.values().toList() - QuickBarOption.AUTO_PAY
    }
}

package app.shell

import android.widget.LinearLayout
import android.widget.TextView
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

/** An empty state's division links: one padded row per division, in place of the rows before; a tap hands the division on. */
fun LinearLayout.showDivisionLinks(divisions: List<Division>, onClick: (Division) -> Unit) {
    removeAllViews()
    divisions.forEach { division ->
        addView(TextView(context).apply {
            setPadding(32, 24, 32, 24)
            text = division.name
            setOnClickListener { onClick(division) }
        })
    }
}

/*
 * Supplies the bag's line texts from the app's string resources, holding the context only weakly
 * so this provider does not keep a screen alive; each method reads one resource when it is called.
 */
package bagmessages

import android.content.Context
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getQuantityStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/** The bag's texts about its lines, from the app's strings. */
class MyBagUiMessages(context: Context) : MyBagUiMapperMessageProvider {

    private val contextRef = WeakReference(context)

    /**
     * count goes in twice: once as the quantity that picks the plural form, and once as the number
     * written into that form.
     */
    override fun getSavedItemsMessage(count: Int): String =
        contextRef.getQuantityStringOrEmpty(R.plurals.text_my_bag_saved_items_count, count, count)

    override fun getMessage(itemName: String): CharSequence =
        contextRef.getFormattedStringOrEmpty(R.string.text_my_bag_item_updated, itemName)

    override fun provide(): String = getStringOrEmpty(contextRef, R.string.text_my_bag_items_moved_store)
}

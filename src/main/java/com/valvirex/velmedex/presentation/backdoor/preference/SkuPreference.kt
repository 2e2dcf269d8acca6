/*
 * Preference row with SKU, store and brand text fields and an add button that passes the three
 * entered values to a callback set by its owner.
 */
package com.valvirex.velmedex.presentation.backdoor.preference

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.core.util.setDebounceClickListener
import com.valvirex.mobile.gap.R.id as ResourceIds

class SkuPreference (context: Context, attr: AttributeSet?): Preference(context,attr){
    private var applyCallback: ((sku: String, store: String, brand: String) -> Unit)? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        if (holder != null) {
            val addButton = holder.findViewById(ResourceIds.button_add_add_pref)
            addButton?.setDebounceClickListener {
                // The fields are read at click time, so the callback gets whatever is typed then;
                // a blank field arrives as an empty string.
                val sku = (holder.findViewById(ResourceIds.edit_sku_add_pref) as AppCompatEditText).text.toString()
                val store = (holder.findViewById(ResourceIds.edit_store_add_pref) as AppCompatEditText).text.toString()
                val brand = (holder.findViewById(ResourceIds.edit_brand_add_pref) as AppCompatEditText).text.toString()
                // A click does nothing when no callback has been set.
                applyCallback?.invoke(sku, store, brand)
            }
        }
    }

    fun setOnApplyCallback(callback: ((sku: String, store: String, brand: String) -> Unit)?) {
        applyCallback = callback
    }
}

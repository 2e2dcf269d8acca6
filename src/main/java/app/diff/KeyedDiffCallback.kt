/*
 * Compares list items for RecyclerView's DiffUtil, using a property tagged with KeyProperty as the
 * item's identity. On construction it checks by reflection that the item class has such a property
 * and throws IllegalArgumentException otherwise. Each identity comparison then reads the key
 * through the property's getter, and content comparison falls back to equals.
 */
package app.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

class KeyedDiffCallback<T : Any>(private val itemType: KClass<T>): DiffUtil.ItemCallback<T>() {

    init {
        checkKeyProperty()
    }

    private fun isKeyProperty(property: KProperty1<out T, *>): Boolean {
        return property.annotations.any { it is KeyProperty }
    }

    fun checkKeyProperty() {
        val keyProperty = itemType.memberProperties.firstOrNull() { isKeyProperty(it) }

        if (keyProperty == null) {
            throw IllegalArgumentException("@KeyProperty annotation must be applied to exactly one property in the class.")
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame matched, so it relies on T's
        // equals, such as a data class comparing every field.
        return oldItem == newItem
    }

    // Items without a key value are compared by themselves
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Example: an old key of 7 and a new key of 7 count as one item even if other fields
        // changed.
        return (getKeyValue(oldItem) ?: oldItem) == (getKeyValue(newItem) ?: newItem)
    }


    fun getKeyValue(type: T) : Any? {
        // Looks up the key on the item's runtime class, so a subclass's properties are searched
        // too; if several properties are annotated, only the first one found is read.
        return type::class.memberProperties.firstOrNull { isKeyProperty(it) }?.getter?.call(type)
    }
}

/*
 * Holds the list shown by a chooser screen and turns its user actions into observable values. The
 * view calls the action methods, each of which writes into its own private holder. It then
 * observes the read-only LiveData returned by the getters. Ids and clicks are only relayed here,
 * and observers decide what they mean.
 */
package app.checkout.chooser2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session.SingleLiveData
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

class ChooserViewModel(items: List<ChooserItem>) : ViewModel() {
    private val chooserItems = MutableLiveData<List<ChooserItem>>()
    private val itemSelected = SingleLiveData<String>()
    private val primaryClicked = SingleLiveData<Unit>()
    private val confirmClicked = SingleLiveData<Unit>()
    private val cancelClicked = SingleLiveData<Unit>()
    private val itemDeleted = SingleLiveData<String>()

    /**
     * Publishes the constructor list at creation, so the first observer of getChooserItems
     * receives it without any further call.
     */
    init {
        setChooserItems(items)
    }

    fun confirm() {
        confirmClicked.value = Unit
    }

    fun deleteItem(itemId: String) {
        itemDeleted.value = itemId
    }

    fun selectItem(itemId: String) {
        itemSelected.value = itemId
    }

    fun clickPrimary() {
        primaryClicked.value = Unit
    }

    fun clickCancel() {
        cancelClicked.value = Unit
    }

    /**
     * Replaces the whole list through setValue, so it must run on the main thread, and an empty
     * list is published as is.
     */
    fun setChooserItems(items: List<ChooserItem>) {
        chooserItems.value = items
    }

    fun getConfirmClicked(): LiveData<Unit> = confirmClicked
    fun getChooserItems(): LiveData<List<ChooserItem>> = chooserItems
    fun getItemSelected(): LiveData<String> = itemSelected
    fun getItemDeleted(): LiveData<String> = itemDeleted
    fun getPrimaryClicked(): LiveData<Unit> = primaryClicked
    fun getCancelClicked(): LiveData<Unit> = cancelClicked
}

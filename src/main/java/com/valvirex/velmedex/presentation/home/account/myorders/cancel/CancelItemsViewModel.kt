/*
 * Backs a cancel-items screen through LiveData streams: a list of order items, navigation events,
 * an expiration flag and a separate loading event. fetchCancelItems fills the list with fifteen
 * hard-coded entries after a three-second pause, switching the loading event on before and off
 * after. checkExpiration and formatExpirationTime both parse the same "yyyy-MM-dd HH:mm:ss"
 * pattern and share a 10-minute window. The first posts its result to isLoading and the second
 * returns a clock time. Messages come straight from the repository's stream.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.cancel

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bm.MyOrderItem
import com.valvirex.velmedex.common.extensions.defaultLocale
import com.valvirex.velmedex.common.extensions.toDate
import hl.Message
import hl.Messages
import hl.Repository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.session.SingleLiveData as MutableLiveEvent

class CancelItemsViewModel: ViewModel(), Messages {

    private val repository = Repository()

    private val itemsData = MutableLiveData<List<MyOrderItem>>()
    val items: LiveData<List<MyOrderItem>> = itemsData

    @Keep
    sealed class Navigation {
        object Confirm: Navigation()
        object Dismiss: Navigation()
    }

    private val navigationData = MutableLiveData<Navigation>()
    val navigation: LiveData<Navigation> = navigationData

    /**
     * Maps true to Confirm and false to Dismiss. Setting value directly means callers must be on
     * the main thread.
     */
    fun postNavigation(navigated: Boolean){
        if(navigated) navigationData.value = Navigation.Confirm else navigationData.value = Navigation.Dismiss
    }

    private val loadingData = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loadingData

    // Expired when the date can't be parsed or more than 10 minutes have passed since it
    fun checkExpiration(date: String){
        val parsedDate = date.toDate("yyyy-MM-dd HH:mm:ss")
        if(parsedDate == null) {
            loadingData.value = true
            return
        }
        val currentDate = Date()
        // Whole minutes, truncated: an order at 14:00:00 with now at 14:10:59 gives 10, so it is
        // not expired, while 14:11:00 gives 11 and it is expired. A future date gives a negative
        // count, so it is not expired.
        val convertedDate = TimeUnit.MILLISECONDS.toMinutes(currentDate.time - parsedDate.time)
        loadingData.value = convertedDate > 10
    }

    fun formatExpirationTime(orderDate: String): String{
        val calendarOrderDate = Calendar.getInstance()
        // An unparseable date gives an empty string, much as checkExpiration treats it as
        // expired.
        calendarOrderDate.time = orderDate.toDate("yyyy-MM-dd HH:mm:ss") ?: return ""

        val calendarCurrentDate = Calendar.getInstance()
        calendarCurrentDate.time = Date()
        // Same 10-minute window as checkExpiration. An order at 14:05:00 gives "02:15pm": hh is
        // 12-hour, and lowercase() turns the marker to pm in an English locale.
        calendarOrderDate.add(Calendar.MINUTE, 10)

        val expirationTimeFormat = SimpleDateFormat("hh:mmaa", defaultLocale())

        val result = expirationTimeFormat.format(calendarOrderDate.time).lowercase()
        return result
    }

    override val messages: LiveData<Message>
        get() = repository.messages


    private val loadingEvent = MutableLiveEvent<Boolean>()
    val isLoadingEvent: LiveData<Boolean> = loadingEvent

    fun fetchCancelItems(){
        // viewModelScope runs on the main dispatcher, so the direct value sets below are allowed.
        // The job is cancelled if the ViewModel is cleared during the delay.
        viewModelScope.launch {
            loadingEvent.value = true
            delay(3000)
            val list: MutableList<MyOrderItem> = mutableListOf()
            for (i in 0 until 15) {
                list.add(
                    MyOrderItem(
                        "https://cdn.rushordertees.com/design/ZoomImage.php?src=NTUyMTM2Mw_f&style=RT2000&colorCode=WHT&x=240&y=300&width=880&height=880&scale=1.7&watermark=false&autoInvertDesign=true",
                        "https://www.nicepng.com/png/full/232-2327848_sample-brand-logo-svg.png",
                        "Asymmetrical Colorblock Full Length in Eclipse",
                        "#7197620220000",
                        "Blue",
                        "XS",
                        "3",
                        "29.99"
                    )
                )
            }
            // Replaces the whole list, then clears the loading event, so observers get the items
            // before loading ends.
            itemsData.value = list
            loadingEvent.value = false
        }
    }
}

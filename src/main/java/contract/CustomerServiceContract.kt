package contract

import app.core.Brand
import com.valvirex.velmedex.domain.home.profile.account.customer.model.CustomerServiceCells

/**
 * What the customer service screen reads: the brand's support links, the customer service phone
 * number and the option labels.
 */
interface CustomerServiceContract {
    fun getTitle(): String
    fun getIconRes(): Int
    fun getSubtitle(): String
    fun getHoursText(): String
    fun getPhoneNumber(brand: Brand): String
    fun getEmail(): String
    fun getSupportUrl(): String
    fun getPhoneLabel(): String
    fun getPhoneHours(): String
    fun getOptionText(option: CustomerServiceCells): String
}

package customerservice

import com.valvirex.velmedex.domain.home.profile.account.customer.model.CustomerServiceCells

/**
 * Brand-specific text and contact details for the customer service screen.
 */
interface CustomerServiceDataSource {
    fun getTitle(): String
    fun getIconRes(): Int
    fun getSubtitle(): String
    fun getHoursText(): String
    fun getEmail(): String
    fun getSupportUrl(): String
    fun getPhoneLabel(): String
    fun getPhoneHours(): String
    fun getOptionText(option: CustomerServiceCells): String
}

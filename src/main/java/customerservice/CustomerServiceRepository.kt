/*
 * Implements CustomerServiceContract by delegating each getter: the phone number comes from
 * PhoneNumberDataSource for the given brand, and all other texts, the icon and option labels come
 * from one CustomerServiceDataSource. It holds no state of its own, so every call reads the
 * sources again.
 */
package customerservice

import app.core.Brand
import com.valvirex.velmedex.domain.home.profile.account.customer.model.CustomerServiceCells
import phone.PhoneNumberDataSource
import contract.CustomerServiceContract

class CustomerServiceRepository(
    private val phoneNumberDataSource: PhoneNumberDataSource,
    private val dataSource: CustomerServiceDataSource,
) : CustomerServiceContract {

    override fun getTitle(): String = dataSource.title

    override fun getIconRes(): Int = dataSource.iconRes

    override fun getSubtitle(): String = dataSource.subtitle

    override fun getHoursText(): String = dataSource.hoursText

    /**
     * The only value here that depends on the brand argument.
     */
    override fun getPhoneNumber(brand: Brand): String = phoneNumberDataSource.getPhoneNumber(brand)

    override fun getEmail(): String = dataSource.email

    override fun getSupportUrl(): String = dataSource.supportUrl

    override fun getPhoneLabel(): String = dataSource.phoneLabel

    override fun getPhoneHours(): String = dataSource.phoneHours

    override fun getOptionText(option: CustomerServiceCells): String = dataSource.getOptionText(option)
}

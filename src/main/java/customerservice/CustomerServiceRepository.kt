package customerservice

import app.core.Brand
import com.valvirex.velmedex.domain.home.profile.account.customer.model.CustomerServiceCells
import phone.PhoneNumberDataSource
import contract.CustomerServiceContract

/**
 * Serves the phone number from phoneNumberDataSource, keyed by brand. Every other value is passed
 * straight through to dataSource.
 */
class CustomerServiceRepository(
    private val phoneNumberDataSource: PhoneNumberDataSource,
    private val dataSource: CustomerServiceDataSource,
) : CustomerServiceContract {

    override fun getTitle(): String = dataSource.getTitle()

    override fun getIconRes(): Int = dataSource.getIconRes()

    override fun getSubtitle(): String = dataSource.getSubtitle()

    override fun getHoursText(): String = dataSource.getHoursText()

    /**
     * The phone number is the only value that varies with the brand argument.
     */
    override fun getPhoneNumber(brand: Brand): String = phoneNumberDataSource.getPhoneNumber(brand)

    override fun getEmail(): String = dataSource.getEmail()

    override fun getSupportUrl(): String = dataSource.getSupportUrl()

    override fun getPhoneLabel(): String = dataSource.getPhoneLabel()

    override fun getPhoneHours(): String = dataSource.getPhoneHours()

    override fun getOptionText(option: CustomerServiceCells): String = dataSource.getOptionText(option)
}

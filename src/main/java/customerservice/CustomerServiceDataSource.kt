/*
 * Declares the customer-service texts, icon resource and contact details a data source supplies,
 * with option text looked up per CustomerServiceCells value.
 */
package customerservice

import com.valvirex.velmedex.domain.home.profile.account.customer.model.CustomerServiceCells

interface CustomerServiceDataSource {
    val title: String
    val iconRes: Int
    val subtitle: String
    val hoursText: String
    val email: String
    val supportUrl: String
    val phoneLabel: String
    val phoneHours: String
    fun getOptionText(option: CustomerServiceCells): String
}

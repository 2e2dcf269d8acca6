/*
 * Builds the ordered list of rows for an account screen through a chained builder, then wraps it
 * in an AccountOptions holder whose list the caller reads. Each add method looks up its localized
 * strings through a weakly held Context, wraps them in one row model with a fixed numeric id and
 * drawable, appends it, and returns the same builder so calls can be chained. Rows appear in
 * exactly the order the add calls were made. Separator methods add spacer rows sized from
 * dimension resources, and the two header methods read the app-wide brand to decide letter case.
 */
package account.options2

import account.options.AccountOption
import android.content.Context
import app.core.Brand
import app.ui.BrandConfig
import app.ui.util.getDimension
import com.valvirex.velmedex.presentation.home.profile.account.model.OptionSeparatorObject
import com.valvirex.velmedex.presentation.home.profile.account.model.SignOutOptionObject
import com.valvirex.velmedex.presentation.home.profile.account.model.SimpleOptionModel
import com.valvirex.velmedex.presentation.home.profile.account.model.SimpleTextModel
import com.valvirex.velmedex.presentation.home.profile.account.model.SwitchOptionModel
import com.valvirex.velmedex.presentation.home.profile.account.model.TextOptionModel
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * The constructor is private, so Builder.build is the only way to get an instance. The list keeps
 * the order in which rows were added, and duplicates stay in it: the provider, for instance, adds
 * the medium separator several times.
 */
class AccountOptions private constructor(
    val accountOptions: List<AccountOption>
) {

    companion object

    /**
     * Every add method appends to this list. Passing a pre-filled list to the constructor places
     * those rows before any added ones. Because this is a data class, equality compares this list,
     * and copy() hands the same list instance to the copy.
     */
    data class Builder(private var accountOptions: MutableList<AccountOption> = mutableListOf()) {

        /**
         * Resolved from the default BrandConfig on the first header call and reused for every
         * later call on this builder. A brand change after that point is not seen by this
         * instance.
         */
        private val brand: Brand by lazy { BrandConfig.getDefault().getBrand() }

        /**
         * Adds a toggle row whose starting checked state is isSelected. Unlike most add methods,
         * nothing is added once the Context has been collected, because the whole add sits inside
         * the null-safe let.
         */
        fun addBiometricOption(contextRef: WeakReference<Context>, isSelected: Boolean): Builder {
            contextRef.get()?.getString(R.string.option_biometrics)?.let { biometricText ->
                accountOptions.add(
                    SwitchOptionModel(
                        id = 14,
                        title = biometricText,
                        isChecked = isSelected
                    )
                )
            }
            return this
        }

        /**
         * Hands the builder's own list to the holder without copying it. Rows added to this
         * builder after build therefore also show up in the built object's list.
         */
        fun build(): AccountOptions = AccountOptions(accountOptions)

        /**
         * If the Context is gone, orEmpty turns each missing string into empty text and the row is
         * still added. The id is fixed, so calling this twice gives two rows with the same id.
         */
        fun addBuyItAgainOption(contextRef: WeakReference<Context>): Builder {
            val textBuyItAgainTitle = contextRef.get()?.getString(R.string.option_buy_it_again).orEmpty()
            // The reference is read again for each string. If it is cleared between the two reads,
            // the title can be filled while the description is empty.
            val textBuyItAgainDescription = contextRef.get()?.getString(R.string.option_buy_it_again_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 11,
                    title = textBuyItAgainTitle,
                    iconId = R.drawable.ic_account_options_buy_it_again,
                    description = textBuyItAgainDescription
                )
            )
            return this
        }

        /**
         * Follows the same pattern as addBuyItAgainOption: the row is always appended, with empty
         * texts when no Context is available.
         */
        fun addCustomerServiceOption(contextRef: WeakReference<Context>): Builder {
            val customerServiceTitle = contextRef.get()?.getString(R.string.option_customer_service).orEmpty()
            val customerServiceSubtitle = contextRef.get()?.getString(R.string.option_customer_service_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 3,
                    title = customerServiceTitle,
                    description = customerServiceSubtitle,
                    iconId = R.drawable.ic_account_options_costumer_service
                )
            )
            return this
        }

        /**
         * Same pattern. The provider adds this row in both the full and the reduced list, though
         * at a different position in each.
         */
        fun addFavoritesOption(contextRef: WeakReference<Context>): Builder {
            val favoritesTitle = contextRef.get()?.getString(R.string.option_favorites).orEmpty()
            val favoritesSubtitle = contextRef.get()?.getString(R.string.option_favorites_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 0,
                    title = favoritesTitle,
                    description = favoritesSubtitle,
                    iconId = R.drawable.ic_account_options_favorites
                )
            )
            return this
        }

        fun addSendFeedbackOption(contextRef: WeakReference<Context>): Builder {
            val sendFeedbackTitle = contextRef.get()?.getString(R.string.option_send_feedback).orEmpty()
            val sendFeedbackSubtitle = contextRef.get()?.getString(R.string.option_send_feedback_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 4,
                    title = sendFeedbackTitle,
                    description = sendFeedbackSubtitle,
                    iconId = R.drawable.ic_account_options_feedback
                )
            )
            return this
        }

        /**
         * Adds a text-only header. For the two brands in the check the text is uppercased; for any
         * other brand it is shown as the resource gives it. The brand is the lazy app-wide
         * default, not one passed by the caller. With no Context, neither branch adds a row.
         */
        fun addManageAccountOption(contextRef: WeakReference<Context>): Builder {
            val brandCode = brand.brandCode
            if (brandCode == Brand.Athleta.brandCode || brandCode == Brand.BananaRepublic.brandCode) {
                contextRef.get()?.getString(R.string.option_manage_account)?.let { text ->
                    accountOptions.add(SimpleTextModel(id = 17, description = text.uppercase()))
                }
            } else {
                contextRef.get()?.getString(R.string.option_manage_account)?.let { text ->
                    accountOptions.add(SimpleTextModel(id = 17, description = text))
                }
            }
            return this
        }

        /**
         * Uses the same case rule and the same Context rule as addManageAccountOption, with its
         * own string and id.
         */
        fun addNeedHelpOption(contextRef: WeakReference<Context>): Builder {
            val brandCode = brand.brandCode
            if (brandCode == Brand.Athleta.brandCode || brandCode == Brand.BananaRepublic.brandCode) {
                contextRef.get()?.getString(R.string.option_need_help)?.let { text ->
                    accountOptions.add(SimpleTextModel(id = 18, description = text.uppercase()))
                }
            } else {
                contextRef.get()?.getString(R.string.option_need_help)?.let { text ->
                    accountOptions.add(SimpleTextModel(id = 18, description = text))
                }
            }
            return this
        }

        fun addPaymentMethodsOption(contextRef: WeakReference<Context>): Builder {
            val paymentMethodsTitle = contextRef.get()?.getString(R.string.option_payment_methods).orEmpty()
            val paymentMethodsSubtitle = contextRef.get()?.getString(R.string.option_payment_methods_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 9,
                    title = paymentMethodsTitle,
                    description = paymentMethodsSubtitle,
                    iconId = R.drawable.ic_account_options_payment
                )
            )
            return this
        }

        fun addPersonalInformationOption(contextRef: WeakReference<Context>): Builder {
            val personalInfoTitle = contextRef.get()?.getString(R.string.option_personal_information).orEmpty()
            val personalInfoSubtitle = contextRef.get()?.getString(R.string.option_personal_information_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 15,
                    title = personalInfoTitle,
                    description = personalInfoSubtitle,
                    iconId = R.drawable.ic_account_personal_information
                )
            )
            return this
        }

        fun addPointsRewardsOption(contextRef: WeakReference<Context>): Builder {
            val pointsRewardsTitle = contextRef.get()?.getString(R.string.option_points_rewards).orEmpty()
            val pointsRewardsSubtitle = contextRef.get()?.getString(R.string.option_points_rewards_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 16,
                    title = pointsRewardsTitle,
                    description = pointsRewardsSubtitle,
                    iconId = R.drawable.ic_account_point_rewards
                )
            )
            return this
        }

        /**
         * isActionRequired is passed to the row unchanged. This is the only SimpleOptionModel row
         * here that sets it, so every other row gets the model's default.
         */
        fun addPurchaseHistoryOption(contextRef: WeakReference<Context>, isActionRequired: Boolean): Builder {
            val purchaseHistoryTitle = contextRef.get()?.getString(R.string.option_purchase_history).orEmpty()
            val purchaseHistorySubtitle = contextRef.get()?.getString(R.string.option_purchase_history_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 7,
                    title = purchaseHistoryTitle,
                    description = purchaseHistorySubtitle,
                    iconId = R.drawable.ic_purchase_history,
                    isActionRequired = isActionRequired
                )
            )
            return this
        }

        /**
         * Adds a title-only row with no description or icon. With no Context the title is empty,
         * but the row is still added.
         */
        fun addPushNotificationsOption(contextRef: WeakReference<Context>): Builder {
            val pushNotificationTitle = contextRef.get()?.getString(R.string.option_push_notifications).orEmpty()
            accountOptions.add(TextOptionModel(id = 5, title = pushNotificationTitle))
            return this
        }

        /**
         * The string keys use the text_option_ prefix instead of the option_ prefix used by the
         * other rows.
         */
        fun addSecurityOption(contextRef: WeakReference<Context>): Builder {
            val securityOptionTitle = contextRef.get()?.getString(R.string.text_option_security).orEmpty()
            val securityOptionSubtitle = contextRef.get()?.getString(R.string.text_option_security_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 13,
                    title = securityOptionTitle,
                    description = securityOptionSubtitle,
                    iconId = R.drawable.ic_account_options_security
                )
            )
            return this
        }

        /**
         * The spacer height comes from the dimension resource as a float and is truncated by
         * toInt, so a value of 8.5 becomes 8. The whole reference is passed to getDimension, so
         * how a cleared Context is handled depends on that helper.
         */
        fun addSmallSeparator(contextRef: WeakReference<Context>): Builder {
            contextRef.getDimension(R.dimen.margin_all_8).let { height ->
                accountOptions.add(OptionSeparatorObject(height = height.toInt()))
            }
            return this
        }

        /**
         * The separator methods differ only in which dimension resource they read.
         */
        fun addMediumSeparator(contextRef: WeakReference<Context>): Builder {
            contextRef.getDimension(R.dimen.margin_all_16).let { height ->
                accountOptions.add(OptionSeparatorObject(height = height.toInt()))
            }
            return this
        }

        fun addLargeSeparator(contextRef: WeakReference<Context>): Builder {
            contextRef.getDimension(R.dimen.margin_all_32).let { height ->
                accountOptions.add(OptionSeparatorObject(height = height.toInt()))
            }
            return this
        }

        fun addXLargeSeparator(contextRef: WeakReference<Context>): Builder {
            contextRef.getDimension(R.dimen.margin_all_24).let { height ->
                accountOptions.add(OptionSeparatorObject(height = height.toInt()))
            }
            return this
        }

        fun addShippingAddressOption(contextRef: WeakReference<Context>): Builder {
            val shippingTitle = contextRef.get()?.getString(R.string.option_shipping_address).orEmpty()
            val shippingSubtitle = contextRef.get()?.getString(R.string.option_shipping_address_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 8,
                    title = shippingTitle,
                    description = shippingSubtitle,
                    iconId = R.drawable.ic_account_options_address
                )
            )
            return this
        }

        /**
         * Adds the shared SignOutOptionObject instance. It needs no Context, so it is added even
         * after the Context is gone, and calling this twice puts the same object in the list
         * twice.
         */
        fun addSignOutOption(): Builder {
            accountOptions.add(SignOutOptionObject)
            return this
        }

        /**
         * Always appends a row; the strings become empty when the Context has been collected.
         */
        fun addStoreLocatorOption(contextRef: WeakReference<Context>): Builder {
            val locatorOptionTitle = contextRef.get()?.getString(R.string.option_store_locator).orEmpty()
            val locatorOptionSubtitle = contextRef.get()?.getString(R.string.option_store_locator_description).orEmpty()
            accountOptions.add(
                SimpleOptionModel(
                    id = 2,
                    title = locatorOptionTitle,
                    description = locatorOptionSubtitle,
                    iconId = R.drawable.ic_account_options_store_locator
                )
            )
            return this
        }
    }
}

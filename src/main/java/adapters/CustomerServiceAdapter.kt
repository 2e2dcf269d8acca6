/*
 * Backs a customer-service options list by mapping each CustomerServiceOptions subtype to its own
 * view type, holder class and layout, and routing taps to one of four callbacks supplied by the
 * caller. getItemViewType picks the view type from the option's subtype, and onCreateViewHolder
 * turns that type into a holder. onBindViewHolder then dispatches on the holder's class, and each
 * holder casts the option back to the subtype it expects. The view type, the holder and the cast
 * must stay in step, or binding fails with a ClassCastException.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemCustomerServiceOptionBinding
import com.valvirex.velmedex.databinding.ItemCustomerServicePhoneOptionBinding
import com.valvirex.velmedex.databinding.ItemCustomerServiceSectionTitleBinding
import com.valvirex.velmedex.domain.home.profile.account.customer.model.CustomerServiceOptions
import com.valvirex.mobile.gap.R
import views.ViewInflater

/**
 * The options list is read by position and never changed here, so the item count and view types
 * stay fixed for the adapter's lifetime.
 */
class CustomerServiceAdapter(
    private val options: List<CustomerServiceOptions>,
    private val onUrlOptionSelected: (url: String, text: String) -> Unit,
    private val onPhoneOptionSelected: (phone: String) -> Unit,
    private val onDoNoSellMyInfoOptionSelected: () -> Unit,
    private val onDeleteAccountOptionSelected: (url: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is an expression when with no else branch, so the compiler requires these cases to
     * cover every CustomerServiceOptions subtype. A new subtype will not compile until it is given
     * a view type here.
     */
    override fun getItemViewType(position: Int) =
        when (options[position]) {
            is CustomerServiceOptions.WebUrlOption -> WEB_URL_OPTION_VIEW_TYPE
            is CustomerServiceOptions.PhoneCallOption -> PHONE_OPTION_VIEW_TYPE
            is CustomerServiceOptions.TitleSection -> SECTION_TITLE_VIEW_TYPE
            is CustomerServiceOptions.EmptySpace -> EMPTY_SPACE_VIEW_TYPE
            is CustomerServiceOptions.DoNoSellMyInfoOption -> DO_NOT_SELL_OPTION_VIEW_TYPE
            is CustomerServiceOptions.DeleteAccountOption -> DELETE_ACCOUNT_OPTION_VIEW_TYPE
        }

    override fun getItemCount() = options.size

    /**
     * Dispatch is on the holder class, not on the option. EmptySpaceViewHolder has no branch, so
     * spacer rows are inflated and never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]

        when (holder) {
            is WebUrlViewHolder -> holder.bind(option, onUrlOptionSelected)
            is PhoneOptionViewHolder -> holder.bind(option, onPhoneOptionSelected)
            is SectionTitleViewHolder -> holder.bind(option)
            is DoNotSellViewHolder -> holder.bind(option, onDoNoSellMyInfoOptionSelected)
            is DeleteAccountViewHolder -> holder.bind(option, onDeleteAccountOptionSelected)
        }
    }

    /**
     * The web-link, do-not-sell and delete-account types share item_customer_service_option but
     * get distinct holder classes, so onBindViewHolder can tell them apart. RecyclerView only
     * reuses a holder for the view type it was created for.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            WEB_URL_OPTION_VIEW_TYPE -> WebUrlViewHolder(
                ViewInflater.inflate(parent, R.layout.item_customer_service_option)
            )
            PHONE_OPTION_VIEW_TYPE -> PhoneOptionViewHolder(
                ViewInflater.inflate(parent, R.layout.item_customer_service_phone_option)
            )
            SECTION_TITLE_VIEW_TYPE -> SectionTitleViewHolder(
                ViewInflater.inflate(parent, R.layout.item_customer_service_section_title)
            )
            DO_NOT_SELL_OPTION_VIEW_TYPE -> DoNotSellViewHolder(
                ViewInflater.inflate(parent, R.layout.item_customer_service_option)
            )
            DELETE_ACCOUNT_OPTION_VIEW_TYPE -> DeleteAccountViewHolder(
                ViewInflater.inflate(parent, R.layout.item_customer_service_option)
            )
            else -> EmptySpaceViewHolder(
                ViewInflater.inflate(parent, R.layout.item_empty_space)
            )
        }

    /**
     * The view-type ids only need to be distinct from one another, because they are used solely as
     * keys between getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val WEB_URL_OPTION_VIEW_TYPE = 1
        private const val PHONE_OPTION_VIEW_TYPE = 2
        private const val SECTION_TITLE_VIEW_TYPE = 3
        private const val EMPTY_SPACE_VIEW_TYPE = 4
        private const val DO_NOT_SELL_OPTION_VIEW_TYPE = 5
        private const val DELETE_ACCOUNT_OPTION_VIEW_TYPE = 6
    }

    class EmptySpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class DeleteAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemCustomerServiceOptionBinding.bind(itemView)

        /**
         * Each bind replaces the row's click listener, so a recycled row reports the url of its
         * current option. The privacy-choices icon is hidden here, even though it shares this
         * layout with the do-not-sell row.
         */
        fun bind(option: CustomerServiceOptions, callback: (url: String) -> Unit) {
            with(option as CustomerServiceOptions.DeleteAccountOption) {
                binding.text.text = text
                binding.ivPrivacyChoices.visibility = View.GONE
                binding.root.setOnClickListener { callback(url) }
            }
        }
    }

    class DoNotSellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemCustomerServiceOptionBinding.bind(itemView)

        /**
         * The privacy-choices drawable is set at the end position of the text view. The start, top
         * and bottom positions are given 0, so no drawable is placed there.
         */
        fun bind(option: CustomerServiceOptions, callback: () -> Unit) {
            with(option as CustomerServiceOptions.DoNoSellMyInfoOption) {
                binding.text.text = text
                binding.root.setOnClickListener { callback() }

                binding.text.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_privacy_choices,
                    0
                )
            }
        }
    }

    class PhoneOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemCustomerServicePhoneOptionBinding.bind(itemView)

        /**
         * A tap passes only the phone value to the callback. The visible text goes to the
         * description view and is not sent.
         */
        fun bind(option: CustomerServiceOptions, callback: (phone: String) -> Unit) {
            with(option as CustomerServiceOptions.PhoneCallOption) {
                binding.description.text = text
                binding.root.setOnClickListener { callback(phone) }
            }
        }
    }

    class SectionTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemCustomerServiceSectionTitleBinding.bind(itemView)

        /**
         * The title is also set as the root's content description, so accessibility services
         * announce the whole row as that title.
         */
        fun bind(option: CustomerServiceOptions) {
            with(option as CustomerServiceOptions.TitleSection) {
                binding.root.contentDescription = text
                binding.sectionTitle.text = text
            }
        }
    }

    class WebUrlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemCustomerServiceOptionBinding.bind(itemView)
        /**
         * A tap sends the option's url together with its display text, which the callback receives
         * as its second argument.
         */
        fun bind(option: CustomerServiceOptions, callback: (url: String, title: String) -> Unit) {
            with(option as CustomerServiceOptions.WebUrlOption) {
                binding.text.text = text
                binding.root.setOnClickListener { callback(url, text) }
            }
        }
    }
}

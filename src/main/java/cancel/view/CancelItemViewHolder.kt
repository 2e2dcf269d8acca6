/*
 * Shows one order item on the cancellation screen and lets the user mark it for cancellation with
 * a reason. A tap on c or b opens a bottom sheet listing the reason_for_cancellation_options
 * strings, and picking one enables the sheet's Save action. Saving checks c, reveals e and b with
 * the reason text, and reports (position, true, reason) through onItemSelected. Unchecking c hides
 * e and b and reports (position, false, ""), while bind redraws that state from CancelItemsItem's
 * isSelected and reasonForCancellation.
 */
package cancel.view

import android.content.Context
import android.graphics.Paint
import android.widget.ArrayAdapter

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.BottomSheetReasonForCancellationBinding
import com.valvirex.velmedex.databinding.ItemCancelItemsBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelItemsItem
import com.valvirex.common.ui.dialogs.bottomSheet.GenericBottomSheetDialog
import com.valvirex.mobile.gap.R

import app.core.brandResForBrandId
import app.core.util.findFragmentActivity
import app.core.util.setDebounceClickListener
import app.core.util.makeGone
import app.core.util.makeVisible
import app.extensions.loadAndFitView

class CancelItemViewHolder(
    private val binding: ItemCancelItemsBinding,
    private var onItemSelected: (position: Int, isSelected: Boolean, reason: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder and reused by every dialog it opens; the dialog's which index is
     * looked up here to get the reason string.
     */
    private var adapter = ArrayAdapter(
        binding.c.context, R.layout.item_single_choice, binding.c.resources
            .getStringArray(R.array.reason_for_cancellation_options)
    )

    init {
        binding.c.setOnClickListener {
            // A click that leaves c checked is undone at once, and c is checked again only by the
            // dialog's Save, so closing the sheet without saving leaves the item unselected.
            if (binding.c.isChecked) {
                binding.c.isChecked = false
                showReasonDialog(binding.c.context)
            } else {
                binding.e.makeGone()
                binding.b.makeGone()
                onItemSelected.invoke(absoluteAdapterPosition, false, "")
            }
        }
        // Lets an already selected item open the reason dialog again to pick a different reason.
        binding.b.setDebounceClickListener {
            showReasonDialog(binding.b.context)
        }
    }

    private fun showReasonDialog(context: Context) {
        // No dialog opens if the context cannot be resolved to a FragmentActivity.
        context.findFragmentActivity()?.let { activity ->
            GenericBottomSheetDialog.Builder(
                activity,
                BottomSheetReasonForCancellationBinding.inflate(activity.layoutInflater)
            ).apply {
                setTitle(R.string.text_my_orders_reason_for_cancellation)
                // Runs on each pick with which as the chosen position, and the Save handler set
                // below reads adapter.getItem(which) for that pick.
                setSingleChoiceAdapter(adapter) { dialog, which ->
                    configContent {

                        b.isEnabled = true

                        b.text =
                            activity.getString(R.string.text_save)

                        b.setDebounceClickListener {
                            dialog.dismiss()
                            binding.e.makeVisible()
                            binding.b.makeVisible()
                            binding.e.text =
                                context.getString(R.string.text_cancel_reason_for_cancelation, adapter.getItem(which))
                            binding.c.isChecked = true
                            // The position is read when Save is tapped, so it is the row's adapter
                            // position at that moment.
                            onItemSelected.invoke(
                                absoluteAdapterPosition,
                                true,
                                adapter.getItem(which).toString()
                            )
                        }
                    }
                }

            }.build().show(activity.supportFragmentManager, "ModalBottomSheet")
        }
    }

    fun bind(cancelItemsItem: CancelItemsItem, isTimeoutExpired: Boolean) {
        if (isTimeoutExpired){
            binding.c.makeGone()
        }
        // Both branches set e and b because RecyclerView reuses holders, and a row may still show
        // the previous item's state.
        binding.c.isChecked = cancelItemsItem.isSelected
        if (cancelItemsItem.isSelected) {
            binding.e.makeVisible()
            binding.b.makeVisible()
            binding.e.text =
                binding.root.context.getString(
                    R.string.text_cancel_reason_for_cancelation,
                    cancelItemsItem.reasonForCancellation
                )

        } else {
            binding.e.makeGone()
            binding.b.makeGone()
        }
        binding.d.apply {
            c.setImageResource(brandResForBrandId(cancelItemsItem.brand))
            l.loadAndFitView(
                url = cancelItemsItem.productImage.orEmpty(),
                cornerRadius = R.dimen.featured_product_carousel_image_radius
            )
            q.text = cancelItemsItem.productName
            z.text = cancelItemsItem.productId
            d.text =
                root.context.getString(R.string.text_cancel_items_color_label, cancelItemsItem.productColor)
            y.text =
                root.context.getString(R.string.text_cancel_items_size_label, cancelItemsItem.productSize)

            r.text = root.context.getString(
                R.string.text_my_bag_item_quantity_label,
                cancelItemsItem.productQuantity
            )
            n.text = cancelItemsItem.productTotalPrice
            h.text = cancelItemsItem.discountedPriceFormatted
            h.isGone = !cancelItemsItem.isDiscountedPriceVisible

            // With no normalTextColor, the text color is left unchanged.
            cancelItemsItem.normalTextColor?.toInt()?.let { n.setTextColor(it) }
            // Only STRIKE_THRU_TEXT_FLAG (16) is added or cleared, and the other flags are kept;
            // for example, flags 1 become 17 when a discount shows and return to 1 when it does
            // not.
            n.apply {
                paintFlags =
                    if (cancelItemsItem.isDiscountedPriceVisible) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

    }
}

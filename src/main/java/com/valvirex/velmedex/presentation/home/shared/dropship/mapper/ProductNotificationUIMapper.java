/*
 * Turns a product display message into a list of at most one ProductNotificationItem for the UI.
 * map first checks that the weakly held context is still alive and that the message is not blank.
 * It then picks a notification type by case-insensitive keyword: "Out of Stock" is checked first,
 * then "Final Sale" or "Backorder", and anything else is informational. createItem maps each type
 * to a background drawable, a text color, an optional icon and the message, splitting a backorder
 * sentence into a headline and a trailing part.
 */
package com.valvirex.velmedex.presentation.home.shared.dropship.mapper;

import android.content.Context;
import android.text.SpannableString;

import androidx.annotation.Keep;

import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem;
import com.valvirex.mobile.gap.R;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProductNotificationUIMapper {
    /**
     * Held weakly so the mapper does not keep a context alive; once it is collected, map yields an
     * empty list.
     */
    private final WeakReference<Context> contextRef;

    public ProductNotificationUIMapper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        contextRef = new WeakReference<>(context);
    }

    public final List<ProductNotificationItem> map(final String displayMessage) {
        Context context = contextRef.get();
        if (context == null) {
            return CollectionsKt.emptyList();
        }

        // Null, empty or whitespace-only messages give an empty list, never a blank item.
        if ((displayMessage != null && !StringsKt.isBlank(displayMessage)) != true) {
            return CollectionsKt.emptyList();
        }
        String type = displayMessage;

        // The order of checks matters: a message with both "Out of Stock" and "Backorder" becomes
        // NEED_ACTION. Example: "Final Sale item" gives NOTIFICATION, and "Ships soon" gives
        // INFORMATIONAL.
        return CollectionsKt.listOf((ProductNotificationItem)
                (StringsKt.contains((CharSequence) displayMessage, "Out of Stock", true)
                        ? createItem(ProductNotificationType.NEED_ACTION, displayMessage, context)
                        : !StringsKt.contains((CharSequence) type, "Final Sale", true) && !StringsKt.contains((CharSequence) type, "Backorder", true)
                        ? createItem(ProductNotificationType.INFORMATIONAL, displayMessage, context)
                        : createItem(ProductNotificationType.NOTIFICATION, displayMessage, context)));

    }

    private final ProductNotificationItem createItem(ProductNotificationType type, String displayMessage, Context context) {
        Object o;
        String backorderMsg;

        switch (type) {
            case INFORMATIONAL:
                // Informational items use the gray background and message color and carry no icon
                // and no second message.
                o = new ProductNotificationItem(1, R.drawable.background_my_bag_product_notification_gray, context.getColor(R.color.product_notification_message_color), null, new SpannableString(displayMessage), null);
                break;

            case NOTIFICATION:
                // Only messages with the full backorder sentence are split; one matched by
                // "Backorder" alone keeps its whole text and a null second part.
                if (StringsKt.contains((CharSequence) displayMessage, "This item is on backorder.", true)) {


                    // Splits on every period with no limit. Example: "This item is on backorder.
                    // Ships in 2 weeks" gives ["This item is on backorder", " Ships in 2 weeks"];
                    // the first piece gets its period back and the last, with its leading space,
                    // becomes backorderMsg. Middle pieces are dropped, and a message ending in a
                    // period leaves an empty last piece.
                    List<String> splitMessages = StringsKt.split(
                            (CharSequence) displayMessage,
                            new String[]{"."}, false, 0);


                    displayMessage = CollectionsKt.first(splitMessages) + ".";
                    backorderMsg = CollectionsKt.last(splitMessages);


                } else {
                    backorderMsg = null;
                }


                o = new ProductNotificationItem(2, R.drawable.background_my_bag_product_notification_yellow, context.getColor(R.color.product_notification_warning_color), Integer.valueOf(R.drawable.ic_my_bag_product_notification_bell), new SpannableString(displayMessage), backorderMsg);
                break;

            case NEED_ACTION:
                // NEED_ACTION items get the red background, attention color and attention icon,
                // with no second message.
                o = new ProductNotificationItem(4, R.drawable.background_my_bag_product_notification_red, context.getColor(R.color.product_notification_attention_color), Integer.valueOf(R.drawable.ic_my_bag_product_notification_attention), new SpannableString(displayMessage), null);
                break;

            default:
                throw new NoWhenBranchMatchedException();


        }
        return (ProductNotificationItem) o;
    }

    @Keep
    private enum ProductNotificationType {
        INFORMATIONAL,
        NOTIFICATION,
        NEED_ACTION
    }
}

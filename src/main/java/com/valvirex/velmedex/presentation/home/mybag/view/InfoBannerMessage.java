/*
 * Dismissible banner that shows one message. setMessage makes the container visible and sets the
 * text and its content description, and tapping the close image hides that container. Both act on
 * the same infoBannerContainer view, so calling setMessage again brings back a banner the user
 * closed.
 */
package com.valvirex.velmedex.presentation.home.mybag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.velmedex.common.extensions.ViewExtensionsKt;
import com.valvirex.velmedex.databinding.InfoBannerMessageBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InfoBannerMessage extends ConstraintLayout {

    private final InfoBannerMessageBinding binding;

    public InfoBannerMessage(Context context, AttributeSet attrs) {
        super(context, attrs);

        InfoBannerMessageBinding inflate = InfoBannerMessageBinding.inflate(LayoutInflater.from(context), this, true);
        binding = inflate;

        ImageView closeImage = binding.closeImage;
        // Mask 1 leaves the click interval at its default value.
        ViewExtensionsKt.setOnSingleClickListener(closeImage, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ConstraintLayout infoBannerContainer = InfoBannerMessage.this.binding.infoBannerContainer;
                ViewExtensionsKt.hide(infoBannerContainer);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    public final void setMessage(CharSequence itemMessage) {
        ConstraintLayout infoBannerContainer = binding.infoBannerContainer;
        ViewExtensionsKt.show(infoBannerContainer);
        binding.textMessage.setText(itemMessage);
        // The content description repeats the text so accessibility services read the message
        // aloud.
        binding.textMessage.setContentDescription(itemMessage);
    }
}

package com.valvirex.velmedex.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.velmedex.common.databinding.ViewDropdownMessageBinding;
import com.valvirex.velmedex.common.extensions.ColorExtensions;
import com.valvirex.velmedex.common.extensions.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import res.ColorRes;
import res.DimenRes;
import res.StyleableRes;

/**
 * A drop down message view that slides in when a message is set. It can be dismissed
 * with its close button or from code.
 */
public final class DropDownMessageView extends ConstraintLayout {
    private final ViewDropdownMessageBinding binding;

    public DropDownMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view at once, so the binding's views exist before the
        // attributes below are applied.
        this.binding = ViewDropdownMessageBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableRes.DropDownMessageView);

        // Each attribute not set in XML falls back to its resource default.
        int bgColor = styledAttributes.getColor(StyleableRes.DropDownMessageView_backgroundColor, ColorExtensions.getColor(context, ColorRes.dropDownBackground));
        float textSize = styledAttributes.getDimension(StyleableRes.DropDownMessageView_textSize, ColorExtensions.getDimension(context, DimenRes.dropDownTextSize));

        // getDimension returns pixels, and setFontTextSize uses COMPLEX_UNIT_PX, so the size is
        // not scaled a second time.
        setFontTextSize(textSize);
        setElevation(getResources().getDimension(DimenRes.dropDownElevation));
        binding.getRoot().setBackgroundColor(bgColor);

        binding.imageClose.setOnClickListener(view -> onCloseClick(this, view));

        TextView messageView = binding.textMessage;
        Intrinsics.checkNotNullExpressionValue(messageView, "binding.textMessage");
        // Any non-empty text set on the message starts a slide-in, whether it comes from
        // setMessage or a direct setText. Empty text is skipped, so the slide-out clearing the
        // text does not slide the view back in.
        messageView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {
                if (binding.textMessage.getText() != null && !binding.textMessage.getText().toString().isEmpty()) {
                    showMessageOnTextChange(DropDownMessageView.this);
                }
            }
        });
        // The array is recycled only after both values are read. It must not be used afterwards.
        styledAttributes.recycle();
    }

    private static final void onCloseClick(DropDownMessageView dropDownMessageView, View it) {
        Intrinsics.checkNotNullParameter(dropDownMessageView, "dropDownMessageView");
        dropDownMessageView.slideOut();
    }

    public static final void showMessageOnTextChange(DropDownMessageView dropDownMessageView) {
        dropDownMessageView.slideIn();
    }

    /**
     * Slide in the drop down message from above the view
     */
    private final void slideIn() {
        // Starts one full view height above and ends in place over 350 ms. If the view has not
        // been measured yet, its height is 0 and no movement is visible.
        TranslateAnimation translationAnim = new TranslateAnimation(0.0F, 0.0F, (float)(-this.getHeight()), 0.0F);
        translationAnim.setDuration(350L);
        translationAnim.setAnimationListener((AnimationListener)(new DropDownMessageView.SlideInListener()));
        this.startAnimation(translationAnim);
    }

    /**
     * Slide out the drop down message off this view.
     */
    private final void slideOut() {
        // Moves from place to one height above over 500 ms. SlideOutListener then hides the view.
        TranslateAnimation translationAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)(-this.getHeight()));
        translationAnim.setDuration(500L);
        translationAnim.setAnimationListener((AnimationListener)(new DropDownMessageView.SlideOutListener()));
        this.startAnimation(translationAnim);
    }

    /**
     * Set the size of the message text.
     */
    private final void setFontTextSize(float textSize) {
        binding.textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Set the message for the drop down view.
     */
    public final void setMessage(CharSequence message) {
        // Setting the text fires the watcher, so a non-empty message also slides the view in.
        Intrinsics.checkNotNullParameter(message, "message");
        TextView tv = binding.textMessage;
        // Only Spanned text gets link handling. Once set, the movement method stays for later
        // plain messages.
        if (message instanceof Spanned) {
            tv.setMovementMethod(new LinkMovementMethod());
        }
        tv.setText(message);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Dismiss this view by sliding out this drop down view.
     */
    public final void dismiss() {
        // Runs the slide-out even if the view is already hidden. The view ends cleared and GONE.
        this.slideOut();
    }

    /**
     * Hide the close X of this drop down view.
     */
    public final void hideCloseButton() {
        AppCompatImageView iconView = binding.imageClose;
        Intrinsics.checkNotNullExpressionValue(iconView, "binding.imageClose");
        ViewExtensionsKt.hide(iconView);
    }

    /**
     * Set the background chosen
     * @param id the resource ID of the background
     */
    public final void setDropDownBackground(int id){
        // Sets the background on the binding root, over the color from the attributes.
        binding.getRoot().setBackgroundResource(id);
    }

    /**
     * Listener for when the drop down view slides in
     *
     * onAnimationStart() - Disable the close button and show the view
     * onAnimationEnd() - Enable the close button and fade in the message
     */
    public final class SlideInListener implements AnimationListener {
        public void onAnimationStart(@NotNull Animation animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            // The close button is disabled while the view moves, so a tap cannot start a slide-out
            // midway.
            binding.imageClose.setEnabled(false);
            // The view may be GONE after an earlier slide-out, so it is made visible when the
            // animation starts.
            setVisibility(View.VISIBLE);
        }

        public void onAnimationRepeat(Animation animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
        }

        public void onAnimationEnd(@NotNull Animation animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            binding.imageClose.setEnabled(true);
            // The listener is detached so it runs only once per animation.
            animation.setAnimationListener((AnimationListener)null);
            TextView messageView = binding.textMessage;
            Intrinsics.checkNotNullExpressionValue(messageView, "binding.textMessage");
            ViewExtensionsKt.fadeIn(messageView);
        }
    }

    /**
     * Listener for when the drop down view slides out
     *
     * onAnimationStart() - Disable the close button
     * onAnimationEnd() - Clear and hide the message and hide the view
     */
    public final class SlideOutListener implements AnimationListener {
        public void onAnimationStart(@NotNull Animation animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            // The close button stays disabled until the next slide-in ends.
            binding.imageClose.setEnabled(false);
        }

        public void onAnimationRepeat(Animation animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
        }

        public void onAnimationEnd(@NotNull Animation animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            animation.setAnimationListener((AnimationListener)null);
            // Clearing to "" does not trigger a slide-in, because the watcher ignores empty text.
            binding.textMessage.setText("");
            binding.textMessage.setVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }
}

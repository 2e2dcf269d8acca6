/*
 * Builds a toolbar in code from five children: a left image button, a title, a right image button,
 * a right text that replaces that button when set, and a thin shadow strip. The constructor
 * creates and adds each child with a generated id, then layoutViews constrains them as one set, so
 * any new child must be created before that call. Clicks go to one optional ToolbarListener: the
 * left button calls onBack, while the right button and the enabled right text call onNavigate with
 * the current fragmentId. setToFullToolbar switches the left icon and the shadow between a fixed
 * full-toolbar look and the iconLeft state, and setIconRight respects that mode.
 */
package com.valvirex.velmedex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.valvirex.velmedex.common.extensions.ViewExtensionsKt;

import actions.ViewActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import res.DimenRes;
import res.DrawableRes;
import res.StyleRes;
import res.ThemeColorRes;

public final class ToolbarSingleTitle extends ConstraintLayout {
    /**
     * Read by createShadowView during construction, so it must be set before that call.
     * setShadowVisible updates both this flag and the view, while setToFullToolbar changes only
     * the view, so this flag can differ from what is shown.
     */
    private boolean shadowVisible;
    @NotNull
    private String toolbarTitle;
    /**
     * Decides whether setIconRight may reapply iconLeft to the left button.
     */
    private boolean toFullToolbar;
    private int iconRight;
    /**
     * Drawable resource id for the left button outside full-toolbar mode;
     * ShowLeftIconFromStateUpdater reads it at the moment it runs, not when it is created.
     */
    private int iconLeft;
    @Nullable
    private ToolbarSingleTitle.ToolbarListener listener;
    /**
     * Passed to onNavigate when a click happens; it is null until setFragmentId is called.
     */
    private String fragmentId;

    private AppCompatImageButton leftButton;
    private AppCompatTextView titleView;
    private AppCompatImageButton rightButton;
    private View shadowView;

    /**
     * When non-null, even if empty, the right text is shown in place of the right button; when
     * null, the button is shown.
     */
    private String textRight;
    private TextView textRightView;

    public ToolbarSingleTitle(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
        this.toolbarTitle = "";
        this.shadowVisible = true;
        this.iconLeft = DrawableRes.defaultIconLeft;
        this.iconRight = DrawableRes.defaultIconRight;
        // Each child is created after the fields it reads (iconLeft, iconRight, shadowVisible) and
        // before layoutViews, which needs every child added with an id. textRight is still null
        // here, so the last call hides the right text and shows the right button.
        this.leftButton = this.createLeftButton();
        this.titleView = this.createTitleView();
        this.rightButton = this.createRightButton();
        this.shadowView = this.createShadowView();
        this.textRightView = this.createTextRightView();
        this.layoutViews();
        this.updateTextRightVisibility();
    }

    /**
     * Copies the constraints of the current children into a set, adds new ones and applies them
     * back in one step. It reads the ids assigned by the create methods, so it must run after all
     * of them.
     */
    private final void layoutViews() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout)this);
        // Chains the left button, right button and right text between sides 1 and 2 of id 0; the
        // title and shadow are not part of the chain.
        constraintSet.createHorizontalChain(0, 1, 0, 2, new int[]{this.leftButton.getId(), this.rightButton.getId(), this.textRightView.getId()}, (float[])null, 1);
        // The left button, right text and right button each take both of sides 3 and 4 from the
        // title, so they line up with it; the title sits against id 0 on those sides with a
        // 16-pixel margin.
        constraintSet.connect(this.leftButton.getId(), 3, this.titleView.getId(), 3);
        constraintSet.connect(this.leftButton.getId(), 4, this.titleView.getId(), 4);
        constraintSet.connect(this.titleView.getId(), 3, 0, 3, 16);
        constraintSet.connect(this.titleView.getId(), 4, 0, 4, 16);
        constraintSet.connect(this.titleView.getId(), 7, 0, 7);
        constraintSet.connect(this.titleView.getId(), 6, 0, 6);
        constraintSet.connect(this.textRightView.getId(), 3, this.titleView.getId(), 3);
        constraintSet.connect(this.textRightView.getId(), 4, this.titleView.getId(), 4);
        constraintSet.connect(this.rightButton.getId(), 3, this.titleView.getId(), 3);
        constraintSet.connect(this.rightButton.getId(), 4, this.titleView.getId(), 4);
        // The shadow is constrained only against id 0, on three sides; its height comes from
        // createShadowView.
        constraintSet.connect(this.shadowView.getId(), 4, 0, 4);
        constraintSet.connect(this.shadowView.getId(), 6, 0, 6);
        constraintSet.connect(this.shadowView.getId(), 7, 0, 7);
        constraintSet.applyTo((ConstraintLayout)this);
    }

    /**
     * Creates the left button, gives it an id and adds it. It reads iconLeft, so the constructor
     * must set that field first.
     */
    private final AppCompatImageButton createLeftButton() {
        AppCompatImageButton imageButton = new AppCompatImageButton(this.getContext());
        imageButton.setId(View.generateViewId());
        imageButton.setImageDrawable(AppCompatResources.getDrawable(imageButton.getContext(), this.iconLeft));
        imageButton.setBackgroundColor(ContextCompat.getColor(imageButton.getContext(), 17170445));
        this.addView((View)imageButton);
        Context context = this.getContext();
        // The width is fixed to the iconWidth dimension with a start margin of iconMargin, while
        // the right button and right text use an end margin instead.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(context.getResources().getDimensionPixelSize(DimenRes.iconWidth), -2);
        params.setMarginStart(this.getContext().getResources().getDimensionPixelSize(DimenRes.iconMargin));
        imageButton.setLayoutParams((android.view.ViewGroup.LayoutParams)params);
        imageButton.setOnClickListener((OnClickListener)(new OnClickListener() {
            public final void onClick(View it) {
                // The field is copied to a local so the null check and the call see the same
                // value; clicks before setListener, or after setListener(null), do nothing.
                ToolbarSingleTitle.ToolbarListener toolbarListener = listener;
                if (toolbarListener != null) {
                    toolbarListener.onBack();
                }

            }
        }));
        return imageButton;
    }

    /**
     * Same steps as createLeftButton, but the button reads iconRight and has no fixed width.
     */
    private final AppCompatImageButton createRightButton() {
        AppCompatImageButton imageButton = new AppCompatImageButton(this.getContext());
        imageButton.setId(View.generateViewId());
        imageButton.setImageDrawable(AppCompatResources.getDrawable(imageButton.getContext(), this.iconRight));
        imageButton.setBackgroundColor(ContextCompat.getColor(imageButton.getContext(), 17170445));
        this.addView((View)imageButton);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
        params.setMarginEnd(this.getContext().getResources().getDimensionPixelSize(DimenRes.iconMargin));
        imageButton.setLayoutParams((android.view.ViewGroup.LayoutParams)params);
        imageButton.setOnClickListener((OnClickListener)(new OnClickListener() {
            public final void onClick(View it) {
                ToolbarSingleTitle.ToolbarListener toolbarListener = listener;
                if (toolbarListener != null) {
                    // fragmentId is read when the click happens, so a later setFragmentId takes
                    // effect without building a new listener; it may be null.
                    toolbarListener.onNavigate(fragmentId);
                }

            }
        }));
        return imageButton;
    }

    /**
     * The layout params are set after addView and replace the defaults that addView assigned; the
     * text stays unset until setToolbarTitle.
     */
    private final AppCompatTextView createTitleView() {
        AppCompatTextView tv = new AppCompatTextView(this.getContext());

        tv.setId(View.generateViewId());
        this.addView((View)tv);
        tv.setTextAppearance(StyleRes.toolbarTitleAppearance);
        tv.setGravity(17);
        tv.setLayoutParams((android.view.ViewGroup.LayoutParams)((new ConstraintLayout.LayoutParams(0, -2))));
        return tv;
    }

    private final View createShadowView() {
        View view = new View(this.getContext());
        view.setId(View.generateViewId());
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), ThemeColorRes.shadowColor));
        this.addView(view);
        // In the constructor shadowVisible is already true at this point, so the shadow starts
        // shown.
        if (shadowVisible) {
            ViewExtensionsKt.show(view);
        } else {
            ViewExtensionsKt.hide(view);
        }

        // addView gave the view default layout params; only their height is changed, in place,
        // before the first layout pass.
        android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = view.getContext().getResources().getDimensionPixelSize(DimenRes.shadowHeight);
        return (View)view;
    }

    private final TextView createTextRightView() {
        AppCompatTextView tvRight = new AppCompatTextView(this.getContext());
        tvRight.setId(View.generateViewId());
        // From the constructor textRight is still null, so the view starts without text until
        // setTextRight.
        tvRight.setText((CharSequence)this.textRight);
        this.addView((View)tvRight);
        MarginLayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
        params.setMarginEnd(this.getContext().getResources().getDimensionPixelSize(DimenRes.iconMargin));
        tvRight.setLayoutParams((android.view.ViewGroup.LayoutParams)params);
        return tvRight;
    }

    /**
     * Shows exactly one of the right button and the right text: a non-null textRight gives the
     * text, and null gives the button.
     */
    private final void updateTextRightVisibility() {
        Unit result;
        if (this.textRight != null) {
            ViewExtensionsKt.hide(this.rightButton);
            ViewExtensionsKt.show(this.textRightView);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        if (result == null) {
            ViewExtensionsKt.hide(this.textRightView);
            ViewExtensionsKt.show(this.rightButton);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forces the height to the toolbarHeight dimension on every attach, replacing any height
        // from the parent's layout attributes; layout params must exist by then.
        this.getLayoutParams().height = this.getContext().getResources().getDimensionPixelSize(DimenRes.toolbarHeight);
    }

    /**
     * In full mode the left button gets the fixed full-toolbar icon and the shadow is shown;
     * otherwise the icon goes back to iconLeft and the shadow is hidden. Each change is passed to
     * ViewActions for the affected view instead of being applied directly. The shadowVisible field
     * is not updated.
     */
    public final void setToFullToolbar(boolean toFullToolbar) {
        this.toFullToolbar = toFullToolbar;
        if (toFullToolbar) {
            ViewActions.runActionOnce( leftButton, new Function0() {
                @Override
                public Object invoke() {
                    this.execute();
                    return Unit.INSTANCE;
                }

                public final void execute() {
                    ViewActions.runAction( getLeftButton(ToolbarSingleTitle.this),new ShowLeftIconUpdater(ToolbarSingleTitle.this));
                }
            });
            ViewActions.runAction( shadowView, new Function0() {

                @Override
                public Object invoke() {
                    this.execute();
                    return Unit.INSTANCE;
                }

                public final void execute() {
                    ViewExtensionsKt.show( getShadowView(ToolbarSingleTitle.this));
                }
            });
        } else {
            ViewActions.runActionOnce(
                    leftButton,
                    new Function0() {

                @Override
                public Object invoke() {
                    this.execute();
                    return Unit.INSTANCE;
                }

                public final void execute() {
                    ViewActions.runAction( getLeftButton(ToolbarSingleTitle.this),new ShowLeftIconFromStateUpdater(ToolbarSingleTitle.this));
                }
            });
            ViewActions.runActionOnce( shadowView, new Function0() {

                @Override
                public Object invoke() {
                    this.execute();
                    return Unit.INSTANCE;
                }

                public final void execute() {
                    ViewExtensionsKt.hide( getShadowView(ToolbarSingleTitle.this) );
                }
            });
        }

    }

    /**
     * Static accessors that let the updater callbacks and the anonymous callbacks reach the
     * private left button and shadow view.
     */
    public static final AppCompatImageButton getLeftButton(ToolbarSingleTitle toolbarTitle) {
        return toolbarTitle.leftButton;
    }

    public static final View getShadowView(ToolbarSingleTitle toolbarTitle) {
        return toolbarTitle.shadowView;
    }

    /**
     * onBack comes from the left button; onNavigate comes from the right button and from the right
     * text while it is enabled, and carries the current fragmentId.
     */
    public interface ToolbarListener {
        void onNavigate(String id);
        void onBack();
    }

    public final void setFragmentId(String id) {
        fragmentId = id;
    }

    /**
     * Applies at once even in full-toolbar mode, so it overwrites the fixed full-toolbar icon
     * until setToFullToolbar runs again.
     */
    public final void setIconLeft(int icon) {
        this.iconLeft = icon;
        this.leftButton.setImageDrawable(AppCompatResources.getDrawable(this.getContext(), this.iconLeft));
    }

    /**
     * The right button is hidden while textRight is non-null, so the new icon shows only once
     * textRight is set back to null.
     */
    public final void setIconRight(int icon) {
        this.iconRight = icon;
        this.rightButton.setImageDrawable(AppCompatResources.getDrawable(this.getContext(), this.iconRight));
        // The left icon is reapplied from iconLeft as well, unless the toolbar is in full-toolbar
        // mode.
        if (!this.toFullToolbar) {
            this.leftButton.setImageDrawable(AppCompatResources.getDrawable(this.getContext(), this.iconLeft));
        }
    }

    public final void setListener(@Nullable ToolbarSingleTitle.ToolbarListener toolbarListener) {
        this.listener = toolbarListener;
    }

    /**
     * Stores the flag and shows or hides the shadow at once; a later setToFullToolbar call can
     * change the shadow again without updating the flag.
     */
    public final void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
        if (this.shadowVisible) {
            ViewExtensionsKt.show(this.shadowView);
        } else {
            ViewExtensionsKt.hide(this.shadowView);
        }

    }

    public final int getIconLeft() {
        return this.iconLeft;
    }

    public final int getIconRight() {
        return this.iconRight;
    }

    @Nullable
    public final String getFragmentId() {
        return this.fragmentId;
    }

    @Nullable
    public final ToolbarSingleTitle.ToolbarListener getListener() {
        return this.listener;
    }

    @NotNull
    public final String getToolbarTitle() {
        return this.toolbarTitle;
    }

    public final boolean getToFullToolbar() {
        return this.toFullToolbar;
    }

    public final boolean getShadowVisible() {
        return this.shadowVisible;
    }

    /**
     * Each call switches the text style and replaces the click listener.
     */
    public final void setTextRightEnabled(boolean enabled) {
        if (enabled) {
            this.textRightView.setTextAppearance(StyleRes.textRightEnabled);
            // When enabled, a click behaves like a right-button click: it calls onNavigate with
            // the fragmentId read at click time.
            this.textRightView.setOnClickListener((OnClickListener)(new OnClickListener() {
                public final void onClick(View it) {
                    ToolbarSingleTitle.ToolbarListener toolbarListener = listener;
                    if (toolbarListener != null) {
                        toolbarListener.onNavigate(fragmentId);
                    }

                }
            }));
        } else {
            this.textRightView.setTextAppearance(StyleRes.textRightDisabled);
            // Keeps the text clickable but ignores the clicks.
            this.textRightView.setOnClickListener(view -> noOp(view));
        }

    }

    @Nullable
    public final String getTextRight() {
        return this.textRight;
    }

    /**
     * Setting null restores the right button, and any other value, even an empty one, shows the
     * text instead.
     */
    public final void setTextRight(@Nullable String text) {
        this.textRight = text;
        this.textRightView.setText((CharSequence)this.textRight);
        this.updateTextRightVisibility();
        // Every call re-enables the right text, so to keep it disabled, call
        // setTextRightEnabled(false) after this method.
        this.setTextRightEnabled(true);
    }

    /**
     * Updates the stored title and the visible text together; getToolbarTitle returns the stored
     * copy.
     */
    public final void setToolbarTitle(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.toolbarTitle = value;
        this.titleView.setText((CharSequence)this.toolbarTitle);
    }

    private static final void noOp(View view) {}
}

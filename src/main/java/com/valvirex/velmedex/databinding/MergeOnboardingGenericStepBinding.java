/*
 * Binds the eight required views of merge_onboarding_generic_step, a merge layout with no view of
 * its own, so the parent container acts as the root. inflate adds the layout's views straight into
 * the given parent and then binds that parent; bind can also be called on a parent that already
 * holds them. bind looks up every id in array order, throws at the first missing one, then casts
 * each result to its field type.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of merge_onboarding_generic_step, merged into the parent
 * (a ConstraintLayout), which is the root.
 */
public final class MergeOnboardingGenericStepBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ComposeView composeStepTitleContainer;

  @NonNull
  public final TextView textFirstSubtitle;

  @NonNull
  public final TextView textSecondSubtitle;

  @NonNull
  public final TextView textThirdSubtitle;

  @NonNull
  public final View viewSeparatorLine;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final View buttonSkip;

  private MergeOnboardingGenericStepBinding(@NonNull ViewGroup rootView, @NonNull ComposeView composeStepTitleContainer,
      @NonNull TextView textFirstSubtitle, @NonNull TextView textSecondSubtitle, @NonNull TextView textThirdSubtitle,
      @NonNull View viewSeparatorLine, @NonNull MaterialButton buttonContinue, @NonNull TextView textSkip,
      @NonNull View buttonSkip) {
    this.rootView = rootView;
    this.composeStepTitleContainer = composeStepTitleContainer;
    this.textFirstSubtitle = textFirstSubtitle;
    this.textSecondSubtitle = textSecondSubtitle;
    this.textThirdSubtitle = textThirdSubtitle;
    this.viewSeparatorLine = viewSeparatorLine;
    this.buttonContinue = buttonContinue;
    this.textSkip = textSkip;
    this.buttonSkip = buttonSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to bind, not a view inflated from this layout.
    return rootView;
  }

  /** A merge layout needs its parent: the views are inflated straight into it. */
  @NonNull
  public static MergeOnboardingGenericStepBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to the non-null parent, as a merge layout needs; the views
    // become children of parent, so a second call adds a second set.
    inflater.inflate(R.layout.merge_onboarding_generic_step, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeOnboardingGenericStepBinding bind(@NonNull ViewGroup rootView) {
    // Array positions match the constructor's parameter order, so views[0] must be the ComposeView
    // and views[5] the MaterialButton; reordering the ids without the casts breaks the binding.
    int[] ids = {R.id.compose_step_title_container, R.id.text_first_subtitle, R.id.text_second_subtitle,
        R.id.text_third_subtitle, R.id.view_separator_line, R.id.button_continue, R.id.text_skip, R.id.button_skip};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // A view with the right id but another type fails here with ClassCastException;
    // viewSeparatorLine and buttonSkip take a plain View, so any type passes for them.
    return new MergeOnboardingGenericStepBinding(rootView, (ComposeView) views[0], (TextView) views[1], (TextView) views[2],
        (TextView) views[3], views[4], (MaterialButton) views[5], (TextView) views[6], views[7]);
  }
}

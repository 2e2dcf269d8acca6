/*
 * Binds the thirteen required views of merge_onboarding_login_step_layout, a merge layout whose
 * parent container serves as the root. inflate adds the views into the given parent and binds that
 * parent. bind looks up each id in array order, throws at the first missing one, and hands the
 * whole array to the constructor, which casts each slot into its typed field.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of merge_onboarding_login_step_layout, merged into the parent
 * (a ConstraintLayout), which is the root. allViews groups every view of the step.
 */
public final class MergeOnboardingLoginStepLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView subTitle2;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView subTitle3;

  @NonNull
  public final TextView description3;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final MaterialButton buttonJoin;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final View viewContinue;

  @NonNull
  public final Group allViews;

  /**
   * views must follow bind's id order exactly: slot 8 becomes buttonSignIn and slot 12 allViews.
   * Shifting an id shifts every later cast, which either throws ClassCastException or, for two
   * TextView ids swapped, silently swaps the fields.
   */
  private MergeOnboardingLoginStepLayoutBinding(@NonNull ViewGroup rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.composeContainer = (ComposeView) views[0];
    this.subTitle1 = (TextView) views[1];
    this.description1 = (TextView) views[2];
    this.subTitle2 = (TextView) views[3];
    this.description2 = (TextView) views[4];
    this.subTitle3 = (TextView) views[5];
    this.description3 = (TextView) views[6];
    this.viewSeparator = views[7];
    this.buttonSignIn = (MaterialButton) views[8];
    this.buttonJoin = (MaterialButton) views[9];
    this.textContinue = (TextView) views[10];
    this.viewContinue = views[11];
    // The cast fails unless all_views is a ConstraintLayout Group.
    this.allViews = (Group) views[12];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** A merge layout needs its parent: the views are inflated straight into it. */
  @NonNull
  public static MergeOnboardingLoginStepLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaches into parent, as a merge layout requires; calling it again on the same parent adds a
    // second set of views.
    inflater.inflate(R.layout.merge_onboarding_login_step_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeOnboardingLoginStepLayoutBinding bind(@NonNull ViewGroup rootView) {
    int[] ids = {R.id.compose_container, R.id.sub_title1, R.id.description1, R.id.sub_title2, R.id.description2,
        R.id.sub_title3, R.id.description3, R.id.view_separator, R.id.button_sign_in, R.id.button_join,
        R.id.text_continue, R.id.view_continue, R.id.all_views};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // With sub_title2 missing, the loop stops at i = 3 and the message names sub_title2; the
      // later ids are not searched.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Passes the array itself, so the constructor's slot indices and this id order must change
    // together.
    return new MergeOnboardingLoginStepLayoutBinding(rootView, views);
  }
}

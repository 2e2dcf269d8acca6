/*
 * Gives typed access to a MaterialButton and two Lottie animation views, a spinner and a finished
 * animation, inside the button loader layout. Both inflate overloads end in bind. bind looks up
 * button_primary_loader, lottie_spinner_animation and lottie_finished_animation in that order. It
 * stops at the first one absent and throws NullPointerException with that view's resource name.
 * The binding only keeps references; it starts no animation and sets no listener.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of component_button_loader.
 */
public final class ComponentButtonLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPrimaryLoader;

  @NonNull
  public final LottieAnimationView lottieSpinnerAnimation;

  @NonNull
  public final LottieAnimationView lottieFinishedAnimation;

  private ComponentButtonLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonPrimaryLoader, @NonNull LottieAnimationView lottieSpinnerAnimation, @NonNull LottieAnimationView lottieFinishedAnimation) {
    this.rootView = rootView;
    this.buttonPrimaryLoader = buttonPrimaryLoader;
    this.lottieSpinnerAnimation = lottieSpinnerAnimation;
    this.lottieFinishedAnimation = lottieFinishedAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentButtonLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_button_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentButtonLoaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error below names the view that broke out of this
    // block.
    missingId: {
      id = R.id.button_primary_loader;
      MaterialButton buttonPrimaryLoader = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryLoader == null) {
        break missingId;
      }

      id = R.id.lottie_spinner_animation;
      LottieAnimationView lottieSpinnerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieSpinnerAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_finished_animation;
      LottieAnimationView lottieFinishedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieFinishedAnimation == null) {
        break missingId;
      }

      // Built only when all three views exist.
      return new ComponentButtonLoaderBinding((ConstraintLayout) rootView, buttonPrimaryLoader, lottieSpinnerAnimation, lottieFinishedAnimation);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

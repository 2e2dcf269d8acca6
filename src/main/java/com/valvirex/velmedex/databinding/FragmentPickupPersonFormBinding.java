/*
 * Binds the fragment_pickup_person_form layout: paired input layouts and edit texts for first
 * name, last name and email, a header, a separator, an instructions text, a plain view and a
 * ViewStub held as viewStubPhoneNumber. The static inflate overloads create the tree and delegate
 * to bind. bind looks up all eleven children in turn and throws a NullPointerException naming the
 * first ID it cannot find. After construction the fields are final and only read, but the stub
 * field must be used with ViewStub's rules in mind.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.ItemGeneralListHeader;
import com.valvirex.common.ui.view.ItemGeneralListSeparator;
import com.valvirex.common.ui.view.TextInputEditText;
import com.valvirex.velmedex.common.view.TextInputLayout;
import com.valvirex.mobile.gap.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPickupPersonFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText emailInputEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstNameInputEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText lastNameInputEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final MaterialTextView pickupExtraInstructions;

  @NonNull
  public final ItemGeneralListHeader pickupPersonHeader;

  @NonNull
  public final ItemGeneralListSeparator pickupPersonSeparator;

  @NonNull
  public final View scrollUnblocker;

  /**
   * After ViewStub.inflate() the stub removes itself from the hierarchy. This field then still
   * points at the detached stub, and calling bind again on the same tree would no longer find this
   * ID.
   */
  @NonNull
  public final ViewStub viewStubPhoneNumber;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself checks nothing.
   */
  private FragmentPickupPersonFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailInputEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText firstNameInputEditText,
      @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputEditText lastNameInputEditText,
      @NonNull TextInputLayout lastNameInputLayout, @NonNull MaterialTextView pickupExtraInstructions,
      @NonNull ItemGeneralListHeader pickupPersonHeader,
      @NonNull ItemGeneralListSeparator pickupPersonSeparator, @NonNull View scrollUnblocker,
      @NonNull ViewStub viewStubPhoneNumber) {
    this.rootView = rootView;
    this.emailInputEditText = emailInputEditText;
    this.emailInputLayout = emailInputLayout;
    this.firstNameInputEditText = firstNameInputEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameInputEditText = lastNameInputEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.pickupExtraInstructions = pickupExtraInstructions;
    this.pickupPersonHeader = pickupPersonHeader;
    this.pickupPersonSeparator = pickupPersonSeparator;
    this.scrollUnblocker = scrollUnblocker;
    this.viewStubPhoneNumber = viewStubPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupPersonFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupPersonFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own root and not parent. bind
    // depends on that. When attachToParent is true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.fragment_pickup_person_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupPersonFormBinding bind(@NonNull View rootView) {
    int id;
    // Example: if first_name_input_layout is absent, the two email lookups and the first-name edit
    // text lookup succeed. The fourth returns null while id still equals
    // R.id.first_name_input_layout, and the break jumps to the message lookup below the block.
    missingId: {
      id = R.id.email_input_edit_text;
      TextInputEditText emailInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.first_name_input_edit_text;
      TextInputEditText firstNameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputEditText == null) {
        break missingId;
      }

      id = R.id.first_name_input_layout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.last_name_input_edit_text;
      TextInputEditText lastNameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputEditText == null) {
        break missingId;
      }

      id = R.id.last_name_input_layout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.pickup_extra_instructions;
      MaterialTextView pickupExtraInstructions = ViewBindings.findChildViewById(rootView, id);
      if (pickupExtraInstructions == null) {
        break missingId;
      }

      id = R.id.pickup_person_header;
      ItemGeneralListHeader pickupPersonHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickupPersonHeader == null) {
        break missingId;
      }

      id = R.id.pickup_person_separator;
      ItemGeneralListSeparator pickupPersonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pickupPersonSeparator == null) {
        break missingId;
      }

      id = R.id.scroll_unblocker;
      View scrollUnblocker = ViewBindings.findChildViewById(rootView, id);
      if (scrollUnblocker == null) {
        break missingId;
      }

      id = R.id.view_stub_phone_number;
      ViewStub viewStubPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPhoneNumber == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind requires the layout root to be one. Any
      // other root type fails with ClassCastException, and only after all eleven lookups have
      // passed.
      return new FragmentPickupPersonFormBinding((ConstraintLayout) rootView, emailInputEditText,
          emailInputLayout, firstNameInputEditText, firstNameInputLayout, lastNameInputEditText,
          lastNameInputLayout, pickupExtraInstructions, pickupPersonHeader, pickupPersonSeparator,
          scrollUnblocker, viewStubPhoneNumber);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/email_input_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the barcode scanner screen's LinearLayout root, its enter-barcode
 * button and its progress bar. Both inflate overloads end in bind, which confirms both views exist
 * before building an instance and otherwise throws an exception naming the missing one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of fragment_barcode_scanner.
 */
public final class FragmentBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEnterBarcode;

  @NonNull
  public final ProgressBar progressScanner;

  private FragmentBarcodeScannerBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEnterBarcode, @NonNull ProgressBar progressScanner) {
    this.rootView = rootView;
    this.buttonEnterBarcode = buttonEnterBarcode;
    this.progressScanner = progressScanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root; any attaching is done explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_barcode_scanner, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    // button_enter_barcode is checked before progress_scanner. If both are missing, only
    // button_enter_barcode is reported, because the first null breaks out with id set to it.
    missingId: {
      id = R.id.button_enter_barcode;
      Button buttonEnterBarcode = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterBarcode == null) {
        break missingId;
      }

      id = R.id.progress_scanner;
      ProgressBar progressScanner = ViewBindings.findChildViewById(rootView, id);
      if (progressScanner == null) {
        break missingId;
      }

      // Both views were found. The cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new FragmentBarcodeScannerBinding((LinearLayout) rootView, buttonEnterBarcode, progressScanner);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

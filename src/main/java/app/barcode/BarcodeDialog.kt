/*
 * Shows a dialog that cannot be cancelled, where a barcode number is typed by hand, and passes a
 * 12- or 13-character entry to the caller's search callback. create builds the binding and the
 * AlertDialog and wires every listener. show, isShowing and dismiss use the lateinit dialog, so
 * create must run first. dismiss clears the binding, so showItemNotFound only works between create
 * and dismiss.
 */
package app.barcode

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.core.Brand
import app.core.util.clearErrorOnInput
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.DialogEnterBarcodeNumberBinding
import com.valvirex.mobile.gap.R

class BarcodeDialog {

    private var binding: DialogEnterBarcodeNumberBinding? = null
    /**
     * Throws if read before create or after dismiss, because binding is null at both times.
     */
    private val getBinding get() = binding!!
    private lateinit var dialog: AlertDialog
    /**
     * Holds the last text read from the field by the Enter key or the search button; the length
     * checks read this value, not the live field.
     */
    private var enteredCode = ""

    private fun showInvalidCodeError() {
        val errorText = getBinding.root.context.getString(R.string.enter_barcode_not_valid_code)
        getBinding.textInputLayout.error = errorText
    }

    /**
     * Only lengths 12 and 13 pass, so an 11-character entry and an empty entry both count as
     * invalid.
     */
    private fun isInvalidLength(): Boolean =
        enteredCode.length != 12 && enteredCode.length != 13

    fun create(context: Context, searchCallback: (String) -> Unit): AlertDialog {
        binding = DialogEnterBarcodeNumberBinding.inflate(LayoutInflater.from(context))
        // The back key and outside touches do not close the dialog; only the Cancel button or
        // dismiss closes it.
        dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(getBinding.root)
            .create()

        customizeViews()

        // Asks for the keyboard to show when the dialog window gets focus, so typing can start at
        // once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        getBinding.textInputLayout.setErrorIconOnClickListener {
            getBinding.textFieldCode.setText("")
        }

        // Acts only when Enter is released, and returns true to consume that event. Every other
        // key event returns false, including the Enter press itself, so the field still handles
        // it. There is no separate empty check here, but an empty entry fails the length rule
        // anyway.
        getBinding.textFieldCode.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                enteredCode = getBinding.textFieldCode.text.toString()
                if (isInvalidLength()) {
                    showInvalidCodeError()
                } else searchCallback(enteredCode)
                true
            } else false
        }

        getBinding.buttonSearch.setDebounceClickListener {
            enteredCode = getBinding.textFieldCode.text.toString()
            tryToSearch(searchCallback)
        }

        getBinding.buttonCancel.setDebounceClickListener { dismiss() }
        // New input removes any error on screen, whether it came from a bad length or from
        // showItemNotFound.
        getBinding.textFieldCode.clearErrorOnInput {
            getBinding.textInputLayout.error = null
        }
        return dialog
    }

    private fun customizeViews() {
        val theme = BrandConfig.getDefault()
        with(getBinding) {
            if (theme.getBrand() == Brand.Athleta) {
                textInputLayout.setHintTextAppearance(R.style.TextAppearance_BarcodeScanner_Hint_AT)
                textInputLayout.setErrorTextAppearance(R.style.TextAppearance_BarcodeScanner_Error_AT)
            } else if (theme.getBrand() == Brand.GAP) {
                textInputLayout.setErrorTextAppearance(R.style.TextAppearance_BarcodeScanner_Error_GAP)
                descriptionText.setTextAppearance(R.style.TextAppearance_BarcodeScanner_Description_GAP)
            }
            getBinding.textFieldCode.requestFocus()
        }
    }

    private fun tryToSearch(searchCallback: (String) -> Unit) {
        if (enteredCode.isNotEmpty() && !isInvalidLength()) searchCallback(enteredCode)
        else showInvalidCodeError()
    }

    fun dismiss() {
        dialog.dismiss()
        // Dropping the binding here means the binding-based methods must not be called after
        // dismiss; the dialog field stays set.
        binding = null
    }

    fun isShowing() = dialog.isShowing

    fun show() = dialog.show()

    fun showItemNotFound(brandName: String) {
        getBinding.textInputLayout.error =
            getBinding.root.context.getString(R.string.enter_barcode_not_item_found, brandName)
    }
}

/*
 * Shows a confirmation dialog about blocking notifications. The message names the app when a
 * package name is given. The dialog can't be cancelled, so it closes through its two buttons. Each
 * button dismisses the dialog and then reports true (OK) or false (Cancel) through onDismiss.
 * show() commits its own transaction and logs failures instead of letting them escape.
 */
package com.mobile.oneui.presentation.feature.notification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.AskWithAdDialogBinding
import com.mobile.oneui.presentation.OneUIViewModel
import logging.AppLog
import util.getAppName

// The defaults give the fragment manager a no-argument constructor to recreate the dialog with;
// OneUIDialogActivity replaces such a copy, which has lost its callback.
class BlockNotificationDialog(
    private val pkName: String = "",
    private val onDismiss: (positive: Boolean) -> Unit = {}
): BlockNotificationDialogHiltFragment<AskWithAdDialogBinding>(AskWithAdDialogBinding::inflate) {

    private val viewModel : OneUIViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this off, back presses and outside taps don't close the dialog, so onDismiss runs
        // from the button handlers.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            title.text = getString(R.string.block_notification)
            // An empty pkName, which is the default, gets the generic premium text; otherwise the
            // app's name is formatted into the block message.
            if (pkName.isEmpty()){
                message.setText(getString(R.string.premium_ask1))
            }else{
                val appName: String? = requireContext().getAppName(pkName)
                message.text = getString(R.string.premium_ask_with_block_1,appName)
            }

            okButton.text = getString(R.string.ok)
            cancelButton.text = getString(R.string.cancel)
            okButton.setOnClickListener {
                onPositiveClick(it)

            }
            cancelButton.setOnClickListener {
                onNegativeClick(it)
            }

        }

    }

    // Adds the dialog in its own try block, so an exception from the transaction, such as a commit
    // after state has been saved, is logged and the dialog is not shown rather than crashing the
    // caller.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().run {
                add(this@BlockNotificationDialog,tag)
                commit()
            }
        }catch (e:Exception){
            AppLog.logError(e,"show exception")
        }
    }

    // The dialog is dismissed before the callback runs, so the caller receives the answer after
    // the dialog has started closing.
    private fun onPositiveClick(v: View?) {
        // Handle yes click
        dismiss()
        onDismiss.invoke(true)
    }

    private fun onNegativeClick(v: View?) {
        // Handle no click
        dismiss()
        onDismiss.invoke(false)
    }

    companion object

}

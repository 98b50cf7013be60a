/*
 * Handles the buttons of the delete confirmation dialog: Yes removes the entry through the adapter
 * held by the owning DeleteClickListener, and No only closes the dialog.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter;

import android.content.DialogInterface;

public class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener listener;

    public DeleteDialogListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as a neutral one, matches no case and does nothing.
        switch(which) {
            case DialogInterface.BUTTON_POSITIVE:
                AKDRVHistoryAdapter.deleteItem(listener.adapter, listener.history);
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}

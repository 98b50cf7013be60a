/*
 * Confirms a history deletion: a tap opens a Yes/No dialog on the adapter's context, and both
 * buttons share one DeleteDialogListener, which reads this object's adapter and history fields to
 * carry out the choice.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.History;

public class DeleteClickListener implements View.OnClickListener {
    /**
     * Public and final so that DeleteDialogListener can read them when a button is pressed.
     */
    public final AKDRVHistoryAdapter adapter;
    public final History history;

    public DeleteClickListener(AKDRVHistoryAdapter adapter, History history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        DialogInterface.OnClickListener listener = new DeleteDialogListener(this);

        new AlertDialog.Builder(AKDRVHistoryAdapter.getContext(adapter))
                .setMessage("Do you want to delete it?")
                .setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener)
                .show();
    }
}

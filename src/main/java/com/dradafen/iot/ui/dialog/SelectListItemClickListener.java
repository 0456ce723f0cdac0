/*
 * Marks the tapped row as selected, hands its item to the dialog's listener if one is set, then
 * dismisses the dialog.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SelectListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final AlertActionDialog selectDialog;

    SelectListItemClickListener(AlertActionDialog alertActionDialog) {
        selectDialog = alertActionDialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        selectDialog.adapter.setSelectedPosition(position);
        if (selectDialog.listener != null) {
            selectDialog.listener.onItemSelected(selectDialog, selectDialog.adapter.getItem(position));
        }
        // Dismissal happens even when no listener is set.
        selectDialog.dismiss();
    }
}

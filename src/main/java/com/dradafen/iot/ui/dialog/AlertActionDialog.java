/*
 * Bottom sheet dialog built on BaseDialog. The constructor creates the adapter from the items and
 * keeps the listener, and onCreate, which runs when the dialog is first shown, inflates the
 * layout, fills the list and wires clicks. The fields are package-visible and final, so the item
 * click listener in this package can read the adapter and listener through the dialog passed to
 * it.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.view.adpter.AlertActionAdapter;
import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;

import java.util.List;

/**
 * An action sheet at the bottom of the screen listing choices with the current one checked. A
 * tap selects the row, reports its item to the listener and closes the sheet.
 */
public class AlertActionDialog extends BaseDialog {

    /**
     * Built once from the items given at construction.
     */
    final AlertActionAdapter adapter;
    final OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(AlertActionDialog dialog, AlertActionAdapter.Item item);
    }

    public AlertActionDialog(Context context, List<AlertActionAdapter.Item> items, OnItemSelectedListener listener) {
        super(context);
        this.adapter = new AlertActionAdapter(items);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ui_action);
        // Set after setContentView so the window spans the full width at the bottom with its
        // content's height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        RecyclerView recyclerView = findViewById(R.id.rv_action);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The click listener gets the dialog itself, so it can reach the adapter and the caller's
        // listener.
        adapter.setOnItemClickListener(new SelectListItemClickListener(this));
        // Cancel only closes the sheet; the listener is not called.
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
    }
}

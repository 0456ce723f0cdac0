/*
 * Presents scene entries in a four-column grid inside a full-width window docked to the bottom of
 * the screen. The selected scene number given at construction goes to the adapter, which marks the
 * matching row. Taps and slider changes go to separate listener objects that receive this dialog.
 * The ControlModel, if one is set, supplies cached custom scenes by scene number; the cancel
 * button cancels the dialog.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.helper.ctl.ControlModel;
import com.dradafen.smart.manager.cmd.req.CustomScene;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;

import java.util.List;

/**
 * A light's scene (or mode) menu at the bottom of the screen, the current one marked, with the
 * effect speed slider. Picking a scene reports it with its cached custom scene
 * (MenuListItemClickListener); releasing the slider sends the speed (MenuListSeekBarListener).
 */
public class MenuListDialog extends BaseDialog {

    /**
     * These fields are package-private, so the listener classes that receive this dialog can read
     * and change them.
     */
    final boolean editEnabled;
    /**
     * Kept apart from the adapter's own copy; changing one does not update the other.
     */
    int selectedValue;
    final OnMenuSelectListener onSceneSelectListener;
    final SceneAdapter sceneAdapter;
    /**
     * Null until setControlModel is called; getCustomScene returns null for every scene until
     * then.
     */
    ControlModel controller;
    CustomScene editingScene;
    View mItemEdit;
    View mItemColor;

    public interface OnMenuSelectListener {
        void onMenuSelect(MenuListDialog dialog, int status, CustomScene customScene);
    }

    public MenuListDialog(Context context, List<ItemBean> items, boolean editEnable, int status, OnMenuSelectListener listener) {
        super(context);
        this.editEnabled = editEnable;
        this.selectedValue = status;
        this.onSceneSelectListener = listener;
        this.sceneAdapter = new SceneAdapter(items);
        // Marks the initial scene before the list is shown.
        sceneAdapter.setSelectedValue(status);
    }

    public void setControlModel(ControlModel controller) {
        this.controller = controller;
    }

    /** The custom scene saved for that scene number, or null. */
    CustomScene getCustomScene(int value) {
        return controller == null ? null : controller.getCacheCustomScene(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ui_menu_list);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        RecyclerView recyclerView = findViewById(R.id.rv_menu);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(sceneAdapter);
        sceneAdapter.setOnItemClickListener(new MenuListItemClickListener(this));
        mItemEdit = findViewById(R.id.item_edit);
        mItemColor = findViewById(R.id.item_color);
        ((SeekBar) findViewById(R.id.sb_speed)).setOnSeekBarChangeListener(new MenuListSeekBarListener(this));
        // Uses cancel() rather than dismiss(), so an OnCancelListener set on the dialog also runs.
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> cancel());
    }

    /** Scene rows: icon and title, the checked icon and a blue title for the selected scene. */
    static class SceneAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {
        private int selectedValue;

        SceneAdapter(List<ItemBean> data) {
            super(R.layout.item_ui_menu, data);
        }

        /**
         * Redraws every row so that the old mark is cleared and the new one is shown.
         */
        void setSelectedValue(int value) {
            selectedValue = value;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemBean item) {
            // Only an item whose model is a SceneBean can be selected; an item with any other
            // model is always drawn unselected.
            boolean selected = item.model instanceof SceneBean && ((SceneBean) item.model).getValue() == selectedValue;
            helper.setText(R.id.item_title, item.itemTitle);
            helper.setTextColor(R.id.item_title, selected ? Color.parseColor("#1E88E5") : Color.parseColor("#222222"));
            // The checked icon is used only when one is given. With selectedValue 3 and a
            // SceneBean of value 3 whose itemIconCheck is 0, the title turns blue but the plain
            // icon stays.
            helper.setImageResource(R.id.item_icon, selected && item.itemIconCheck != 0 ? item.itemIconCheck : item.itemIcon);
        }
    }
}

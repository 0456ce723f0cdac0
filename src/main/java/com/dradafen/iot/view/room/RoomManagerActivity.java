/*
 * Lists the rooms of one home and lets the user add, rename and delete them. Every change goes to
 * the SDK's room API with a RoomCallback. On success, showRooms reloads the list from the SDK
 * cache, so the screen always shows the cache rather than the reply. homeId is set before
 * showRooms and before the menu action can use it. All name input goes through editName, which
 * passes on only non-blank text, trimmed.
 */
package com.dradafen.iot.view.room;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.dialog.ConfirmDialog;
import com.dradafen.iot.ui.dialog.InputDialog;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.RoomModel;
import com.ledvance.smart.R;

import java.util.ArrayList;

/**
 * The current home's rooms: the menu adds one, a tap renames it, the cross deletes it (its devices
 * go to the default room, which itself stays).
 */
public class RoomManagerActivity extends BaseActionActivity {

    /**
     * Row data is RoomModel. The adapter starts empty and is filled only by showRooms.
     */
    BaseQuickAdapter<RoomModel, BaseViewHolder> adapter;
    /** The home whose rooms show: extra "homeId" (from home details), else the current home. */
    int homeId;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_manager);
        // With no "homeId" extra, the current home id in the SDK cache is used.
        homeId = getIntent().getIntExtra("homeId", SYSdk.getCacheInstance().getCurrentHomeId());
        setTitleAndMenu(getString(R.string.ui_room_manage), getString(R.string.auto_page_add));
        adapter = new BaseQuickAdapter<RoomModel, BaseViewHolder>(R.layout.item_home_sort, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, RoomModel item) {
                // The label comes from AppHelper by room id, not from the model's own name. Type 1
                // rooms get image resource 0, so they show no cross. The child click is still
                // registered on every row.
                helper.setText(R.id.item_name, AppHelper.getRoomName(item.getRoomId()))
                        .setImageResource(R.id.item_action, item.getRoomType() == 1 ? 0 : android.R.drawable.ic_delete)
                        .addOnClickListener(R.id.item_action);
            }
        };
        // A row tap opens the input prefilled with the room's current name and renames by id on
        // confirm.
        adapter.setOnItemClickListener((a, v, position) -> {
            RoomModel room = adapter.getItem(position);
            editName(room.getRoomName(), name -> SYSdk.getRoomInstance().renameRoom(room.getRoomId(), name, new RoomCallback<>()));
        });
        // The cross is a child click. Type 1 rooms are checked again here, because their blank
        // action view still receives clicks.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            RoomModel room = adapter.getItem(position);
            if (room.getRoomType() != 1) {
                // For a room named Kitchen, the prompt reads as the delete word, " Kitchen?".
                new ConfirmDialog(this, getString(R.string.res_delete) + " " + room.getRoomName() + "?",
                        view -> SYSdk.getRoomInstance().removeRoom(room.getRoomId(), new RoomCallback<>())).show();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The menu adds a room to homeId, starting from an empty name.
        findViewById(R.id.tb_menu).setOnClickListener(v -> editName("", name ->
                SYSdk.getRoomInstance().addRoom(homeId, name, new RoomCallback<>())));
        // First fill, taken from the cache without a network call.
        showRooms();
    }

    void showRooms() {
        // Replaces the whole data set, so after every successful change the rows and positions
        // match the cache.
        adapter.setNewData(SYSdk.getCacheInstance().getRoomList(homeId));
    }

    /**
     * The dialog stays open on blank input. For example, "   " trims to empty and nothing happens,
     * while "  Hall " closes the dialog and passes "Hall".
     */
    private void editName(String name, InputDialog.OnConfirmListener listener) {
        InputDialog dialog = new InputDialog(this, name);
        dialog.setOnConfirmListener(text -> {
            if (!TextUtils.isEmpty(text.trim())) {
                // The dialog is dismissed before the listener runs, so the request starts with the
                // input closed.
                dialog.dismiss();
                listener.onConfirm(text.trim());
            }
        });
        dialog.show();
    }

    /**
     * An inner class so it can call this activity's showRooms. It is generic because add, rename
     * and remove each pass their own result type, which is ignored here.
     */
    class RoomCallback<T> implements ResultCallBack<T> {
        @Override
        public void onSuccess(T result) {
            showRooms();
        }

        @Override
        public void onError(String code, String msg) {
            // On failure the list is left unchanged, and the error is reported through AppHelper.
            AppHelper.processNetworkError(code, msg);
        }
    }
}

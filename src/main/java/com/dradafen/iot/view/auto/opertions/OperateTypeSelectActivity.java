/*
 * Lists a device's manifest commands, then its actions that name a screen. A tap either returns
 * the command at once or opens a value screen for a result. A value screen's OK result is
 * forwarded unchanged to this screen's caller. operateParams, selectResult and controller come
 * from the base class.
 */
package com.dradafen.iot.view.auto.opertions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.auto.opertions.adapter.OperateTypeSelectAdapter;
import com.dradafen.iot.view.auto.opertions.bean.WisdomTriggerBean;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the action of one device or group: a command of its manifest, or one of its value
 * screens, whose result is handed back.
 */
public class OperateTypeSelectActivity extends BaseOperationSelectActivity {
    RecyclerView mRv;
    final List<ItemBean> itemList = new ArrayList<>();
    OperateTypeSelectAdapter adapter;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operate_type_select);
        mRv = findViewById(R.id.rv);
        setToolbarTitle(getString(R.string.cmd_more_operations));
    }

    @Override
    protected void setupViews() {
        AbstractDeviceManifest manifest = controller.getDeviceManifest();
        // The row's model holds the command or action object, which select tells apart by type.
        for (CmdExecuteModel cmd : manifest.getCmdExecuteModels()) {
            addItem(getString(cmd.getCmdNameRes()), cmd);
        }
        for (WisdomActionBean action : manifest.getWisdomActionBeans()) {
            // Actions without a screen class get no row.
            if (action.getActivityClassName() != null) {
                addItem(action.getName(), action);
            }
        }
        adapter = new OperateTypeSelectAdapter(itemList);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
    }

    private void addItem(String title, Object model) {
        ItemBean item = new ItemBean(title);
        item.model = model;
        itemList.add(item);
    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener((a, view, position) -> select(itemList.get(position).model));
    }

    private void select(Object model) {
        if (model instanceof WisdomActionBean) {
            openValueScreen(((WisdomActionBean) model).getActivityClassName(), null, (WisdomActionBean) model);
            return;
        }
        CmdExecuteModel cmd = (CmdExecuteModel) model;
        String nextPage = cmd.getNextPageName();
        // A next page naming this same class counts as none, so the command is returned directly
        // instead of reopening this screen.
        if (nextPage != null && !nextPage.equals(OperateTypeSelectActivity.class.getName())) {
            openValueScreen(nextPage, cmd, null);
            return;
        }
        // A direct command returns its key with its fixed execute value.
        selectResult.getWisdomTriggers().add(new WisdomTriggerBean(cmd.getCmd(), cmd.getExecuteValue()));
        setResult(Activity.RESULT_OK, new Intent().putExtra("SelectOperateParams", operateParams).putExtra("SelectResult", selectResult));
        finish();
    }

    private void openValueScreen(String className, CmdExecuteModel cmd, WisdomActionBean action) {
        try {
            // The class is resolved by name. An unknown name only prints the stack trace and opens
            // nothing. One of cmd and action is always null.
            Intent intent = new Intent(this, Class.forName(className))
                    .putExtra("SelectOperateParams", operateParams)
                    .putExtra("selectedCombineCmd", cmd)
                    .putExtra("WisdomAction", action);
            startActivityForResult(intent, 1);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}

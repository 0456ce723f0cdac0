/*
 * Base screen for choosing a device operation: onCreate reads the selected combined command, the
 * operate params and the wisdom action from the Intent, then builds a controller for the params'
 * model id and type. When no controller or model exists, it shows a toast and finishes, and
 * performCreateContent then skips the inherited content setup. Otherwise selectResult starts with
 * an empty trigger list, which subclasses fill before returning it. Back closes the screen without
 * a result.
 */
package com.dradafen.iot.view.auto.opertions;

import com.dradafen.iot.common.AppUtil;
import android.os.Bundle;

import com.ledvance.smart.R;
import com.dradafen.iot.helper.ctl.ControlModel;
import com.dradafen.iot.helper.ctl.DeviceControllerFactory;
import com.dradafen.iot.view.auto.opertions.bean.SelectOperateParams;
import com.dradafen.iot.view.auto.opertions.bean.SelectResultBean;
import com.dradafen.iot.view.auto.opertions.bean.WisdomTriggerBean;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

import java.util.ArrayList;

public abstract class BaseOperationSelectActivity extends BaseActionActivity {

    /**
     * 已经选中的增加指令
     */
    protected CmdExecuteModel selectedCombineCmd;

    /**
     * 从Intent获取的参数
     */
    protected SelectOperateParams operateParams;

    /**
     * 设备操控对象
     */
    protected ControlModel controller;
    /**
     * 选择结果
     */
    protected SelectResultBean selectResult;

    protected WisdomActionBean actionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so these fields are already set when the
        // inherited creation runs.
        this.selectedCombineCmd = (CmdExecuteModel) getIntent().getSerializableExtra("selectedCombineCmd");
        this.operateParams = (SelectOperateParams) getIntent().getSerializableExtra("SelectOperateParams");
        this.actionBean = (WisdomActionBean) getIntent().getSerializableExtra("WisdomAction");
        this.controller = DeviceControllerFactory.create(operateParams.getModelId(), operateParams.getModelType());
        // When the controller is missing, the screen closes before its views are built.
        if (controller == null || !controller.isModelExist()) {
            AppUtil.showToast(R.string.scene_device_or_group_not_exist);
            finish();
        } else {
            // Subclasses append their chosen triggers to this list; it starts empty for each
            // screen.
            this.selectResult = new SelectResultBean();
            ArrayList<WisdomTriggerBean> wisdomTriggerList = new ArrayList<>();
            selectResult.setWisdomTriggers(wisdomTriggerList);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void performCreateContent(Bundle savedInstanceState) {
        // isFinishing() is true here when onCreate called finish() because the controller or model
        // was missing.
        if (!isFinishing()) super.performCreateContent(savedInstanceState);
    }

    @Override
    public void onBackRequested(int reqCode) {
        // setResult is not called here, so the caller gets Android's default RESULT_CANCELED.
        finish();
    }
}

/*
 * Configures a mains lamp for the shared status-device base. initDeviceRes fills the inherited
 * deviceConfig with its screen, its state class, its flags and one icon resource under a single
 * key. initDeviceAuto marks the lamp usable both as an automation condition and as an action, and
 * stores the lists built by the two list methods. The recommended map adds on/off entries in slots
 * 3 to 5 after the parent's defaults. The open and close action lists stay empty, and
 * clearCacheStatus drops a stored state by model id.
 */
package com.dradafen.iot.manifest.light;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.Lamp;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.lamp.LampActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;

import java.util.ArrayList;
import java.util.List;

public class LampManifest extends CommonStatusDeviceManifest {
    private static final String TAG = "LampManifest";

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = LampActivity.class.getName();
        deviceConfig.deviceStateClass = Lamp.class.getName();

        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = true;
        deviceConfig.deviceTimingActionType = 1;

        DeviceResource deviceResource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light, R.mipmap.ic_lamp, R.mipmap.ic_lamp, R.mipmap.ic_lamp);
        deviceResource.setDeviceAutoIcon(R.mipmap.ic_auto_device_lamp);
        deviceConfig.mDeviceResourceMap.put("0104000501", deviceResource);
    }


    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModelList = new ArrayList<>();
        // Open and close send "1" and "0" on the onoff key, while the switch entry with "2" is
        // added through CommandFactory instead of directly.
        executeModelList.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        executeModelList.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        CommandFactory.addCmdExecuteModel(R.string.cmd_switch, "onoff", "2", executeModelList);

        return executeModelList;
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        // Each condition pairs a STATUS value with an edge tag: "1" with "redge" for switching on,
        // "0" with "fedge" for switching off.
        conditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        conditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return conditionModels;
    }


    @Override
    public void initDeviceOpenActions() {
        // A fresh empty list, so this lamp offers no open actions.
        mOpenActions = new ArrayList<>();
    }

    @Override
    public void initDeviceCloseActions() {
        mCloseActions = new ArrayList<>();
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        // Each call builds new lists, so running this again replaces the stored models rather than
        // appending to them.
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }


    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // The parent runs first, so its defaults exist before slots 3, 4 and 5 are written below.
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    /**
     * //清除缓存状态
     * @param modelId
     */
    @Override
    public void clearCacheStatus(int modelId) {
        try {
            // The key is the prefix plus the id, so modelId 12 removes "BaseDeviceState12". Any
            // exception is printed and swallowed, so callers never see a failure, and the log line
            // runs only when the remove returns.
            SpUtil.remove(App.getInstance(), "BaseDeviceState" + modelId);
            LogUtil2.log(TAG, "clearCacheStatus modelId=[" + modelId + "成功]");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

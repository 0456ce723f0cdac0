/*
 * Configures a lamp with selectable modes for the shared status-device base: its screen, its state
 * class, its flags and one icon resource under a single key. It offers on, off and switch commands
 * on the onoff key, with matching STATUS edge conditions that initDeviceAuto stores after enabling
 * automation. The timed open list offers "none" or one of three set_mode values, and the close
 * list is empty. The recommended map adds slots 3 to 5 after the parent's defaults, and
 * clearCacheStatus drops a stored state by model id.
 */
package com.dradafen.iot.manifest.light;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.data.bean.ModeTimingActionBean;
import com.dradafen.iot.data.device.SwanLamp;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.lamp.SwanLampActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;

import java.util.ArrayList;
import java.util.List;

public class SwanLampManifest extends CommonStatusDeviceManifest {

    private static final String TAG = "SwanLampManifest";

    @Override
    public void clearCacheStatus(int modelId) {
        try {
            // The key is the prefix plus the id, for example "BaseDeviceState5" for modelId 5.
            // Exceptions are printed and swallowed, and the log runs only after a remove that does
            // not throw.
            SpUtil.remove(App.getInstance(), "BaseDeviceState" + modelId);
            LogUtil2.log(TAG, "clearCacheStatus modelId=[" + modelId + "成功]");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SwanLampActivity.class.getName();
        deviceConfig.deviceStateClass = SwanLamp.class.getName();

        deviceConfig.isHaveOnOff = true;
        // Unlike LampManifest, this lamp is marked as having no MCU.
        deviceConfig.isHaveMcu = false;
        deviceConfig.deviceTimingActionType = 1;

        DeviceResource deviceResource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light, R.mipmap.ic_swan_lamp, R.mipmap.ic_swan_lamp, R.mipmap.ic_swan_lamp);

        deviceResource.setDeviceAutoIcon(R.mipmap.ic_auto_device_lamp);

        deviceConfig.mDeviceResourceMap.put("0104000B01", deviceResource);
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModelList = new ArrayList<>();

        executeModelList.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        executeModelList.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        // The switch command sends "2" and is added through CommandFactory, while open and close
        // are added directly.
        CommandFactory.addCmdExecuteModel(R.string.cmd_switch, "onoff", "2", executeModelList);

        return executeModelList;
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        // "1" pairs with "redge" for switching on and "0" with "fedge" for switching off.
        conditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        conditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return conditionModels;
    }

    @Override
    public void initDeviceOpenActions() {
        mOpenActions = new ArrayList<>();

        // The first entry, "none", has an empty key and value. The other three send set_mode with
        // "1", "2" and "3".
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.timing_action_none), "", ""));
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.menu_mode_3), "set_mode", "1"));
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.device_swan_lamp_mode_watch_pc), "set_mode", "2"));
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.device_swan_lamp_mode_night), "set_mode", "3"));
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        // Each call rebuilds both lists, so running this again replaces the stored models.
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // The parent runs first, so its defaults exist before slots 3, 4 and 5 are written.
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    @Override
    public void initDeviceCloseActions() {
        // Empty, so no action can be chosen for switching off.
        mCloseActions = new ArrayList<>();
    }
}

/*
 * Configures a light manifest directly on AbstractDeviceManifest, with no constructor settings, no
 * color flag and no extended resources. It registers BleTopLightActivity and the BleLight state
 * class, one resource under the key "0204000101", fixed scene states for ids 3 to 6, and the same
 * STATUS conditions and "onoff" commands as the bulb manifests. It also clears per-device cached
 * "color" and "light" entries when asked to drop a device's cached status.
 */
package com.dradafen.iot.manifest.light.ble;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.ble.BleLight;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.view.device.ble_light.BleTopLightActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.SceneState;

import java.util.ArrayList;
import java.util.List;

public class BleTopLightManifest extends AbstractDeviceManifest {
    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = BleTopLightActivity.class.getName();
        // State objects for this type use BleLight rather than DeviceState.
        deviceConfig.deviceStateClass = BleLight.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = false;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource dr = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_toplight, R.mipmap.ic_toplight, R.mipmap.ic_toplight);
        // Icons are set one by one instead of through the factory setters, and no group icons are
        // assigned. The closed control icon uses the same image as the open one.
        dr.setDeviceAutoIcon(R.mipmap.ic_auto_device_toplight);
        dr.setDeviceControlIcon(R.mipmap.ic_control_cw_toplight_open);
        dr.setDeviceControlCloseIcon(R.mipmap.ic_control_cw_toplight_open);
        deviceConfig.mDeviceResourceMap.put("0204000101", dr);
    }

    @Override
    public void initDeviceSceneBeanArray() {
        // This class never sets isHaveColor, so putModeScenes receives whatever value deviceConfig
        // already holds.
        ManifestHelper.putModeScenes(mSceneModelSparseArray, deviceConfig.isHaveColor);
    }

    @Override
    public void initDeviceSceneStateMap() {
        // Scene ids 3 to 6 get fixed SceneState pairs. Id 3 differs in both values, while ids 4 to
        // 6 share the second value 800 and vary only the first.
        mSceneStateSparseArray.put(3, new SceneState(65535, 6368));
        mSceneStateSparseArray.put(4, new SceneState(19660, 800));
        mSceneStateSparseArray.put(5, new SceneState(45874, 800));
        mSceneStateSparseArray.put(6, new SceneState(6553, 800));
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }
    /**
     * 设备自动化条件初始化
     */
    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel>       conditionModels =new ArrayList<>();
        conditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1","redge"));
        conditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0","fedge"));
        return conditionModels;
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        ArrayList<CmdExecuteModel> cmdExecuteModels = new ArrayList<>();
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        // The switch command uses the plain factory add, so no selection activity is attached to
        // it.
        CommandFactory.addCmdExecuteModel(R.string.cmd_switch, "onoff", "2", cmdExecuteModels);
        return cmdExecuteModels;
    }

    /**
     * 设备智能推荐
     */
    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    /**
     * Empty override: state changes trigger no extra processing for this type.
     */
    @Override
    public void processDeviceState(DeviceState previousState, DeviceState nowState) {

    }

    @Override
    public void clearCacheStatus(int deviceId) {
        // Keys are built by appending the id, so device 12 clears "color12" and "light12". Any
        // exception is printed and caught here, so a storage failure does not reach the caller.
        try {
            SpUtil.remove(App.getInstance(), "color" + deviceId);
            SpUtil.remove(App.getInstance(), "light" + deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Configures an auxiliary top light for the shared status-device base. It sets the screen, the
 * state class, the on/off and MCU flags, and one icon resource under a single key. On, off and
 * switch commands on the onoff key and STATUS edge conditions are stored by initDeviceAuto once
 * automation is enabled. Unlike the other lamp manifests, both the timed open and close lists
 * carry set_mode choices after a "none" entry. The recommended map adds slots 3 to 5 after the
 * parent's defaults, and clearCacheStatus removes a stored state by model id.
 */
package com.dradafen.iot.manifest.light;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.data.bean.ModeTimingActionBean;
import com.dradafen.iot.data.device.ToplightAux;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.toplight.TopLightAuxActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;

import java.util.ArrayList;
import java.util.List;

public class TopLightAuxManifest extends CommonStatusDeviceManifest {
    /**
     * Derived from the class, so the log tag is "TopLightAuxManifest".
     */
    private static final String TAG = TopLightAuxManifest.class.getSimpleName();

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = TopLightAuxActivity.class.getName();
        deviceConfig.deviceStateClass = ToplightAux.class.getName();
        deviceConfig.isHaveOnOff = true;
        // Marked as having an MCU, as in LampManifest but not in SwanLampManifest.
        deviceConfig.isHaveMcu = true;
        deviceConfig.deviceTimingActionType = 1;

        DeviceResource deviceResource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light, R.mipmap.ic_toplight, R.mipmap.ic_toplight, R.mipmap.ic_toplight);
        deviceResource.setDeviceAutoIcon(R.mipmap.ic_auto_device_toplight);
        deviceConfig.mDeviceResourceMap.put("0104001001", deviceResource);
    }


    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModelList = new ArrayList<>();
        executeModelList.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        executeModelList.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        // Open "1" and close "0" are added directly, while switch "2" goes through CommandFactory.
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
        // After the "none" entry, modes are listed in the order 3, 5, 6, 4, then menu_mode_2. The
        // value sent is the third argument and need not match the label's resource number:
        // menu_mode_2 sends "1".
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.timing_action_none), "", ""));
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.menu_mode_3), "set_mode", "3"));
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.menu_mode_5), "set_mode", "5"));
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.menu_mode_6), "set_mode", "6"));
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.menu_mode_4), "set_mode", "4"));
        mOpenActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.menu_mode_2), "set_mode", "1"));
    }

    @Override
    public void initDeviceCloseActions() {
        mCloseActions = new ArrayList<>();
        // The close list allows "none" or menu_mode_1, which sends set_mode "2", so a mode can be
        // chosen at switch-off.
        mCloseActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.timing_action_none), "", ""));
        mCloseActions.add(new ModeTimingActionBean(App.getInstance().getString(R.string.menu_mode_1), "set_mode", "2"));
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;

        // Each call rebuilds both lists, so running this again replaces the stored models rather
        // than appending.
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // The parent runs first, so its defaults exist before slots 3, 4 and 5 are written here.
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    @Override
    public void clearCacheStatus(int modelId) {
        try {
            // The removed key is the prefix plus the id, for example "BaseDeviceState3" for
            // modelId 3. Any exception is printed and swallowed, so callers are not told of a
            // failure.
            SpUtil.remove(App.getInstance(), "BaseDeviceState" + modelId);
            LogUtil2.log(TAG, "clearCacheStatus modelId=[" + modelId + "成功]");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Configures an RGB light strip, whose single devices and groups open the same screen and share
 * one icon resource under two keys. On top of on/off commands it defines colour presets as step
 * sequences built by getRecommendWisdomBean, and it lists seven scenes. It also registers colour
 * and mode actions whose trigger keys match the step names those presets write. processDeviceState
 * reads the previous state and, through inherited filter queues, reverts incoming
 * hue/saturation/brightness, mode or speed to the old values when the queue reports them filtered.
 * initDeviceAuto depends on the two list builders, and initDefaultStatusMap takes HSB defaults
 * from ManifestHelper.
 */
package com.dradafen.iot.manifest.light;

import android.graphics.Color;
import android.util.SparseArray;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.LightStrip;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.manifest.model.ExtendCmdExecuteModel;
import com.dradafen.iot.view.auto.opertions.ColorSelectActivity;
import com.dradafen.iot.view.auto.opertions.ModeSelectActivity;
import com.dradafen.iot.view.auto.opertions.OperateTypeSelectActivity;
import com.dradafen.iot.view.device.lightstrip.LightStripActivity2;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StripLightManifest extends AbstractDeviceManifest {
    /**
     * Filter-queue key under which hue, saturation and brightness are checked as one combined
     * string, so processDeviceState keeps or reverts the three together.
     */
    public static final String FILTER_HSB_KEY = "FILTER_HSB_KEY";

    @Override
    public void initDeviceRes() {
        // Single devices and groups open the same screen.
        deviceConfig.deviceActivityClass = LightStripActivity2.class.getName();
        deviceConfig.groupActivityClass = LightStripActivity2.class.getName();
        deviceConfig.deviceStateClass = LightStrip.class.getName();

        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = false;
        deviceConfig.deviceTimingActionType = 1;

        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_light_strip, R.mipmap.ic_light_strip, R.mipmap.ic_light_strip);
        // Sets the device icons on the shared resource, and the group icons come next, with the
        // close icon set on its own line.
        CommandFactory.setDeviceIcons(resource, R.mipmap.ic_auto_device_striplight, R.mipmap.ic_tapelights_equipment,
                R.mipmap.ic_tapelights_equipment, R.mipmap.ic_light_strip_group);

        CommandFactory.setGroupIcons(resource, R.mipmap.ic_light_strip_group, R.mipmap.ic_light_strip_group,
                R.mipmap.ic_auto_group_striplight, R.mipmap.control_group_icon_light_strip_open);

        resource.setGroupControlCloseIcon(R.mipmap.control_group_icon_light_strip_close);

        // One resource object is registered under two keys, so any later change to it shows under
        // both.
        deviceConfig.mDeviceResourceMap.put("0104000A01", resource);
        deviceConfig.mDeviceResourceMap.put("0104001C01", resource);
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModelList = new ArrayList<>();
        executeModelList.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        executeModelList.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));

        // The switch entry carries OperateTypeSelectActivity, unlike the plain open and close
        // entries added directly.
        CommandFactory.addCmdExecuteModelWithActivity(R.string.cmd_switch, "onoff", "2", executeModelList, OperateTypeSelectActivity.class);

        return executeModelList;
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        conditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        conditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return conditionModels;
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // The parent runs first, so the direct put into slot 5 below replaces any entry the parent
        // left there.
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 4);
        // Slot 5 goes straight into the map instead of through putCmdExecuteModel.
        recommendCmdExecuteModels.put(5, new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));

        // A new map replaces anything the parent left here. Slots 1 to 3 are colour presets, and
        // slots 4 and 5 repeat presets 1 and 2 with a switch-off step appended.
        extendRecommendCmdExecuteModels = new HashMap<>();
        extendRecommendCmdExecuteModels.put(1, getRecommendWisdomBean(0xffff4c00, 1.0f));
        extendRecommendCmdExecuteModels.put(2, getRecommendWisdomBean(0xff00ff00, 0.3f));
        extendRecommendCmdExecuteModels.put(3, getRecommendWisdomBean(0xff00ff00, 1.0f));
        ExtendCmdExecuteModel brightOffBean = getRecommendWisdomBean(0xffff4c00, 1.0f);
        // The onoff "0" step comes after the three colour steps, so the colour is set before the
        // strip is turned off. Its last argument is 900 where the colour steps pass 0.
        brightOffBean.addStep("onoff", "0", 900);  //熄灭主题
        extendRecommendCmdExecuteModels.put(4, brightOffBean);
        ExtendCmdExecuteModel dimOffBean = getRecommendWisdomBean(0xffff4c00, 0.3f);
        dimOffBean.addStep("onoff", "0", 900);//熄灭主题
        extendRecommendCmdExecuteModels.put(5, dimOffBean);
    }

    /**
     * Turns an ARGB colour into three steps. Hue and saturation come from Color.colorToHSV, but
     * the brightness step takes the argument instead of the HSV value. For example, 0xff00ff00
     * with 0.3f gives hue 120 and saturation 1, but brightness 0.3.
     */
    private ExtendCmdExecuteModel getRecommendWisdomBean(int color, float brightness) {
        ExtendCmdExecuteModel wisdomBean = new ExtendCmdExecuteModel();

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the first step gets a label, the text of cmd_open. Each value is formatted with a
        // two-decimal pattern under Locale.ENGLISH.
        wisdomBean.addStep(App.getInstance().getString(R.string.cmd_open), "set_hue",
                AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[0]), 0);
        wisdomBean.addStep("set_saturation", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[1]), 0);
        wisdomBean.addStep("set_brightness", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", brightness), 0);
        return wisdomBean;
    }


    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public void initDeviceSceneBeanArray() {
        // Local alias of the inherited sparse array, so the puts below fill the manifest's own
        // scene set.
        SparseArray<SceneBean> mSceneBeanArray = mSceneModelSparseArray;
        // Scenes use keys 1 to 7, and each key is also passed as the bean's first and third
        // argument. The label resources do not follow key order, so go by the key when editing.
        mSceneBeanArray.put(1, new SceneBean(1, App.getInstance().getString(R.string.lightstrip_mode_page_mode_1), 1, null));
        mSceneBeanArray.put(2, new SceneBean(2, App.getInstance().getString(R.string.menu_mode_9), 2, null));
        mSceneBeanArray.put(3, new SceneBean(3, App.getInstance().getString(R.string.menu_mode_8), 3, null));
        mSceneBeanArray.put(4, new SceneBean(4, App.getInstance().getString(R.string.lightstrip_mode_page_mode_4), 4, null));
        mSceneBeanArray.put(5, new SceneBean(5, App.getInstance().getString(R.string.menu_mode_7), 5, null));
        mSceneBeanArray.put(6, new SceneBean(6, App.getInstance().getString(R.string.lightstrip_mode_page_mode_6), 6, null));
        mSceneBeanArray.put(7, new SceneBean(7, App.getInstance().getString(R.string.menu_mode_10), 7, null));
    }

    @Override
    public void initDefaultStatusMap() {
        // Both the plain and the mesh default-state maps come from the same HSB helper.
        defaultStatusMap = ManifestHelper.getHsbDefaultStates();
        defaultMeshStatusMap = ManifestHelper.getHsbDefaultStates();
    }

    @Override
    public void processDeviceState(DeviceState deviceState, DeviceState newDeviceState) {
        // The current values are read first, so any filtered attribute of the new state can be
        // reset to them below.
        float sat = deviceState.getSaturation();
        float hue = deviceState.getHue();
        float bri = deviceState.getBrightnessFloat();
        int mode = deviceState.getMode();
        int speed = deviceState.getSpeed();
        // The incoming hue, saturation and brightness are joined into one string and checked under
        // FILTER_HSB_KEY. If it is filtered, all three are reset to the old values together.
        float[] hsbfloats = new float[] {newDeviceState.getHue(), newDeviceState.getSaturation(), newDeviceState.getBrightnessFloat()};
        String hsbfloatString = AbstractDeviceManifest.getHSBfloatString(hsbfloats);
        if (getFilterQueueByAttrName(FILTER_HSB_KEY).isFiltered(hsbfloatString)) {
            newDeviceState.setBrightnessFloat(bri);
            newDeviceState.setHue(hue);
            newDeviceState.setSaturation(sat);
        }

        // Mode and speed are each checked under their own attribute key and reset independently.
        if (getFilterQueueByAttrName(DeviceStateAttrKey.MODE).isFiltered(newDeviceState.getMode())) {
            newDeviceState.setMode(mode);
        }
        if (getFilterQueueByAttrName(DeviceStateAttrKey.SPEED).isFiltered(newDeviceState.getSpeed())) {
            newDeviceState.setSpeed(speed);
        }
    }

    @Override
    public void initWisdomActions() {
        WisdomActionBean colorAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_color), ColorSelectActivity.class.getName());
        // These trigger keys are the step names that getRecommendWisdomBean writes, which ties the
        // colour screen to those presets.
        List<String> triggerKeys = new ArrayList<>();
        triggerKeys.add("set_hue");
        triggerKeys.add("set_saturation");
        triggerKeys.add("set_brightness");
        colorAction.setTriggerKeys(triggerKeys);
        mWisdomActionBeans.add(colorAction);

        WisdomActionBean modeAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_scene), ModeSelectActivity.class.getName());
        // The mode screen is keyed by set_mode through CommandFactory rather than by a trigger-key
        // list.
        CommandFactory.setWisdomActionKey("set_mode", modeAction);
        mWisdomActionBeans.add(modeAction);
    }
}

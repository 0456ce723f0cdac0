/*
 * Holds the per-product data the app adds to the SDK manifest: automation lists, recommended
 * commands, default states, scenes, wisdom and timing actions, extra resources and per-attribute
 * filter queues. Subclasses fill it by overriding the init hooks and by calling helpers such as
 * initPlainRes and moveResources, which write the inherited deviceConfig. The app then reads the
 * results through the getters. Only getTimingActions and getFilterQueueByAttrName do work after
 * construction.
 */
package com.dradafen.iot.manifest;

import helpers.manifest.command.factory.CommandFactory;

import android.util.SparseArray;

import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manifest.model.ExtendCmdExecuteModel;
import com.dradafen.iot.support.FilterQueue;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.BaseTimingActionBean;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.SceneState;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's base of every product manifest. The constructor runs the init hooks once, in the
 * order the subclasses rely on: resources (which set the flags such as isHaveColor) first, then
 * automation, recommendations, default states, scenes, wisdom actions and timing actions. Every
 * hook but initDeviceAuto is a no-op here, so a product overrides only what it has.
 */
public abstract class AbstractDeviceManifest extends com.dradafen.smart.manager.device.manifest.AbstractDeviceManifest {

    /**
     * The only step control type named here; stepControlSupportType stays 0 until a subclass sets
     * it.
     */
    public static final int STEP_CONTROL_SUPPORT_TYPE_LIGHT_AND_TEMP = 1;

    /**
     * initDeviceAuto replaces both lists during construction, unless a subclass overrides it.
     */
    protected List<CmdConditionModel> cmdConditionModels = new ArrayList<>();
    protected List<CmdExecuteModel> cmdExecuteModels = new ArrayList<>();
    /** Keys 3, 4, 5: the sleep, go-home and leave-home recommendations. */
    protected Map<Integer, CmdExecuteModel> recommendCmdExecuteModels;
    /**
     * Stays null unless a subclass assigns it.
     */
    protected Map<Integer, ExtendCmdExecuteModel> extendRecommendCmdExecuteModels;
    /**
     * The base hook leaves this map and defaultMeshStatusMap null.
     */
    protected Map<String, String> defaultStatusMap;
    protected Map<String, String> defaultMeshStatusMap;
    protected SparseArray<SceneState> mSceneStateSparseArray = new SparseArray<>();
    protected List<WisdomActionBean> mWisdomActionBeans = new ArrayList<>();
    /**
     * Null and empty both mean "no extra actions" to getTimingActions.
     */
    protected List<BaseTimingActionBean> mOpenActions;
    protected List<BaseTimingActionBean> mCloseActions;
    protected ExtendDeviceConfig extendDeviceConfig = new ExtendDeviceConfig();
    protected boolean isEmptyStatusDevice;
    protected boolean isCanCreateShowGroup;
    private int stepControlSupportType;
    private boolean supportBleRemoteControl;
    /**
     * Guarded by synchronizing on the map itself, so callers on different threads get one shared
     * queue per name.
     */
    private final Map<String, FilterQueue> filterQueues = new HashMap<>();

    /**
     * These hooks run before any subclass constructor body and before fields declared in a
     * subclass receive their initial values. A hook may rely only on fields of this class or the
     * SDK base. Setters that a subclass constructor calls, such as setCanCreateShowGroup, take
     * effect after every hook.
     */
    public AbstractDeviceManifest() {
        initDeviceRes();
        initDeviceAuto();
        initDeviceRecommendCmdExecuteMap();
        initDefaultStatusMap();
        initDeviceSceneBeanArray();
        initDeviceSceneStateMap();
        initWisdomActions();
        initDeviceOpenActions();
        initDeviceCloseActions();
    }

    public void initDeviceRes() {
    }

    /** The automation lists; a product offers conditions or commands when its list has any. */
    public void initDeviceAuto() {
        // The two list hooks must not return null, since isEmpty is called on their results.
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
        // With the default empty lists both flags end up false, so the product is neither a
        // condition nor an action.
        deviceConfig.isAutoCondition = !cmdConditionModels.isEmpty();
        deviceConfig.isAutoExecute = !cmdExecuteModels.isEmpty();
    }

    public List<CmdConditionModel> initDeviceCmdConditionList() {
        return new ArrayList<>();
    }

    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        return new ArrayList<>();
    }

    public void initDeviceRecommendCmdExecuteMap() {
        // The map is null before this runs, so overrides call super first and then put entries.
        recommendCmdExecuteModels = new HashMap<>();
    }

    public void initDefaultStatusMap() {
    }

    public void initDeviceSceneBeanArray() {
    }

    public void initDeviceSceneStateMap() {
    }

    public void initWisdomActions() {
    }

    public void initDeviceOpenActions() {
    }

    public void initDeviceCloseActions() {
    }

    /** Called with the current state and the new one before the new one replaces it. */
    public void processDeviceState(DeviceState previousState, DeviceState nowState) {
    }

    public void clearCacheStatus(int modelId) {
    }

    public List<CmdConditionModel> getCmdConditionModels() {
        return cmdConditionModels;
    }

    public List<CmdExecuteModel> getCmdExecuteModels() {
        return cmdExecuteModels;
    }

    public Map<Integer, CmdExecuteModel> getRecommendCmdExecuteModels() {
        return recommendCmdExecuteModels;
    }

    public Map<Integer, ExtendCmdExecuteModel> getExtendRecommendCmdExecuteModels() {
        return extendRecommendCmdExecuteModels;
    }

    public List<WisdomActionBean> getWisdomActionBeans() {
        return mWisdomActionBeans;
    }

    public ExtendDeviceConfig getExtendDeviceConfig() {
        return extendDeviceConfig;
    }

    /**
     * The timed on/off choices: index 0 "open", index 1 "close", then the product's extra open
     * and close actions. Null when the product has none, so the caller uses its defaults. The
     * beans are built anew on every call, since callers mark them checked.
     */
    public List<BaseTimingActionBean[]> getTimingActions() {
        // The hooks run again so that each call gets fresh beans. A hook that added to the
        // existing list instead of assigning a new one would repeat entries on every call.
        initDeviceOpenActions();
        initDeviceCloseActions();
        boolean noOpen = mOpenActions == null || mOpenActions.isEmpty();
        boolean noClose = mCloseActions == null || mCloseActions.isEmpty();
        if (noOpen && noClose) {
            return null;
        }
        List<BaseTimingActionBean[]> actions = new ArrayList<>();
        actions.add(new BaseTimingActionBean[]{new BaseTimingActionBean(App.getInstance().getString(R.string.cmd_open), "onoff", "1")});
        actions.add(new BaseTimingActionBean[]{new BaseTimingActionBean(App.getInstance().getString(R.string.cmd_close), "onoff", "0")});
        // Example: two extra open actions and no close ones give three entries, with the two-bean
        // open array at index 2. When both kinds are present, the close array is at index 3.
        if (!noOpen) {
            actions.add(mOpenActions.toArray(new BaseTimingActionBean[0]));
        }
        if (!noClose) {
            actions.add(mCloseActions.toArray(new BaseTimingActionBean[0]));
        }
        return actions;
    }

    /** The queue of values just sent under one attribute (or filter) name, made on first use. */
    public FilterQueue getFilterQueueByAttrName(String attrName) {
        synchronized (filterQueues) {
            FilterQueue queue = filterQueues.get(attrName);
            // A name seen for the first time gets an empty queue, and later calls with that name
            // share it.
            if (queue == null) {
                queue = new FilterQueue();
                filterQueues.put(attrName, queue);
            }
            return queue;
        }
    }

    /** Hue, saturation and brightness as "%.2f" texts joined, the form DeviceControlModel queues. */
    public static String getHSBfloatString(float[] hsb) {
        return AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsb[0])
                + AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsb[1])
                + AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsb[2]);
    }

    /**
     * For a product described like another one: files the resources the parent manifest put
     * under its product code under this product's code instead.
     */
    protected void moveResources(String parentCode, String productCode) {
        // The parent's initDeviceRes must have run already, which is why subclasses call
        // super.initDeviceRes first; afterwards the parent code has no entry.
        deviceConfig.mDeviceResourceMap.put(productCode, deviceConfig.mDeviceResourceMap.remove(parentCode));
        // The extended entry moves only when the parent filed one.
        if (extendDeviceConfig.mExtendDeviceResourceMap.containsKey(parentCode)) {
            extendDeviceConfig.mExtendDeviceResourceMap.put(productCode, extendDeviceConfig.mExtendDeviceResourceMap.remove(parentCode));
        }
    }

    /**
     * A product shown by one icon with the power texts: its page, the plain DeviceState, timing
     * type 1 and the resource filed under each of its codes.
     */
    protected void initPlainRes(String page, int icon, String... codes) {
        deviceConfig.deviceActivityClass = page;
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power, icon, icon, icon);
        resource.setDeviceAutoIcon(icon);
        // One resource object is filed under every code, so a change made to it for one code shows
        // under all of them.
        for (String code : codes) {
            deviceConfig.mDeviceResourceMap.put(code, resource);
        }
    }

    /**
     * Every manifest supports groups unless a subclass overrides this.
     */
    public boolean isSupportGroup() {
        return true;
    }

    public boolean isCanCreateShowGroup() {
        return isCanCreateShowGroup;
    }

    public void setCanCreateShowGroup(boolean canCreateShowGroup) {
        isCanCreateShowGroup = canCreateShowGroup;
    }

    public int getStepControlSupportType() {
        return stepControlSupportType;
    }

    public void setStepControlSupportType(int stepControlSupportType) {
        this.stepControlSupportType = stepControlSupportType;
    }

    public void setSupportBleRemoteControl(boolean supportBleRemoteControl) {
        this.supportBleRemoteControl = supportBleRemoteControl;
    }
}

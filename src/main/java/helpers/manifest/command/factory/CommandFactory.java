/*
 * Static helpers that fill manifest objects the caller passes in. They add or put a
 * CmdExecuteModel (built from a name resource, a command key and a value) into a list or map, set
 * the hints and icons of a DeviceResource, set a WisdomActionBean's trigger key, and add a named
 * step to an ExtendCmdExecuteModel. No state is kept: each call changes only its arguments.
 */
package helpers.manifest.command.factory;

import com.dradafen.iot.App;
import com.dradafen.iot.manifest.model.ExtendCmdExecuteModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the parts of a product manifest: automation commands, recommendations, icon sets,
 * wisdom action keys and recommended action steps.
 */
public class CommandFactory {

    /**
     * Appends without checking duplicates, so the same command can appear twice in the list.
     */
    public static void addCmdExecuteModel(int nameRes, String cmd, String value, List<CmdExecuteModel> list) {
        list.add(new CmdExecuteModel(nameRes, cmd, value));
    }

    /** As addCmdExecuteModel; choosing the command then opens the given Activity. */
    public static void addCmdExecuteModelWithActivity(int nameRes, String cmd, String value, List<CmdExecuteModel> list, Class<?> nextPage) {
        CmdExecuteModel model = new CmdExecuteModel(nameRes, cmd, value);
        // The fully qualified class name is stored as a string. A null nextPage throws
        // NullPointerException here, before anything is added.
        model.setNextPageName(nextPage.getName());
        list.add(model);
    }

    public static void putCmdExecuteModel(int nameRes, String cmd, String value, Map<Integer, CmdExecuteModel> map, int key) {
        // Map.put replaces any model already stored under key.
        map.put(key, new CmdExecuteModel(nameRes, cmd, value));
    }

    /**
     * Returns a new resource with only these five fields set. The auto, control and group icons
     * keep their defaults until setDeviceIcons and setGroupIcons are called.
     */
    public static DeviceResource createDeviceResource(int openHint, int closeHint, int icon, int openIcon, int closeIcon) {
        DeviceResource resource = new DeviceResource();
        resource.setDeviceOpenHint(openHint);
        resource.setDeviceCloseHint(closeHint);
        resource.setDeviceIcon(icon);
        resource.setDeviceOpenIcon(openIcon);
        resource.setDeviceCloseIcon(closeIcon);
        return resource;
    }

    /**
     * Sets the base group icon. The group's open, close, auto and control icons are set separately
     * by setGroupIcons.
     */
    public static void setDeviceIcons(DeviceResource resource, int autoIcon, int controlIcon, int controlCloseIcon, int groupIcon) {
        resource.setDeviceAutoIcon(autoIcon);
        resource.setDeviceControlIcon(controlIcon);
        resource.setDeviceControlCloseIcon(controlCloseIcon);
        resource.setGroupIcon(groupIcon);
    }

    /**
     * Changes the given resource in place and returns nothing, so it must receive the same
     * instance that is later used.
     */
    public static void setGroupIcons(DeviceResource resource, int groupOpenIcon, int groupCloseIcon, int groupAutoIcon, int groupControlIcon) {
        resource.setGroupOpenIcon(groupOpenIcon);
        resource.setGroupCloseIcon(groupCloseIcon);
        resource.setGroupAutoIcon(groupAutoIcon);
        resource.setGroupControlIcon(groupControlIcon);
    }

    /** The action is triggered by, and found under, this command key. */
    public static void setWisdomActionKey(String key, WisdomActionBean actionBean) {
        // A fresh one-element list replaces any keys already set, so calling this twice keeps only
        // the second key.
        List<String> keys = new ArrayList<>();
        keys.add(key);
        actionBean.setTriggerKeys(keys);
    }

    /** First step of a recommended action, which also names it. */
    public static void initExtendCmdExecuteModel(int nameRes, ExtendCmdExecuteModel model, String cmd, String value, int delay) {
        // The name is resolved through the App instance's resources at call time, so App must
        // already exist. The delay is passed through unchanged.
        model.addStep(App.getInstance().getString(nameRes), cmd, value, delay);
    }
}

/*
 * Looks up a product's automation condition or action model in the manifest that AppHelper returns
 * for the product id, and turns the model into a display label. Ids are matched by joining a
 * model's command name and value, so callers must build ids the same way.
 */
package com.dradafen.iot.auto.cache;

import com.dradafen.iot.App;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;

/**
 * Finds the automation conditions (kind 0) and actions (kind 1) a product offers, by their id:
 * the command key followed by its value (e.g. "status1", "onoff0").
 */
public class CmdModelRegistry {
    public static final int KIND_CONDITION = 0;
    public static final int KIND_ACTION = 1;
    private static final CmdModelRegistry INSTANCE = new CmdModelRegistry();

    public static CmdModelRegistry getInstance() {
        return INSTANCE;
    }

    /** The CmdConditionModel or CmdExecuteModel of the product with this id, or null. */
    public Object getCmdModel(String pid, int kind, String cmdId) {
        AbstractDeviceManifest manifest = AppHelper.getDeviceManifest(pid);
        // An unknown product or a null id gives null, and getCmdText then returns "".
        if (manifest == null || cmdId == null) {
            return null;
        }
        // Any kind other than KIND_CONDITION is searched as an action.
        if (kind == KIND_CONDITION) {
            for (CmdConditionModel model : manifest.getCmdConditionModels()) {
                // The first model in manifest order wins. Joined strings can collide: "status"
                // with "10" and "status1" with "0" both make "status10".
                if (cmdId.equals(model.getCmdName() + model.getCmdValue())) {
                    return model;
                }
            }
        } else {
            for (CmdExecuteModel model : manifest.getCmdExecuteModels()) {
                if (cmdId.equals(model.getCmd() + model.getExecuteValue())) {
                    return model;
                }
            }
        }
        return null;
    }

    /** The label of that condition or action, or "" when the product has none with this id. */
    public String getCmdText(String pid, int kind, String cmdId) {
        Object model = getCmdModel(pid, kind, cmdId);
        if (model instanceof CmdConditionModel) {
            // Conditions show their cmdHint resource and actions their name resource; both are
            // resolved with the application context.
            return App.getInstance().getString(((CmdConditionModel) model).cmdHint);
        } else if (model instanceof CmdExecuteModel) {
            return App.getInstance().getString(((CmdExecuteModel) model).getCmdNameRes());
        }
        return "";
    }
}

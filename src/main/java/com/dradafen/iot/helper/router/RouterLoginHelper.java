/*
 * Sends a login account to the home's router as one device command. login picks the router from
 * the SDK's cached device list by product type and builds three ordered settings, with the
 * password passed through HashUtil.hash. It hands them to DeviceHelper.control with the caller's
 * callback, so the router's answer or a control failure reaches the caller there. Without a router
 * the callback gets error "103" and nothing is sent.
 */
package com.dradafen.iot.helper.router;

import com.dradafen.iot.helper.DeviceHelper;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.DeviceModel;
import com.manridy.applib.utils.HashUtil;

import java.util.LinkedHashMap;

/**
 * Logs the app into the smart router of the current home: the account is sent to the router
 * (product type 0F), which answers once it has taken it. The password travels hashed.
 */
public class RouterLoginHelper {
    private static final String ROUTER_TYPE = "0F";

    public static void login(int loginType, String name, String password, ResultCallBack callback) {
        DeviceModel router = null;
        // The first cached device whose product type (without the 0x prefix) matches "0F" in any
        // letter case wins; later routers in the list are ignored.
        for (DeviceModel device : SYSdk.getCacheInstance().getDeviceList()) {
            if (ROUTER_TYPE.equalsIgnoreCase(SYSdk.getResourceManager().getProductTypeStringNo0x(device.getProductId()))) {
                router = device;
                break;
            }
        }
        if (router == null) {
            callback.onError("103", "no router in this home");
            return;
        }
        // LinkedHashMap keeps insertion order, so the type, account and password commands are
        // handed over in that order.
        LinkedHashMap<String, String> cmds = new LinkedHashMap<>();
        cmds.put("set_login_type", String.valueOf(loginType));
        cmds.put("set_login_account", name);
        cmds.put("set_login_password", HashUtil.hash(password));
        DeviceHelper.getInstance().control(router.getDeviceId(), cmds, callback);
    }
}

/*
 * Singleton mesh group helper. Its setOnOffWithCallBack override sends the command, then caches
 * the group's on/off flag and posts DeviceEventMessage 80002 with the group id, the same sequence
 * GroupHelper uses. setScene unpacks a CustomScene into the inherited controlScene call.
 */
package com.dradafen.iot.helper;

import android.os.Handler;
import android.os.Looper;

import com.manridy.applib.utils.MmkvUtil;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.event.DeviceEventMessage;
import com.dradafen.iot.event.EventMessage;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.cmd.req.CustomScene;

import org.greenrobot.eventbus.EventBus;

public class MeshGroupHelper extends BaseMeshHelper {

    private volatile static MeshGroupHelper instance;

    /**
     * Sets the inherited BLE strength thresholds both to 5, as BleDeviceHelper does.
     */
    public MeshGroupHelper() {
        new Handler(Looper.getMainLooper());
        AppHelper.isBrandSupported();
        BLE_STRENGTH_LOW = 5;
        BLE_STRENGTH_HIGH = 5;
    }

    public static MeshGroupHelper getInstance() {
        if (instance == null) {
            synchronized (MeshGroupHelper.class) {
                if (instance == null) {
                    instance = new MeshGroupHelper();
                }
            }
        }
        return instance;
    }

    /**
     * cmd[onoff]
     *
     * @param groupId
     * @param onoff
     */
    @Override
    public void setOnOffWithCallBack(int groupId, boolean onoff, ResultCallBack resultCallBack) {
        // The flag is cached and the event posted immediately, whatever the device later reports;
        // only the caller's callback sees the real outcome.
        super.setOnOffWithCallBack(groupId, onoff, resultCallBack);
        MmkvUtil.put("device_mmkv_key", CacheKeys.getGroupOnOffCacheKey(groupId), onoff);

        EventMessage message = new DeviceEventMessage(80002);
        message.setData(Integer.valueOf(groupId));
        EventBus.getDefault().post(message);
    }

    /**
     * customScene and its scene parameters must be non-null, since their getters are called
     * directly.
     */
    public void setScene(int groupId , CustomScene customScene, ResultCallBack resultCallBack){
        controlScene(
                groupId,
                customScene.getScene(),
                customScene.getScene_parms().getLightness(),
                customScene.getScene_parms().getSaturation(),
                customScene.getScene_parms().getSpeed(),
                customScene.getScene_parms().getHsls(),
                resultCallBack
        );
    }


    @Override
    public int getDestType() {
        return 1;
    }


}

/*
 * Sends control commands for one device, identified by modelId: lights, switches, curtains,
 * thermostats, panels, remotes and countdowns. Each command goes one of two ways, chosen by the
 * isBleMeshDevice flag: as a byte payload through BleDeviceHelper, or as named key/value
 * parameters through DeviceHelper and SYSdk. initWithModelId must run first, because it fills the
 * modelId, the cached DeviceModel, the cached DeviceState, the product manifest and the mesh flag
 * that the control methods read. Many setters write the value they send into mCurrentDeviceState
 * and into the manifest's per-attribute FilterQueue, so the local state holds it before any report
 * comes back. processDeviceStateInform later replaces that state with one built from the SDK's
 * device cache.
 */
package com.dradafen.iot.helper.ctl;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;

import com.dradafen.iot.common.AppUtil;

import com.ledvance.smart.R;
import com.manridy.applib.utils.BitUtil;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.SpUtil;
import com.manridy.applib.utils.ThreadPool;
import com.dradafen.iot.App;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.data.device.state.DeviceStateSetKey;
import com.dradafen.iot.event.EventMessage;
import com.dradafen.iot.event.SceneEventMessage;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.BaseMeshHelper;
import com.dradafen.iot.helper.BleDeviceHelper;
import com.dradafen.iot.helper.DeviceHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.gateway.NightLightGatewayManifest;
import com.dradafen.iot.manifest.light.StripLightManifest;
import com.dradafen.iot.manifest.light.TopLightManifest;
import com.dradafen.iot.manifest.light.ldws.LDWSDeskLampManifest;
import com.dradafen.iot.manifest.light.nvc.LDWSTopLightManifest;
import com.dradafen.iot.manifest.light.nvc.NVCChandelierLightManifest;
import com.dradafen.iot.manifest.light.nvc.NVCEuropeLightManifest;
import com.dradafen.iot.manifest.light.nvc.NVCFanLightManifest;
import com.dradafen.iot.manifest.light.nvc.NVCTopLightManifest;
import com.dradafen.iot.support.FilterQueue;
import com.dradafen.iot.support.countdown.CountDownCache;
import com.dradafen.iot.ui.dialog.MenuListDialog;
import com.dradafen.iot.view.device.colorful_light_strip.bean.DIYBean;
import com.dradafen.iot.view.device.colorful_light_strip.bean.DIYSceneBean;
import com.dradafen.iot.view.device.colorful_light_strip.bean.MixDIYBean;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.common.GsonUtil;
import com.dradafen.smart.manager.cmd.req.CustomScene;
import com.dradafen.smart.manager.model.CountDownModel;
import com.dradafen.smart.manager.model.DeviceModel;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 对灯的控制都放这里
 */
public class DeviceControlModel implements ControlModel<DeviceModel>, Serializable {

    private static final String TAG = "DeviceControlModel";
    /**
     * Device id used as the target of every command and as the key for cached state, countdowns
     * and custom scenes; set only by initWithModelId.
     */
    private int modelId;
    /**
     * Cached DeviceModel from the SDK; null when the id is not in the cache. It is refreshed only
     * by initWithModelId, resetControlModel and processDeviceStateInform.
     */
    private DeviceModel mModel;
    /**
     * Locally tracked state. Setters write to it optimistically, initWithModelId may swap in a
     * cached copy, and processDeviceStateInform replaces it with a newly built state.
     */
    private DeviceState mCurrentDeviceState = new DeviceState();
    /**
     * Product manifest looked up by product id; stays null when the model was missing at init, so
     * instanceof checks then all return false.
     */
    private AbstractDeviceManifest mBaseDeviceManifest;
    /**
     * True only when initWithModelId found the model in the cache; getName uses it to decide
     * whether to show the device name.
     */
    private boolean initSuccess;
    /**
     * Selects the mesh byte-command path over the key/value path in nearly every control method;
     * fixed at init from the model id.
     */
    private boolean isBleMeshDevice;

    /**
     * Records a value just sent into the manifest's FilterQueue for that attribute key. Nothing
     * happens when there is no manifest or no queue for the key, and any exception is printed
     * rather than thrown, so callers never fail here.
     */
    private void addControlParamToFilterQueue(String paramKey, Object paramValue) {
        try {
            if (mBaseDeviceManifest == null) return;
            FilterQueue filterQueueByAttrName = mBaseDeviceManifest.getFilterQueueByAttrName(paramKey);

            if (filterQueueByAttrName != null) {
                filterQueueByAttrName.add(paramValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Standalone check of a short bit combination: 512 | 2 gives 514, logged as binary 1000000010,
     * octal 1002 and hex 202.
     */
    public static void main(String[] args) {
        short validIdx = (short) ((short) 512 | 2);
        LogUtil2.i(TAG, "validIdx=" + validIdx + " 二进制:" + Integer.toBinaryString(validIdx));
        LogUtil2.i(TAG, "validIdx=" + (int) validIdx + " 八进制:" + Integer.toOctalString(validIdx));
        LogUtil2.i(TAG, "validIdx=" + (int) validIdx + " 十六进制:" + Integer.toHexString(validIdx));
    }

    @Override
    public int getControlType() {
        return 2;
    }

    @Override
    public boolean isDevice() {
        return true;
    }

    @Override
    public void controlOnoff() {
        controlOnoff(!(mCurrentDeviceState.getStatus() == 1));
    }

    @Override
    public void controlOnoff(boolean on) {
        // Mesh results are asynchronous; only errors are handled, by handing the code to
        // BleDeviceHelper.handleError, and success does nothing. The key/value path takes no
        // callback at all.
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setOnOff(modelId, on, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String code, String message) {
                    BleDeviceHelper.getInstance().handleError(code);
                }
            });
        } else {
            DeviceHelper.getInstance().setOnOff(modelId, on);
        }
    }

    /**
     * 开灯关灯
     *
     * @param isON true 开灯 false关灯
     */
    @Override
    public void controlOnoff1(boolean isON) {
        // Same pattern as controlOnoff but for the first channel of a multi-channel device;
        // controlOnoff2..4 repeat it for channels 2 to 4.
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setOnOff1(modelId, isON, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String code, String message) {
                    BleDeviceHelper.getInstance().handleError(code);
                }
            });
        } else {
            DeviceHelper.getInstance().setOnOff1(modelId, isON);
        }
    }

    @Override
    public void controlOnoff2(boolean isON) {
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setOnOff2(modelId, isON, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String code, String message) {
                    BleDeviceHelper.getInstance().handleError(code);
                }
            });
        } else {
            DeviceHelper.getInstance().setOnOff2(modelId, isON);
        }
    }

    @Override
    public void controlOnoff3(boolean isON) {
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setOnOff3(modelId, isON, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String code, String message) {
                    BleDeviceHelper.getInstance().handleError(code);
                }
            });
        } else {
            DeviceHelper.getInstance().setOnOff3(modelId, isON);
        }
    }

    public void controlOnoff4(boolean isON) {
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setOnOff4(modelId, isON, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String code, String message) {
                    BleDeviceHelper.getInstance().handleError(code);
                }
            });
        } else {
            DeviceHelper.getInstance().setOnOff4(modelId, isON);
        }
    }

    /**
     * Zero-based index: 0 to 3 map to channels 1 to 4; any other index is silently ignored.
     */
    public void controlOnoffByIndex(int index, boolean isON) {
        switch (index) {
            case 0:
                controlOnoff1(isON);
                break;
            case 1:
                controlOnoff2(isON);
                break;
            case 2:
                controlOnoff3(isON);
                break;
            case 3:
                controlOnoff4(isON);
                break;
        }
    }

    @Override
    public void controlCurtain(int status) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) status, (byte) 0xff, (byte) 0xff, (byte) 0xff};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET_NOACK, modelId, 8, bytes, new ControlCallback());
        } else
            DeviceHelper.getInstance().control(modelId, "set_ctrl_status", status);
    }

    @Override
    public void controlPercent(int percent) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) 0xff, (byte) percent, (byte) 0xff, (byte) 0xff};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET_NOACK, modelId, 8, bytes, new ControlCallback());
        } else {
            DeviceHelper.getInstance().control(modelId, "set_ctrl_percent", percent);
            mCurrentDeviceState.setCtrl_percent(percent);
            addControlParamToFilterQueue(DeviceStateAttrKey.CTRL_PERCENT, percent);
        }
    }

    private String getHSBfloatString(float[] hsv) {
        return AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[0])
                + AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[1])
                + AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[2]);
    }

    /**
     * Insertion-ordered map sent as one controlParams call, so the device receives hue, saturation
     * and brightness in that order.
     */
    private LinkedHashMap<String, String> getHSBMap(float[] hsv) {
        LinkedHashMap<String, String> hslMap = new LinkedHashMap<>();
        hslMap.put("set_hue", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[0]));
        hslMap.put("set_saturation", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[1]));
        hslMap.put("set_brightness", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[2]));
        return hslMap;
    }

    /**
     * Same layout as getHSBMap, but under the single-mode keys from DeviceStateSetKey.
     */
    private LinkedHashMap<String, String> getSingleHSBMap(float[] hsv) {
        LinkedHashMap<String, String> hslMap = new LinkedHashMap<>();
        hslMap.put(DeviceStateSetKey.SET_S_MODE_HUE, AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[0]));
        hslMap.put(DeviceStateSetKey.SET_S_MODE_SAT, AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[1]));
        hslMap.put(DeviceStateSetKey.SET_S_MODE_BRI, AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[2]));
        return hslMap;
    }

    /**
     * Adds the speed as a plain integer string after the three single-mode colour values.
     */
    private LinkedHashMap<String, String> getSingleHSBMap(float[] hsv, int speed) {
        LinkedHashMap<String, String> hslMap = new LinkedHashMap<>();
        hslMap.put(DeviceStateSetKey.SET_S_MODE_HUE, AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[0]));
        hslMap.put(DeviceStateSetKey.SET_S_MODE_SAT, AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[1]));
        hslMap.put(DeviceStateSetKey.SET_S_MODE_BRI, AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[2]));
        hslMap.put("set_s_mode_speed", String.valueOf(speed));
        return hslMap;
    }

    /**
     * Filter key for mix-mode sends; "%3d" pads speed to three characters. Example: sat 0.5, lig
     * 1, speed 5 gives "0.501.00  5".
     */
    private String getSVSfloatString(float sat, float ig, int speed) {
        return AppHelper.formatLocale(Locale.ENGLISH, "%.2f", sat)
                + AppHelper.formatLocale(Locale.ENGLISH, "%.2f", ig)
                + AppHelper.formatLocale(Locale.ENGLISH, "%3d", speed);
    }

    /**
     * @param hsv 前三个是需要设置的hsb
     */
    @Override
    public void controlLightStripHSL(float[] hsv) {

        // The filter queue and the hue, saturation and brightness fields are updated before the
        // send, so the state already reflects the new colour when controlParams runs. This method
        // always uses the key/value path, even for mesh devices.
        String hsbString = getHSBfloatString(hsv);
        LogUtil2.d(TAG, "setColor() called with: hsbString = [" + hsbString + "]");
        addControlParamToFilterQueue("FILTER_HSB_KEY", hsbString);
        LinkedHashMap<String, String> hslMap = getHSBMap(hsv);
        mCurrentDeviceState.setHue(hsv[0]);
        mCurrentDeviceState.setSaturation(hsv[1]);
        mCurrentDeviceState.setBrightnessFloat(hsv[2]);
        DeviceHelper.getInstance().controlParams(modelId, hslMap);
    }

    /**
     * @param color 色值
     */
    @Override
    public void controlColorFulLightStripSingleModeHSL(int singleMode, int color, int speed, LinkedHashMap<String, String> otherParam) {
        // Converts the ARGB colour to HSV with Android's Color.colorToHSV (hue 0–360, saturation
        // and value 0–1). It then delegates to the float overload with a fresh empty map.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        controlColorFulLightStripSingleModeHSL(singleMode, hsv, speed, new LinkedHashMap<String, String>());
    }

    @Override
    public void controlColorFulLightStripHSL(float[] hsv, LinkedHashMap<String, String> otherParam) {
        // Like controlLightStripHSL, but writes the single-mode hue, saturation and brightness
        // fields and keys instead of the general ones.
        String hsbString = getHSBfloatString(hsv);
        LogUtil2.d(TAG, "setColor() called with: hsbString = [" + hsbString + "]");
        addControlParamToFilterQueue("FILTER_HSB_KEY", hsbString);
        LinkedHashMap<String, String> hslMap = getSingleHSBMap(hsv);
        mCurrentDeviceState.setSingleModeHue(hsv[0]);
        mCurrentDeviceState.setSingleModeSaturation(hsv[1]);
        mCurrentDeviceState.setSingleModeBrightness(hsv[2]);
        DeviceHelper.getInstance().controlParams(modelId, hslMap);
    }

    public void controlColorFulLightStripSingleModeHSL(int singleMode, float[] hsv, int speed, LinkedHashMap<String, String> otherParam) {
        // Builds on getSingleHSBMap with speed and adds set_single_mode last, so mode, colour and
        // speed go out together in one controlParams request.
        String hsbString = getHSBfloatString(hsv);
        LogUtil2.d(TAG, "setColor() called with: hsbString = [" + hsbString + "]");
        addControlParamToFilterQueue("FILTER_HSB_KEY", hsbString);
        LinkedHashMap<String, String> hslMap = getSingleHSBMap(hsv, speed);
        hslMap.put("set_single_mode", String.valueOf(singleMode));
        mCurrentDeviceState.setSingleModeHue(hsv[0]);
        mCurrentDeviceState.setSingleModeSaturation(hsv[1]);
        mCurrentDeviceState.setSingleModeBrightness(hsv[2]);
        DeviceHelper.getInstance().controlParams(modelId, hslMap);
    }


    /**
     * @param color 色值
     */
    @Override
    public void controlLightStripHSL(int color) {
        // Example: pure red 0xFFFF0000 becomes hsv {0, 1, 1} before it is sent.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        controlLightStripHSL(hsv);
    }

    @Override
    public String controlHsl(int color) {
        return controlHsl(color, new ControlCallback());
    }

    @Override
    public String controlHsl(int color, ResultCallBack callback) {
        // Both branches record the colour as the hex string from AppUtil.colorToHslHex and return
        // it. Only lightness and saturation differ in scale: the mesh path stores 65535 for full
        // and the key/value path stores 100.
        if (isBleMeshDevice) {
            int[] input = AppUtil.colorToHslValues(color);
            // The mesh command is sent first and the local state updated right after, without
            // waiting for the callback.
            BleDeviceHelper.getInstance().setHslColor(modelId, input, callback);
            String hslString = AppUtil.colorToHslHex(color);
            LogUtil2.d(TAG, "controlHsl() called with: color = [" + Integer.toHexString(color) + "],控制的 hslString = [" + hslString + "]");
            addControlParamToFilterQueue(DeviceStateAttrKey.HSL, hslString);
            mCurrentDeviceState.setHsl(hslString);
            mCurrentDeviceState.setHsl_lightness(65535);
            mCurrentDeviceState.setHsl_Saturation(65535);
            addControlParamToFilterQueue(DeviceStateAttrKey.HSL_LIGHTNESS, 65535);
            addControlParamToFilterQueue(DeviceStateAttrKey.HSL_SATURATION, 65535);
            return hslString;
        } else {
            String hslString = AppUtil.colorToHslHex(color);
            addControlParamToFilterQueue(DeviceStateAttrKey.HSL, hslString);
            LogUtil2.d(TAG, "controlHsl() called with: color = [" + Integer.toHexString(color) + "],控制的 hslString = [" + hslString + "]");

            mCurrentDeviceState.setHsl(hslString);
            mCurrentDeviceState.setHsl_lightness(100);
            mCurrentDeviceState.setHsl_Saturation(100);

            addControlParamToFilterQueue(DeviceStateAttrKey.HSL_LIGHTNESS, 100);
            addControlParamToFilterQueue(DeviceStateAttrKey.HSL_SATURATION, 100);
            // The callback from the caller or the default ControlCallback receives the key/value
            // result; the state was already updated above.
            DeviceHelper.getInstance().control(modelId, "set_hsl", hslString, callback);
            return hslString;
        }

    }

    @Override
    public String controlHsl(float[] hsv) {
        return controlHsl(hsv, new ControlCallback());
    }

    public String controlHsl(float[] hsv, ResultCallBack callback) {
        // Float variant of controlHsl: the colour values and the hex string come from CacheKeys
        // helpers instead of AppUtil, and the same 65535 vs 100 full-scale split applies.
        if (isBleMeshDevice) {
            int[] input = CacheKeys.rgbToHsvValues(hsv);
            BleDeviceHelper.getInstance().setHslColor(modelId, input, callback);
            String hslString = CacheKeys.rgbToHsvHex(hsv);
            LogUtil2.d(TAG, "controlHsl() called with: color.rgb = [" + Arrays.toString(hsv) + "],控制的 hslString = [" + hslString + "]");
            addControlParamToFilterQueue(DeviceStateAttrKey.HSL, hslString);
            mCurrentDeviceState.setHsl(hslString);
            mCurrentDeviceState.setHsl_lightness(65535);
            mCurrentDeviceState.setHsl_Saturation(65535);
            addControlParamToFilterQueue(DeviceStateAttrKey.HSL_LIGHTNESS, 65535);
            addControlParamToFilterQueue(DeviceStateAttrKey.HSL_SATURATION, 65535);
            return hslString;
        }
        CacheKeys.rgbToHsvValues(hsv);
        String hslString = CacheKeys.rgbToHsvHex(hsv);
        addControlParamToFilterQueue(DeviceStateAttrKey.HSL, hslString);
        LogUtil2.d(TAG, "controlHsl() called with: color.rgb = [" + Arrays.toString(hsv) + "],控制的 hslString = [" + hslString + "]");
        mCurrentDeviceState.setHsl(hslString);
        mCurrentDeviceState.setHsl_lightness(100);
        mCurrentDeviceState.setHsl_Saturation(100);
        addControlParamToFilterQueue(DeviceStateAttrKey.HSL_LIGHTNESS, 100);
        addControlParamToFilterQueue(DeviceStateAttrKey.HSL_SATURATION, 100);
        DeviceHelper.getInstance().control(modelId, "set_hsl", hslString, callback);
        return hslString;
    }

    @Override
    public void controlHslLightness(int hsl_Lightness) {
        controlHslLightness(hsl_Lightness, new ControlCallback());
    }

    @Override
    public void controlHslLightness(int hsl_Lightness, ResultCallBack callback) {
        // Values below 1 are raised to 1, so this never sends zero lightness.
        if (hsl_Lightness < 1)
            hsl_Lightness = 1;
        if (isBleMeshDevice) {
            // Scales a 1–100 percent to the 16-bit mesh range: 100 gives 65535 and 50 gives 32767
            // (32767.5 truncated). The scaled value is also what gets stored locally.
            hsl_Lightness = (int) (hsl_Lightness * 65535 / 100.0);
            BleDeviceHelper.getInstance().setHslLightness(modelId, hsl_Lightness, new ResultCallBack() {
                // On mesh success the tracked scene is reset to 0 before the result is forwarded,
                // so a manual lightness change clears the active scene. The callback must be
                // non-null here because it is called without a check.
                @Override
                public void onSuccess(Object data) {
                    mCurrentDeviceState.setScene(0);
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String code, String message) {
                    callback.onError(code, message);
                }
            });
        } else {
            DeviceHelper.getInstance().control(modelId, "set_hsl_lightness", hsl_Lightness, callback);
        }

        // Runs for both paths and at once, so the filter queue and state hold the percent
        // (key/value) or the scaled value (mesh) before any reply arrives.
        addControlParamToFilterQueue(DeviceStateAttrKey.HSL_LIGHTNESS, hsl_Lightness);

        mCurrentDeviceState.setHsl_lightness(hsl_Lightness);

    }

    @Override
    public void controlHslSaturation(int hsl_Saturation) {
        controlHslSaturation(hsl_Saturation, new ControlCallback());
    }

    @Override
    public void controlHslSaturation(int hsl_Saturation, ResultCallBack callback) {
        // Mirror of controlHslLightness: clamps to at least 1, scales to 0–65535 on mesh, resets
        // the scene on mesh success, and then records the value.
        if (hsl_Saturation < 1)
            hsl_Saturation = 1;
        if (isBleMeshDevice) {
            hsl_Saturation = (int) (hsl_Saturation * 65535 / 100.0);
            BleDeviceHelper.getInstance().setHslSaturation(modelId, hsl_Saturation, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {
                    mCurrentDeviceState.setScene(0);
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String code, String message) {
                    callback.onError(code, message);
                }
            });
        } else {
            DeviceHelper.getInstance().control(modelId, "set_hsl_saturation", hsl_Saturation, callback);
        }
        addControlParamToFilterQueue(DeviceStateAttrKey.HSL_SATURATION, hsl_Saturation);
        mCurrentDeviceState.setHsl_Saturation(hsl_Saturation);
    }

    @Override
    public void controlSVS(float mixModeSat, float mixModeLig, int mixModeSpeed, LinkedHashMap<String, String> otherParam) {
        // Always key/value; the three mix-mode fields are sent in one controlParams call, and the
        // filter key comes from getSVSfloatString.
        String svsString = getSVSfloatString(mixModeSat, mixModeLig, mixModeSpeed);
        LogUtil2.d(TAG, "controlSVS() called with: svs = [" + svsString + "]");
        addControlParamToFilterQueue("FILTER_SVS_KEY", svsString);
        LinkedHashMap<String, String> hslMap = new LinkedHashMap<>();
        hslMap.put("set_m_mode_sat", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", mixModeSat));
        hslMap.put("set_m_mode_bri", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", mixModeLig));
        hslMap.put("set_m_mode_speed", String.valueOf(mixModeSpeed));
        mCurrentDeviceState.setMixModeSat(mixModeSat);
        mCurrentDeviceState.setMixModeLig(mixModeLig);
        mCurrentDeviceState.setMixModeSpeed(mixModeSpeed);
        DeviceHelper.getInstance().controlParams(modelId, hslMap);
    }

    @Override
    public void controlSVSV2(float mixModeSat, float mixModeLig, int mixModeSpeed, LinkedHashMap<String, String> otherParam) {
        // A value of -1 means "leave unchanged": that key is neither sent nor stored. If all three
        // are -1, an empty map is still passed to controlParams.
        LinkedHashMap<String, String> hslMap = new LinkedHashMap<>();
        if (mixModeSat != -1) {
            hslMap.put("set_m_mode_sat", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", mixModeSat));
            mCurrentDeviceState.setMixModeSat(mixModeSat);
        }
        if (mixModeLig != -1) {
            hslMap.put("set_m_mode_bri", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", mixModeLig));
            mCurrentDeviceState.setMixModeLig(mixModeLig);
        }
        if (mixModeSpeed != -1) {
            hslMap.put("set_m_mode_speed", String.valueOf(mixModeSpeed));
            mCurrentDeviceState.setMixModeSpeed(mixModeSpeed);
        }

        DeviceHelper.getInstance().controlParams(modelId, hslMap);
    }

    @Override
    public void controlLightStripMode(int mode) {
        // State is set first and then read back for the send, so the value sent is the value
        // stored.
        mCurrentDeviceState.setMode(mode);
        addControlParamToFilterQueue(DeviceStateAttrKey.MODE, mode);
        DeviceHelper.getInstance().setMode(modelId, mCurrentDeviceState.getMode());
    }

    /**
     * Sends the mode with no local state or filter queue update, unlike controlLightStripMode.
     */
    public void controlMode(int mode) {
        DeviceHelper.getInstance().setMode(modelId, mode);
    }

    @Override
    public void controlModeWithCallback(int mode, LinkedHashMap<String, String> otherParam, ResultCallBack callback) {
        DeviceHelper.getInstance().control(modelId, "set_mode", mode, callback);
    }

    public void controlModeShowDialog(Context context) {

    }

    @Override
    public void controlShowMode(int mode, int lightness, int time, int other) {

    }

    @Override
    public void controlLightSpeed(int speed) {
        // Speed is inverted before it is sent and stored: 13 - speed, so UI speed 1 is sent as 12
        // and 12 as 1.
        LogUtil2.d(TAG, "controlLightSpeed() called with: speed = [" + speed + "]");
        addControlParamToFilterQueue(DeviceStateAttrKey.SPEED, (13 - speed));
        mCurrentDeviceState.setSpeed(13 - speed);
        DeviceHelper.getInstance().control(modelId, "set_speed", mCurrentDeviceState.getSpeed());
    }

    @Override
    public void controlSingleMode(int singleMode, LinkedHashMap<String, String> otherParam, ResultCallBack callback) {
        DeviceHelper.getInstance().control(modelId, "set_single_mode", singleMode, callback);
    }

    public void updateModeButton() {

    }

    public void updateLightness() {

    }

    public void updateTemp() {

    }

    @Override
    public void controlSingleSpeed(int speed, LinkedHashMap<String, String> otherParam, ResultCallBack callback) {
        // Sends first, then records the raw speed with no inversion (compare controlLightSpeed).
        DeviceHelper.getInstance().control(modelId, "set_s_mode_speed", speed, callback);
        mCurrentDeviceState.setSingleModeSpeed(speed);
        addControlParamToFilterQueue(DeviceStateAttrKey.S_MODE_SPEED, speed);
    }

    @Override
    public void controlSingleAttr(String mode, String value, ControlCallback callback) {
        // Generic passthrough: the key given as mode is used directly as the control key with the
        // string value.
        DeviceHelper.getInstance().control(modelId, mode, value, callback);
    }

    @Override
    public void controlMixMode(int mixMode, LinkedHashMap<String, String> otherParam, ControlCallback callback) {
        DeviceHelper.getInstance().control(modelId, "set_mix_mode", mixMode, callback);
        mCurrentDeviceState.setMixMode(mixMode);
        addControlParamToFilterQueue(DeviceStateAttrKey.MIX_MODE, mixMode);
    }

    @Override
    public void controlMixModeByStep(int mixMode, LinkedHashMap<String, String> otherParam, ControlCallback callback) {
        // Only 1 means a forward step; every other value, including 0, is sent as a backward step
        // of -1.
        if (mixMode == 1)
            DeviceHelper.getInstance().control(modelId, "set_m_mode_step", String.valueOf(1), callback);
        else {
            DeviceHelper.getInstance().control(modelId, "set_m_mode_step", String.valueOf(-1), callback);
        }
    }

    @Override
    public void controlDiyMode(int mode, int lightness, int speed) {
        LinkedHashMap<String, String> otherParam = new LinkedHashMap<>();
        if (mode != -1) otherParam.put("set_d_mode", String.valueOf(mode));
        if (lightness != -1)
            otherParam.put("set_d_mode_bri", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", lightness / 100.0));
        if (speed != -1)
            otherParam.put("set_d_mode_speed", String.valueOf(speed));
        DeviceHelper.getInstance().control(modelId, otherParam, new ControlCallback());
    }

    @Override
    public void controlDiyMode(DIYSceneBean diyScenceBean, ResultCallBack callback, boolean justLightness) {
        // With no bean, only set_mode 4 is sent. Otherwise set_mode 4 leads the map, and
        // justLightness drops set_d_mode, so brightness and speed change without switching the DIY
        // pattern.
        if (diyScenceBean == null) {
            DeviceHelper.getInstance().control(modelId, "set_mode", 4, callback);
            return;
        }
        LinkedHashMap<String, String> sendM = new LinkedHashMap<String, String>();
        sendM.put("set_mode", String.valueOf(4));
        if (!justLightness) {
            sendM.put("set_d_mode", String.valueOf(diyScenceBean.getMode()));
        }
        // Bean lightness is a percent turned into a fraction, for example 80 gives "0.80".
        sendM.put("set_d_mode_bri", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", (double) (diyScenceBean.getMode_parms().getLightness() / 100.0)));
        sendM.put("set_d_mode_speed", String.valueOf(diyScenceBean.getMode_parms().getSpeed()));
        DeviceHelper.getInstance().control(modelId, sendM, callback);
    }

    @Override
    public void controlMixDiyMode(int mode, int lightness, int speed, ControlCallback callback) {
        LinkedHashMap<String, String> otherParam = new LinkedHashMap<>();
        if (mode != -1) otherParam.put("set_mdiy_mode", String.valueOf(mode));
        if (lightness != -1)
            otherParam.put("set_d_mode_bri", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", lightness / 100.0));
        if (speed != -1)
            otherParam.put("set_d_mode_speed", String.valueOf(speed));
        DeviceHelper.getInstance().control(modelId, otherParam, callback);

    }

    @Override
    public void controlMixDiyMode(MixDIYBean mixDIYBean, ControlCallback callback) {
        // A null bean sends nothing and never calls the callback.
        if (mixDIYBean == null) {
            LogUtil2.w(TAG, "controlMixDiyMode: moded is null ,send nothing");
            return;
        }
        LinkedHashMap<String, String> sendM = new LinkedHashMap<String, String>();
        // set_mode 4 is put first so it precedes the mix-DIY values in the insertion-ordered map.
        sendM.put("set_mode", String.valueOf(4));
        sendM.put("set_mdiy_mode", String.valueOf(mixDIYBean.getMode()));
        sendM.put("set_d_mode_bri", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", (double) (mixDIYBean.getLightness() / 100.0)));
        sendM.put("set_d_mode_speed", String.valueOf(mixDIYBean.getSpeed()));
        DeviceHelper.getInstance().control(modelId, sendM, callback);

    }

    @Override
    public void controlMusicMode(int musicMode, ControlCallback callback) {
        // Switches to mode 3 and picks the music sub-mode in one request, with set_mode first.
        LinkedHashMap<String, String> otherParam = new LinkedHashMap<>();
        otherParam.put("set_mode", String.valueOf(3));
        otherParam.put("set_music_mode", String.valueOf(musicMode));
        DeviceHelper.getInstance().control(modelId, otherParam, callback);
    }

    @Override
    public void controlLightness(int progress) {
        // Lightness is clamped to at least 1. A temperature of 0, meaning none tracked yet, is
        // replaced with 800 before the send.
        if (progress < 1) progress = 1;
        int temp = mCurrentDeviceState.getTemp();
        if (temp == 0) {
            temp = 800;
        }
        if (isBleMeshDevice) {
            // Mesh lightness is scaled to 0–65535, for example 50 gives 32767, and the scaled
            // value is stored locally.
            progress = (int) (progress * 0xFFFF / 100.0);
            BleDeviceHelper.getInstance().setLightnessTemp(modelId, progress, temp, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                    mCurrentDeviceState.setScene(0);
                }

                @Override
                public void onError(String code, String message) {

                }
            });
        } else
            DeviceHelper.getInstance().control(modelId, "set_lightness_temp", progress << 16 | temp);
        mCurrentDeviceState.setLightness(progress);
        mCurrentDeviceState.setTemp(temp);

        addControlParamToFilterQueue(DeviceStateAttrKey.LIGHTNESS, progress);
    }


    @Override
    public void controlLightnessTemp(int progressLightnessTemp, int progressTemp) {
        LogUtil2.d(TAG, "controlLightnessTemp() called with: lightness = [" + progressLightnessTemp + "], temp = [" + progressTemp + "]");
        // A 0 lightness is raised to 1. Temperature maps a 0–38 progress onto 800–20000: progress
        // 19 gives 19 × 19200 = 364800, / 38 = 9600, + 800 = 10400. The division is on ints, so
        // fractions are dropped. Nothing is stored locally.
        int lightness = progressLightnessTemp == 0 ? 1 : progressLightnessTemp;
        int temp = progressTemp * (20000 - 800);
        AppHelper.getTemperatureFactor();
        temp = (int) (temp / 38 * 1.0) + 800;

        DeviceHelper.getInstance().control(modelId, "set_lightness_temp", lightness << 16 | temp);
    }

    @Override
    public int controlLightStripLightness(int brightness) {
        // Brightness is offset by 30 and divided by 100, so a slider value of 50 sends 0.80. Hue
        // and saturation are reused from the tracked state. The returned int is the ARGB colour
        // for those HSV values.
        float[] hsv = new float[]{mCurrentDeviceState.getHue(),
                mCurrentDeviceState.getSaturation(),
                ((brightness + 30) * 1.0f / 100)
        };
        String hsbString = getHSBfloatString(hsv);
        LogUtil2.d(TAG, "setBrightness() called with: hsbString = [" + hsbString + "]");
        addControlParamToFilterQueue("FILTER_HSB_KEY", hsbString);
        mCurrentDeviceState.setHue(hsv[0]);
        mCurrentDeviceState.setSaturation(hsv[1]);
        mCurrentDeviceState.setBrightnessFloat(hsv[2]);
        LinkedHashMap<String, String> hslMap = getHSBMap(hsv);
        DeviceHelper.getInstance().controlParams(modelId, hslMap);
        return Color.HSVToColor(hsv);
    }

    @Override
    public void controlCWRgbLightWorkMode(int mode) {
        // Mode 1 re-sends the tracked lightness with the tracked temperature, or 10400 when none
        // is tracked. Mode 2 re-sends the tracked hsl string. Any other mode does nothing.
        if (mode == 1) {
            int temp = getCurrentDeviceState().getTemp();
            if (temp == 0) {
                temp = 10400;
            }
            if (isBleMeshDevice) {
                BleDeviceHelper.getInstance().setLightnessTemp(modelId, mCurrentDeviceState.getLightness(), temp, new ResultCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only the mesh success callbacks update mode and scene; the key/value
                        // branches leave local state as it is.
                        mCurrentDeviceState.setMode(1);
                        mCurrentDeviceState.setScene(0);

                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });
            } else {
                // Same packing as controlLightness: lightness in the high 16 bits and temperature
                // in the low 16.
                int value = mCurrentDeviceState.getLightness() << 16 | temp;
                DeviceHelper.getInstance().control(modelId, "set_lightness_temp", value);
            }
            return;
        }
        if (mode == 2) {
            String hsl = getCurrentDeviceState().getHsl();
            if (isBleMeshDevice) {
                int[] input = AppUtil.hslHexToValues(hsl);
                BleDeviceHelper.getInstance().setHslColor(modelId, input, new ResultCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        mCurrentDeviceState.setMode(2);
                        mCurrentDeviceState.setScene(0);
                    }

                    @Override
                    public void onError(String code, String message) {
                    }
                });
            } else
                DeviceHelper.getInstance().control(modelId, "set_hsl", hsl);
        }
    }

    public void controlHSLV(int hue, int saturation, int brightness) {

        // Zero saturation or brightness is raised to 1, then each is written as two lowercase hex
        // digits after "64". For example, saturation 50 and brightness 100 give "643264", which is
        // appended after the hue part from AppUtil.colorToHslHex.
        String hslHexString = AppHelper.formatLocale(Locale.ENGLISH, "64%02x%02x", saturation == 0 ? 1 : saturation, brightness == 0 ? 1 : brightness);
        String hsDec = AppUtil.colorToHslHex(hue);
        hsDec = hsDec + hslHexString;
        DeviceHelper.getInstance().control(modelId, "set_hslv", hsDec);
    }

    @Override
    public void controlTemp(int progress) {
        AppHelper.getTemperatureFactor();
        // Maps progress 0–38 to 800–20000 with int arithmetic: 0 gives 800, 19 gives 10400, 38
        // gives 20000. The tracked lightness is reused unchanged.
        int temp = (int) (progress * (20000 - 800) / 38 * 1.0) + 800;
        int lightness = mCurrentDeviceState.getLightness();
        LogUtil2.d(TAG, "controlTemp() called with: cct = [" + temp + "] progress=[" + progress + "]");
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setLightnessTemp(modelId, lightness, temp, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                    mCurrentDeviceState.setScene(0);
                }

                @Override
                public void onError(String code, String message) {

                }
            });
        } else
            DeviceHelper.getInstance().control(modelId, "set_lightness_temp", lightness << 16 | temp);
        mCurrentDeviceState.setLightness(lightness);
        mCurrentDeviceState.setTemp(temp);
        addControlParamToFilterQueue(DeviceStateAttrKey.TEMP, temp);
    }

    /**
     * Scene send only; nothing is stored locally and the mesh result is ignored.
     */
    public void controlScene(int scene) {
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setScene(modelId, scene, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String code, String message) {
                }
            });
        } else
            DeviceHelper.getInstance().control(modelId, "set_scene", scene);


    }


    @Override
    public void controlLightSceneOrMode(CustomScene scene) {
        if (scene == null) return;
        // Strips and top lights treat the scene number as a mode and go through
        // controlLightStripMode. Other lights store it as the scene, and on mesh success also mark
        // mode 3.
        if (isLightStrip() || isTopLight()) {
            controlLightStripMode(scene.getScene());
            return;
        }
        mCurrentDeviceState.setScene(scene.getScene());
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setScene(modelId, mCurrentDeviceState.getScene(), new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                    mCurrentDeviceState.setMode(3);

                }

                @Override
                public void onError(String code, String message) {

                }
            });
        } else
            DeviceHelper.getInstance().control(modelId, "set_scene", mCurrentDeviceState.getScene());
        addControlParamToFilterQueue(DeviceStateAttrKey.SCENE, mCurrentDeviceState.getScene());
    }

    @Override
    public void controlLeiYunWifiTopLightBrightness(int progress) {
        // Clamped to at least 1 and sent as set_brightness on the key/value path only; stored as
        // lightness.
        if (progress < 1)
            progress = 1;
        DeviceHelper.getInstance().control(modelId, "set_brightness", progress);

        mCurrentDeviceState.setLightness(progress);
        addControlParamToFilterQueue(DeviceStateAttrKey.LIGHTNESS, progress);
    }

    @Override
    public void controlLeiYunWifiTopLightTemp(int temp) {
        AppHelper.getTemperatureBase();
        // Integer scaling from 0–27 onto 0–255: 27 gives 255, and 10 gives 2550 / 27 = 94. The
        // scaled value is what is stored as temp.
        int cct = (int) ((temp * 255 / 27) * 1.0);
        LogUtil2.d(TAG, "controlTemp() called with: cct = [" + cct + "]");
        DeviceHelper.getInstance().control(modelId, "set_cct", cct);

        mCurrentDeviceState.setTemp(cct);
        addControlParamToFilterQueue(DeviceStateAttrKey.TEMP, cct);
    }

    @Override
    public void controlStripLen(int strip_len, int rgb_type, int mcu_type, ResultCallBack callback) {
        // The three strip hardware settings go together in one key/value request.
        LinkedHashMap<String, String> otherParam = new LinkedHashMap<>();
        otherParam.put("set_strip_len", String.valueOf(strip_len));
        otherParam.put("set_rgb_type", String.valueOf(rgb_type));
        otherParam.put("set_mcu_type", String.valueOf(mcu_type));
        DeviceHelper.getInstance().control(modelId, otherParam, callback);
    }

    @Override
    public void controlMotorReverse(boolean reversed, ResultCallBack callback) {
        try {
            // Mesh reverses the motor with byte 2 set to 1 or 0 and the other bytes at 0xff, with
            // the same command value 8 as the curtain setters. Key/value sends it as onoff1.
            // Exceptions are printed and the callback is not told.
            if (isBleMeshDevice) {
                byte[] bytes = new byte[]{(byte) 0xff, (byte) 0xff, reversed ? (byte) 1 : (byte) 0x00, (byte) 0xff};
                BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 8, bytes, callback);
            } else {
                DeviceHelper.getInstance().control(modelId, "onoff1", reversed ? 1 : 0, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void controlPanelLightness(int lightness, ResultCallBack callback) {
        // Clamped to 0–100, then sent as a single mesh byte or as set_lightness, and stored
        // locally.
        if (lightness < 0)
            lightness = 0;
        if (lightness > 100)
            lightness = 100;
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) lightness};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 77, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_lightness", lightness, false, callback);
        }
        mCurrentDeviceState.setLightness(lightness);
        addControlParamToFilterQueue(DeviceStateAttrKey.LIGHTNESS, lightness);
    }

    @Override
    public void controlAllOpen() {
        // Same as controlOnoff but for every channel at once through setOnOffAll.
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setOnOffAll(modelId, true, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String code, String message) {
                    BleDeviceHelper.getInstance().handleError(code);
                }
            });
        } else {
            DeviceHelper.getInstance().setOnOffAll(modelId, true);
        }


    }

    @Override
    public void controlAllClose() {
        if (isBleMeshDevice) {

            BleDeviceHelper.getInstance().setOnOffAll(modelId, false, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String code, String message) {
                    BleDeviceHelper.getInstance().handleError(code);
                }
            });
        } else
            DeviceHelper.getInstance().setOnOffAll(modelId, false);
    }

    @Override
    public void control8KeyAllOpen() {
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setOnOffAll(modelId, true, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String code, String message) {
                    BleDeviceHelper.getInstance().handleError(code);
                }
            });
        } else {
            // Key/value path builds a 16-character string: positions 0–7 select which keys to
            // change and positions 8–15 hold their new state. Only keys whose type is 0 are
            // selected. Example: types [0,1,0,0] give "1011000010110000".
            int[] switchArr = mCurrentDeviceState.getKeyTypes(0, 1, 2, 3);
            int[] newSwitchArr = new int[16];
            for (int i = 0; i < switchArr.length; i++) {
                if (switchArr[i] == 0) {
                    newSwitchArr[i] = 1;
                    newSwitchArr[i + 8] = 1;
                }
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < newSwitchArr.length; i++) {
                sb.append(newSwitchArr[i]);
            }
            DeviceHelper.getInstance().control(modelId, "onoff_multi", sb.toString());
        }

    }

    @Override
    public void control8KeyAllClose() {
        if (isBleMeshDevice) {

            BleDeviceHelper.getInstance().setOnOffAll(modelId, false, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String code, String message) {
                    BleDeviceHelper.getInstance().handleError(code);
                }
            });
        } else {
            // Same selection as control8KeyAllOpen, but the state half stays all zeros; the
            // explicit 0 matches the array's default. Types [0,1,0,0] give "1011000000000000".
            int[] switchArr = mCurrentDeviceState.getKeyTypes(0, 1, 2, 3);
            int[] newSwitchArr = new int[16];
            for (int i = 0; i < switchArr.length; i++) {
                if (switchArr[i] == 0) {
                    newSwitchArr[i] = 1;
                    newSwitchArr[i + 8] = 0;
                }
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < newSwitchArr.length; i++) {
                sb.append(newSwitchArr[i]);
            }
            DeviceHelper.getInstance().control(modelId, "onoff_multi", sb.toString());
        }

    }

    @Override
    public void setBleRemoteControl(int connectType, int[] bindedIds, ResultCallBack callback) {

        // Mesh payload: a count byte, then each bound target's 16-bit local address, low byte
        // first. Address 0x1234 is written as 0x34, 0x12, so 3 targets need 7 bytes.
        int sendNum = bindedIds.length;
        if (isBleMeshDevice) {
            byte[] bytes = new byte[sendNum * 2 + 1];
            bytes[0] = (byte) sendNum;
            int bindType = 0;
            int j = 0;
            for (int i = 0; i < sendNum; i++) {
                int mshAdress;
                try {
                    // connectType 2 looks up devices and any other value looks up groups. A failed
                    // lookup writes address 0 rather than aborting. The SDK binding is recorded
                    // only after the mesh command succeeds.
                    if (connectType == 2) {
                        DeviceModel deviceModel = SYSdk.getCacheInstance().getDeviceForId(bindedIds[i]);
                        mshAdress = deviceModel.getLocaDid();
                        bindType = 2;
                    } else {
                        mshAdress = SYSdk.getCacheInstance().getGroupForId(bindedIds[i]).getGroupLocalId();
                        bindType = 3;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mshAdress = 0;
                }
                bytes[j + 1] = (byte) (mshAdress);
                bytes[j + 2] = (byte) (mshAdress >> 8);
                j = j + 2;
            }
            // bindType keeps the value from the last loop pass; with no ids it stays 0.
            int finalConnectType = bindType;
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 12, bytes, new ResultCallBack<byte[]>() {
                @Override
                public void onSuccess(byte[] data) {
                    SYSdk.getDeviceInstance().bindDeviceOrGroup(bindedIds, finalConnectType, "", modelId, new BindResultCallBack(callback));

                }

                @Override
                public void onError(String code, String message) {
                    callback.onError(code, message);
                }
            });
        } else {
            // Key/value path recodes the type: 2 becomes 0 and anything else becomes 1. It expects
            // the SDK to return a String.
            connectType = (connectType == 2) ? 0 : 1;
            SYSdk.getDeviceInstance().bindDeviceOrGroup(bindedIds, connectType, "", modelId, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {
                    String result = (String) data;
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String code, String message) {
                    callback.onError(code, message);
                }
            });
        }


    }

    public void set8keyControlBind(int remoteModelid, String remoteMac, int sceneNo, ResultCallBack callback) {
        try {
            // Five-byte mesh frame: a type byte chosen by remoteModelid, the scene number, then
            // the hex-decoded address from index 2. A decoded address longer than 3 bytes makes
            // arraycopy throw; that is only printed and nothing is sent.
            byte[] data = new byte[5];
            data[0] = (byte) (remoteModelid == 0 ? 0x27 : 0x28);
            data[1] = (byte) (sceneNo);
            byte[] addressBytes = BitUtil.hexStringToBytes(remoteMac);
            System.arraycopy(addressBytes, 0, data, 2, addressBytes.length);
            BleDeviceHelper.getInstance().sendBytes(modelId, data, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDIYScene(boolean mutex, Map<String, Object> otherParam, ResultCallBack callback) {
        SYSdk.getDeviceInstance().setColorfulLightDIYScene(modelId, mutex, otherParam, callback);

    }

    @Override
    public void getDIYScene(int mutex, int sceneNo, ResultCallBack<DIYBean> callback) {
        // A null callback means nothing is requested at all.
        if (callback == null) return;
        SYSdk.getDeviceInstance().getColorfulLightDIYScene(modelId, mutex, sceneNo, new ResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                String json = (String) data;
                try {

                    // A JSON parse failure is still reported as success, with an empty DIYBean, so
                    // callers never get an error for malformed data.
                    DIYBean deviceInfo = GsonUtil.getGson().fromJson(json, DIYBean.class);
                    callback.onSuccess(deviceInfo);
                } catch (Exception e) {
                    LogUtil2.e(TAG, "onSuccess() called with: e = [" + e.getMessage() + "]");
                    callback.onSuccess(new DIYBean());
                }
            }

            @Override
            public void onError(String code, String message) {
                callback.onError(code, message);
            }
        });
    }

    @Override
    public void updateDIYScene(Map<String, Object> sceneParms, ResultCallBack callback) {

    }

    @Override
    public void deleteDIYScene(int sceneNo, ResultCallBack callback) {

    }

    @Override
    public void getCustomScene(int sceneNo, ResultCallBack<CustomScene> callback) {
        // A null callback means nothing is requested.
        if (callback == null) return;
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().getCustomScene(modelId, sceneNo, new ResultCallBack<byte[]>() {
                @Override
                public void onSuccess(byte[] data) {
                    try {
                        CustomScene customScene = new CustomScene();
                        // Frame layout read here: scene at byte 2, lightness at 3, saturation at
                        // 4, speed at 5, colour count at 6, then RGB triples from byte 7. With 2
                        // colours, the bytes used run through index 12.
                        int scene = data[2] & 0xff;
                        int lightness = data[3] & 0xff;
                        int saturation = data[4] & 0xff;
                        int speed = data[5] & 0xff;
                        int colorNum = data[6] & 0xff;
                        List<String> hslList = new ArrayList<>();
                        int start = 5;
                        // start + i × 3 + 2 resolves to 7 + 3i, so colour 0 is bytes 7–9 and
                        // colour 1 is bytes 10–12. Each triple is stored as an HSL hex string.
                        for (int i = 0; i < colorNum; i++) {
                            // 每个颜色占 3 个字节 (r, g, b)
                            int r = data[start + i * 3 + 2] & 0xff;
                            int g = data[start + i * 3 + 1 + 2] & 0xff;
                            int b = data[start + i * 3 + 2 + 2] & 0xff;
                            hslList.add(AppUtil.colorToHslHex(Color.rgb(r, g, b)));
                        }
                        customScene.setScene(scene);
                        CustomScene.SceneParmsBean sceneParmsBean = new CustomScene.SceneParmsBean();
                        sceneParmsBean.setSpeed(speed);
                        sceneParmsBean.setLightness(lightness);
                        sceneParmsBean.setSaturation(saturation);
                        sceneParmsBean.setHsls(hslList);
                        customScene.setScene_parms(sceneParmsBean);
                        callback.onSuccess(customScene);
                    } catch (Exception e) {
                        // A frame shorter than 7 + 3 × count bytes throws above, and the callback
                        // gets an error.
                        e.printStackTrace();
                        callback.onError("103", "custom scene frame too short");
                    }

                }

                @Override
                public void onError(String code, String message) {
                    callback.onError(code, message);
                }
            });
        } else {
            SYSdk.getDeviceInstance().getCustomScene(modelId, sceneNo, callback);
        }

    }

    @Override
    public void saveCustomScene(int sceneNo, CustomScene customScene) {
        // Incomplete scenes, with no parameters or no colour list, are not cached. The key is
        // specific to both modelId and sceneNo.
        if (customScene == null) return;
        if (customScene.getScene_parms() == null) return;
        if (customScene.getScene_parms().getHsls() == null) return;
        String cache = GsonHelper.getInstance().toJson(customScene);
        LogUtil2.d(TAG,"saveCustomScene() called with: scene = [" + sceneNo + "], cache = [" + cache + "]");
        SpUtil.put(App.getInstance(), CacheKeys.getDeviceCustomSceneCacheKey(modelId, sceneNo), cache);

    }

    @Override
    public CustomScene getCacheCustomScene(int sceneNo) {
        // Reads the JSON written by saveCustomScene and returns null when it is empty, unparsable
        // into a non-null scene, or missing its parameters or colour list.
        String cacheString = (String) SpUtil.get(App.getInstance(), CacheKeys.getDeviceCustomSceneCacheKey(modelId, sceneNo), "");
        LogUtil2.d(TAG,"getCacheCustomScene() called with: cache = [" + cacheString + "]");
        if (!TextUtils.isEmpty(cacheString)) {
            CustomScene customScene = GsonHelper.fromJson(cacheString, CustomScene.class);
            if (customScene != null && customScene.getScene_parms() != null) {
                if (customScene.getScene_parms().getHsls() != null) return customScene;
            }
        }
        return null;
    }

    public Map<String, String> getCustomColor(ResultCallBack callback) {
        return null;
    }

    public void updateCustomColor(Map<String, String> colorMap, ResultCallBack callback) {

    }

    @Override
    public void setCustomScene(int sceneNo, boolean mutex, Map<String, Object> sceneParms, ResultCallBack callback) {

        // Mesh stores the scene by number. Key/value passes the mutex flag to the SDK instead and
        // does not pass sceneNo.
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().setCustomScene(modelId, sceneNo, sceneParms, callback);
        } else {
            SYSdk.getDeviceInstance().setCustomScene(modelId, mutex, sceneParms, callback);
        }
    }

    @Override
    public void controlThermostatTemperature(double temp, int intVal, int floatVal) {
        if (isBleMeshDevice) {
            // For 21.5 the payload is {0x1, 21, 5}: whole degrees, then the first decimal digit
            // taken from the "%.1f" text. Any parse failure is printed and nothing is sent.
            int integerVal = (int) temp;
            int decimalVal = 0;
            try {
                decimalVal = Integer.valueOf(AppHelper.formatLocale(Locale.ENGLISH,"%.1f",temp).split("\\.")[1]);
                byte[] bytes = new byte[]{0x1, (byte) integerVal, (byte) decimalVal};
                BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 11, bytes, new ControlCallback());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Key/value path sends the double's default string, for example "21.5"; intVal and
            // floatVal are not read.
            DeviceHelper.getInstance().control(modelId, "set_temperature", String.valueOf(temp), new ControlCallback());
        }
    }

    @Override
    public void controlThermostatLightness(int brightness, ResultCallBack callback) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{0x2, (byte) brightness};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 11, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_lightness", String.valueOf(brightness), callback);
        }

    }

    @Override
    public void controlThermostatByStep(int type, int stepValue) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{0x9, (byte) type, (byte) stepValue};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 11, bytes, new ControlCallback());
        } else {
            // Packs type into the low byte and step into the high byte: type 1, step 1 gives 257;
            // type 1, step -1 gives -255.
            int value = (short) (type | (stepValue << 8));
            DeviceHelper.getInstance().control(modelId, "set_param_step", String.valueOf(value), new ControlCallback());
        }

    }

    @Override
    public void controlThermostatChildLock(boolean isChildLockOpen) {
        // Shared by both paths: 1 for locked and 0 for unlocked.
        byte lockType = (byte) (isChildLockOpen ? 1 : 0);
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{0x4, lockType};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 11, bytes, new ControlCallback());
        } else {
            DeviceHelper.getInstance().control(modelId, "set_child_lock", String.valueOf(lockType), new ControlCallback());
        }
    }

    @Override
    public void controlVrvACControl(String setType, long acAddress, int value, ResultCallBack emptyResultCallback) {
        LogUtil2.d(TAG, "controlVrvACControl() called with: setKey = [" + setType + "], addr = [" + acAddress + "], value = [" + value + "], emptyResultCallback = [" + emptyResultCallback + "]");
        // The decimal digits of acAddress are read again as hex: 100 becomes 0x100. With value 5
        // the parameter is 0x105, sent as the 16-digit string "0000000000000105".
        value = (byte) value;
        acAddress = Long.parseLong(String.valueOf(acAddress), 16);
        long param = acAddress | value;
        String hexString = String.format(Locale.ENGLISH, "%016x", (param));
        DeviceHelper.getInstance().control(modelId, setType, hexString, emptyResultCallback);
    }

    @Override
    public void processDeviceStateInform() {
        try {


            //更新设备实体
            mModel = SYSdk.getCacheInstance().getDeviceForId(modelId);
            if (mModel == null) return;
            //拼装一个状态对象
            DeviceState newState = DeviceState.getDeviceState(mModel);

            //将attrValue属性值转为设备状态属性
            if (newState != null) {
                //刷新设备基础属性
                mBaseDeviceManifest.processDeviceState(mCurrentDeviceState, newState);
                mCurrentDeviceState = newState;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public DeviceModel getControlModel() {
        // Never returns null: a missing model yields a blank DeviceModel and a warning.
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(modelId);
        if (deviceForId != null)
            return deviceForId;
        LogUtil2.w(TAG, "getControlModel: deviceModel==null modelId=" + modelId);

        return new DeviceModel();
    }

    @Override
    public int getControlModelId() {
        return modelId;
    }

    @Override
    public void resetControlModel() {
        // Re-reads the cache so isOnline, isOn and the name reflect later changes; mModel can
        // become null here.
        mModel = SYSdk.getCacheInstance().getDeviceForId(modelId);
    }

    @Override
    public boolean isOnline() {
        // Reads the cached mModel, which may be stale until resetControlModel or
        // processDeviceStateInform runs.
        return AppHelper.isDeviceOnline(mModel);
    }

    @Override
    public boolean isOn() {
        return DeviceHelper.isDeviceOn(mModel);
    }

    @Override
    public boolean isAdmin() {
        if (mModel == null)
            return false;
        return mModel.isAdmin();
    }

    @Override
    public String getName() {
        // Empty when there is no model or when init did not find one.
        if (mModel == null) {
            return "";
        }
        return initSuccess ? mModel.getDeviceName() : "";
    }

    @Override
    public String getPid() {
        // Expects a successful initWithModelId; with mModel null this throws.
        return mModel.getProductId();
    }

    @Override
    public String getStateDescription() {
        // Offline takes priority over on/off, and the offline text is wrapped in parentheses.
        if (!isOnline())
            return "(" + App.getInstance().getString(R.string.device_status_offline) + ")";
        if (isOn() && isOnline()) {
            return App.getInstance().getString(R.string.color_light_page_open);
        } else {
            return App.getInstance().getString(R.string.color_light_page_close);
        }
    }


    @Override
    public String getStateHint() {
        return mModel.getDeviceName();
    }

    @Override
    public boolean initWithModelId(int modelId) {
        try {
            // modelId is set before any lookup because getCachedDeviceState and the mesh check
            // read it. A cached state, if present, replaces the fresh one; the manifest is only
            // looked up when the model exists.
            this.modelId = modelId;
            this.mModel = SYSdk.getCacheInstance().getDeviceForId(modelId);
            initSuccess = mModel != null;
            mCurrentDeviceState.setModelId(modelId);
            DeviceState deviceState = getCachedDeviceState();
            if (deviceState != null) {
                this.mCurrentDeviceState = deviceState;
                LogUtil2.d(TAG, "initWithModelId() called with: getCachedDeviceState = [" + deviceState + "] attrs=" + deviceState.getAttrs());
            } else {
                LogUtil2.d(TAG, "initWithModelId() called with: getCachedDeviceState = [" + null + "]");
            }
            if (mModel != null) {
                this.mBaseDeviceManifest = AppHelper.getDeviceManifest(mModel.getProductId());
            }
            // Any exception above is printed and the method returns initSuccess; if the exception
            // hits before this line, the mesh flag keeps its earlier value.
            isBleMeshDevice = AppHelper.isMainBleMeshDeviceById(modelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initSuccess;
    }


    @Override
    public void getRealStatusFromDevice(ResultCallBack emptyResultCallback) {
        // Only the mesh path uses the callback; the key/value query is fire-and-forget.
        if (isBleMeshDevice) {
            BleDeviceHelper.getInstance().getDeviceStatusByProduct(modelId, emptyResultCallback);
        } else {
            DeviceHelper.queryStatus(modelId);
        }
    }

    @Override
    public void setPlusButton(ResultCallBack callback) {
        if (isBleMeshDevice) {
            // Lightness step: +1 here and -1 in setMinusButton, where (byte) -1 is sent as 0xFF on
            // mesh.
            byte[] bytes = new byte[]{(byte) 1};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 83, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_lightness_by_step", String.valueOf(1), callback);
        }

    }

    @Override
    public void setMinusButton(ResultCallBack callback) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) (-1)};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 83, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_lightness_by_step", String.valueOf(-1), callback);
        }

    }


    @Override
    public void setMotorVibrateMode(int mode, int strength, ResultCallBack callback) {
        if (isBleMeshDevice) {
            // Mesh sends mode and strength; the key/value path sends only strength.
            byte[] bytes = new byte[]{(byte) mode, (byte) strength};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 72, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_motor_shake_mode", strength, callback);
        }

    }

    @Override
    public void setSwitchButtonType(int keyIndex, int type, ResultCallBack callback) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) keyIndex, (byte) type};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 76, bytes, callback);
        } else {
            // Key/value path: bit 8 + keyIndex selects the key and bit keyIndex carries type 1.
            // Key 2 with type 1 gives 0x400 | 0x4 = 1028; key 7 sets bit 15, which makes the short
            // negative.
            short value = 0;
            value = (short) (value | (1 << (8 + keyIndex)));
            if (type == 1) {
                value = (short) (value | (1 << keyIndex));
            }
            DeviceHelper.getInstance().control(modelId, "set_type", value, callback);
        }
    }

    @Override
    public void setMinusButtonIndex(int primaryIndex, ResultCallBack callback) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) primaryIndex};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 80, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_minus_index", primaryIndex, callback);
        }
    }

    @Override
    public void setPlusButtonIndex(int primaryIndex, ResultCallBack callback) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) primaryIndex};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 79, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_plus_index", primaryIndex, callback);
        }
    }

    @Override
    public void setLedOnMode(int mode, ResultCallBack callback) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) mode};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 85, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_led_on_mode", mode, callback);
        }
    }

    @Override
    public void setLedOffMode(int mode, ResultCallBack callback) {
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) mode};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 69, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_led_off_mode", mode, callback);
        }
    }

    @Override
    public void setLedOnLum(int led_on_lum, ResultCallBack callback) {
        // 0 is raised to 1. The mesh frame's first byte is 1 for the on-state level, and
        // setLedOffLum sends 0 with the same command value 67.
        led_on_lum = led_on_lum == 0 ? 1 : led_on_lum;
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) 0x01, (byte) led_on_lum};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 67, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_led_on_lum", led_on_lum, callback);
        }
    }

    @Override
    public void setLedOffLum(int led_off_lum, ResultCallBack callback) {
        // Same as setLedOnLum but for the off state, marked by a leading 0 byte on mesh.
        led_off_lum = led_off_lum == 0 ? 1 : led_off_lum;
        if (isBleMeshDevice) {
            byte[] bytes = new byte[]{(byte) 0x00, (byte) led_off_lum};
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 67, bytes, callback);
        } else {
            DeviceHelper.getInstance().control(modelId, "set_led_off_lum", led_off_lum, callback);
        }

    }


    public Class getSettingPageClass() {
        return SettingActivity.class;
    }

    public List<ItemBean> getModeItemBeans() {
        // The first matching manifest type wins, so the order matters: strip, top light, the NVC
        // group, LDWS top, LDWS desk, night light gateway, then the generic colour list.
        if (isLightStrip()) {

            boolean editable = isModelEditEnable() && !AppHelper.isSpecialHome();
            return AppHelper.buildLightStripModeItems(getDeviceManifest(), editable);
        } else if (isTopLight()) {
            return AppHelper.buildModeItems(getDeviceManifest());
        } else if (isNVCTopLight()) {
            return AppHelper.buildSimpleModeItems(getDeviceManifest());
        } else if (isLDWSTopLight()) {
            return AppHelper.buildWorkModeItems(getDeviceManifest());
        } else if (isLDWSDeskLight()) {
            return AppHelper.buildIllumModeItems(getDeviceManifest());
        } else if (isNightLightGateway()) {
            return AppHelper.buildColorModeItems(getDeviceManifest(),!AppHelper.isSpecialHome());
        } else {
            return AppHelper.buildModeItemsWithColor(getDeviceManifest(), !AppHelper.isSpecialHome());
        }
    }

    @Override
    public AbstractDeviceManifest getDeviceManifest() {
        return mBaseDeviceManifest;
    }

    @Override
    public boolean isLightStrip() {
        return mBaseDeviceManifest instanceof StripLightManifest;
    }

    public boolean isTopLight() {
        return mBaseDeviceManifest instanceof TopLightManifest;
    }

    @Override
    public boolean isMeshControlable() {

        return isBleMeshDevice;
    }

    public boolean isNVCTopLight() {
        // Any of four NVC manifest types counts.
        return mBaseDeviceManifest instanceof NVCTopLightManifest || mBaseDeviceManifest instanceof NVCEuropeLightManifest || mBaseDeviceManifest instanceof NVCFanLightManifest || mBaseDeviceManifest instanceof NVCChandelierLightManifest;
    }

    public boolean isLDWSTopLight() {
        return mBaseDeviceManifest instanceof LDWSTopLightManifest;
    }

    public boolean isLDWSDeskLight() {
        return mBaseDeviceManifest instanceof LDWSDeskLampManifest;
    }

    //是否为夜灯网关
    @Override
    public boolean isNightLightGateway() {
        return mBaseDeviceManifest instanceof NightLightGatewayManifest;
    }

    @Override
    public boolean isModelEditEnable() {
        // Strip and top lights read bit 9 of the model attribute through BitUtil. Among the rest,
        // NVC and LDWS types are not editable and everything else is.
        if (!isLightStrip() && !isTopLight()) {
            if (isNVCTopLight() || isLDWSTopLight() || isLDWSDeskLight())
                return false;
            else
                return true;
        }
        return BitUtil.getBit(mModel.getAttribute(), 9) == 1;
    }

    @Override
    public boolean showTimingButton() {
        // Timing and countdown are offered only on the key/value path; getCountDown also returns
        // early for mesh devices.
        return !isBleMeshDevice;
    }

    @Override
    public boolean showCountDownButton() {
        return !isBleMeshDevice;
    }

    @Override
    public boolean showColorButton() {
        // Needs a manifest; with none, this throws.
        return mBaseDeviceManifest.getDeviceConfig().isHaveColor();
    }


    @Override
    public DeviceState getCurrentDeviceState() {
        return mCurrentDeviceState;
    }

    @Override
    public boolean isModelExist() {
        try {
            // Checks the live cache rather than mModel; a lookup exception counts as not existing.
            return SYSdk.getCacheInstance().getDeviceForId(modelId) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void getCountDown() {
        if (isMeshControlable()) {
            return;
        }

        // The locally saved countdown is processed first for a quick display, then the SDK result
        // is processed again when it arrives.
        processCountDownModel(AppHelper.getCountDownModel(modelId));
        SYSdk.getTimerManager().getCountDownByDeviceId(modelId, new ResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                CountDownModel countDownModel = (CountDownModel) data;
                processCountDownModel(countDownModel);
            }

            @Override
            public void onError(String code, String message) {
                // That error code clears both countdown caches and posts the same refresh event
                // that processCountDownModel posts.
                if ("22132".equals(code)) {
                    AppHelper.clearCountDown(modelId);
                    CountDownCache.getInstance().remove(modelId);
                    EventMessage eventMessage = new SceneEventMessage(80001);
                    eventMessage.setData(modelId);
                    EventBus.getDefault().post(eventMessage);
                }
                LogUtil2.d(TAG, "onError() called with: s = [" + code + "], s1 = [" + message + "]");
            }
        });
    }

    private void processCountDownModel(CountDownModel countDownModel) {
        // The same event carrying modelId is posted whether the countdown is valid, expired or
        // absent.
        EventMessage eventMessage = new SceneEventMessage(80001);
        eventMessage.setData(modelId);
        if (countDownModel != null) {
            // The time check and the saves run on a pool thread, which then posts the event, so
            // listeners find the cache updated. A null model also posts the event.
            ThreadPool.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Date date = new Date();
                    long currentTime = date.getTime();
                    // Only a target time still in the future is cached; an expired countdown
                    // clears the saved one.
                    if (currentTime < countDownModel.getTargetTime()) {
                        CountDownCache.getInstance().save(modelId, countDownModel);
                        //获取到了，且在有效时间内
                        AppHelper.saveCountDown(modelId, countDownModel);
                    } else {
                        //数据过期了
                        AppHelper.clearCountDown(modelId);
                    }
                    EventBus.getDefault().post(eventMessage);
                }
            });
        } else {
            AppHelper.clearCountDown(modelId);
            EventBus.getDefault().post(eventMessage);
        }
    }

    @Override
    public void saveDeviceState() {
        // Persists the current tracked state under modelId; initWithModelId reads it back through
        // getCachedDeviceState.
        DeviceState.saveDeviceCacheStatus(modelId, mCurrentDeviceState);
    }

    public DeviceState getCachedDeviceState() {
        return DeviceState.getCachedState(modelId);
    }

    public boolean isHslvDevice() {
        try {


            // Characters 8–11 of the product id are the module code and 12–13 a hex version.
            // Module 000E accepts versions 1–3 and 0011 accepts 1–2. Parse errors and all other
            // modules give false.
            String moduleId = AppHelper.substringSafe(mModel.getProductId(), 8, 12);
            String versionId = AppHelper.substringSafe(mModel.getProductId(), 12, 14);
            int version = Integer.parseInt(versionId, 16);
            if (moduleId.equalsIgnoreCase("000E")) {
                return version == 0x01 || version == 0x02 || version == 0x03;
            } else if (moduleId.equalsIgnoreCase("0011")) {
                return version == 0x01 || version == 0x02;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void getDeviceMcuFWVersion(ResultCallBack callback) {
        if (isBleMeshDevice) {
            // Mesh asks by the model's local address and key/value by modelId; both expect a
            // String result.
            SYSdk.getSigMeshInstance().getMcuVersionInfo(mModel.getLocaDid(), new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {
                    String version = (String) data;
                    callback.onSuccess(version);
                }

                @Override
                public void onError(String code, String message) {
                    callback.onError(code, message);
                }
            });
        } else {
            SYSdk.getDeviceInstance().getMcuVersion(modelId, new ResultCallBack() {
                @Override
                public void onSuccess(Object data) {
                    String version = (String) data;
                    callback.onSuccess(version);
                }

                @Override
                public void onError(String code, String message) {
                    callback.onError(code, message);
                }
            });
        }
    }

    @Override
    public void controlSingleSwitch(int index, int status, ResultCallBack callback) {
        // Mesh sends index and status as two bytes with the callback. Key/value goes through
        // controlSingleSwitchOnOff, which does not use the callback.
        if (isBleMeshDevice) {
            byte[] datas = new byte[2];
            datas[0] = (byte) index;
            datas[1] = (byte) status;
            BleDeviceHelper.getInstance().sendCommand(BaseMeshHelper.OPType.SET, modelId, 1, datas, callback);
        } else {
            controlSingleSwitchOnOff(index, status);
        }
    }

    private void controlSingleSwitchOnOff(int index, int status) {
        String[] onoffKeys = {"onoff1", "onoff2", "onoff3", "onoff4", "onoff5", "onoff6", "onoff7", "onoff8"};
        // Zero-based: 0 maps to onoff1 and 7 to onoff8. Anything outside 0–7 is only logged.
        if (index >= 0 && index <= 7) {
            DeviceHelper.getInstance().control(modelId, onoffKeys[index], status);
        } else {
            LogUtil2.w(TAG, "controlSingleSwitchOnOff()  error called with: index = [" + index + "], status = [" + status + "]");
        }
    }

    public int getHslLightness() {
        // HSLV devices return the stored percent and mesh returns the raw value. Others scale from
        // 0–65535: 32767 × 100 / 65535.0 is 49.999…, truncated to 49.
        if (isHslvDevice()) {
            return mCurrentDeviceState.getHsl_lightness();
        } else if (isBleMeshDevice) {
            return mCurrentDeviceState.getHsl_L();
        } else {
            return (int) (mCurrentDeviceState.getHsl_L() * 100 / 65535.0);
        }
    }

    public int getHslSaturation() {
        // Same three cases as getHslLightness, applied to saturation.
        if (isHslvDevice()) {
            return mCurrentDeviceState.getHsl_Saturation();
        } else if (isBleMeshDevice) {
            return mCurrentDeviceState.getHsl_S();
        } else {
            return (int) (mCurrentDeviceState.getHsl_S() * 100 / 65535.0);
        }
    }

    public boolean showBleCheckDialog() {
        return isBleMeshDevice;
    }

    @Override
    public MenuListDialog controlSceneShowDialog(Context context) {
        int status;
        // The highlighted entry is the current mode for strips and top lights, and the scene for
        // other lights, matching how controlLightSceneOrMode routes a selection.
        if (isLightStrip() || isTopLight()) {
            status = mCurrentDeviceState.getMode();
        } else {
            status = mCurrentDeviceState.getScene();
        }
        MenuListDialog modeMenuDialog = new MenuListDialog(context, getModeItemBeans(), isModelEditEnable(), status, new MenuListDialog.OnMenuSelectListener() {
            @Override
            public void onMenuSelect(MenuListDialog dialog, int status, CustomScene customScene) {
                // A plain menu entry gives no scene object, so one is built from the selected
                // number. The app state is reset before the scene or mode is sent.
                if (customScene == null) {
                    customScene = new CustomScene();
                    customScene.setScene(status);
                }
                AppHelper.resetState();
                controlLightSceneOrMode(customScene);
            }
        });
        modeMenuDialog.setControlModel(this);
        modeMenuDialog.show();
        modeMenuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        return modeMenuDialog;
    }

    public boolean showOfflineDialog() {
        return false;
    }

    @Override
    public void destroy() {
        // Uses the same type value 2 that getControlType returns.
        DeviceControllerFactory.release(modelId, 2);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DeviceControlModel{");
        // Fields are appended without a separator, for example
        // "DeviceControlModel{modelId=5DeviceState=...}".
        sb.append("modelId=").append(modelId);
        sb.append("DeviceState=").append(mCurrentDeviceState);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getAttributeByIndex(int index) {
        // Reads one attribute bit through BitUtil; expects mModel to be set.
        return BitUtil.getBit(mModel.getAttribute(), index);
    }

}

/*
 * Turns UI control actions into key/value commands for a whole group. Each setter usually records
 * the requested value in the local DeviceState first. send then passes either one key and value,
 * or an ordered map of several keys, to a helper chosen per call: the mesh helper for a local
 * group, otherwise the group helper. initWithModelId must run first, as
 * DeviceControllerFactory.create does, because it loads the group and its manifest.
 * resetControlModel reloads the group later. Commands sent without a callback get a
 * ControlCallback so failures still reach the user.
 */
package com.dradafen.iot.helper.ctl;

import android.content.Context;
import android.graphics.Color;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.App;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.BaseControlHelper;
import com.dradafen.iot.helper.GroupHelper;
import com.dradafen.iot.helper.MeshGroupHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.gateway.NightLightGatewayManifest;
import com.dradafen.iot.manifest.light.StripLightManifest;
import com.dradafen.iot.manifest.light.TopLightManifest;
import com.dradafen.iot.ui.dialog.MenuListDialog;
import com.dradafen.iot.view.device.colorful_light_strip.bean.DIYBean;
import com.dradafen.iot.view.device.colorful_light_strip.bean.DIYSceneBean;
import com.dradafen.iot.view.device.colorful_light_strip.bean.MixDIYBean;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.cmd.req.CustomScene;
import com.dradafen.smart.manager.model.GroupModel;
import com.ledvance.smart.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Control of a group (control type 1): each command goes to every member at once, as the same
 * key a single device gets (a local mesh group over the mesh). The group keeps the state it was
 * last sent, as DeviceControlModel does. Device-only reads (stored scenes, DIY effects, firmware,
 * countdowns, remote binding) answer with error 103, not supported.
 */
public class GroupControlModel implements ControlModel<GroupModel> {
    /**
     * Error code given to callbacks of requests that only single devices support.
     */
    private static final String NOT_SUPPORTED = "103";
    private int groupId;
    private GroupModel group;
    private AbstractDeviceManifest manifest;
    /**
     * Holds only what this object last sent. Nothing here reads member reports back into it.
     */
    private final DeviceState state = new DeviceState();

    /**
     * The helper is chosen on every call, so a group's local or remote routing takes effect
     * without rebuilding the model.
     */
    private BaseControlHelper helper() {
        return AppHelper.isLocalGroup(group) ? MeshGroupHelper.getInstance() : GroupHelper.getInstance();
    }

    private void send(String key, Object value, ResultCallBack callback) {
        // A null callback is replaced by ControlCallback, so even fire-and-forget commands surface
        // errors.
        helper().control(groupId, key, value, callback == null ? new ControlCallback() : callback);
    }

    private void send(LinkedHashMap<String, String> cmds, LinkedHashMap<String, String> otherParam, ResultCallBack callback) {
        if (otherParam != null) {
            // otherParam is merged after the command's own keys, so a matching key overrides them.
            // The caller's cmds map is changed.
            cmds.putAll(otherParam);
        }
        helper().control(groupId, cmds, callback == null ? new ControlCallback() : callback);
    }

    /**
     * Locale.ENGLISH keeps '.' as the decimal separator whatever the phone's locale; 0.5 gives
     * "0.50".
     */
    private static String fraction(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    private static LinkedHashMap<String, String> cmds(String... keyValues) {
        LinkedHashMap<String, String> cmds = new LinkedHashMap<>();
        // The values alternate key, value; an odd trailing key is ignored.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            cmds.put(keyValues[i], keyValues[i + 1]);
        }
        return cmds;
    }

    private static void notSupported(ResultCallBack callback) {
        if (callback != null) {
            callback.onError(NOT_SUPPORTED, "not supported for a group");
        }
    }

    @Override
    public int getControlType() {
        return DeviceControllerFactory.TYPE_GROUP;
    }

    @Override
    public boolean isDevice() {
        return false;
    }

    @Override
    public void controlOnoff() {
        controlOnoff(!isOn());
    }

    @Override
    public void controlOnoff(boolean on) {
        // The on/off command goes through GroupHelper.setOnOff rather than send, so there is no
        // callback or mesh/remote helper choice here.
        state.getAttrs().put("status", on ? "1" : "0");
        GroupHelper.getInstance().setOnOff(group, on);
    }

    @Override
    public void controlOnoff1(boolean on) {
        // The single-switch channels take 1 for on and 0 for off. No state is recorded for them.
        send("onoff1", on ? 1 : 0, null);
    }

    @Override
    public void controlOnoff2(boolean on) {
        send("onoff2", on ? 1 : 0, null);
    }

    @Override
    public void controlOnoff3(boolean on) {
        send("onoff3", on ? 1 : 0, null);
    }

    @Override
    public void controlCurtain(int status) {
        send("set_ctrl_status", status, null);
    }

    @Override
    public void controlPercent(int percent) {
        // The percent is recorded before sending, so the UI shows the target even before the group
        // answers.
        state.setCtrl_percent(percent);
        send("set_ctrl_percent", percent, null);
    }

    @Override
    public void controlLightStripHSL(float[] hsv) {
        state.setHue(hsv[0]);
        state.setSaturation(hsv[1]);
        state.setBrightnessFloat(hsv[2]);
        // Hue keeps its 0..360 range from colorToHSV (120 gives "120.00"). Saturation and
        // brightness are fractions 0..1.
        send(cmds("set_hue", fraction(hsv[0]), "set_saturation", fraction(hsv[1]), "set_brightness", fraction(hsv[2])), null, null);
    }

    @Override
    public void controlLightStripHSL(int color) {
        float[] hsv = new float[3];
        // colorToHSV ignores alpha, so only the RGB part of the color matters.
        Color.colorToHSV(color, hsv);
        controlLightStripHSL(hsv);
    }

    @Override
    public void controlColorFulLightStripSingleModeHSL(int singleMode, int color, int speed, LinkedHashMap<String, String> otherParam) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The hue, saturation, brightness, speed and effect number go together in one ordered
        // request. The otherParam argument is not used here.
        send(cmds("set_s_mode_hue", fraction(hsv[0]), "set_s_mode_sat", fraction(hsv[1]), "set_s_mode_bri", fraction(hsv[2]),
                "set_s_mode_speed", String.valueOf(speed), "set_single_mode", String.valueOf(singleMode)), null, null);
    }

    @Override
    public void controlColorFulLightStripHSL(float[] hsv, LinkedHashMap<String, String> otherParam) {
        state.setSingleModeHue(hsv[0]);
        state.setSingleModeSaturation(hsv[1]);
        state.setSingleModeBrightness(hsv[2]);
        send(cmds("set_s_mode_hue", fraction(hsv[0]), "set_s_mode_sat", fraction(hsv[1]), "set_s_mode_bri", fraction(hsv[2])), null, null);
    }

    @Override
    public String controlHsl(int color) {
        return controlHsl(color, null);
    }

    @Override
    public String controlHsl(int color, ResultCallBack callback) {
        // The HSL hex string is recorded and returned, so the caller can show the sent value.
        String hsl = AppUtil.colorToHslHex(color);
        state.setHsl(hsl);
        send("set_hsl", hsl, callback);
        return hsl;
    }

    @Override
    public String controlHsl(float[] rgb) {
        String hsl = CacheKeys.rgbToHsvHex(rgb);
        state.setHsl(hsl);
        send("set_hsl", hsl, null);
        return hsl;
    }

    @Override
    public void controlHslLightness(int lightness) {
        controlHslLightness(lightness, null);
    }

    @Override
    public void controlHslLightness(int lightness, ResultCallBack callback) {
        // Lightness is kept at 1 or more, so a 0 from a slider is sent as 1 and never reads as
        // off.
        state.setHsl_lightness(Math.max(1, lightness));
        send("set_hsl_lightness", Math.max(1, lightness), callback);
    }

    @Override
    public void controlHslSaturation(int saturation) {
        controlHslSaturation(saturation, null);
    }

    @Override
    public void controlHslSaturation(int saturation, ResultCallBack callback) {
        state.setHsl_Saturation(Math.max(1, saturation));
        send("set_hsl_saturation", Math.max(1, saturation), callback);
    }

    @Override
    public void controlSVS(float sat, float lig, int speed, LinkedHashMap<String, String> otherParam) {
        state.setMixModeSat(sat);
        state.setMixModeLig(lig);
        state.setMixModeSpeed(speed);
        // Unlike most setters, this one passes otherParam to send, so extra keys ride in the same
        // request.
        send(cmds("set_m_mode_sat", fraction(sat), "set_m_mode_bri", fraction(lig), "set_m_mode_speed", String.valueOf(speed)), otherParam, null);
    }

    @Override
    public void controlSVSV2(float sat, float lig, int speed, LinkedHashMap<String, String> otherParam) {
        // Sends the same keys as controlSVS.
        controlSVS(sat, lig, speed, otherParam);
    }

    @Override
    public void controlLightStripMode(int mode) {
        state.setMode(mode);
        send("set_mode", mode, null);
    }

    @Override
    public void controlModeWithCallback(int mode, LinkedHashMap<String, String> otherParam, ResultCallBack callback) {
        state.setMode(mode);
        // Sent as a map so otherParam can join the mode change in one request.
        send(cmds("set_mode", String.valueOf(mode)), otherParam, callback);
    }

    /** The show packed as set_show: mode, lightness, time and the other value, lowest byte first. */
    @Override
    public void controlShowMode(int mode, int lightness, int time, int other) {
        // Example: mode 2, lightness 100, time 5, other 0 give 2 | 0x6400 | 0x50000 = 0x56402 =
        // 353282. Each input is masked to its low byte.
        send("set_show", (mode & 0xff) | (lightness & 0xff) << 8 | (time & 0xff) << 16 | (other & 0xff) << 24, null);
    }

    @Override
    public void controlLightSpeed(int speed) {
        // The speed scale is inverted: 1 is sent as 12 and 12 as 1, and the inverted value is what
        // gets recorded.
        state.setSpeed(13 - speed);
        send("set_speed", 13 - speed, null);
    }

    @Override
    public void controlSingleMode(int singleMode, LinkedHashMap<String, String> otherParam, ResultCallBack callback) {
        send("set_single_mode", singleMode, callback);
    }

    @Override
    public void controlSingleSpeed(int speed, LinkedHashMap<String, String> otherParam, ResultCallBack callback) {
        state.setSingleModeSpeed(speed);
        send("set_s_mode_speed", speed, callback);
    }

    @Override
    public void controlSingleAttr(String key, String value, ControlCallback callback) {
        send(key, value, callback);
    }

    @Override
    public void controlMixMode(int mixMode, LinkedHashMap<String, String> otherParam, ControlCallback callback) {
        state.setMixMode(mixMode);
        send("set_mix_mode", mixMode, callback);
    }

    @Override
    public void controlMixModeByStep(int mixMode, LinkedHashMap<String, String> otherParam, ControlCallback callback) {
        // Only 1 steps forward. Any other value sends -1 and steps back.
        send("set_m_mode_step", mixMode == 1 ? 1 : -1, callback);
    }

    @Override
    public void controlDiyMode(int mode, int lightness, int speed) {
        LinkedHashMap<String, String> cmds = new LinkedHashMap<>();
        // -1 marks a field to leave out, so only the given fields change. An all -1 call sends an
        // empty map.
        if (mode != -1) cmds.put("set_d_mode", String.valueOf(mode));
        // Percent becomes a fraction: 75 is sent as "0.75".
        if (lightness != -1) cmds.put("set_d_mode_bri", fraction(lightness / 100.0));
        if (speed != -1) cmds.put("set_d_mode_speed", String.valueOf(speed));
        send(cmds, null, null);
    }

    @Override
    public void controlDiyMode(DIYSceneBean scene, ResultCallBack callback, boolean justLightness) {
        if (scene == null) {
            // Without a scene, only mode 4 is selected and the group keeps its current effect
            // settings.
            send("set_mode", 4, callback);
            return;
        }
        LinkedHashMap<String, String> cmds = cmds("set_mode", "4");
        // With justLightness the effect number is left out, but brightness and speed are still
        // sent.
        if (!justLightness) cmds.put("set_d_mode", String.valueOf(scene.getMode()));
        cmds.put("set_d_mode_bri", fraction(scene.getMode_parms().getLightness() / 100.0));
        cmds.put("set_d_mode_speed", String.valueOf(scene.getMode_parms().getSpeed()));
        send(cmds, null, callback);
    }

    @Override
    public void controlMixDiyMode(int mode, int lightness, int speed, ControlCallback callback) {
        LinkedHashMap<String, String> cmds = new LinkedHashMap<>();
        if (mode != -1) cmds.put("set_mdiy_mode", String.valueOf(mode));
        if (lightness != -1) cmds.put("set_d_mode_bri", fraction(lightness / 100.0));
        if (speed != -1) cmds.put("set_d_mode_speed", String.valueOf(speed));
        send(cmds, null, callback);
    }

    @Override
    public void controlMixDiyMode(MixDIYBean mix, ControlCallback callback) {
        if (mix == null) {
            // A null mix sends nothing and never calls the callback.
            return;
        }
        send(cmds("set_mode", "4", "set_mdiy_mode", String.valueOf(mix.getMode()),
                "set_d_mode_bri", fraction(mix.getLightness() / 100.0), "set_d_mode_speed", String.valueOf(mix.getSpeed())), null, callback);
    }

    @Override
    public void controlMusicMode(int musicMode, ControlCallback callback) {
        // set_mode 3 goes first, so the music sub-mode is applied within that mode.
        send(cmds("set_mode", "3", "set_music_mode", String.valueOf(musicMode)), null, callback);
    }

    @Override
    public void controlLightness(int progress) {
        int lightness = Math.max(1, progress);
        // When no temperature has been recorded yet, 800 is used. Lightness goes in the high 16
        // bits and temperature in the low ones: lightness 50 with 800 gives 50 << 16 | 800 =
        // 3277600.
        int temp = state.getTemp() == 0 ? 800 : state.getTemp();
        state.setLightness(lightness);
        state.setTemp(temp);
        send("set_lightness_temp", lightness << 16 | temp, null);
    }

    /** As DeviceControlModel: lightness in percent, temperature as a position 0..38 (800..20000 K). */
    @Override
    public void controlLightnessTemp(int lightness, int tempProgress) {
        // Integer maths multiplies before dividing. Position 19 gives 19 * 19200 / 38 + 800 =
        // 10400 K, 0 gives 800 and 38 gives 20000. A lightness of 0 is sent as 1.
        int temp = tempProgress * (20000 - 800) / 38 + 800;
        send("set_lightness_temp", (lightness == 0 ? 1 : lightness) << 16 | temp, null);
    }

    @Override
    public int controlLightStripLightness(int brightness) {
        // Brightness is offset by 30 and scaled to a fraction, so 20 gives 0.5 and 70 gives 1.0.
        // Hue and saturation come from the last strip color recorded.
        float[] hsv = {state.getHue(), state.getSaturation(), (brightness + 30) / 100f};
        controlLightStripHSL(hsv);
        return Color.HSVToColor(hsv);
    }

    @Override
    public void controlCWRgbLightWorkMode(int mode) {
        if (mode == 1) {
            // Mode 1 goes back to white at the recorded lightness, using 10400 K when no
            // temperature is stored. Mode 2 resends the last HSL only if one was recorded. Other
            // modes send nothing.
            int temp = state.getTemp() == 0 ? 10400 : state.getTemp();
            send("set_lightness_temp", state.getLightness() << 16 | temp, null);
        } else if (mode == 2 && state.getHsl() != null) {
            send("set_hsl", state.getHsl(), null);
        }
    }

    @Override
    public void controlTemp(int progress) {
        // Uses the same 0..38 mapping as controlLightnessTemp, and keeps the recorded lightness in
        // the high 16 bits.
        int temp = progress * (20000 - 800) / 38 + 800;
        state.setTemp(temp);
        send("set_lightness_temp", state.getLightness() << 16 | temp, null);
    }

    @Override
    public void controlLightSceneOrMode(CustomScene scene) {
        if (scene == null) return;
        // Strips and top lights treat the scene number as a mode, so it is recorded and sent as
        // set_mode instead of set_scene.
        if (isLightStrip() || manifest instanceof TopLightManifest) {
            controlLightStripMode(scene.getScene());
            return;
        }
        state.setScene(scene.getScene());
        send("set_scene", scene.getScene(), null);
    }

    @Override
    public void controlLeiYunWifiTopLightBrightness(int progress) {
        send("set_brightness", Math.max(1, progress), null);
    }

    @Override
    public void controlLeiYunWifiTopLightTemp(int temp) {
        // Temperature steps 0..27 are scaled to 0..255 with integer division: 9 gives 85 and 27
        // gives 255.
        send("set_cct", temp * 255 / 27, null);
    }

    @Override
    public void controlStripLen(int stripLen, int rgbType, int mcuType, ResultCallBack callback) {
        send(cmds("set_strip_len", String.valueOf(stripLen), "set_rgb_type", String.valueOf(rgbType),
                "set_mcu_type", String.valueOf(mcuType)), null, callback);
    }

    @Override
    public void controlMotorReverse(boolean reversed, ResultCallBack callback) {
        // Motor reversal reuses the onoff1 key, with 1 meaning reversed.
        send("onoff1", reversed ? 1 : 0, callback);
    }

    @Override
    public void controlPanelLightness(int lightness, ResultCallBack callback) {
        // Clamped to 0..100 before it is recorded and sent; 150 becomes 100.
        int value = Math.min(100, Math.max(0, lightness));
        state.setLightness(value);
        send("set_lightness", value, callback);
    }

    @Override
    public void controlAllOpen() {
        send("onoff_all", 1, null);
    }

    @Override
    public void controlAllClose() {
        send("onoff_all", 0, null);
    }

    @Override
    public void control8KeyAllOpen() {
        // Eight-key panels use the same onoff_all command as the other switches.
        controlAllOpen();
    }

    @Override
    public void control8KeyAllClose() {
        controlAllClose();
    }

    @Override
    public void setBleRemoteControl(int connectType, int[] ids, ResultCallBack callback) {
        // Group requests that need per-device data end here with error 103. A null callback gets
        // no answer.
        notSupported(callback);
    }

    @Override
    public void setDIYScene(boolean mutex, Map<String, Object> params, ResultCallBack callback) {
        notSupported(callback);
    }

    @Override
    public void getDIYScene(int mutex, int sceneNo, ResultCallBack<DIYBean> callback) {
        notSupported(callback);
    }

    @Override
    public void updateDIYScene(Map<String, Object> params, ResultCallBack callback) {
        notSupported(callback);
    }

    @Override
    public void deleteDIYScene(int sceneNo, ResultCallBack callback) {
        notSupported(callback);
    }

    @Override
    public void getCustomScene(int sceneNo, ResultCallBack<CustomScene> callback) {
        notSupported(callback);
    }

    /** Groups keep no custom scenes. */
    @Override
    public void saveCustomScene(int sceneNo, CustomScene customScene) {
    }

    @Override
    public CustomScene getCacheCustomScene(int sceneNo) {
        return null;
    }

    @Override
    public void setCustomScene(int sceneNo, boolean mutex, Map<String, Object> params, ResultCallBack callback) {
        notSupported(callback);
    }

    @Override
    public void controlThermostatTemperature(double temp, int intVal, int floatVal) {
        // Only the double is sent, as its String.valueOf text; intVal and floatVal are not used.
        send("set_temperature", String.valueOf(temp), null);
    }

    @Override
    public void controlThermostatLightness(int brightness, ResultCallBack callback) {
        send("set_lightness", brightness, callback);
    }

    @Override
    public void controlThermostatByStep(int type, int stepValue) {
        // Type fills the low byte and step the high byte: type 1, step 2 gives 0x0201 = 513. The
        // result is cut to 16 bits.
        send("set_param_step", (short) (type | (stepValue << 8)), null);
    }

    @Override
    public void controlThermostatChildLock(boolean on) {
        send("set_child_lock", on ? 1 : 0, null);
    }

    @Override
    public void controlVrvACControl(String setType, long acAddress, int value, ResultCallBack callback) {
        // The address's decimal digits are read again as hex, and the value's low byte is ORed in.
        // Address 12 with value 5 gives 0x12 | 5 = 0x17, sent as "0000000000000017".
        long param = Long.parseLong(String.valueOf(acAddress), 16) | (value & 0xff);
        send(setType, String.format(Locale.ENGLISH, "%016x", param), callback);
    }

    @Override
    public void processDeviceStateInform() {
        // A state report from members only refreshes the cached GroupModel. The locally recorded
        // DeviceState is left as it is.
        resetControlModel();
    }

    @Override
    public GroupModel getControlModel() {
        return group;
    }

    @Override
    public int getControlModelId() {
        return groupId;
    }

    @Override
    public void resetControlModel() {
        // When the cache lookup fails, the previous group object is kept rather than set to null.
        GroupModel model = SYSdk.getCacheInstance().getGroupForId(groupId);
        if (model != null) {
            group = model;
        }
    }

    /** Online while any member is. */
    @Override
    public boolean isOnline() {
        return AppHelper.countOnlineGroupDevices(group) > 0;
    }

    @Override
    public boolean isOn() {
        return GroupHelper.isGroupOn(group);
    }

    @Override
    public boolean isAdmin() {
        return AppHelper.isHomeAdmin();
    }

    @Override
    public String getName() {
        // Returns "" when no group is loaded, so list labels never show null.
        return group == null ? "" : group.getGroupName();
    }

    @Override
    public String getPid() {
        return group.getGroupPid();
    }

    @Override
    public String getStateDescription() {
        // An offline group shows only the offline label in parentheses, whatever its on/off state.
        if (!isOnline()) {
            return "(" + App.getInstance().getString(R.string.device_status_offline) + ")";
        }
        return App.getInstance().getString(isOn() ? R.string.color_light_page_open : R.string.color_light_page_close);
    }

    @Override
    public String getStateHint() {
        return getName();
    }

    @Override
    public boolean initWithModelId(int modelId) {
        // The id and state model id are set even when the lookup fails. The manifest is set only
        // when the group is found, so the manifest-based checks see null for an unknown group.
        groupId = modelId;
        group = SYSdk.getCacheInstance().getGroupForId(modelId);
        state.setModelId(modelId);
        if (group != null) {
            manifest = AppHelper.getDeviceManifest(group.getGroupPid());
        }
        return group != null;
    }

    @Override
    public void getRealStatusFromDevice(ResultCallBack callback) {
        notSupported(callback);
    }

    @Override
    public void setPlusButton(ResultCallBack callback) {
        // Steps brightness up by one unit per press; setMinusButton sends -1.
        send("set_lightness_by_step", 1, callback);
    }

    @Override
    public void setMinusButton(ResultCallBack callback) {
        send("set_lightness_by_step", -1, callback);
    }

    @Override
    public void setMotorVibrateMode(int mode, int strength, ResultCallBack callback) {
        // Only the strength is sent; the mode argument is not part of the command.
        send("set_motor_shake_mode", strength, callback);
    }

    @Override
    public void setSwitchButtonType(int keyIndex, int type, ResultCallBack callback) {
        // The high byte marks which key is being set, and the matching low bit sets its type to 1.
        // Key 2 with type 1 gives 1 << 10 | 1 << 2 = 1028.
        int value = 1 << (8 + keyIndex);
        if (type == 1) {
            value |= 1 << keyIndex;
        }
        send("set_type", (short) value, callback);
    }

    @Override
    public void setMinusButtonIndex(int index, ResultCallBack callback) {
        send("set_minus_index", index, callback);
    }

    @Override
    public void setPlusButtonIndex(int index, ResultCallBack callback) {
        send("set_plus_index", index, callback);
    }

    @Override
    public void setLedOnMode(int mode, ResultCallBack callback) {
        send("set_led_on_mode", mode, callback);
    }

    @Override
    public void setLedOffMode(int mode, ResultCallBack callback) {
        send("set_led_off_mode", mode, callback);
    }

    @Override
    public void setLedOnLum(int lum, ResultCallBack callback) {
        // A brightness of 0 is sent as 1; the off-mode brightness below does the same.
        send("set_led_on_lum", lum == 0 ? 1 : lum, callback);
    }

    @Override
    public void setLedOffLum(int lum, ResultCallBack callback) {
        send("set_led_off_lum", lum == 0 ? 1 : lum, callback);
    }

    @Override
    public AbstractDeviceManifest getDeviceManifest() {
        return manifest;
    }

    @Override
    public boolean isLightStrip() {
        return manifest instanceof StripLightManifest;
    }

    @Override
    public boolean isMeshControlable() {
        return AppHelper.isLocalGroup(group);
    }

    @Override
    public boolean isNightLightGateway() {
        return manifest instanceof NightLightGatewayManifest;
    }

    @Override
    public boolean isModelEditEnable() {
        return false;
    }

    @Override
    public boolean showTimingButton() {
        return false;
    }

    @Override
    public boolean showCountDownButton() {
        return false;
    }

    @Override
    public boolean showColorButton() {
        // False when no manifest was loaded, that is, for a group not found at init.
        return manifest != null && manifest.getDeviceConfig().isHaveColor();
    }

    @Override
    public DeviceState getCurrentDeviceState() {
        return state;
    }

    @Override
    public boolean isModelExist() {
        // Checks the SDK cache each time, not the group kept by this object.
        return SYSdk.getCacheInstance().getGroupForId(groupId) != null;
    }

    /** Groups have no countdown. */
    @Override
    public void getCountDown() {
    }

    @Override
    public void saveDeviceState() {
    }

    @Override
    public void controlSingleSwitch(int index, int status, ResultCallBack callback) {
        // Indexes start at 0, so index 0 drives "onoff1".
        send("onoff" + (index + 1), status, callback);
    }

    @Override
    public MenuListDialog controlSceneShowDialog(Context context) {
        // The current selection is the recorded mode for strips and the recorded scene otherwise,
        // matching how controlLightSceneOrMode stores each.
        int status = isLightStrip() ? state.getMode() : state.getScene();
        List<ItemBean> items = isLightStrip() ? AppHelper.buildLightStripModeItems(manifest, !AppHelper.isSpecialHome())
                : AppHelper.buildModeItemsWithColor(manifest, !AppHelper.isSpecialHome());
        MenuListDialog dialog = new MenuListDialog(context, items, false, status, new MenuListDialog.OnMenuSelectListener() {
            @Override
            public void onMenuSelect(MenuListDialog menu, int selected, CustomScene customScene) {
                CustomScene scene = customScene;
                // A built-in item comes back without a CustomScene, so one is made carrying only
                // the selected number.
                if (scene == null) {
                    scene = new CustomScene();
                    scene.setScene(selected);
                }
                AppHelper.resetState();
                controlLightSceneOrMode(scene);
            }
        });
        dialog.setControlModel(this);
        dialog.show();
        return dialog;
    }

    @Override
    public void destroy() {
        // Removes this model from the factory cache, so the next lookup by id builds a new model
        // with empty state.
        DeviceControllerFactory.release(groupId, DeviceControllerFactory.TYPE_GROUP);
    }

    @Override
    public int getAttributeByIndex(int index) {
        // Groups expose no per-index attributes, so every index reads 0.
        return 0;
    }
}

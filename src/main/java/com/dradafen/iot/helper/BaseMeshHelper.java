/*
 * Turns UI actions into ordered maps of command keys and values and hands them to control through
 * send, which gives the caller's callback either the sent frame or the SDK's result. Simple
 * setters build a one-entry map, while sendCommand first translates a numbered frame and its bytes
 * into one or more keys in frameCommands, reading missing bytes as 0xff. Reads go straight to the
 * SDK's device instance, and getCustomScene converts the SDK scene back into a byte frame. Write
 * callbacks may be null, in which case the result is dropped.
 */
package com.dradafen.iot.helper;

import com.dradafen.iot.common.AppUtil;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.cmd.req.CustomScene;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Commands to BLE mesh devices and groups. The SDK carries them over the phone's mesh link
 * (destination type 2 for a device, 1 for a group); each mesh command frame is sent as the state
 * keys it sets on the node, so a node reports the same attributes as a cloud device. A command
 * answers with the frame it sent, as a node acknowledges it.
 */
public abstract class BaseMeshHelper extends BaseControlHelper {
    public int BLE_STRENGTH_LOW;
    public int BLE_STRENGTH_HIGH;

    /** SET waits for the node's acknowledgement; SET_NOACK does not. */
    public enum OPType {
        SET,
        SET_NOACK
    }

    /**
     * Sends 1 for on and 0 for off; the onoffN variants below do the same under "onoff1" to
     * "onoff4", and onoff_all under its own key.
     */
    public void setOnOff(int id, boolean on, ResultCallBack callback) {
        send(id, command("onoff", on ? 1 : 0), null, callback);
    }

    public void setOnOff1(int id, boolean on, ResultCallBack callback) {
        send(id, command("onoff1", on ? 1 : 0), null, callback);
    }

    public void setOnOff2(int id, boolean on, ResultCallBack callback) {
        send(id, command("onoff2", on ? 1 : 0), null, callback);
    }

    public void setOnOff3(int id, boolean on, ResultCallBack callback) {
        send(id, command("onoff3", on ? 1 : 0), null, callback);
    }

    public void setOnOff4(int id, boolean on, ResultCallBack callback) {
        send(id, command("onoff4", on ? 1 : 0), null, callback);
    }

    public void setOnOffAll(int id, boolean on, ResultCallBack callback) {
        send(id, command("onoff_all", on ? 1 : 0), null, callback);
    }

    /** Colour as hue, saturation and lightness on 0..65535. */
    public void setHslColor(int id, int[] hsl, ResultCallBack callback) {
        // Each part is zero-padded to four lowercase hex digits, so {65535, 32768, 0} becomes
        // "ffff80000000"; hsl needs three entries, each 0..65535, to give the 12 digits
        // DeviceState reads.
        String hex = String.format(Locale.ENGLISH, "%04x%04x%04x", hsl[0], hsl[1], hsl[2]);
        send(id, command("set_hsl", hex), null, callback);
    }

    public void setHslLightness(int id, int lightness, ResultCallBack callback) {
        send(id, command("set_hsl_lightness", lightness), null, callback);
    }

    public void setHslSaturation(int id, int saturation, ResultCallBack callback) {
        send(id, command("set_hsl_saturation", saturation), null, callback);
    }

    /** Lightness on 0..65535 and colour temperature in kelvin. */
    public void setLightnessTemp(int id, int lightness, int temp, ResultCallBack callback) {
        // Packs both into one int with lightness in the high 16 bits: lightness 100 and 3000 K
        // give 100 << 16 | 3000 = 6556600. temp must stay below 65536 so it does not spill into
        // the lightness bits, and a lightness above 32767 makes the int negative.
        send(id, command("set_lightness_temp", lightness << 16 | temp), null, callback);
    }

    public void setScene(int id, int scene, ResultCallBack callback) {
        send(id, command("set_scene", scene), null, callback);
    }

    /** A scene with its own lightness, saturation, speed and colours (HSL hex strings). */
    public void controlScene(int id, int scene, int lightness, int saturation, int speed, List<String> hsls, ResultCallBack callback) {
        // The map keeps insertion order, so set_scene goes first, then lightness, saturation and
        // speed; only the first colour of hsls is sent, and none when the list is null or empty.
        LinkedHashMap<String, String> cmds = command("set_scene", scene);
        cmds.put("set_lightness", String.valueOf(lightness));
        cmds.put("set_saturation", String.valueOf(saturation));
        cmds.put("set_speed", String.valueOf(speed));
        if (hsls != null && !hsls.isEmpty()) {
            cmds.put("set_hsl", hsls.get(0));
        }
        send(id, cmds, null, callback);
    }

    /**
     * Sends a mesh command frame. The frames are:
     * 1 {key index, status}; 8 {status, percent, reversed, -} (0xff = unchanged);
     * 11 {1, degrees, tenths} target temperature, {2, lightness}, {4, child lock},
     * {9, type, step}; 12 {count, address lo, address hi, ...} remote binding;
     * 67 {1 on / 0 off, lightness} indicator; 69 / 85 indicator mode off / on; 72 {mode, strength}
     * vibration; 76 {key index, type}; 77 {lightness}; 79 / 80 plus / minus key; 83 {step}.
     */
    public void sendCommand(OPType op, int id, int cmd, byte[] data, ResultCallBack callback) {
        LinkedHashMap<String, String> cmds = frameCommands(cmd, data);
        // An unknown frame number, or a known one whose bytes add no key (frame 8 with all three
        // bytes 0xff, frame 11 with a first byte other than 1, 2, 4 or 9), sends nothing and fails
        // with code 103.
        if (cmds.isEmpty()) {
            if (callback != null) {
                callback.onError("103", "mesh command " + cmd + " not supported");
            }
            return;
        }
        // With SET the callback waits for the send and gets the frame bytes on success; with
        // SET_NOACK it is not given to send, so it gets onSuccess(data) at once and never hears of
        // a later failure.
        send(id, cmds, data, op == OPType.SET_NOACK ? null : callback);
        if (op == OPType.SET_NOACK && callback != null) {
            callback.onSuccess(data);
        }
    }

    /** A raw frame for the node itself (e.g. an 8-key panel's key binding). */
    public void sendBytes(int id, byte[] data, ResultCallBack callback) {
        // The whole frame goes as one hex string, so bytes 0x0a, 0xff become "0aff", and success
        // returns the frame itself.
        send(id, command("set_key_bind", hex(data)), data, callback);
    }

    /** Reads custom scene sceneNo of a node as its frame (see getCustomScene in DeviceControlModel). */
    public void getCustomScene(int id, int sceneNo, ResultCallBack<byte[]> callback) {
        // SDK errors pass through unchanged; callback is used without a null check, so it must not
        // be null.
        SYSdk.getDeviceInstance().getCustomScene(id, sceneNo, new ResultCallBack<CustomScene>() {
            @Override
            public void onSuccess(CustomScene scene) {
                callback.onSuccess(sceneFrame(scene));
            }

            @Override
            public void onError(String code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public void setCustomScene(int id, int sceneNo, Map<String, Object> params, ResultCallBack callback) {
        SYSdk.getDeviceInstance().setCustomScene(id, true, params, callback);
    }

    /** The node's lightness and colour temperature (its state attributes). */
    public void getLightnessAndCct(int id, ResultCallBack callback) {
        SYSdk.getDeviceInstance().getStatus(id, callback);
    }

    /** The node's whole state (its state attributes). */
    public void getDeviceStatus(int id, ResultCallBack callback) {
        SYSdk.getDeviceInstance().getStatus(id, callback);
    }

    void queryDeviceStatus(int id, ResultCallBack callback) {
        getDeviceStatus(id, callback);
    }

    /** Tells the user why a mesh command failed. */
    public void handleError(String code) {
        AppHelper.processNetworkError(code, "");
    }

    private static LinkedHashMap<String, String> command(String key, Object value) {
        LinkedHashMap<String, String> cmds = new LinkedHashMap<>();
        cmds.put(key, String.valueOf(value));
        return cmds;
    }

    /**
     * A null callback drops both results; on success the caller gets the frame when one was
     * passed, else whatever control returned.
     */
    private void send(int id, LinkedHashMap<String, String> cmds, byte[] frame, ResultCallBack callback) {
        control(id, cmds, new ResultCallBack<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess(frame != null ? frame : data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    private static LinkedHashMap<String, String> frameCommands(int cmd, byte[] data) {
        LinkedHashMap<String, String> cmds = new LinkedHashMap<>();
        switch (cmd) {
            case 1:
                // The key index is 0-based while the attribute is 1-based: {0, 1} sends onoff1 = 1
                // and {2, 0} sends onoff3 = 0.
                cmds.put("onoff" + (unsignedByte(data, 0) + 1), String.valueOf(unsignedByte(data, 1)));
                break;
            case 8:
                // 0xff marks a field as unchanged, and so does a missing byte: {1, 50} sends
                // set_ctrl_status = 1 and set_ctrl_percent = 50 only. The reversed byte goes out
                // as onoff1.
                if (unsignedByte(data, 0) != 0xff) cmds.put("set_ctrl_status", String.valueOf(unsignedByte(data, 0)));
                if (unsignedByte(data, 1) != 0xff) cmds.put("set_ctrl_percent", String.valueOf(unsignedByte(data, 1)));
                if (unsignedByte(data, 2) != 0xff) cmds.put("onoff1", String.valueOf(unsignedByte(data, 2)));
                break;
            case 11:
                switch (unsignedByte(data, 0)) {
                    case 1:
                        // Degrees and tenths are joined as text: {1, 22, 5} gives "22.5".
                        cmds.put("set_temperature", unsignedByte(data, 1) + "." + unsignedByte(data, 2));
                        break;
                    case 2:
                        cmds.put("set_lightness", String.valueOf(unsignedByte(data, 1)));
                        break;
                    case 4:
                        cmds.put("set_child_lock", String.valueOf(unsignedByte(data, 1)));
                        break;
                    case 9:
                        // A little-endian signed 16-bit step with the high byte read signed: {9,
                        // 0x2c, 0x01} gives 300 and {9, 0x10, 0xff} gives -240 after the short
                        // cast.
                        cmds.put("set_param_step", String.valueOf((short) (unsignedByte(data, 1) | data[2] << 8)));
                        break;
                    default:
                        break;
                }
                break;
            case 12:
                cmds.put("set_remote_bind", hex(data));
                break;
            case 67:
                // First byte 1 sets the on-state lightness; any other value, 0 included, sets the
                // off-state lightness.
                cmds.put(unsignedByte(data, 0) == 1 ? "set_led_on_lum" : "set_led_off_lum", String.valueOf(unsignedByte(data, 1)));
                break;
            case 69:
                cmds.put("set_led_off_mode", String.valueOf(unsignedByte(data, 0)));
                break;
            case 85:
                cmds.put("set_led_on_mode", String.valueOf(unsignedByte(data, 0)));
                break;
            case 72:
                cmds.put("set_motor_shake_mode", String.valueOf(unsignedByte(data, 1)));
                break;
            case 76:
                // The high byte flags the key and the low byte carries its new type: key 2 with
                // type 1 gives 1 << 10 | 1 << 2 = 1028, with type 0 just 1024; the short cast
                // keeps 16 bits, so only key indexes 0..7 keep their flag.
                int type = 1 << (8 + unsignedByte(data, 0));
                if (unsignedByte(data, 1) == 1) {
                    type |= 1 << unsignedByte(data, 0);
                }
                cmds.put("set_type", String.valueOf((short) type));
                break;
            case 77:
                cmds.put("set_lightness", String.valueOf(unsignedByte(data, 0)));
                break;
            case 79:
                cmds.put("set_plus_index", String.valueOf(unsignedByte(data, 0)));
                break;
            case 80:
                cmds.put("set_minus_index", String.valueOf(unsignedByte(data, 0)));
                break;
            case 83:
                // Read signed, unlike the other frames, so a byte 0xff sends "-1" rather than
                // "255".
                cmds.put("set_lightness_by_step", String.valueOf(data[0]));
                break;
            default:
                break;
        }
        return cmds;
    }

    private static int unsignedByte(byte[] data, int index) {
        // Null data or an index past the end reads as 0xff, the value frame 8 treats as unchanged.
        return data != null && index < data.length ? data[index] & 0xff : 0xff;
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff keeps negative bytes positive, so -1 prints as "ff"; every byte
            // gives two lowercase digits.
            sb.append(String.format(Locale.ENGLISH, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** {0, 0, scene, lightness, saturation, speed, colour count, r, g, b, ...}. */
    private static byte[] sceneFrame(CustomScene scene) {
        CustomScene.SceneParmsBean parms = scene.getScene_parms();
        List<String> hsls = parms == null ? null : parms.getHsls();
        int count = hsls == null ? 0 : hsls.size();
        // Seven header bytes plus three per colour, so two colours give 13 bytes; bytes 0 and 1
        // stay 0, and without parameters only the scene byte is set.
        byte[] frame = new byte[7 + count * 3];
        frame[2] = (byte) scene.getScene();
        if (parms != null) {
            // Byte casts keep the low 8 bits, so a lightness of 300 is stored as 44.
            frame[3] = (byte) parms.getLightness();
            frame[4] = (byte) parms.getSaturation();
            frame[5] = (byte) parms.getSpeed();
        }
        frame[6] = (byte) count;
        for (int i = 0; i < count; i++) {
            // Each HSL hex string is turned into colour values by AppUtil.hslHexToRgb, and its
            // first three entries fill the r, g, b bytes in order.
            int[] rgb = AppUtil.hslHexToRgb(hsls.get(i));
            frame[7 + i * 3] = (byte) rgb[0];
            frame[8 + i * 3] = (byte) rgb[1];
            frame[9 + i * 3] = (byte) rgb[2];
        }
        return frame;
    }
}

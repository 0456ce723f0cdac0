/*
 * Turns raw BLE mesh status messages into string attributes on a DeviceModel. handleMeshStatus
 * picks the message by its opcode and reads the 16-bit little-endian words it needs from the
 * parameter bytes with u16. It writes each value through put, which reports whether the stored
 * string differed. Writes land in the map that getDeviceState returns. An unknown opcode changes
 * nothing and returns false.
 */
package com.dradafen.iot.helper;

import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.Locale;
import java.util.Map;

/**
 * Writes what BLE mesh nodes report into their devices' state attributes. A status report is a
 * SIG mesh status message; its opcode comes as the two opcode bytes read little-endian (Generic
 * OnOff Status 0x8204 arrives as 0x0482).
 */
public class DeviceStateHelper {
    static final int ONOFF_STATUS = 0x0482;
    static final int LIGHTNESS_STATUS = 0x4E82;
    static final int CTL_STATUS = 0x6082;
    static final int HSL_STATUS = 0x7882;
    /**
     * The class has no instance fields, so one shared instance serves every caller.
     */
    private static final DeviceStateHelper INSTANCE = new DeviceStateHelper();

    public static DeviceStateHelper getInstance() {
        return INSTANCE;
    }

    /** The device's state attributes, to change in place. */
    public static Map<String, String> getDeviceState(DeviceModel model) {
        return model.getDeviceAttrs();
    }

    /**
     * Applies a status report of the node to its device; true when an attribute changed. Lightness
     * values keep the mesh scale 0..65535 and temperatures are in kelvin, as the mesh commands send
     * them.
     */
    public boolean handleMeshStatus(DeviceModel model, int opcode, byte[] params) {
        Map<String, String> attrs = getDeviceState(model);
        switch (opcode) {
            case ONOFF_STATUS:
                // The first parameter byte is masked to 0..255 and stored in decimal, so 0x01 is
                // stored as "1".
                return put(attrs, DeviceStateAttrKey.STATUS, String.valueOf(params[0] & 0xff));
            case LIGHTNESS_STATUS:
                return put(attrs, DeviceStateAttrKey.LIGHTNESS, String.valueOf(u16(params, 0)));
            case CTL_STATUS:
                // The lightness word sits at bytes 0-1 and the temperature at bytes 2-3. Both puts
                // always run, and the non-short-circuit | returns true if either one changed.
                boolean lightness = put(attrs, DeviceStateAttrKey.LIGHTNESS, String.valueOf(u16(params, 0)));
                return put(attrs, DeviceStateAttrKey.TEMP, String.valueOf(u16(params, 2))) | lightness;
            case HSL_STATUS:
                // The three words go in the order bytes 2-3, 4-5, then 0-1, each as four
                // lower-case hex digits. For example, words 0x0010, 0x1234 and 0xFFFF at offsets
                // 0, 2 and 4 give "1234ffff0010".
                String hsl = String.format(Locale.ENGLISH, "%04x%04x%04x", u16(params, 2), u16(params, 4), u16(params, 0));
                return put(attrs, DeviceStateAttrKey.HSL, hsl);
            default:
                return false;
        }
    }

    private static int u16(byte[] params, int index) {
        // Little-endian: {0x34, 0x12} gives 0x1234 = 4660. The array must hold index+1, or an
        // ArrayIndexOutOfBoundsException is thrown.
        return (params[index] & 0xff) | (params[index + 1] & 0xff) << 8;
    }

    private static boolean put(Map<String, String> attrs, String key, String value) {
        // Map.put returns the previous value. An absent key (null) counts as changed, and an equal
        // string returns false.
        return !value.equals(attrs.put(key, value));
    }
}

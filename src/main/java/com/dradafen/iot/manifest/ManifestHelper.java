/*
 * Static helpers that resolve per-device manifest data and build default device settings.
 * getDeviceResource and getExtendValue look up a device's manifest from a 14-character pid through
 * AppHelper, then search its resource map with keys cut from the pid by safeSubstring. The other
 * methods build fresh default state maps, scene tables, custom-scene presets, and command or
 * condition lists for automations. The put* methods write into a SparseArray the caller passes in.
 * The class holds no fields, so calls share no state and can run in any order.
 */
package com.dradafen.iot.manifest;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.smart.manager.cmd.req.CustomScene;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.dradafen.smart.manager.device.manifest.bean.SceneState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ManifestHelper {


    /**
     * Returns an empty DeviceResource when the pid is invalid or has no manifest. It returns the
     * map entry when one matches, and the manifest's default only when the map itself is null.
     * Otherwise it returns null, so callers must handle all three kinds of result.
     */
    public static DeviceResource getDeviceResource(String pid) {
        // A pid of any length other than 14 is rejected before slicing, so the fixed offsets 4, 12
        // and 14 below always fall inside the string.
        if (pid == null || pid.length() != 14) {
            LogUtil2.log("ManifestHelper", "getDeviceResource: Pid传参有误  pid=[" + pid + "]");
            return new DeviceResource();
        }
        BaseDeviceManifest baseDeviceManifest = AppHelper.getDeviceManifest(pid);
        if (baseDeviceManifest == null) {
            LogUtil2.log("ManifestHelper", "getDeviceResource: baseDeviceManifest=[" + null + "] pid=[" + pid + "]");
            return new DeviceResource();
        }
        Map<String, DeviceResource> mDeviceResourceMap = baseDeviceManifest.getDeviceConfig().mDeviceResourceMap;
        if (mDeviceResourceMap != null) {
            // For a pid "abcdefghijklmn" the exact key is the last ten characters, "efghijklmn".
            DeviceResource tempDeviceResource = mDeviceResourceMap.get(safeSubstring(pid, 4, 14));
            if (tempDeviceResource == null) {
                // This fallback keeps characters 4 to 11 and tries the suffixes "01" through "08"
                // in order, so the same pid tries "efghijkl01", then "efghijkl02", and so on. The
                // first hit wins, and a miss on all eight falls through to return null.
                for (int i = 1; i < 9; i++) {
                    String key = safeSubstring(pid, 4, 12) + "0" + i;
                    tempDeviceResource = mDeviceResourceMap.get(key);
                    if (tempDeviceResource != null) {
                        return tempDeviceResource;
                    }
                }
            } else {
                return tempDeviceResource;
            }
        } else if (baseDeviceManifest.getDeviceConfig().mDefaultDeviceResource != null) {
            return baseDeviceManifest.getDeviceConfig().mDefaultDeviceResource;
        }
        return null;
    }


    /**
     * 默认颜色状态值
     */
    public static Map<String, String> getDefaultColorStates() {
        // LinkedHashMap keeps the insertion order below, so callers that iterate see the keys in
        // this order.
        Map<String, String> colorStates = new LinkedHashMap<>();

        // Lightness and the two HSL components use raw values here. getDefaultPercentStates gives
        // the same keys as percentages, where 65535 becomes "100".
        colorStates.put(DeviceStateAttrKey.LIGHTNESS, "65535");
        colorStates.put(DeviceStateAttrKey.TEMP, "10400");
        colorStates.put(DeviceStateAttrKey.SCENE, "0");
        colorStates.put(DeviceStateAttrKey.HSL_LIGHTNESS, "65535");
        colorStates.put(DeviceStateAttrKey.HSL_SATURATION, "65535");
        colorStates.put(DeviceStateAttrKey.HSL, "0000ffff7fff");
        colorStates.put(DeviceStateAttrKey.MODE, "1");
        return colorStates;

    }

    /**
     * 默认状态的百分比值
     */
    public static Map<String, String> getDefaultPercentStates() {
        // This returns the same keys in the same order as getDefaultColorStates. Only LIGHTNESS,
        // HSL_LIGHTNESS and HSL_SATURATION differ, holding percentages. TEMP, SCENE, HSL and MODE
        // are identical.
        Map<String, String> percentStates = new LinkedHashMap<>();
        percentStates.put(DeviceStateAttrKey.LIGHTNESS, "100");
        percentStates.put(DeviceStateAttrKey.TEMP, "10400");
        percentStates.put(DeviceStateAttrKey.SCENE, "0");
        percentStates.put(DeviceStateAttrKey.HSL_LIGHTNESS, "100");
        percentStates.put(DeviceStateAttrKey.HSL_SATURATION, "100");
        percentStates.put(DeviceStateAttrKey.HSL, "0000ffff7fff");
        percentStates.put(DeviceStateAttrKey.MODE, "1");
        return percentStates;
    }

    /**
     * 获取调光或调色的扩展值
     */
    public static int getExtendValue(String pid, boolean isLight) {
        // The value stays null when the manifest has an extend map but none of its keys matches.
        // The null check near the end then yields 0.
        ExtendDeviceResource extendResource = null;
        if (pid == null || pid.length() != 14) {
            LogUtil2.log("ManifestHelper", "getDeviceResource: Pid传参有误  pid=[" + pid + "]");
            // An invalid pid gets a freshly built ExtendDeviceResource rather than null, so its
            // lightValue or colorValue is what gets returned.
            extendResource = new ExtendDeviceResource();
        } else {
            AbstractDeviceManifest baseDeviceManifest = AppHelper.getDeviceManifest(pid);
            if (baseDeviceManifest == null) {
                LogUtil2.log("ManifestHelper", "getDeviceResource: baseDeviceManifest=[" + null + "] pid=[" + pid + "]");
                extendResource = new ExtendDeviceResource();
            } else {
                //获取扩展的列表对象
                Map<String, ExtendDeviceResource> mExtendDeviceResourceMap = baseDeviceManifest.getExtendDeviceConfig().mExtendDeviceResourceMap;
                if (mExtendDeviceResourceMap != null) {
                    //查找匹配的设备的扩展对象
                    ExtendDeviceResource tempDeviceResource = mExtendDeviceResourceMap.get(safeSubstring(pid, 4, 14));
                    if (tempDeviceResource == null) {
                        // This tries the eight suffixes "01" to "08" after characters 4 to 11 of
                        // the pid, and stops at the first non-null entry.
                        for (int i = 1; i < 9; i++) {
                            String key = safeSubstring(pid, 4, 12) + "0" + i;
                            tempDeviceResource = mExtendDeviceResourceMap.get(key);
                            if (tempDeviceResource != null) break;
                        }
                    }
                    // tempDeviceResource may still be null here if every key missed.
                    extendResource = tempDeviceResource;

                }
            }

        }
        //返回当前是要调光的值还是要调色的值
        if (extendResource != null) {
            // isLight chooses which of the two extend values is returned. There is no third
            // option.
            if (isLight) {
                return extendResource.lightValue;
            } else {
                return extendResource.colorValue;
            }
        }
        // A result of 0 means no matching extend resource was found for a valid pid with a
        // manifest.
        return 0;
    }


    /**
     * Returns "" instead of throwing for null, empty or all-whitespace input, a negative start, or
     * an end beyond the trimmed length. An end of 0 means "to the end", so safeSubstring("abcdef",
     * 2, 0) gives "cdef". A start greater than a non-zero end is not checked, and String.substring
     * throws for it.
     */
    public static String safeSubstring(String string, int start, int end) {
        if (TextUtils.isEmpty(string)
                || TextUtils.isEmpty(string.trim())
                || start < 0
                || end > string.trim().length()) {
            return "";
        } else {
            return string.substring(start, end == 0 ? string.length() : end);
        }
    }

    /**
     * 添加mode 3-6 的默认场景,newVersion 时另加 mode 7-10
     */
    public static void putModeScenes(SparseArray<SceneBean> sparseArray, boolean newVersion) {
        // This fills modes 3 to 6, each with its own SceneState. For each SceneBean the first and
        // third constructor arguments both equal the SparseArray key. Existing entries at these
        // keys are replaced, and entries at other keys are left untouched.
        final SceneBean mode03 = new SceneBean(3, App.getInstance().getString(R.string.menu_mode_3), 3, new SceneState(65535, 14947));
        final SceneBean mode04 = new SceneBean(4, App.getInstance().getString(R.string.menu_mode_4), 4, new SceneState(19660, 7368));
        final SceneBean mode05 = new SceneBean(5, App.getInstance().getString(R.string.menu_mode_5), 5, new SceneState(39321, 800));
        final SceneBean mode06 = new SceneBean(6, App.getInstance().getString(R.string.menu_mode_6), 6, new SceneState(655, 9894));
        sparseArray.put(3, mode03);
        sparseArray.put(4, mode04);
        sparseArray.put(5, mode05);
        sparseArray.put(6, mode06);
        // Modes 7 to 10 are added only for newVersion, and they carry a null SceneState. Code that
        // reads the state of these beans must allow for null.
        if (newVersion) {
            final SceneBean mode07 = new SceneBean(7, App.getInstance().getString(R.string.menu_mode_7), 7, null);
            final SceneBean mode08 = new SceneBean(8, App.getInstance().getString(R.string.menu_mode_8), 8, null);
            final SceneBean mode09 = new SceneBean(9, App.getInstance().getString(R.string.menu_mode_9), 9, null);
            final SceneBean mode10 = new SceneBean(10, App.getInstance().getString(R.string.menu_mode_10), 10, null);
            sparseArray.put(7, mode07);
            sparseArray.put(8, mode08);
            sparseArray.put(9, mode09);
            sparseArray.put(10, mode10);
        }

    }

    /**
     * 添加mode 3-6 的默认状态
     */
    public static void putModeStates(SparseArray<SceneState> sceneStateSparseArray) {
        // These states equal the SceneState values given to modes 3 to 6 in putModeScenes.
        // Changing one method without the other would leave the scene list and the state table out
        // of step.
        sceneStateSparseArray.put(3, new SceneState(65535, 14947));
        sceneStateSparseArray.put(4, new SceneState(19660, 7368));
        sceneStateSparseArray.put(5, new SceneState(39321, 800));
        sceneStateSparseArray.put(6, new SceneState(655, 9894));
    }

    /**
     * This fills one CustomScene with a new SceneParmsBean. Any number of hsl strings is copied,
     * in order, into a fresh list, so a call with no hsls stores an empty list.
     */
    private static CustomScene buildCustomScene(int scene, int lightness, int saturation, int speed, String... hsls) {
        CustomScene customScene = new CustomScene();
        customScene.setScene(scene);
        // The params bean must be set first because each setter below reaches it through
        // getScene_parms().
        customScene.setScene_parms(new CustomScene.SceneParmsBean());
        customScene.getScene_parms().setLightness(lightness);
        customScene.getScene_parms().setSaturation(saturation);
        customScene.getScene_parms().setSpeed(speed);
        List<String> hslsList = new ArrayList<>();
        for (int j = 0; j < hsls.length; j++) {
            hslsList.add(hsls[j]);
        }
        customScene.getScene_parms().setHsls(hslsList);
        return customScene;
    }

    /**
     * 自定义场景
     */
    public static List<CustomScene> getCustomScenes(int type) {
        // Each call builds new objects, so a caller may change the returned scenes without
        // affecting later calls.
        List<CustomScene> customScene = new ArrayList<>();
        // Type 0 yields scenes 7 to 10. Any other value, including negatives, yields scenes 2 to
        // 7. All of them share lightness 100, saturation 100 and speed 50, and differ only in
        // their hsl lists.
        if (type == 0) {
            customScene.add(buildCustomScene(7, 100, 100, 50,
                            "0000ffff7fff", "2aaaffff7fff", "aaaaffff7fff", "5555ffff7fff", "d554ffff7fff"
                    )
            );
            customScene.add(buildCustomScene(8, 100, 100, 50,
                            "0000ffff7fff", "5555ffff7fff", "aaaaffff7fff"
                    )
            );
            customScene.add(buildCustomScene(9, 100, 100, 50,
                            "0000ffff7fff", "5555ffff7fff", "aaaaffff7fff"
                    )
            );
            customScene.add(buildCustomScene(10, 100, 100, 50,
                            "0000ffff7fff", "5555ffff7fff", "aaaaffff7fff"
                    )
            );
        } else {
            customScene.add(buildCustomScene(2, 100, 100, 50,
                            "0000ffff7fff", "5555ffff7fff", "aaaaffff7fff"
                    )
            );
            customScene.add(buildCustomScene(3, 100, 100, 50,
                            "0000ffff7fff", "5555ffff7fff", "aaaaffff7fff"
                    )
            );
            // Scene 4 in this set has a single hsl entry, while every other preset has three or
            // five.
            customScene.add(buildCustomScene(4, 100, 100, 50,
                            "0000ffff7fff"
                    )
            );
            customScene.add(buildCustomScene(5, 100, 100, 50,
                            "0000ffff7fff", "2aaaffff7fff", "aaaaffff7fff", "5555ffff7fff", "d554ffff7fff"
                    )
            );
            customScene.add(buildCustomScene(6, 100, 100, 50,
                            "0000ffff7fff", "5555ffff7fff", "aaaaffff7fff"
                    )
            );
            customScene.add(buildCustomScene(7, 100, 100, 50,
                            "0000ffff7fff", "5555ffff7fff", "aaaaffff7fff"
                    )
            );
        }

        return customScene;

    }

    public static CustomScene getCustomScene(int scene, int type) {
        // The whole preset list for the type is rebuilt on every lookup.
        List<CustomScene> customScenes = ManifestHelper.getCustomScenes(type);
        for (int i = 0; i < customScenes.size(); i++) {
            // This is a linear search that returns the first preset whose scene number matches.
            // Scene numbers within one type's list are distinct, so at most one can match.
            if (customScenes.get(i).getScene() == scene) {
                return customScenes.get(i);
            }
        }
        // null means the scene is not in that type's set. For example, scene 2 with type 0 finds
        // nothing, because type 0 covers only scenes 7 to 10.
        return null;
    }

    /**
     * 获取默认开关的命令模型
     */
    public static List<CmdExecuteModel> getOnOffCommands(boolean onoffTwo) {
        // Open sends "1" and close sends "0" on the "onoff" key. The switch command with value "2"
        // is added only when onoffTwo is false, giving three entries instead of two.
        List<CmdExecuteModel> cmdList = new ArrayList<>();
        cmdList.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        cmdList.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        if (!onoffTwo) {
            cmdList.add(new CmdExecuteModel(R.string.cmd_switch, "onoff", "2"));
        }
        return cmdList;
    }

    /**
     * 获取默认开关的绑定模型
     */
    public static List<CmdExecuteModel> getOnOffExecuteModels() {
        // Same open and close values as getOnOffCommands, but on the "onoff2" key and never with a
        // switch entry.
        List<CmdExecuteModel> cmdList = new ArrayList<>();
        cmdList.add(new CmdExecuteModel(R.string.cmd_open, "onoff2", "1"));
        cmdList.add(new CmdExecuteModel(R.string.cmd_close, "onoff2", "0"));
        return cmdList;
    }

    /**
     * 获取开关的条件模型
     */
    public static List<CmdConditionModel> getOnOffConditions() {
        List<CmdConditionModel> cmdList = new ArrayList<>();
        // Both conditions watch STATUS. Open matches value "1" with "redge", and close matches "0"
        // with "fedge".
        cmdList.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        cmdList.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return cmdList;
    }

    /**
     * 获取开关的点击条件模型
     */
    public static List<CmdConditionModel> getClickConditions(int buttonCount) {
        // Builds keys "click1" to "clickN". For example, a buttonCount of 3 gives click1, click2 and
        // click3, each firing on value "1" with "bedge". A count of 0 returns an empty list, and
        // a negative count throws when the array is created.
        String[] clickKeys = new String[buttonCount];
        for (int i = 0; i < buttonCount; i++) {
            clickKeys[i] = "click" + (i + 1);
        }
        List<CmdConditionModel> cmdList = new ArrayList<>();
        for (int i = 0; i < buttonCount; i++) {
            cmdList.add(new CmdConditionModel(R.string.cmd_click, clickKeys[i], "1", "bedge"));
        }
        return cmdList;
    }

    public static Map<String, String> getDefaultStates() {
        // The map returns six keys in insertion order. Some values are numeric strings with a
        // decimal point ("26.0"), so readers must parse them accordingly.
        Map<String, String> states = new LinkedHashMap<>();
        states.put(DeviceStateAttrKey.STATUS, "1");
        states.put(DeviceStateAttrKey.CHILD_LOCK, "0");
        states.put(DeviceStateAttrKey.LIGHTNESS, "50");
        states.put(DeviceStateAttrKey.MODE, "1");
        //风速
        states.put(DeviceStateAttrKey.SPEED, "1");
        //恒温
        states.put(DeviceStateAttrKey.TEMPERATURE_SET, "26.0");
        return states;
    }

    public static void putColorfulStripScenes(SparseArray<SceneBean> sparseArray) {
        // This fills keys 1 to 8 with named scenes whose ids match their keys, all with a null
        // SceneState. Existing entries at these keys are replaced.
        final SceneBean mode01 = new SceneBean(1, App.getInstance().getString(R.string.colorful_light_strip_0005), 1, null);
        final SceneBean mode02 = new SceneBean(2, App.getInstance().getString(R.string.colorful_light_strip_0006), 2, null);
        final SceneBean mode03 = new SceneBean(3, App.getInstance().getString(R.string.colorful_light_strip_0007), 3, null);
        final SceneBean mode04 = new SceneBean(4, App.getInstance().getString(R.string.colorful_light_strip_0008), 4, null);
        final SceneBean mode05 = new SceneBean(5, App.getInstance().getString(R.string.colorful_light_strip_0009), 5, null);
        final SceneBean mode06 = new SceneBean(6, App.getInstance().getString(R.string.colorful_light_strip_0010), 6, null);
        final SceneBean mode07 = new SceneBean(7, App.getInstance().getString(R.string.colorful_light_strip_0011), 7, null);
        final SceneBean mode08 = new SceneBean(8, App.getInstance().getString(R.string.colorful_light_strip_0012), 8, null);
        sparseArray.put(1, mode01);
        sparseArray.put(2, mode02);
        sparseArray.put(3, mode03);
        sparseArray.put(4, mode04);
        sparseArray.put(5, mode05);
        sparseArray.put(6, mode06);
        sparseArray.put(7, mode07);
        sparseArray.put(8, mode08);
    }

    /**
     * This matches putModeScenes except for the first SceneState argument of mode 6, which is 1965
     * here. Modes 7 to 10 are again added only for newVersion, with null states.
     */
    public static void putModeScenesAlt(SparseArray<SceneBean> sparseArray, boolean newVersion) {
        final SceneBean mode03 = new SceneBean(3, App.getInstance().getString(R.string.menu_mode_3), 3, new SceneState(65535, 14947));
        final SceneBean mode04 = new SceneBean(4, App.getInstance().getString(R.string.menu_mode_4), 4, new SceneState(19660, 7368));
        final SceneBean mode05 = new SceneBean(5, App.getInstance().getString(R.string.menu_mode_5), 5, new SceneState(39321, 800));
        final SceneBean mode06 = new SceneBean(6, App.getInstance().getString(R.string.menu_mode_6), 6, new SceneState(1965, 9894));
        sparseArray.put(3, mode03);
        sparseArray.put(4, mode04);
        sparseArray.put(5, mode05);
        sparseArray.put(6, mode06);
        if (newVersion) {
            final SceneBean mode07 = new SceneBean(7, App.getInstance().getString(R.string.menu_mode_7), 7, null);
            final SceneBean mode08 = new SceneBean(8, App.getInstance().getString(R.string.menu_mode_8), 8, null);
            final SceneBean mode09 = new SceneBean(9, App.getInstance().getString(R.string.menu_mode_9), 9, null);
            final SceneBean mode10 = new SceneBean(10, App.getInstance().getString(R.string.menu_mode_10), 10, null);
            sparseArray.put(7, mode07);
            sparseArray.put(8, mode08);
            sparseArray.put(9, mode09);
            sparseArray.put(10, mode10);
        }
    }

    /**
     * These are the same states as putModeStates except that mode 6's first argument is 1970. Note
     * that putModeScenesAlt gives mode 6 a first argument of 1965.
     */
    public static void putModeStatesAlt(SparseArray<SceneState> sceneStateSparseArray) {
        sceneStateSparseArray.put(3, new SceneState(65535, 14947));
        sceneStateSparseArray.put(4, new SceneState(19660, 7368));
        sceneStateSparseArray.put(5, new SceneState(39321, 800));
        sceneStateSparseArray.put(6, new SceneState(1970, 9894));
    }

    /**
     * The raw SparseArray type accepts any value type, so a caller's array of another element type
     * compiles here without a warning about the SceneBean values. The second SceneState arguments
     * match putModeScenes, but the first ones are 100, 30, 70 and 10.
     */
    public static void putDimmerScenes(SparseArray sparseArray) {
        final SceneBean mode03 = new SceneBean(3, App.getInstance().getString(R.string.menu_mode_3), 3, new SceneState(100, 14947));
        final SceneBean mode04 = new SceneBean(4, App.getInstance().getString(R.string.menu_mode_4), 4, new SceneState(30, 7368));
        // Mode 5 takes its name from a different string resource than the menu_mode_5 used by the
        // other mode tables.
        final SceneBean mode05 = new SceneBean(5, App.getInstance().getString(R.string.x0229), 5, new SceneState(70, 800));
        final SceneBean mode06 = new SceneBean(6, App.getInstance().getString(R.string.menu_mode_6), 6, new SceneState(10, 9894));
        sparseArray.put(3, mode03);
        sparseArray.put(4, mode04);
        sparseArray.put(5, mode05);
        sparseArray.put(6, mode06);
    }

    /**
     * 获取hsb
     */
    public static Map<String, String> getHsbDefaultStates() {
        // HUE, SATURATION and BRIGHTNESS are strings with two decimal places, and SPEED is an
        // integer string. The map keeps this insertion order.
        Map<String, String> colorStates = new LinkedHashMap<>();
        colorStates.put(DeviceStateAttrKey.HUE, "1.00");
        colorStates.put(DeviceStateAttrKey.SATURATION, "1.00");
        colorStates.put(DeviceStateAttrKey.BRIGHTNESS, "1.00");
        colorStates.put(DeviceStateAttrKey.SPEED, "6");
        return colorStates;
    }

    public static Map<String, String> getSingleModeStates() {
        // The first five keys hold single-mode defaults: hue "240", with saturation and brightness
        // "1" and speed "50".
        Map<String, String> singleModeStates = new LinkedHashMap<>();
        singleModeStates.put(DeviceStateAttrKey.SINGLE_MODE, "1");
        singleModeStates.put(DeviceStateAttrKey.S_MODE_HUE, "240");
        singleModeStates.put(DeviceStateAttrKey.S_MODE_SAT, "1");
        singleModeStates.put(DeviceStateAttrKey.S_MODE_BRI, "1");
        singleModeStates.put(DeviceStateAttrKey.S_MODE_SPEED, "50");

        // The mixed-mode and shared keys follow the single-mode keys. There is no mixed-mode hue
        // entry, only saturation, brightness and speed alongside MIX_MODE, MODE and STATUS.
        singleModeStates.put(DeviceStateAttrKey.MIX_MODE, "1");
        singleModeStates.put(DeviceStateAttrKey.MODE, "1");
        singleModeStates.put(DeviceStateAttrKey.STATUS, "1");
        singleModeStates.put(DeviceStateAttrKey.M_MODE_SAT, "1");
        singleModeStates.put(DeviceStateAttrKey.M_MODE_BRI, "1");
        singleModeStates.put(DeviceStateAttrKey.M_MODE_SPEED, "50");
        return singleModeStates;
    }
}

/*
 * Checks the product catalogue that App.initDeviceManifest fills, looked up through
 * AppHelper.getDeviceManifest and ManifestHelper the way screens look it up. Most tests loop over
 * every registered code and assert the contents of each manifest, passing the code as the
 * assertion message so that a failure names the product. The last two tests check fixed
 * custom-scene and timer-text lookups.
 */
package com.dradafen.iot.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import com.dradafen.iot.App;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.smart.manager.cmd.req.CustomScene;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.ledvance.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job D1: the product catalogue App registers, read the way the screens read it, and the
 * ManifestHelper rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestRegistryTest {

    /** Every product code App.initDeviceManifest registers, under the default brand prefix. */
    private static final List<String> CODES = Arrays.asList(
            "0101000101", "0201000101", "0401000202", "0101000202", "0401000401", "0101000402", "0101000502",
            "0103000102", "0103000901", "0202000101", "0202000201", "0202000301", "0202000501", "0203000101",
            "0203000201", "0203000301", "0104000101", "0204000101", "0104000401", "0204000401", "0104000501",
            "0104000A01", "0104000B01", "0104000C01", "0104000D01", "0104000E01", "0204000E01", "0104000F01",
            "0104001001", "0204001101", "0404001101", "0204001201", "0404001201", "0204001301", "0104001401",
            "0104001402", "0104001501", "0404001601", "0104001701", "0104001801", "0204001901", "0204002001",
            "0204002103", "0104001A01", "0104001B01", "0104001C01", "0104001D01", "0104001E01", "0105000101",
            "0205000101", "0107000101", "0107000201", "0107000301", "0109000101", "0109000201", "0109000401",
            "0109000501", "0209000501", "0109000601", "020C000201", "070D000101", "070E000101", "040E000101",
            "040F000101", "0206000101", "0410000101", "0208000101", "0208000201", "0208000301", "0208000601",
            "0208000701", "0208100101", "020A000901", "010A000B01", "0111000101", "010A000A01", "0209000701",
            "0412000101");

    /**
     * Registry keys are the codes with "0009" in front, so callers pass bare codes.
     */
    private static AbstractDeviceManifest manifest(String code) {
        return AppHelper.getDeviceManifest("0009" + code);
    }

    @Test
    public void everyRegisteredProductResolvesToItsPageIconsAndAutomation() {
        // Registration runs first, so every lookup below finds the catalogue filled.
        App.initDeviceManifest();
        for (String code : CODES) {
            AbstractDeviceManifest manifest = manifest(code);
            assertNotNull(code, manifest);
            // Every product must name the activity that opens its device page.
            assertNotNull(code, manifest.getDeviceConfig().deviceActivityClass);
            DeviceResource resource = ManifestHelper.getDeviceResource("0009" + code);
            assertNotNull(code, resource);
            // A resource id of 0 means no icon, so each product must have a real one.
            assertNotEquals(code, 0, resource.getDeviceIcon());
            // A product offered as an automation condition, or as an automation action, must bring
            // at least one command model for that role. A product not offered in that role may
            // have none.
            assertFalse(code, manifest.getDeviceConfig().isAutoCondition() && manifest.getCmdConditionModels().isEmpty());
            assertFalse(code, manifest.getDeviceConfig().isAutoExecute() && manifest.getCmdExecuteModels().isEmpty());
        }
    }

    @Test
    public void everySceneIsFiledUnderItsOwnNumber() {
        for (String code : CODES) {
            SparseArray<SceneBean> scenes = manifest(code).getSceneModelSparseArray();
            for (int i = 0; i < scenes.size(); i++) {
                // A scene stored under key k must have both id and value k, so looking a scene up
                // by number and reading its number back agree.
                assertEquals(code, scenes.keyAt(i), scenes.valueAt(i).getId());
                assertEquals(code, scenes.keyAt(i), scenes.valueAt(i).getValue());
            }
        }
    }

    @Test
    public void recommendedSwitchingIsLabelledAsWhatItSends() {
        for (String code : CODES) {
            for (CmdExecuteModel model : manifest(code).getRecommendCmdExecuteModels().values()) {
                // Covers every switching command: "onoff" itself and any command whose name begins
                // with it, such as "onoff_multi".
                if (model.getCmd().startsWith("onoff")) {
                    boolean close = model.getCmdNameRes() == R.string.cmd_close || model.getCmdNameRes() == R.string.cmd_close_all;
                    // A command that sends "0" must carry a close label (cmd_close or
                    // cmd_close_all), and any other value must carry neither. For example, "1"
                    // labelled cmd_close fails.
                    assertEquals(code + " " + model.getExecuteValue(), "0".equals(model.getExecuteValue()), close);
                }
            }
        }
    }

    @Test
    public void customScenesDependOnTheStripType() {
        // The two arguments pick the scene; (7, 0) yields a scene with five HSL entries.
        CustomScene bulbScene = ManifestHelper.getCustomScene(7, 0);
        assertEquals(5, bulbScene.getScene_parms().getHsls().size());
        // (2, 0) has no custom scene and gives null.
        assertNull(ManifestHelper.getCustomScene(2, 0));
        // (4, 1) gives a scene whose number is 4.
        assertEquals(4, ManifestHelper.getCustomScene(4, 1).getScene());
    }

    @Test
    public void timerTextNamesSwitchedKeysAndStartsUncheckedEachTime() {
        // Each key label is followed by a blank_space string before its action.
        String key1 = App.getInstance().getString(R.string.x_cmd_switch_key1) + App.getInstance().getString(R.string.blank_space);
        String key2 = App.getInstance().getString(R.string.x_cmd_switch_key2) + App.getInstance().getString(R.string.blank_space);
        String open = App.getInstance().getString(R.string.cmd_open);
        String close = App.getInstance().getString(R.string.cmd_close);
        Map<String, String> target = new HashMap<>();
        target.put("onoff_multi", "1100000010000000");
        // The text lists the keys acted on, each with open or close, joined by "、", and names the
        // opened key first.
        assertEquals(key1 + open + "、" + key2 + close, AppHelper.getTimingActionText("00090203000201", target));
        target.put("onoff_multi", "1100000001000000");
        // The second call reuses the same map with a new onoff_multi value. Its text carries
        // nothing over from the first call and swaps the two keys' roles.
        assertEquals(key2 + open + "、" + key1 + close, AppHelper.getTimingActionText("00090203000201", target));
    }
}

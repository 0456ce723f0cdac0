/*
 * Two rows show which key the plus and minus dimming directions are bound to. The bindings are
 * read from cached device attributes on every refresh. Tapping a row opens the chooser with type 0
 * for plus or 1 for minus, together with both current indices.
 */
package com.dradafen.iot.view.device.settings.panel;

import android.content.Intent;
import android.os.Bundle;

import com.dradafen.iot.ui.item.DeviceSettingItem;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.ledvance.smart.R;

/**
 * The panel's plus and minus dimming keys: each row shows the key it is given (attributes
 * "plus_index"/"minus_index", 0xff none) and opens PanelLightSettingsActivity to choose it.
 */
public class PanelLightSelectActivity extends BaseControlActivity {

    DeviceSettingItem ssiPlus;
    DeviceSettingItem ssiMinus;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_panel_light_select);
        setTitleText(getString(R.string.res_panel_brightness));
        ssiPlus = findViewById(R.id.ssi_panel_plus);
        ssiMinus = findViewById(R.id.ssi_panel_minus);
        // Type 0 is plus, 1 is minus; open passes the type on.
        ssiPlus.setOnClickListener(v -> open(0));
        ssiMinus.setOnClickListener(v -> open(1));
    }

    @Override
    protected void onRefresh() {
        // Re-read from the cache on each refresh, so the rows follow changes made in the chooser
        // once the state updates.
        ssiPlus.setItemContent(keyTitle(index("plus_index")));
        ssiMinus.setItemContent(keyTitle(index("minus_index")));
    }

    private void open(int type) {
        // Both indices are sent whatever the type, taken from the cache at tap time.
        startActivity(new Intent(this, PanelLightSettingsActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId)
                .putExtra("title", getString(type == 0 ? R.string.settings_panel_plus : R.string.settings_panel_minus))
                .putExtra("type", type).putExtra("plusIndex", index("plus_index")).putExtra("minusIndex", index("minus_index")));
    }

    private int index(String key) {
        String value = controlModel.getCurrentDeviceState().getAttrs().get(key);
        // A missing attribute gives 0xff, which lies past the eight titles and so shows an empty
        // label. A present value must be a decimal integer.
        return value == null ? 0xff : Integer.parseInt(value);
    }

    /** Keys 0-3 are the switch keys, 4-7 the scene keys. */
    private String keyTitle(int index) {
        int[] titles = {R.string.x_cmd_switch_key1, R.string.x_cmd_switch_key2, R.string.x_cmd_switch_key3, R.string.x_cmd_switch_key4,
                R.string.x_scene_key1, R.string.x_scene_key2, R.string.x_scene_key3, R.string.x_scene_key4};
        // For example, index 2 gives x_cmd_switch_key3 and 5 gives x_scene_key2. Index 8 or more,
        // including 0xff, gives an empty string.
        return index < titles.length ? getString(titles[index]) : "";
    }
}

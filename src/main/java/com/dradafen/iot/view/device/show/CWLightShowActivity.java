/*
 * Adds an action button to the shared control page that starts or stops the group's show. The
 * button text flips at once, without waiting for the device.
 */
package com.dradafen.iot.view.device.show;

import android.widget.TextView;

import com.dradafen.iot.view.device.DeviceControlActivity;
import com.ledvance.smart.R;

/**
 * The page of a light show group: on/off, brightness, colour temperature, scenes, and the show
 * that the group's lights play together (started and stopped here).
 */
public class CWLightShowActivity extends DeviceControlActivity {
    /**
     * Local only: it starts false each time the page opens and is not read back from the device.
     */
    private boolean showing;

    public CWLightShowActivity() {
        // The base class's dimming flag is set before any lifecycle method runs.
        dimming = true;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        TextView action = findViewById(R.id.tv_action);
        show(action, true);
        action.setText(R.string.x0363);
        action.setOnClickListener(v -> {
            showing = !showing;
            // Sends 1 to start or 0 to stop, with the slider's current brightness. The two last
            // arguments are always 0 here.
            controlModel.controlShowMode(showing ? 1 : 0, sbLightness.getProgress(), 0, 0);
            action.setText(showing ? R.string.x0349 : R.string.x0363);
        });
    }
}

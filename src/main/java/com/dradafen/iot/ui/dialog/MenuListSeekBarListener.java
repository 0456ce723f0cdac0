/*
 * Sends light speed from the seek bar only when the user lets go.
 */
package com.dradafen.iot.ui.dialog;

import android.widget.SeekBar;

class MenuListSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MenuListDialog dialog;

    MenuListSeekBarListener(MenuListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Zero is raised to 1, so releasing at 0 sends 1 while releasing at 5 sends 5.
        if (progress == 0)
            progress = 1;
        dialog.controller.controlLightSpeed(progress);
    }
}

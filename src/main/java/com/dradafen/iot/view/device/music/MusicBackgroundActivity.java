/*
 * Reuses the shared control page unchanged; the constructor only sets MUSIC_BACKGROUND as the
 * settings type, before any lifecycle method runs.
 */
package com.dradafen.iot.view.device.music;

import com.dradafen.iot.view.device.DeviceControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;

/** A background music player's page: on/off; its settings are of the music type. */
public class MusicBackgroundActivity extends DeviceControlActivity {
    public MusicBackgroundActivity() {
        settingType = SettingActivity.SettingType.MUSIC_BACKGROUND;
    }
}

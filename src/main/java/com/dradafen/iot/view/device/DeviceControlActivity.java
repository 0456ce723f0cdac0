/*
 * Builds one control page for many products: initContent reads the product's DeviceConfig and the
 * dimming and color flags a subclass sets in its constructor, and shows only the rows that apply.
 * Every command goes through controlModel, and a slider command leaves only when the finger lifts.
 * onRefresh redraws every control from the model's current state; a group page calls it right
 * after a command, since nothing is reported back for it. Event bus messages refresh a group page
 * and redraw the countdown, which then ticks each second on its own.
 */
package com.dradafen.iot.view.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.event.DeviceEventMessage;
import com.dradafen.iot.event.SceneEventMessage;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.BrightnessTextHelper;
import com.dradafen.iot.helper.ctl.DeviceControlModel;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.support.countdown.CountDownCache;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.device.manifest.DeviceConfig;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.dradafen.smart.manager.model.CountDownModel;
import com.ledvance.smart.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The page of a device or a group (opened with the control type extra): its name and state, and
 * the controls its product offers: on/off or one switch per key, brightness and colour
 * temperature, colour, the scene or mode menu, and the running countdown of a device that has
 * one. Commands go through the control model; the page shows the state the SDK reports back. The
 * title bar's menu opens the device's settings.
 */
public class DeviceControlActivity extends BaseControlActivity implements SeekBar.OnSeekBarChangeListener {
    /** Colour temperature bar: 0..38 stands for 800..20000 K, as controlTemp maps it. */
    public static final int TEMP_STEPS = 38;
    /** The set temperature of a climate device that reports none: the app's default state. */
    protected static final double DEFAULT_SET_TEMPERATURE = Double.parseDouble(ManifestHelper.getDefaultStates().get(DeviceStateAttrKey.TEMPERATURE_SET));

    /**
     * Set by a subclass constructor, before initContent reads it; it shows the brightness row and
     * the colour temperature row.
     */
    protected boolean dimming;
    /**
     * Also set by a subclass; initContent only ORs in the product's colour flag, so the config can
     * add the colour row but never hide it.
     */
    protected boolean color;
    /**
     * Handed to the settings page as its ordinal, so reordering SettingType changes what a value
     * means there.
     */
    protected SettingActivity.SettingType settingType = SettingActivity.SettingType.NORMAL;

    public TextView tvState;
    public ImageView ivIcon;
    public SeekBar sbTemp;
    public TextView ptvTemp;
    protected SwitchCompat swOnoff;
    protected LinearLayout llKeys;
    protected SeekBar sbLightness;
    protected SeekBar sbColor;
    protected TextView tvMode;
    protected TextView tvInfo;
    protected LinearLayout llButtons;
    protected TextView tvCountdown;
    /**
     * Kept in one field because removeCallbacks matches by instance; a fresh method reference each
     * time would not remove the pending tick.
     */
    private final Runnable countDownTick = this::showCountDown;

    protected int getLayoutId() {
        return R.layout.activity_device_control;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Without a model or manifest the page closes before any view is found, which is why
        // subclasses check isFinishing before touching views.
        if (controlModel == null || controlModel.getDeviceManifest() == null) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        tvState = findViewById(R.id.tv_state);
        ivIcon = findViewById(R.id.iv_icon);
        swOnoff = findViewById(R.id.sw_onoff);
        llKeys = findViewById(R.id.ll_keys);
        sbLightness = findViewById(R.id.sb_lightness);
        sbTemp = findViewById(R.id.sb_temp);
        ptvTemp = findViewById(R.id.ptv_temp);
        sbColor = findViewById(R.id.sb_color);
        tvMode = findViewById(R.id.tv_mode);
        tvInfo = findViewById(R.id.tv_info);
        llButtons = findViewById(R.id.ll_buttons);
        tvCountdown = findViewById(R.id.tv_countdown);
        setTitleAndMenu(controlModel.getName(), controlModel.isDevice() ? getString(R.string.res_settings) : null);
        DeviceConfig config = controlModel.getDeviceManifest().getDeviceConfig();
        color |= config.isHaveColor();
        int keys = config.getDeviceSwitchNum();
        // The single switch shows only with on/off and exactly one key; with several keys each
        // gets its own switch below, and with none neither shows.
        show(swOnoff, config.isHaveOnOff && keys == 1);
        for (int i = 0; keys > 1 && i < keys; i++) {
            SwitchCompat key = new SwitchCompat(this);
            key.setText(getString(R.string.devices_key, i + 1));
            // The tag holds the zero-based index that bindListeners passes to controlKey; the
            // label adds one, so the first key reads as key 1.
            key.setTag(i);
            llKeys.addView(key);
        }
        show(findViewById(R.id.ll_dimming), dimming || controlModel.isLightStrip());
        show(findViewById(R.id.ll_temp), dimming);
        show(findViewById(R.id.ll_color), color);
        show(tvMode, controlModel.getDeviceManifest().getSceneModelSparseArray().size() > 0);
        // A strip's brightness bar runs 0..70, other bars 0..100; onRefresh shifts a strip's
        // brightness by 30, so 1.0 shows as 70 and 0.3 as 0.
        sbLightness.setMax(controlModel.isLightStrip() ? 70 : 100);
        sbTemp.setMax(TEMP_STEPS);
        // The countdown is only requested here; it is drawn when onCountDownEvent reports it.
        if (controlModel.showCountDownButton()) controlModel.getCountDown();
    }

    protected static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A button in the row under the switches, for the commands a product page adds. */
    protected void addButton(int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        llButtons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tb_menu).setOnClickListener(v -> openSettings());
        swOnoff.setOnClickListener(v -> {
            controlModel.controlOnoff(swOnoff.isChecked());
            onCommandSent();
        });
        for (int i = 0; i < llKeys.getChildCount(); i++) {
            CompoundButton key = (CompoundButton) llKeys.getChildAt(i);
            key.setOnClickListener(v -> controlKey((Integer) v.getTag(), key.isChecked()));
        }
        sbLightness.setOnSeekBarChangeListener(this);
        sbTemp.setOnSeekBarChangeListener(this);
        sbColor.setOnSeekBarChangeListener(this);
        tvMode.setOnClickListener(v -> controlModel.controlSceneShowDialog(this).setOnDismissListener(d -> onCommandSent()));
    }

    @Override
    protected void onReleaseData() {
        if (controlModel != null) controlModel.destroy();
    }

    protected void openSettings() {
        startActivity(new Intent(this, SettingActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId)
                .putExtra("SettingType", settingType.ordinal()));
    }

    protected void controlKey(int index, boolean on) {
        // DeviceControlModel takes any index; other models have three fixed calls, so index 0 goes
        // to controlOnoff1, 1 to controlOnoff2 and every higher index to controlOnoff3.
        if (controlModel instanceof DeviceControlModel) {
            ((DeviceControlModel) controlModel).controlOnoffByIndex(index, on);
        } else if (index == 0) {
            controlModel.controlOnoff1(on);
        } else if (index == 1) {
            controlModel.controlOnoff2(on);
        } else {
            controlModel.controlOnoff3(on);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While dragging, only the temperature label follows the thumb; nothing is sent until
        // onStopTrackingTouch.
        if (seekBar == sbTemp) BrightnessTextHelper.setColorTempText(ptvTemp, progress, 2);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // One command per release keeps a drag from sending a stream of commands; the bar's final
        // progress is what is sent.
        int progress = seekBar.getProgress();
        if (seekBar == sbLightness) {
            if (controlModel.isLightStrip()) controlModel.controlLightStripLightness(progress);
            else controlModel.controlLightness(progress);
        } else if (seekBar == sbTemp) {
            controlModel.controlTemp(progress);
        } else if (seekBar == sbColor) {
            // The colour bar gives the hue in degrees at full saturation and value; a strip keeps
            // its current brightness as the value and gets the array, other lights get one ARGB
            // int.
            float[] hsv = {progress, 1f, 1f};
            if (controlModel.isLightStrip()) {
                hsv[2] = controlModel.getCurrentDeviceState().getBrightnessFloat();
                controlModel.controlLightStripHSL(hsv);
            } else {
                controlModel.controlHsl(Color.HSVToColor(hsv));
            }
        }
        onCommandSent();
    }

    /** A group reports nothing back, so its page shows the state the command set. */
    protected void onCommandSent() {
        if (!controlModel.isDevice()) onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(DeviceEventMessage event) {
        // A device page ignores these, since its state arrives through the model; a group
        // refreshes only for messages carrying its own id.
        if (!controlModel.isDevice() && Integer.valueOf(deviceId).equals(event.getData())) onRefresh();
    }

    /** The device's countdown was read (getCountDown). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEvent(SceneEventMessage event) {
        if (event.getType() == 80001 && Integer.valueOf(deviceId).equals(event.getData())) showCountDown();
    }

    /** The running countdown's remaining time and action, redrawn every second until it ends. */
    protected void showCountDown() {
        CountDownModel countDown = CountDownCache.getInstance().get(deviceId);
        // No cached countdown gives an empty text, which hides the label and ends the ticking.
        String text = countDown == null ? "" : AppHelper.getCountDownText(controlModel.getPid(), countDown);
        tvCountdown.setText(text);
        show(tvCountdown, !text.isEmpty());
        // Removing the pending tick first keeps at most one queued, even when an event and a tick
        // both call this within the same second.
        tvCountdown.removeCallbacks(countDownTick);
        if (!text.isEmpty()) tvCountdown.postDelayed(countDownTick, 1000);
    }

    @Override
    protected void onRefresh() {
        // Controls are enabled only while the device is both on and online; an offline device that
        // reports on is drawn as off.
        if (controlModel.isOn() && controlModel.isOnline()) updateOnStateViews();
        else updateOffStateViews();
        tvState.setText(controlModel.getStateDescription());
        refreshStateViews();
        DeviceState state = controlModel.getCurrentDeviceState();
        // Maps kelvin back onto the 0..38 bar with integer division: 800 K gives 0, 20000 K gives
        // 38, and 4000 K gives 3200 * 38 / 19200 = 6.
        sbTemp.setProgress((state.getTemp() - 800) * TEMP_STEPS / 19200);
        BrightnessTextHelper.setColorTempText(ptvTemp, sbTemp.getProgress(), 2);
        setIconState(ivIcon, controlModel.isOn() && controlModel.isOnline());
        if (controlModel.isLightStrip()) {
            // A strip reports brightness as 0..1 and hue in degrees; a brightness under 0.3 gives
            // a negative progress, which the bar holds at 0.
            sbLightness.setProgress(Math.round(state.getBrightnessFloat() * 100) - 30);
            sbColor.setProgress(Math.round(state.getHue()));
        } else {
            int lightness = state.getLightness();
            // A mesh light reports lightness on 0..65535, scaled here to a percent, so 32768 shows
            // as 50; other lights report the percent itself.
            sbLightness.setProgress(controlModel.isMeshControlable() ? lightness * 100 / 65535 : lightness);
            // The first HSL value is a hue on 0..65535 turned into degrees, so 32768 becomes 180.
            sbColor.setProgress(AppUtil.hslHexToValues(state.getHsl())[0] * 360 / 65536);
        }
        updateModeViews();
    }

    public void updateOnStateViews() {
        setControlsEnabled(true);
    }

    public void updateOffStateViews() {
        setControlsEnabled(false);
    }

    /**
     * The on/off and key switches are left out; refreshStateViews enables them by online state
     * alone, so a device that is off can still be switched on.
     */
    protected void setControlsEnabled(boolean enabled) {
        sbLightness.setEnabled(enabled);
        sbTemp.setEnabled(enabled);
        sbColor.setEnabled(enabled);
        tvMode.setEnabled(enabled);
    }

    /** The switches show the reported on/off state of the device or of each key. */
    public void refreshStateViews() {
        boolean online = controlModel.isOnline();
        swOnoff.setChecked(controlModel.isOn());
        swOnoff.setEnabled(online);
        DeviceState state = controlModel.getCurrentDeviceState();
        for (int i = 0; i < llKeys.getChildCount(); i++) {
            CompoundButton key = (CompoundButton) llKeys.getChildAt(i);
            // Key i reads attribute status(i+1), so the first key reads status1; only the string 1
            // checks it, and a missing attribute leaves it off.
            key.setChecked("1".equals(state.getAttrs().get("status" + (i + 1))));
            key.setEnabled(online);
        }
    }

    public void setIconState(ImageView icon, boolean on) {
        DeviceResource resource = ManifestHelper.getDeviceResource(controlModel.getPid());
        // A product with no resource entry, or whose icon id is 0, shows the common device icon.
        int res = resource == null ? 0 : on ? resource.getDeviceOpenIcon() : resource.getDeviceCloseIcon();
        icon.setImageResource(res != 0 ? res : R.mipmap.ic_common_device);
    }

    /** The mode button names the current scene (the mode for strips and top lights). */
    public void updateModeViews() {
        DeviceState state = controlModel.getCurrentDeviceState();
        BaseDeviceManifest manifest = controlModel.getDeviceManifest();
        // Strips and top lights keep their current choice as the mode, other products as the
        // scene; both are ids into the same scene array, and an unknown id leaves the label
        // without a name.
        boolean byMode = controlModel.isLightStrip() || controlModel instanceof DeviceControlModel && ((DeviceControlModel) controlModel).isTopLight();
        SceneBean scene = manifest.getSceneModelSparseArray().get(byMode ? state.getMode() : state.getScene());
        tvMode.setText(getString(R.string.cmd_mode) + (scene == null ? "" : ": " + scene.getName()));
    }
}

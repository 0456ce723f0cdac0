/*
 * Loads one custom scene through controlHelper, then shows its colours as tappable swatches with
 * the brightness, speed and hue bars. The scene object is the single source: taps change which
 * colour is selected, the hue bar writes into its colour list, and every change redraws all views
 * from it. Save copies the brightness and speed bars into the scene and sends it as a map. Until
 * the load finishes the scene is null, and the hue bar and save do nothing.
 */
package com.dradafen.iot.view.device.ble_light.cwrgb;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.ui.animation.StackEffectView;
import com.dradafen.iot.ui.animation.WaveEffectView;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.cmd.req.CustomScene;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Edits a light's custom scene (EXTRA_SCENE): its colours (tap one, then pick its hue), brightness
 * and speed, previewed by the effect views. Save sends it to the light; SceneSaveCallback then
 * keeps the scene the light reports.
 */
public class BleCWRGBLightModeEditActivity2 extends BaseControlActivity {
    public static final String EXTRA_SCENE = "SCENE";

    List<CustomScene> mCustomSceneList;
    CustomScene mCustomScene;
    /**
     * Taken from EXTRA_SCENE, 0 when the extra is missing.
     */
    private int sceneId;
    /**
     * Index into the scene's colour list; starts at 0, the first colour.
     */
    private int selected;
    /**
     * One entry per swatch, in the same order as the colour list and the swatches in llColors.
     */
    private final List<ColorSelectionState> colors = new ArrayList<>();
    private LinearLayout llColors;
    private SeekBar sbHue;
    private SeekBar sbLightness;
    private SeekBar sbSpeed;
    private WaveEffectView waveView;
    private StackEffectView stackView;

    /** Takes the light's stored scene, else the kept or default one, and shows it. */
    static class ModeEdit2Host implements ResultCallBack<CustomScene> {
        final BleCWRGBLightModeEditActivity2 activity;

        ModeEdit2Host(BleCWRGBLightModeEditActivity2 activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(CustomScene scene) {
            activity.mCustomScene = scene;
            // runOnUiThread runs the task at once on the main thread and posts it from any other,
            // so both paths draw on the main thread.
            activity.runOnUiThread(new ModeEditInitTask(this));
        }

        @Override
        public void onError(String code, String msg) {
            // A failed load falls back to the scene the helper keeps, then to the manifest's
            // default, passing 1 for a strip and 0 otherwise.
            CustomScene kept = activity.controlHelper.getCacheCustomScene(activity.sceneId);
            activity.mCustomScene = kept != null ? kept
                    : ManifestHelper.getCustomScene(activity.sceneId, activity.controlHelper.isLightStrip() ? 1 : 0);
            activity.runOnUiThread(new ModeEditInitTask(this));
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        if (controlHelper == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_mode_edit);
        setTitleAndMenu(controlHelper.getName(), getString(R.string.common_btn_save));
        llColors = findViewById(R.id.ll_colors);
        sbHue = findViewById(R.id.sb_hue);
        sbLightness = findViewById(R.id.sb_lightness);
        sbSpeed = findViewById(R.id.sb_speed);
        waveView = findViewById(R.id.v_wave);
        stackView = findViewById(R.id.v_stack);
        sceneId = getIntent().getIntExtra(EXTRA_SCENE, 0);
    }

    @Override
    protected void initData() {
        controlHelper.getCustomScene(sceneId, new ModeEdit2Host(this));
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tb_menu).setOnClickListener(v -> save());
        sbHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mCustomScene == null || colors.isEmpty()) return;
                int color = Color.HSVToColor(new float[]{seekBar.getProgress(), 1f, 1f});
                // The picked hue at full saturation and value replaces the selected colour, so 120
                // gives pure green, stored as an HSL hex string.
                mCustomScene.getScene_parms().getHsls().set(selected, AppUtil.colorToHslHex(color));
                updateSceneViews();
            }
        });
    }

    void updateSceneViews() {
        if (mCustomScene == null || mCustomScene.getScene_parms() == null) return;
        CustomScene.SceneParmsBean parms = mCustomScene.getScene_parms();
        // Both lists are cleared and rebuilt on every call, so a swatch's index always matches its
        // place in colors and in llColors.
        colors.clear();
        llColors.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.devices_swatch);
        for (String hsl : parms.getHsls()) {
            int[] rgb = AppUtil.hslHexToRgb(hsl);
            ColorSelectionState state = new ColorSelectionState();
            state.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
            state.setSelected(colors.size() == selected);
            ImageView swatch = new ImageView(this);
            swatch.setImageDrawable(state.createDrawable());
            swatch.setAlpha(state.isSelected() ? 1f : 0.4f);
            // Each swatch captures its own index, so a tap selects that colour and redraws.
            int index = colors.size();
            swatch.setOnClickListener(v -> {
                selected = index;
                updateSceneViews();
            });
            llColors.addView(swatch, new ViewGroup.LayoutParams(size, size));
            colors.add(state);
        }
        sbLightness.setProgress(parms.getLightness());
        sbSpeed.setProgress(parms.getSpeed());
        // With no colours the bars are set but there is nothing to preview.
        if (colors.isEmpty()) return;
        // Clamped in case selected points past a shorter list; the wave previews the selected
        // colour, the stack the last one.
        int color = colors.get(Math.min(selected, colors.size() - 1)).getColor();
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        sbHue.setProgress(Math.round(hsv[0]));
        waveView.setColor(color);
        waveView.start();
        stackView.setColor(colors.get(colors.size() - 1).getColor());
        stackView.start();
    }

    private void save() {
        if (mCustomScene == null) return;
        mCustomScene.getScene_parms().setLightness(sbLightness.getProgress());
        mCustomScene.getScene_parms().setSpeed(sbSpeed.getProgress());
        // A JSON round trip turns the bean into a plain map; Gson reads its numbers back as
        // Double.
        Map<String, Object> scene = GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(mCustomScene), Map.class);
        showProgress(R.string.global_tip_submit_ing);
        // The map goes under the key customScene; SceneSaveCallback gets the scene id to handle
        // the reply.
        controlHelper.setCustomScene(sceneId, false, Collections.singletonMap("customScene", scene), new SceneSaveCallback(this, sceneId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are null when initContent finished early without a helper.
        if (waveView != null) waveView.stop();
        if (stackView != null) stackView.stop();
    }
}

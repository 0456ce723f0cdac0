/*
 * Drives the 8-key panel page from two sources. onRefresh repaints the device state into the four
 * switch labels and the lightness arc. Every onResume reloads the wisdom list into sceneBinds and
 * the four scene labels. All eight key views sit in one keys array and share one click handler
 * that splits on the index, while the bottom buttons and the settings entry go through
 * onViewClicked and the tab group swaps which half of the page is visible.
 */
package com.dradafen.iot.view.device.panel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.ctl.DeviceControlModel;
import com.dradafen.iot.ui.item.ImpStateItem;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.sdk.wisdom.QueryWisdomParameter;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.gcssloop.widget.ArcSeekBar;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The 8-key wall panel's page. The keys tab shows the four switch keys (left; a tap switches a
 * key of switch type) and the four scene keys (right; a tap opens SceneBindActivity for the
 * automation the key starts), with all on and all off; the light tab sets the panel's lightness.
 * A scene key's automation is a type-4 wisdom whose condition is this panel's "scene_key" = key
 * number; they are kept in WisdomCacheManager under the panel's device id.
 */
public class WallPanel8KeyActivity extends BaseControlActivity {
    /**
     * Label strings for the switch keys, indexed 0 to 3 like the first four entries of keys.
     */
    private static final int[] SWITCH_KEYS = {R.string.x_cmd_switch_key1, R.string.x_cmd_switch_key2,
            R.string.x_cmd_switch_key3, R.string.x_cmd_switch_key4};
    /**
     * Label strings for the scene keys, indexed by key number minus one, the same as sceneBinds.
     */
    private static final int[] SCENE_KEYS = {R.string.x_scene_key1, R.string.x_scene_key2,
            R.string.x_scene_key3, R.string.x_scene_key4};

    ImpStateItem impTime;
    ImpStateItem impTimer;
    RelativeLayout llBg;
    TextView tbTitle;
    TextView mTvCountdown;
    ImpStateItem mImpOpenAll;
    ImpStateItem mImpCloseAll;
    RadioButton mRbLeft;
    RadioButton mRbRight;
    ConstraintLayout mCsSwitch;
    ArcSeekBar mArcSeekBar;
    RelativeLayout mRlLight;
    RadioGroup mRgFun;
    LinearLayout mLeft1;
    LinearLayout mLeft2;
    TextView mLeft3;
    TextView mLeft4;
    LinearLayout mRight1;
    LinearLayout mRight2;
    TextView mRight3;
    TextView mRight4;
    RelativeLayout mRlBottomSwitch;
    RelativeLayout mRlBottomLight;
    ImpStateItem mImpMinus;
    ImpStateItem mImpPlus;

    /**
     * Left keys sit at 0 to 3 and right keys at 4 to 7; onKeyClicked and label rely on this order.
     */
    private View[] keys;
    /**
     * Slot n holds the automation started by scene key n+1, or null when none is bound.
     */
    private final WisdomModel[] sceneBinds = new WisdomModel[4];

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wall_panel_8key);
        ButterKnife.bind(this);
        // Built after ButterKnife.bind, because the view fields are null until then.
        keys = new View[]{mLeft1, mLeft2, mLeft3, mLeft4, mRight1, mRight2, mRight3, mRight4};
        tbTitle.setText(controlModel.getName());
        // The app has no timer or countdown page for a device.
        impTime.setVisibility(View.GONE);
        impTimer.setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {
        for (int i = 0; i < keys.length; i++) {
            // A copy for each pass of the loop, since the lambda cannot capture the changing loop
            // variable.
            int key = i;
            keys[i].setOnClickListener(v -> onKeyClicked(key));
        }
        mRgFun.setOnCheckedChangeListener((group, checkedId) -> {
            // The left button is the keys tab; any other checked id shows the light tab.
            boolean keyTab = checkedId == R.id.rb_left;
            mCsSwitch.setVisibility(keyTab ? View.VISIBLE : View.GONE);
            mRlBottomSwitch.setVisibility(keyTab ? View.VISIBLE : View.GONE);
            mRlLight.setVisibility(keyTab ? View.GONE : View.VISIBLE);
            mRlBottomLight.setVisibility(keyTab ? View.GONE : View.VISIBLE);
        });
        mArcSeekBar.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean isUser) {
            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
                // Lightness is sent once, on release, and not on every step of the drag.
                controlModel.controlPanelLightness(seekBar.getProgress(), null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes the scene labels show binds changed in SceneBindActivity.
        loadSceneBinds();
    }

    @Override
    protected void onRefresh() {
        DeviceState state = controlModel.getCurrentDeviceState();
        int[] types = state.getKeyTypes(0, 1, 2, 3);
        int[] statuses = {state.getStatus1(), state.getStatus2(), state.getStatus3(), state.getStatus4()};
        for (int i = 0; i < 4; i++) {
            // A key of type 0 stays clickable and its label adds open or close from its status, so
            // status 1 shows the open text; any other type disables the key and shows only its
            // name.
            keys[i].setEnabled(types[i] == 0);
            label(i).setText(getString(SWITCH_KEYS[i]) + "\n"
                    + (types[i] == 0 ? getString(statuses[i] == 1 ? R.string.color_light_page_open : R.string.color_light_page_close) : ""));
        }
        mArcSeekBar.setProgress(state.getLightness());
    }

    private TextView label(int key) {
        // Some keys are plain TextViews and others are layouts whose first child is the label;
        // this returns the label either way.
        return keys[key] instanceof TextView ? (TextView) keys[key] : (TextView) ((ViewGroup) keys[key]).getChildAt(0);
    }

    private void onKeyClicked(int key) {
        if (key < 4) {
            DeviceState state = controlModel.getCurrentDeviceState();
            int[] statuses = {state.getStatus1(), state.getStatus2(), state.getStatus3(), state.getStatus4()};
            ((DeviceControlModel) controlModel).controlOnoffByIndex(key, statuses[key] != 1);
            return;
        }
        // Worked example: the third right key is index 6, so n is 2 and the condition value is
        // "3"; wid is 0 when sceneBinds[2] is empty.
        int n = key - 4;
        startActivity(new Intent(this, SceneBindActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId)
                .putExtra("condition_model", new CmdConditionModel(SCENE_KEYS[n], "scene_key", String.valueOf(n + 1), ""))
                .putExtra("wid", sceneBinds[n] == null ? 0 : (int) sceneBinds[n].getWisdom().getWid()));
    }

    /** Finds the automations of the scene keys and shows the scene each one starts. */
    private void loadSceneBinds() {
        SYSdk.getWisdomInstance().getWisdomList(new QueryWisdomParameter(), new ResultCallBack<List<WisdomModel>>() {
            @Override
            public void onSuccess(List<WisdomModel> list) {
                List<WisdomModel> panelWisdoms = new ArrayList<>();
                // Cleared first, so an automation deleted since the last load no longer shows.
                java.util.Arrays.fill(sceneBinds, null);
                for (WisdomModel model : list) {
                    for (WisdomCondition condition : model.getWisdomConditions()) {
                        // Only type-4 wisdoms with a scene_key condition on this panel's id count.
                        // The condition value "1" to "4" picks the slot, and a later match for the
                        // same key replaces an earlier one.
                        if (model.getWisdom().getWisdomType() == 4 && condition.getId() == deviceId
                                && "scene_key".equals(condition.getConditionName())) {
                            panelWisdoms.add(model);
                            sceneBinds[Integer.parseInt(condition.getConditionValue()) - 1] = model;
                        }
                    }
                }
                // The matches are cached under this panel's device id.
                WisdomCacheManager.getInstance().putWisdomList(deviceId, panelWisdoms);
                for (int n = 0; n < 4; n++) {
                    String scene = getString(R.string.wireless_page_not_association);
                    for (WisdomModel model : list) {
                        // The shown scene is the wisdom whose wid, as text, equals the bound
                        // automation's relation wids; with no bind or no match the key shows the
                        // not-associated text.
                        if (sceneBinds[n] != null && String.valueOf(model.getWisdom().getWid()).equals(sceneBinds[n].getWisdom().getRelationWids())) {
                            scene = model.getWisdom().getWisdomName();
                        }
                    }
                    label(n + 4).setText(getString(SCENE_KEYS[n]) + "\n" + scene);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // On failure the labels keep what they showed before.
                AppHelper.processNetworkError(code, msg);
            }
        });
    }

    public void onViewClicked(View v) {
        // Dispatches by view id; an unknown id does nothing.
        switch (v.getId()) {
            case R.id.imp_open_all:
                controlModel.control8KeyAllOpen();
                break;
            case R.id.imp_close_all:
                controlModel.control8KeyAllClose();
                break;
            case R.id.imp_minus:
                controlModel.setMinusButton(null);
                break;
            case R.id.imp_plus:
                controlModel.setPlusButton(null);
                break;
            case R.id.tb_setting:
                startActivity(new Intent(this, SettingActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId)
                        .putExtra("SettingType", SettingActivity.SettingType.PANEL_8_KEY.ordinal()));
                break;
        }
    }
}

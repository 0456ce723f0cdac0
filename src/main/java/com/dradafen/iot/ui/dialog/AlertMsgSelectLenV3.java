/*
 * A three-step setup dialog that asks for the strip length, then which colour the user sees after
 * each of two test taps, and reports the result. Step 1 maps the length choice to 50 or 100. In
 * step 2, tapping the red image turns the device on and sends red; the user then picks the colour
 * seen, stored as a letter. Step 3 repeats this with green, minus the first colour. The two
 * letters pick an index in DeviceStateAttrKey.RGBS, which goes to the listener. The steps advance
 * only through onViewClicked, in order, because each later step relies on a flag or colour set by
 * the earlier one.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.iot.common.AppUtil;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.ctl.ControlModel;

import java.util.LinkedHashMap;

/**
 * 带有LED灯带长度，颜色， 灯的显示状态的dialog
 */
public class AlertMsgSelectLenV3 extends BaseDialog {


    private Context context;
    private LenSelectListener listener;
    private ControlModel controller;
    /**
     * Never reassigned in this class, so the listener always receives 0 as the mode.
     */
    private int mode = 0;
    /**
     * View fields are package-private so the binder can assign them; they are null until
     * ButterKnife.bind runs in onCreate and are set back to null on unbind.
     */
    Button mBtStep1Next;
    LinearLayout mLlStep1;

    ImageView mBtnRed;
    ImageView mBtnGreen;
    RadioButton mRbRed;
    RadioButton mRbGreen;
    RadioButton mRbBlue;
    Button mBtStep2Next;
    LinearLayout mLlStep2;
    RadioButton mRbRed2;
    RadioButton mRbGreen2;
    RadioButton mRbBlue2;
    Button mBtStep3Next;
    LinearLayout mLlStep3;
    RadioGroup mRgStep2;
    RadioGroup mRgStep3;
    RadioGroup mRgStep2Circle;
    RadioGroup mRgStep3Circle;
    RadioGroup mRgLen;
    Button mBtClose;
    TextView mTextStep3;
    RadioButton mRb5m;
    RadioButton mRb10m;
    RadioButton mRbRed2Circle;
    RadioButton mRbGreen2Circle;
    RadioButton mRbBlue2Circle;
    RadioButton mRbRedCircle;
    RadioButton mRbGreenCircle;
    RadioButton mRbBlueCircle;
    /**
     * Hold "R", "G" or "B" once chosen, and "" before that; firstColor also decides which option
     * step 3 hides.
     */
    private String firstColor = "";
    private String secondColor = "";
    /**
     * Index into DeviceStateAttrKey.RGBS; if no entry matches the colour pair it keeps its earlier
     * value, which starts as 0.
     */
    private int patternIndex;
    /**
     * 50 for the 5 m option, 100 otherwise.
     */
    private int selectedLength;
    /**
     * Set only by tapping the red or green image, and never cleared, so each gate stays open for
     * the rest of the dialog's life.
     */
    boolean step2Done;
    boolean step3Done;

    public AlertMsgSelectLenV3(Context context, ControlModel controller, LenSelectListener listener) {
        super(context);
        this.context = context;
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_select_lenv3);
        ButterKnife.bind(this);
        // Back and outside taps cannot dismiss the dialog; the close button is the only way out.
        setCancelable(false);
        mTextStep3.setText(Html.fromHtml(AppHelper.wrapRed(App.getInstance().getString(R.string.x0432))
                + App.getInstance().getString(R.string.x0417)));
        // Each text radio group is mirrored by a circle group. Checking one button checks its
        // partner, and the partner's listener then re-checks an already-checked button. That
        // raises no further change event, so the two listeners do not loop.
        mRgStep2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_red:
                        mRbRedCircle.setChecked(true);
                        break;
                    case R.id.rb_green:
                        mRbGreenCircle.setChecked(true);
                        break;
                    case R.id.rb_blue:
                        mRbBlueCircle.setChecked(true);
                        break;
                }
            }
        });
        mRgStep2Circle.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_red_circle:
                    mRbRed.setChecked(true);
                    break;
                case R.id.rb_green_circle:
                    mRbGreen.setChecked(true);
                    break;
                case R.id.rb_blue_circle:
                    mRbBlue.setChecked(true);
                    break;
            }
        });
        mRgStep3.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_red_2:
                    mRbRed2Circle.setChecked(true);
                    break;
                case R.id.rb_green_2:
                    mRbGreen2Circle.setChecked(true);
                    break;
                case R.id.rb_blue_2:
                    mRbBlue2Circle.setChecked(true);
                    break;
            }
        });
        mRgStep3Circle.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_red_2_circle:
                    mRbRed2.setChecked(true);
                    break;
                case R.id.rb_green_2_circle:
                    mRbGreen2.setChecked(true);
                    break;
                case R.id.rb_blue_2_circle:
                    mRbBlue2.setChecked(true);
                    break;
            }
        });
        // Both test images show the same animated GIF; they differ only in the colour their tap
        // sends.
        Glide.with(getContext()).asGif().load(R.drawable.ic_dazzling_light_flickerp).into(mBtnRed);
        Glide.with(getContext()).asGif().load(R.drawable.ic_dazzling_light_flickerp).into(mBtnGreen);

    }


    /**
     * Receives the step buttons and the two test images from the binder. Each "next" case checks
     * its preconditions in order and returns early with a toast on the first one that fails,
     * leaving the current step visible.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_step_1_next:
                // -1 is the RadioGroup value for "nothing checked".
                if (mRgLen.getCheckedRadioButtonId() == -1) {
                    AppUtil.showToast(context.getString(R.string.x0415));
                    return;
                }

                // Any checked button other than rb_5m, which in this layout is rb_10m, gives 100.
                if (mRgLen.getCheckedRadioButtonId() == R.id.rb_5m) {
                    selectedLength = 50;
                } else {
                    selectedLength = 100;
                }
                mLlStep1.setVisibility(View.GONE);
                mLlStep2.setVisibility(View.VISIBLE);
                mLlStep3.setVisibility(View.GONE);
                break;
            case R.id.bt_step_2_next:
                // The user must have tapped the red test image before choosing the colour they
                // saw.
                if (!step2Done) {
                    AppUtil.showToast(context.getString(R.string.x0642));
                    return;
                }
                if (mRgStep2.getCheckedRadioButtonId() == -1) {
                    AppUtil.showToast(context.getString(R.string.x0413));
                    return;
                }
                // Each chosen button maps to one letter; if the checked id matches none of them,
                // firstColor keeps its previous value.
                if (mRgStep2.getCheckedRadioButtonId() == mRbRed.getId()) {
                    firstColor = "R";
                } else if (mRgStep2.getCheckedRadioButtonId() == mRbGreen.getId()) {
                    firstColor = "G";
                } else if (mRgStep2.getCheckedRadioButtonId() == mRbBlue.getId()) {
                    firstColor = "B";

                }

                // This shows step 3 and hides steps 1 and 2.
                mLlStep1.setVisibility(View.GONE);
                mLlStep2.setVisibility(View.GONE);
                mLlStep3.setVisibility(View.VISIBLE);
                //区分第一个选过的颜色
                if (firstColor.equalsIgnoreCase("R")) {
                    mRbRed2.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRbGreen2.getLayoutParams();
                    layoutParams.setMarginStart(0);
                    mRbGreen2.setLayoutParams(layoutParams);
                    mRbRed2Circle.setVisibility(View.GONE);
                    LinearLayout.LayoutParams circleLayoutParams = (LinearLayout.LayoutParams) mRbGreen2Circle.getLayoutParams();
                    circleLayoutParams.setMarginStart(0);
                    mRbGreen2Circle.setLayoutParams(circleLayoutParams);

                } else if (firstColor.equalsIgnoreCase("G")) {
                    mRbGreen2.setVisibility(View.GONE);
                    mRbGreen2Circle.setVisibility(View.GONE);
                } else {
                    mRbBlue2.setVisibility(View.GONE);
                    mRbBlue2Circle.setVisibility(View.GONE);
                }


                break;
            case R.id.bt_step_3_next:
                // The user must have tapped the green test image first.
                if (!step3Done) {
                    AppUtil.showToast(context.getString(R.string.x0643));
                    return;
                }
                if (mRgStep3.getCheckedRadioButtonId() == -1) {
                    AppUtil.showToast(context.getString(R.string.x0413));
                    return;
                }
                if (mRgStep3.getCheckedRadioButtonId() == mRbRed2.getId()) {
                    secondColor = "R";
                } else if (mRgStep3.getCheckedRadioButtonId() == mRbGreen2.getId()) {
                    secondColor = "G";
                } else if (mRgStep3.getCheckedRadioButtonId() == mRbBlue2.getId()) {
                    secondColor = "B";
                }
                //如果选择相同颜色的时候，给用户提示，直接返回
                if (firstColor.equalsIgnoreCase(secondColor)) {
                    AppUtil.showToast(context.getString(R.string.x0414));
                    return;
                }
                // For example, red then green gives "RG". The loop takes the first RGBS entry
                // starting with "RG" and stops there, so any later matches are ignored.
                String colorPair = firstColor + secondColor;
                for (int i = 0; i < DeviceStateAttrKey.RGBS.length; i++) {
                    if (DeviceStateAttrKey.RGBS[i].startsWith(colorPair)) {
                        patternIndex = i;
                        break;
                    }
                }
                // The dialog is not dismissed here; closing it is left to the caller or the close
                // button.
                if (listener != null) listener.onLenSelected(selectedLength, patternIndex, mode);
                break;
            case R.id.btn_red:
                // Marks step 2 as ready, switches the device on, then sends Color.RED with the
                // arguments 0 and 50 and an empty map.
                step2Done = true;
                controller.controlOnoff(true);
                controller.controlColorFulLightStripSingleModeHSL(0, Color.RED, 50, new LinkedHashMap<>());
                break;
            case R.id.btn_green:
                // The same as the red case, but it opens step 3 and sends Color.GREEN.
                step3Done = true;
                controller.controlOnoff(true);
                controller.controlColorFulLightStripSingleModeHSL(0, Color.GREEN, 50, new LinkedHashMap<>());
                break;
            default:

                break;
        }
    }

    /**
     * Receives the length (50 or 100), the RGBS index and the mode once step 3 passes.
     */
    public interface LenSelectListener {
        void onLenSelected(int len, int pattern, int mode);
    }


}

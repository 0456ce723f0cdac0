/*
 * Formats a slider value as a label, either as a percentage or as a Kelvin colour temperature, and
 * can move the label so it sits over the seek bar thumb. A percent value of 0 is shown as 1%. In
 * the Kelvin case, the value is taken in steps of 100 K starting from 2700 K.
 */
package com.dradafen.iot.helper;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.widget.SeekBar;
import android.widget.TextView;

public class BrightnessTextHelper {

    /**
     * mIsRCU 1 gives a percent label, and any other value gives Kelvin, for example 30 becomes
     * 30*100+2700 = 5700K. Positioning runs in post so that the label width is measured after
     * layout.
     */
    public static void bindSeekBarLabel(TextView textView, SeekBar seekBar,  int color_temp, int mIsRCU){
        if (mIsRCU == 1){
            textView.setText((color_temp == 0 ? 1 : color_temp) + "%");
        } else {
            textView.setText((color_temp * 100 + 2700) + "K");
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                int width = textView.getWidth();
                Rect bounds = seekBar.getThumb().getBounds();
                int intrinsicWidth = seekBar.getThumb().getIntrinsicWidth();
                // Integer division truncates: thumb width 40 and label width 25 give (15)/2 = 7,
                // plus the thumb's left bound.
                float offset = (intrinsicWidth - width) / 2 + bounds.left;
                textView.setX(seekBar.getX() + offset + seekBar.getThumbOffset() / 2);
            }
        });
    }

    /**
     * Modes 1, 3 and 4 give a percent label and all other modes give Kelvin, whereas
     * bindSeekBarLabel treats only 1 as percent.
     */
    public static void setColorTempText(TextView textView, int cct, int mode) {
        int colorTemp = (mode == 1 || mode == 3 || mode ==4)
                ? (cct == 0 ? 1 : cct)
                : ((cct * 100) + 2700);

        String unit = (mode == 1 || mode == 3 || mode ==4) ? "%" : "K";

        textView.setText(colorTemp + unit);
    }

    @SuppressLint("SetTextI18n")
    public static void setLabelText(TextView textView, String label, int value, int mIsRCU) {
        if (mIsRCU == 1 || mIsRCU == 3 || mIsRCU == 4) {
            int brightnessPercent = value == 0 ? 1 : value;
            textView.setText(label + brightnessPercent + "%");
        } else {
            textView.setText(label + ((value * 100) + 2700) + "K");
        }
    }
}

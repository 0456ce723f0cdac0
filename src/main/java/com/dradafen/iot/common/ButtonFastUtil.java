/*
 * Debounces repeated taps using two independent pairs of static state. One pair is keyed by a
 * button id and uses a caller-chosen window. The other is keyed by a class hash and uses a fixed
 * 500 ms window. A call counts as a repeat only when its id matches the last accepted one, an
 * earlier click was accepted, and the window has not yet passed. Otherwise it records the time and
 * id and returns false.
 */
package com.dradafen.iot.common;

import com.manridy.applib.utils.LogUtil2;

public class ButtonFastUtil {
    /**
     * Stays 0 until the first accepted click, so the lastClickTime > 0 test always lets the first
     * call through.
     */
    private static long lastClickTime;
    private static int lastButtonId = -1;
    private static long lastClassClickTime;
    private static int lastClassHashId = -1;

    public ButtonFastUtil() {
    }

    /**
     * 判断快速点击
     *
     * @return boolean true 快速点击，false 不是快速点击
     */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, 500L);
    }


    public static boolean isFastDoubleClickClass(int clazzHashId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClassClickTime;
        LogUtil2.log("ButtonFastUtil", "isFastDoubleClickClass() called with: clazzHashId = [" + clazzHashId + "],timeD=[" + timeD + "] diff = [" + 500 + "] ");
        // Same rule as isFastDoubleClick(int, long), but with its own state, so class checks and
        // button checks never block each other.
        if (clazzHashId == lastClassHashId && lastClassClickTime > 0 && timeD < 500) {
            LogUtil2.e("isFastDoubleClickClass", "短时间内按钮多次触发 buttonId=" + lastClassHashId);
            return true;
        } else {
            lastClassClickTime = time;
            lastClassHashId = clazzHashId;
            return false;
        }
    }


    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        LogUtil2.log("ButtonFastUtil", "isFastDoubleClick() called with: buttonId = [" + buttonId + "],timeD=[" + timeD + "] diff = [" + diff + "] ");

        // A rejected repeat leaves the stored time unchanged, so the window counts from the last
        // accepted click. With diff 500, taps at t, t+300 and t+600 give false, true, false.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            LogUtil2.e("isFastDoubleClick", "短时间内按钮多次触发 buttonId=" + buttonId);
            return true;
        } else {
            lastClickTime = time;
            lastButtonId = buttonId;
            return false;
        }
    }
}

// Stand-in for com.manridy.applib.utils.DpUtil (base library, not served): dp to pixels.
package com.manridy.applib.utils;

import android.content.Context;

public class DpUtil {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}

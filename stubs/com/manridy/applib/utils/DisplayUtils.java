// Stand-in for com.manridy.applib.utils.DisplayUtils (base library, not served): dp to pixels.
package com.manridy.applib.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}

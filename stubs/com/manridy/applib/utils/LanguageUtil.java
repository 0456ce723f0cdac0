// Stand-in for com.manridy.applib.utils.LanguageUtil (base library, not served): the device's language.
package com.manridy.applib.utils;

import android.content.Context;

public class LanguageUtil {

    public static boolean isChinese(Context context) {
        return "zh".equals(BitUtil.getLanguage(context));
    }
}

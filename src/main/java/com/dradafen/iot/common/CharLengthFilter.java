package com.dradafen.iot.common;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.ledvance.smart.R;

/**
 * Caps the whole text at maxLength chars by cutting the inserted text from its end, one char (or
 * surrogate pair) per pass.
 */
public class CharLengthFilter implements InputFilter {
    private int maxLength = 30;
    private long lastToastTime;

    public CharLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions pass through unchanged.
        if (source.length() == 0) {
            return source;
        }
        try {
            boolean needRecursion = false;
            do {
                SpannableStringBuilder builder = new SpannableStringBuilder(dest);
                SpannableStringBuilder replace = builder.replace(dstart, dend, source.subSequence(start, end));
                String str = replace.toString();
                needRecursion = str.length() > maxLength;
                if (needRecursion) {
                    // A surrogate pair is cut whole. The cut text starts at 0, so start and end
                    // are moved onto it.
                    end -= end - start >= 2 && Character.isSurrogatePair(source.charAt(end - 2), source.charAt(end - 1)) ? 2 : 1;
                    source = source.subSequence(start, end);
                    end -= start;
                    start = 0;
                    // Limits the notice to once per 4 s for each filter instance.
                    if (System.currentTimeMillis() - lastToastTime > 4000) {
                        AppUtil.showToast(R.string.global_exceed_max_len_tips);
                        lastToastTime = System.currentTimeMillis();
                    }
                }
            } while (needRecursion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;

    }
}

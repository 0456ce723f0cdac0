/*
 * An InputFilter for text fields. Any insertion matching emojiPattern is rejected with a toast and
 * replaced by an empty result. Other insertions are trimmed from their end until the whole
 * resulting text fits maxBytes in UTF-8, which is 45 by default. The length toast appears at most
 * once every 4 seconds per filter instance, tracked in lastToastTime.
 */
package com.dradafen.iot.common;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.Toast;

import com.ledvance.smart.R;
import com.dradafen.iot.App;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class EmojiLengthFilter implements InputFilter {
    public static Pattern emojiPattern = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|"
                    + "[\uD83D\uDC00-\uD83D\uDFFF]|"
                    + "[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    private int maxBytes = 45;
    private long lastToastTime;

    public EmojiLengthFilter() {
    }

    public EmojiLengthFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Runs before the empty check and scans the whole source, not just start..end. A single
        // match drops the entire insertion.
        if (emojiPattern.matcher(source).find()) {
            Toast.makeText(App.getInstance(), R.string.x0288, Toast.LENGTH_SHORT).show();
            return "";
        }

        if (source.length() == 0) {
            return source;
        }
        try {
            boolean needRecursion = false;
            do {
                SpannableStringBuilder builder = new SpannableStringBuilder(dest);
                SpannableStringBuilder replace = builder.replace(dstart, dend, source.subSequence(start, end));
                String str = replace.toString();
                // Each pass rebuilds the full text from dest, so existing text counts too, and
                // length is measured in UTF-8 bytes rather than chars. With maxBytes 45 and 42
                // bytes of three-byte chars already present, inserting two more chars is cut to
                // one, since 42 + 3 = 45.
                needRecursion = str.getBytes(StandardCharsets.UTF_8).length > maxBytes;
                if (needRecursion) {
                    // A surrogate pair is cut whole. The cut text starts at 0, so start and end
                    // are moved onto it.
                    end -= end - start >= 2 && Character.isSurrogatePair(source.charAt(end - 2), source.charAt(end - 1)) ? 2 : 1;
                    source = source.subSequence(start, end);
                    end -= start;
                    start = 0;
                    if (System.currentTimeMillis() - lastToastTime > 4000) {
                        AppUtil.showToast(R.string.global_exceed_max_len_tips);
                        lastToastTime = System.currentTimeMillis();
                    }
                }
            } while (needRecursion);
        } catch (Exception e) {
            // Any exception in the loop is only printed, and whatever source had been trimmed to
            // by then is returned.
            e.printStackTrace();
        }
        return source;

    }
}

/*
 * Checks the two name-length InputFilters through a real EditText, so filtering runs as it does
 * when typing: setText and append both pass through the filter. ShadowToast shows which warning a
 * refusal raised.
 */
package com.dradafen.iot.common;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import com.dradafen.iot.App;
import com.ledvance.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Name inputs (job U2): CharLengthFilter caps characters, EmojiLengthFilter caps UTF-8 bytes and
 * refuses emoji.
 */
@RunWith(RobolectricTestRunner.class)
public class LengthFilterTest {

    /**
     * Only the given filter is installed, so each result reflects that filter alone.
     */
    private static EditText input(InputFilter filter) {
        EditText editText = new EditText(App.getInstance());
        editText.setFilters(new InputFilter[]{filter});
        return editText;
    }

    @Test
    public void charFilterCutsTheInsertionToTheLimit() {
        EditText name = input(new CharLengthFilter(5));
        name.setText("abc");
        // After "abc" only two of the five allowed characters are left, so the insertion is cut to
        // "de" and the over-length toast appears.
        name.append("defgh");
        assertEquals("abcde", name.getText().toString());
        assertEquals(App.getInstance().getString(R.string.global_exceed_max_len_tips), ShadowToast.getTextOfLatestToast());

        name.setText("abcd");
        // The emoji is a surrogate pair of two chars with only one slot left; the expected text
        // shows the pair is dropped whole rather than split.
        name.append("\uD83D\uDE00");
        assertEquals("abcd", name.getText().toString());
    }

    @Test
    public void emojiFilterCountsBytesAndRefusesEmoji() {
        EditText name = input(new EmojiLengthFilter(7));
        // Each of these four characters takes three UTF-8 bytes, twelve in all. With a limit of 7
        // only two fit (6 bytes), since a third would make 9.
        name.setText("\u4f60\u597d\u4e16\u754c");
        assertEquals("\u4f60\u597d", name.getText().toString());

        name.setText("ab");
        // Each surrogate pair is one four-byte character and is accepted as non-emoji: 2 + 4 = 6
        // bytes fits, while a second one would reach 10.
        name.append("\uD840\uDC00\uD840\uDC00");
        assertEquals("ab\uD840\uDC00", name.getText().toString());

        name.setText("\u4f60\u597d");
        // "a" alone would fit at exactly 7 bytes, but the insertion also carries an emoji, so all
        // of it is refused with the emoji toast.
        name.append("a\uD83D\uDE00");
        assertEquals("\u4f60\u597d", name.getText().toString());
        assertEquals(App.getInstance().getString(R.string.x0288), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the shared dialogs as a user meets them. Each test builds a dialog on a themed activity,
 * shows it, clicks its real buttons or rows by view id, and then asserts what the listener
 * reported and whether the dialog is still showing. All listener calls go into one list in order,
 * so its size shows both that a callback ran and that a closing click ran nothing more.
 */
package com.dradafen.iot.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.ui.NumberPickerView;
import com.dradafen.iot.view.adpter.AlertActionAdapter;
import com.ledvance.smart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedDialogsTest {

    /**
     * Public and static so that Robolectric can create it and MenuAndDateDialogsTest can host its
     * dialogs in it too.
     */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // Set before super.onCreate, so the theme is in place when AppCompat builds the window
            // and the dialogs inflate their layouts.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private Activity activity;
    private final List<String> reported = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void confirmRunsTheListenerAfterClosingAndCancelOnlyCloses() {
        ConfirmDialog confirm = new ConfirmDialog(activity, "Delete?", v -> reported.add("confirmed"));
        confirm.show();
        // The message string passed in appears in dialog_message.
        assertEquals("Delete?", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        // OK runs the listener and closes the dialog.
        confirm.findViewById(R.id.dialog_ok).performClick();
        assertEquals(Arrays.asList("confirmed"), reported);
        assertFalse(confirm.isShowing());

        // The message may also be given as a string resource id.
        ConfirmDialog cancelled = new ConfirmDialog(activity, R.string.ui_cancel, v -> reported.add("confirmed again"));
        cancelled.show();
        cancelled.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(cancelled.isShowing());
        // Still one entry, because cancel closes the dialog without calling the confirm listener.
        assertEquals(1, reported.size());

        // A notice without listener just closes on OK.
        ConfirmDialog notice = new ConfirmDialog(activity, "Info", null);
        notice.show();
        notice.findViewById(R.id.dialog_ok).performClick();
        assertFalse(notice.isShowing());

        MessageDialog message = new MessageDialog(activity, "Title", "Body", v -> reported.add("ok"), v -> reported.add("cancel"));
        message.show();
        // When a title is given, MessageDialog shows its title view.
        assertEquals(View.VISIBLE, message.findViewById(R.id.dialog_title).getVisibility());
        message.findViewById(R.id.dialog_cancel).performClick();
        // Cancel in MessageDialog runs its own cancel listener, the last one given.
        assertEquals("cancel", reported.get(reported.size() - 1));
    }

    @Test
    public void inputHandsTheTextToTheListenerWhichDecidesWhenToClose() {
        // "Kitchen" is the initial text; it is put into whatever view setInputView supplies once
        // the dialog shows.
        InputDialog dialog = new InputDialog(activity, "Kitchen");
        EditText input = new EditText(activity);
        dialog.setInputView(input);
        // OK only hands the text over and leaves closing to this listener, which keeps the dialog
        // open on empty text.
        dialog.setOnConfirmListener(text -> {
            reported.add(text);
            if (!text.isEmpty()) dialog.dismiss();
        });
        dialog.show();
        assertEquals("Kitchen", input.getText().toString());

        input.setText("");
        dialog.findViewById(R.id.dialog_ok).performClick();
        // The empty text was reported, but the listener did not dismiss, so the dialog stays up.
        assertTrue(dialog.isShowing());
        input.setText("Hall");
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(Arrays.asList("", "Hall"), reported);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void actionSheetReportsTheTappedItemMovesTheCheckAndCloses() {
        List<AlertActionAdapter.Item> items = new ArrayList<>();
        // The last argument marks "Short" as checked at the start.
        items.add(new AlertActionAdapter.Item("Short", "0", 0, true));
        items.add(new AlertActionAdapter.Item("Long", "1", 1, false));
        AlertActionDialog dialog = new AlertActionDialog(activity, items, (d, item) -> reported.add(item.value));
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_action);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        // Measured and laid out by hand so the RecyclerView creates view holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 800, 800);
        // Tapping row 1 reports that item's value, "1".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(Arrays.asList("1"), reported);
        // The check moves to the tapped item, and only that item stays selected.
        assertFalse(items.get(0).selected);
        assertTrue(items.get(1).selected);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wheelReportsThePickedEntryAndCancelReportsNothing() {
        String[] options = {"5min", "10min", "15min"};
        // The current value "10min" is found among the options and preselected at index 1.
        WheelSelectDialog dialog = new WheelSelectDialog(activity, options, "10min", "Rest", reported::add);
        dialog.show();
        NumberPickerView picker = dialog.findViewById(R.id.picker);
        assertEquals(1, picker.getValue());
        // Index 2 is "15min", the entry reported on OK.
        picker.setValue(2);
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(Arrays.asList("15min"), reported);
        assertFalse(dialog.isShowing());

        // "none" is not among the options, so the picker starts at 0.
        TimezoneOffsetDialog offset = new TimezoneOffsetDialog(activity, options, "none", "Offset", "h", reported::add);
        offset.show();
        assertEquals(0, ((NumberPickerView) offset.findViewById(R.id.picker)).getValue());
        offset.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(offset.isShowing());
        // Cancel closes without reporting anything, so the list still holds only "15min".
        assertEquals(1, reported.size());
    }
}

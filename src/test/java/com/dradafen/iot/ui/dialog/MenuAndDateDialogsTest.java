/*
 * Checks two dialogs hosted by SharedDialogsTest's themed HostActivity. MenuListDialog passes the
 * picked scene's number to its listener and shows its edit and colour controls according to the
 * picked item. AlertDateTimePickDialog reads a month_day_hour_minute string into pickers, clamps
 * the day to the chosen month and reports the text and values on OK.
 */
package com.dradafen.iot.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.ui.NumberPickerView;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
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
public class MenuAndDateDialogsTest {

    private Activity activity;
    /**
     * Listener calls are appended in order, so tests can assert both what was reported and how
     * often.
     */
    private final List<String> reported = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SharedDialogsTest.HostActivity.class).setup().get();
    }

    /**
     * Builds a menu item whose SceneBean carries the value as both its id and its value.
     */
    private static ItemBean scene(String title, int value, boolean editable) {
        ItemBean item = new ItemBean(title);
        item.model = new SceneBean(value, title, value, null);
        item.editable = editable;
        return item;
    }

    @Test
    public void pickingASceneReportsItsNumberAndShowsEditOnlyForEditableScenes() {
        List<ItemBean> items = Arrays.asList(scene("Read", 1, false), scene("Party", 2, true));
        // The listener's status is the picked scene's number, and the custom scene stays null for
        // these plain scenes.
        MenuListDialog dialog = new MenuListDialog(activity, items, true, 1,
                (d, status, customScene) -> reported.add(status + " " + customScene));
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_menu);
        // Nothing draws the list in a test, so it is measured and laid out by hand; without this
        // getChildAt finds no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 800);

        // Child 1 is "Party", with value 2 and editable.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("2 null"), reported);
        assertEquals(2, dialog.selectedValue);
        assertEquals(View.VISIBLE, dialog.mItemEdit.getVisibility());

        // Laid out again after the pick, so the rows match the list's state after the first click.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).performClick();
        assertEquals("1 null", reported.get(1));
        assertEquals(View.GONE, dialog.mItemColor.getVisibility());
        // Picking a scene that is not editable leaves no scene being edited.
        assertNull(dialog.editingScene);
    }

    @Test
    public void dateTimePickerFollowsTheMonthAndReportsTheChosenTime() {
        // "1_31_8_5" holds month 1, day 31, hour 8 and minute 5, separated by underscores.
        AlertDateTimePickDialog dialog = new AlertDateTimePickDialog(activity, "1_31_8_5", "When",
                (text, values) -> reported.add(text + " " + Arrays.toString(values)));
        dialog.show();
        NumberPickerView month = dialog.findViewById(R.id.picker_month);
        NumberPickerView day = dialog.findViewById(R.id.picker_day);
        // The day picker is zero-based, so day 31 sits at index 30.
        assertEquals(30, day.getValue());
        // The fourth column's first entry is "0".
        assertEquals("0", dialog.columnValues[3][0]);

        // February has 28 days, so day 31 moves to the 28th.
        month.setValue(1);
        // The month listener is called directly with the old and new index, 0 to 1, so that the
        // day column is recomputed.
        new AlertDateTimeMonthChangeListener(dialog).onValueChange(month, 0, 1);
        // Twenty-eight days give indices 0..27, and the selected index 30 is pulled down to 27.
        assertEquals(27, day.getMaxValue());
        assertEquals(27, day.getValue());

        dialog.findViewById(R.id.dialog_ok).performClick();
        // The reported values are one-based again: index 1 is month 2 and index 27 is day 28. The
        // text joins them as month-day hour:minute without padding, as in 8:5.
        assertEquals(Arrays.asList("2-28 8:5 [2, 28, 8, 5]"), reported);
        assertFalse(dialog.isShowing());
    }
}

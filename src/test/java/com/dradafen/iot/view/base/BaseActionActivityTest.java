/*
 * Checks BaseActionActivity's lifecycle using subclasses that only record which hooks run. Its
 * onCreate calls a fixed sequence of overridable hooks: the content hook, then the view hooks,
 * then the listener hooks. A finish() in the content hook stops the sequence after initActivity.
 * It registers an activity that has @Subscribe methods on the default EventBus and unregisters it
 * on destroy, renders a toolbar title and menu, and builds the intents for the next screen,
 * carrying a device id and a key index.
 */
package com.dradafen.iot.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ledvance.smart.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActionActivityTest {

    /** Records each hook; its content is a first-commit layout with the toolbar views. */
    public static class HookActivity extends BaseActionActivity {
        /**
         * Hook names in call order; the assertions compare against this list.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Read from the intent before super.onCreate, because initContent runs from inside the
         * base onCreate and needs the value.
         */
        boolean bindThroughSetup;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            bindThroughSetup = getIntent().getBooleanExtra("setup", false);
            super.onCreate(savedInstanceState);
        }

        @Override protected void initContent(Bundle b) {
            calls.add("initContent");
            setContentView(R.layout.activity_device_relation);
            // With the extra set, listeners are bound from the content hook through setupListeners
            // instead of waiting for the listener phase.
            if (bindThroughSetup) setupListeners();
        }
        @Override protected void initView(Bundle b) { calls.add("initView(Bundle)"); }
        @Override protected void initViews(Bundle b) { calls.add("initViews(Bundle)"); }
        @Override protected void initActivity(Bundle b) { calls.add("initActivity"); }
        @Override protected void setupViews() { calls.add("setupViews"); }
        @Override protected void initVariables() { calls.add("initVariables"); }
        @Override protected void initPager() { calls.add("initPager"); }
        @Override protected void initViews() { calls.add("initViews"); }
        @Override protected void initData() { calls.add("initData"); }
        @Override protected void bindListeners() { calls.add("bindListeners"); }
        @Override protected void initListener() { calls.add("initListener"); }
        @Override protected void initListeners() { calls.add("initListeners"); }
        @Override protected void setListeners() { calls.add("setListeners"); }

        /**
         * Gives the class a subscriber method; EventBus refuses to register a class that has none.
         */
        @Subscribe
        public void onEvent(String event) {
            calls.add("event " + event);
        }
    }

    /** Finishes in its content hook, as a screen does when its record is gone. */
    public static class FinishingActivity extends HookActivity {
        @Override protected void initContent(Bundle b) {
            // Calls super first, so the content is set and recorded before the activity finishes.
            super.initContent(b);
            finish();
        }
    }

    public static class PlainActivity extends BaseActionActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void hooksRunContentThenViewsThenListenersAndEventsArrive() {
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).setup();
        HookActivity activity = controller.get();
        // The full hook order on a normal start. Views set in initContent are therefore available
        // in every later hook.
        assertEquals(Arrays.asList("initContent", "initView(Bundle)", "initViews(Bundle)", "initActivity",
                "setupViews", "initVariables", "initPager", "initViews", "initData",
                "bindListeners", "initListener", "initListeners", "setListeners"), activity.calls);

        // The default bus delivers on the posting thread, so the event is already recorded when
        // post returns.
        EventBus.getDefault().post("hello");
        assertEquals("event hello", activity.calls.get(activity.calls.size() - 1));
        controller.destroy();
        // Destroying the activity unregisters it, so later events no longer reach it.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void listenersBoundThroughSetupListenersRunOnceAndFinishingStopsTheSetUp() {
        Intent intent = new Intent().putExtra("setup", true);
        HookActivity activity = Robolectric.buildActivity(HookActivity.class, intent).setup().get();
        // setupListeners runs bindListeners at once, at index 1 right after initContent. The base
        // does not run it a second time in its listener phase.
        assertEquals(1, activity.calls.stream().filter("bindListeners"::equals).count());
        assertEquals("bindListeners", activity.calls.get(1));

        // Only create() is driven, since the finish happens during onCreate.
        FinishingActivity finishing = Robolectric.buildActivity(FinishingActivity.class).create().get();
        // After finish() in initContent, the Bundle hooks up to initActivity still run, but
        // setupViews and every later hook are skipped.
        assertEquals(Arrays.asList("initContent", "initView(Bundle)", "initViews(Bundle)", "initActivity"), finishing.calls);
    }

    @Test
    public void toolbarShowsTitleAndMenuAndBackCloses() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        // A non-null menu text shows the menu view with that text.
        activity.setTitleAndMenu("Relation", "Save");
        TextView menu = activity.findViewById(R.id.tb_menu);
        assertEquals("Relation", ((TextView) activity.findViewById(R.id.tb_title)).getText().toString());
        assertEquals("Save", menu.getText().toString());
        assertEquals(View.VISIBLE, menu.getVisibility());
        // A null menu text hides the menu view as GONE.
        activity.setTitleAndMenu("Relation", null);
        assertEquals(View.GONE, menu.getVisibility());

        activity.findViewById(R.id.tb_back).performClick();
        // tb_back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startHelpersHandOnIdAndKeyIndexThatTheNextScreenReadsBack() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        // navigateTo puts both the device id and the key index into the intent it starts.
        activity.navigateTo(HookActivity.class, 42, 3);
        // getNextStartedActivity takes intents off the shadow's queue in start order, so each call
        // returns the next one started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent is fed to a new activity, which shows the extras are read back under
        // the same keys; getIntentDeviceId and getStartId both return 42.
        HookActivity next = Robolectric.buildActivity(HookActivity.class, started).setup().get();
        assertEquals(42, next.getIntentDeviceId());
        assertEquals(42, next.getStartId());
        assertEquals(3, next.getIntentKeyIndex());

        activity.startDeviceActivity(HookActivity.class, 7);
        // startDeviceActivity stores the id under EXTRA_DEVICE_ID; a result of 0, the default
        // here, would mean it was missing.
        assertEquals(7, shadowOf(activity).getNextStartedActivity().getIntExtra(BaseActionActivity.EXTRA_DEVICE_ID, 0));

        // Returning to a screen already open keeps its instance.
        activity.startActivity(HookActivity.class);
        int flags = shadowOf(activity).getNextStartedActivity().getFlags();
        // With both flags set, an instance already in the back stack is brought forward and the
        // screens above it are cleared.
        assertTrue((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // PlainActivity has no @Subscribe method and is left unregistered.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}

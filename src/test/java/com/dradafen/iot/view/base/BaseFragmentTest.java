/*
 * Checks, under Robolectric, the order in which BaseFragment calls its subclass hooks when a
 * fragment is committed to a host activity, and which view becomes its root. It also checks
 * EventBus registration while the fragment is attached and the id it hands to a screen it starts.
 * HookFragment overrides every hook to append its name to one list, so a single equality assertion
 * covers the whole order. Each test builds a fresh HostActivity and commits with commitNow, so the
 * lifecycle has run before any assertion.
 */
package com.dradafen.iot.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ledvance.smart.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
public class BaseFragmentTest {

    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompat builds its window decor during creation and needs an AppCompat theme by
            // then, so the theme is set before super.onCreate.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /** Uses the view hook one subclass uses and the views and listener hooks of others. */
    public static class HookFragment extends BaseFragment {
        /**
         * Hook names in call order; events are appended too, so the event check reads the last
         * entry.
         */
        final List<String> calls = new ArrayList<>();

        @Override protected View initView2(LayoutInflater inflater, ViewGroup container) {
            calls.add("initView2");
            return new FrameLayout(inflater.getContext());
        }
        /**
         * Returns null and must never run: the asserted order has no createRootView entry, so a
         * root from initView2 has to make BaseFragment skip this hook.
         */
        @Override protected View createRootView(LayoutInflater inflater, ViewGroup container) {
            calls.add("createRootView");
            return null;
        }
        @Override protected void initVariables() { calls.add("initVariables"); }
        @Override protected void setupAdapter() { calls.add("setupAdapter"); }
        @Override protected void initView() { calls.add("initView"); }
        @Override protected void initListeners() { calls.add("initListeners"); }
        @Override protected void setupListeners() { calls.add("setupListeners"); }
        @Override public void loadData() { calls.add("loadData"); }
        @Override public void onLazyLoad() { calls.add("onLazyLoad"); }

        /**
         * Posting delivers on the caller's thread by default, so the list is updated before post
         * returns.
         */
        @Subscribe
        public void onEvent(Integer event) {
            calls.add("event " + event);
        }
    }

    @Test
    public void rootComesFromTheFirstViewHookThenViewsListenersDataAndLazyLoad() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HookFragment fragment = new HookFragment();
        // commitNow runs the transaction and the fragment's view lifecycle synchronously, so the
        // list is complete at the assertion.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(Arrays.asList("initView2", "initVariables", "setupAdapter", "initView",
                "initListeners", "setupListeners", "loadData", "onLazyLoad"), fragment.calls);
        assertSame(fragment.getView(), fragment.rootView);
        assertSame(fragment.rootView, fragment.mRootView);
        assertSame(activity, fragment.getBaseActivity());

        EventBus.getDefault().post(5);
        assertEquals("event 5", fragment.calls.get(fragment.calls.size() - 1));
        // Removal must unregister the fragment; otherwise the default bus would keep it and hand
        // it later posts.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void startActivityWithIdHandsTheIdToTheScreenStarted() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HookFragment fragment = new HookFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.startActivityWithId(BaseActionActivityTest.HookActivity.class, 12);
        // The shadow records started intents instead of launching them; this pops the one just
        // sent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseActionActivityTest.HookActivity.class.getName(), started.getComponent().getClassName());
        // Building the started screen from that intent is what lets getStartId read the 12 passed
        // in.
        BaseActionActivityTest.HookActivity next = Robolectric.buildActivity(BaseActionActivityTest.HookActivity.class, started).setup().get();
        assertEquals(12, next.getStartId());
        assertTrue(fragment.isAdded());
    }
}

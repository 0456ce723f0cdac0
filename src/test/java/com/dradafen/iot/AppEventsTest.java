/*
 * Robolectric tests that post events on the default EventBus and check what App's own subscribers
 * did. Each test loads the shared data through CoreTestData and registers a listener that records
 * the what code of every EventMessage. It then posts one event and calls CoreTestData.idle before
 * asserting, so the handlers have run. The first test checks that a device's cached state is
 * dropped and that a follow-up message is sent. The second checks that the automation draft is
 * cleared and a toast is shown.
 */
package com.dradafen.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.event.DataEvent;
import com.dradafen.iot.event.DeviceListEvent;
import com.dradafen.smart.bean.result.WisdomModel;
import com.ledvance.smart.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * App-wide events (job S3) as App's own subscriptions handle them: removed devices reload the
 * home list, and the removal of the automation open for editing drops the draft.
 */
@RunWith(RobolectricTestRunner.class)
public class AppEventsTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty listener.
     */
    private final Listener listener = new Listener();

    public static class Listener {
        final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage event) {
            // Only the what code is kept, in the order the messages arrive.
            ids.add(event.what);
        }
    }

    @Before
    public void setUp() throws Exception {
        CoreTestData.load();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        // The default bus is process-wide, and registering the same object twice makes EventBus
        // throw, so every test unregisters its listener.
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void removedDevicesReloadTheHomeListAndDropTheirState() {
        // Seeds a cached state for the lamp, so the test can see it dropped.
        DeviceState.saveDeviceCacheStatus(CoreTestData.LAMP, new DeviceState());
        // Code 80001 with type 2 and a one-element device list; the assertions below show this
        // combination is handled as a removal.
        DeviceListEvent removed = new DeviceListEvent(80001);
        removed.setType(2);
        removed.setData(Collections.singletonList(CoreTestData.LAMP));
        EventBus.getDefault().post(removed);
        CoreTestData.idle();

        // Both effects are checked: the lamp's cached state is gone, and a message with what 10006
        // reached the bus.
        assertNull(DeviceState.getCachedState(CoreTestData.LAMP));
        assertTrue(listener.ids.contains(10006));
    }

    @Test
    public void removalOfTheEditedAutomationDropsTheDraft() {
        WisdomModel.WisdomBean bean = new WisdomModel.WisdomBean();
        bean.setWid(55);
        WisdomCacheManager.getInstance().saveWisdomBean(bean);
        // The same code 80001 arrives on a DataEvent carrying the wid as a long, 55L, which
        // matches the draft's wid 55.
        DataEvent removed = new DataEvent(80001);
        removed.setData(55L);
        EventBus.getDefault().post(removed);
        CoreTestData.idle();

        // The draft held by WisdomCacheManager is cleared, and the removal toast is the latest
        // toast shown.
        assertNull(WisdomCacheManager.getInstance().getWisdomBean());
        assertEquals(App.getInstance().getString(R.string.core_wisdom_removed), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Unit tests for WisdomCacheManager: the text it shows for draft conditions and actions, the icon
 * names it falls back from, and the SDK model built from a saved draft. The manager is one shared
 * instance, so setUp reloads the core data and clears its cache before every test.
 */
package com.dradafen.iot.auto.cache;

import static org.junit.Assert.assertEquals;

import com.dradafen.iot.CoreTestData;
import com.dradafen.sdk.wisdom.WisdomParameter;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.bean.result.WisdomImplement;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.bean.result.WisdomTrigger;
import com.google.gson.Gson;
import com.ledvance.smart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Automations (job A2): the summaries WisdomCacheManager shows for a draft's conditions and
 * actions, and the SDK parameters it builds from the saved draft.
 */
@RunWith(RobolectricTestRunner.class)
public class WisdomCacheManagerTest {
    private static final String LAMP_PID = "00090104000501";
    /**
     * getInstance returns one shared manager, so drafts would carry over between tests without the
     * cache clear in setUp.
     */
    private final WisdomCacheManager manager = WisdomCacheManager.getInstance();
    private final WisdomCondition lampOn = new Gson().fromJson("{\"conditionType\":2,\"id\":201,\"pid\":\"" + LAMP_PID
            + "\",\"cmdId\":\"status1\",\"conditionName\":\"status\",\"conditionValue\":\"1\",\"appointment\":\"redge\"}", WisdomCondition.class);
    private final WisdomImplement lampOff = new WisdomImplement(2, CoreTestData.LAMP, LAMP_PID,
            Collections.singletonList(new WisdomTrigger("onoff", "0", 0, 0)));

    @Before
    public void setUp() throws Exception {
        CoreTestData.load();
        // Clears drafts saved by an earlier test.
        manager.clearCache();
    }

    @Test
    public void summariesOfTimerDeviceConditionAndAction() {
        WisdomCondition timer = new Gson().fromJson(
                "{\"conditionType\":3,\"timeInfo\":{\"time\":{\"hour\":7,\"min\":5},\"days\":\"1111100\"}}", WisdomCondition.class);
        // Hour 7 and minute 5 are padded to "07:05", and the days "1111100" are shown as Workdays.
        assertEquals("07:05 Workdays", manager.getConditionDesc(timer));
        assertEquals("When on", manager.getConditionDesc(lampOn));
        assertEquals("Off", manager.getImplementSummary(lampOff));
    }

    @Test
    public void iconNamesPastTwentyFallBackToTheFirstIcon() {
        // Icon name "21" falls back to the general icons, while "20" still gets its own.
        assertEquals(R.mipmap.bg_recommend_general, manager.getRecommendIconRes("21"));
        assertEquals(R.mipmap.bg_home_smart_general, manager.getSmartIconRes("21", 0));
        assertEquals(R.mipmap.bg_scene_general, manager.getSceneIconRes("21"));
        assertEquals(R.mipmap.bg_scene_general_violet, manager.getSceneIconRes("20"));
    }

    @Test
    public void savedDraftBecomesTheSdkParameters() {
        manager.saveConditions(Collections.singletonList(lampOn));
        manager.saveImplements(Collections.singletonList(lampOff));
        // Condition parameters go onto the builder first, then actions, and create().getModel()
        // exposes the result.
        WisdomModel model = WisdomCacheManager.fillImplementParams(
                WisdomCacheManager.fillConditionParams(new WisdomParameter.Builder())).create().getModel();

        WisdomCondition condition = model.getWisdomConditions().get(0);
        // The draft condition's id 201 becomes CoreTestData.LAMP in the built model, while its
        // name, value and appointment pass through unchanged.
        assertEquals(CoreTestData.LAMP, condition.getId());
        assertEquals("status", condition.getConditionName());
        assertEquals("1", condition.getConditionValue());
        assertEquals("redge", condition.getAppointment());
        WisdomImplement implement = model.getWisdomImplements().get(0);
        assertEquals(2, implement.getImplementType());
        assertEquals("0", implement.getTriggers().get(0).getValue());
    }
}

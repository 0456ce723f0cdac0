// Stand-in for the maker's SDK: a new automation as built by the app, added with WisdomManager.addWisdom.
package com.dradafen.sdk.wisdom;

import com.dradafen.sdk.Cloud;
import com.dradafen.smart.bean.result.TimeInfo;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.bean.result.WisdomEffectiveTime;
import com.dradafen.smart.bean.result.WisdomImplement;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.bean.result.WisdomTrigger;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WisdomParameter {
    private final WisdomModel model = new WisdomModel();

    private WisdomParameter() {
        model.setWisdom(new WisdomModel.WisdomBean());
    }

    public WisdomModel getModel() { return model; }

    public static class Builder {
        private final WisdomParameter p = new WisdomParameter();
        private final WisdomModel.WisdomBean bean = p.model.getWisdom();

        public Builder setHid(int hid) { bean.setHid(hid); return this; }
        public Builder setWisdomName(String name) { bean.setWisdomName(name); return this; }
        public Builder setWisdomType(int type) { bean.setWisdomType(type); return this; }
        public Builder setAndOrRun(int andOr) { bean.setAndOr(andOr); return this; }

        public Builder setAllDayEffective() {
            bean.setEffectiveTime(new WisdomEffectiveTime());
            return this;
        }

        /** A device attribute condition; appointment is "redge", "fedge", "bedge" or "". */
        public Builder putWisdomCondition(int did, String name, String value, String appointment) {
            WisdomCondition condition = new WisdomCondition(2, did, name, value, appointment);
            DeviceModel device = Cloud.device(did);
            if (device != null) condition.setPid(device.getProductId());
            condition.setCmdId(name + value);
            p.model.getWisdomConditions().add(condition);
            return this;
        }

        public Builder putWisdomConditionTimer(TimeInfo timeInfo) {
            WisdomCondition condition = new WisdomCondition(3, 0, null, null, null);
            condition.setTimeInfo(timeInfo);
            p.model.getWisdomConditions().add(condition);
            return this;
        }

        public Builder putWisdomConditionClick() {
            p.model.getWisdomConditions().add(new WisdomCondition(1, Cloud.data().user.userId, null, null, null));
            return this;
        }

        public Builder putWisdomImplement(int did, List<WisdomTrigger> triggers) {
            DeviceModel device = Cloud.device(did);
            p.model.getWisdomImplements().add(new WisdomImplement(2, did, device == null ? null : device.getProductId(), copy(triggers)));
            return this;
        }

        public Builder putWisdomGroupImplement(int groupId, List<WisdomTrigger> triggers) {
            GroupModel group = Cloud.group(groupId);
            p.model.getWisdomImplements().add(new WisdomImplement(1, groupId, group == null ? null : group.getGroupPid(), copy(triggers)));
            return this;
        }

        /** Runs the automation wid; the trigger, when given, is kept with it. */
        public Builder bindWisdomClickImplement(int wid, WisdomTrigger trigger) {
            p.model.getWisdomImplements().add(new WisdomImplement(3, wid, null,
                    trigger == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(trigger))));
            return this;
        }

        /** As bindWisdomClickImplement, and records wid among the automation's relations. */
        public Builder relationWisdomClickImplement(int wid, WisdomTrigger trigger) {
            bindWisdomClickImplement(wid, trigger);
            String relations = bean.getRelationWids();
            bean.setRelationWids(relations == null || relations.isEmpty() ? String.valueOf(wid) : relations + "," + wid);
            return this;
        }

        public WisdomParameter create() { return p; }

        private static List<WisdomTrigger> copy(List<WisdomTrigger> triggers) {
            return triggers == null ? new ArrayList<>() : new ArrayList<>(triggers);
        }
    }
}

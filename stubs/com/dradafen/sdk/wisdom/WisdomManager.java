// Stand-in for the maker's SDK: automation ("wisdom") calls, answered from and applied to the in-memory cloud.
package com.dradafen.sdk.wisdom;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.WisdomModel;

import java.util.ArrayList;
import java.util.List;

public class WisdomManager {
    public void registerWisdomStatusListener(OnWisdomStatusListener listener) {
        Cloud.register(OnWisdomStatusListener.class, listener);
    }

    public void registerWisdomTimingStatusListener(OnWisdomTimingStatusListener listener) {
        Cloud.register(OnWisdomTimingStatusListener.class, listener);
    }

    /** The current home's automations (only those on the home page when asked so), as copies. */
    public void getWisdomList(QueryWisdomParameter parameter, ResultCallBack<List<WisdomModel>> callback) {
        List<WisdomModel> list = new ArrayList<>();
        for (WisdomModel wisdom : Cloud.data().wisdoms) {
            WisdomModel.WisdomBean bean = wisdom.getWisdom();
            if (bean == null || bean.getHid() != Cloud.data().currentHomeId) continue;
            if (parameter != null && parameter.isSupportHomePage() && bean.getSupportHomePage() != 1) continue;
            list.add(Cloud.copy(wisdom, WisdomModel.class));
        }
        Cloud.ok(callback, list);
    }

    /** Runs the automation's actions now (the cloud's record of it, found by wid). */
    public void executeWisdom(WisdomModel wisdom) {
        WisdomModel kept = wisdom == null || wisdom.getWisdom() == null ? null : Cloud.wisdom(wisdom.getWisdom().getWid());
        if (kept != null) Cloud.execute(kept);
    }

    public void switchWisdom(long wid, boolean open, ResultCallBack<Long> callback) {
        WisdomModel kept = editable(wid, callback);
        if (kept == null) return;
        kept.getWisdom().setOnoff(open ? 1 : 0);
        Cloud.ok(callback, wid);
        fireChanged(wid, kept);
    }

    public void updateWisdomSupportHomePage(long wid, String icon, int support, ResultCallBack<Long> callback) {
        WisdomModel kept = editable(wid, callback);
        if (kept == null) return;
        kept.getWisdom().setWisdomIcon(icon);
        kept.getWisdom().setSupportHomePage(support);
        Cloud.ok(callback, wid);
        String name = kept.getWisdom().getWisdomName();
        Cloud.fire(OnWisdomStatusListener.class, l -> l.onWisdomInfoChanged(wid, name));
    }

    /** Replaces the automation of the same wid with the one given. */
    public void updateWisdom(WisdomModel wisdom, ResultCallBack<WisdomModel> callback) {
        long wid = wisdom == null || wisdom.getWisdom() == null ? 0 : wisdom.getWisdom().getWid();
        WisdomModel kept = editable(wid, callback);
        if (kept == null) return;
        WisdomModel replacement = Cloud.copy(wisdom, WisdomModel.class);
        replacement.getWisdom().setHid(kept.getWisdom().getHid());
        List<WisdomModel> wisdoms = Cloud.data().wisdoms;
        wisdoms.set(wisdoms.indexOf(kept), replacement);
        Cloud.ok(callback, Cloud.copy(replacement, WisdomModel.class));
        fireChanged(wid, replacement);
    }

    public void addWisdom(WisdomParameter parameter, ResultCallBack<WisdomModel> callback) {
        WisdomModel wisdom = Cloud.copy(parameter.getModel(), WisdomModel.class);
        WisdomModel.WisdomBean bean = wisdom.getWisdom();
        if (bean.getHid() == 0) bean.setHid(Cloud.data().currentHomeId);
        if (Cloud.home(bean.getHid()) == null) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "home " + bean.getHid() + " not found");
            return;
        }
        if (!Cloud.isHomeAdmin(bean.getHid())) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
            return;
        }
        long wid = 1;
        for (WisdomModel other : Cloud.data().wisdoms) {
            if (other.getWisdom() != null) wid = Math.max(wid, other.getWisdom().getWid() + 1);
        }
        bean.setWid(wid);
        Cloud.data().wisdoms.add(wisdom);
        Cloud.ok(callback, Cloud.copy(wisdom, WisdomModel.class));
        long added = wid;
        Cloud.fire(OnWisdomStatusListener.class, l -> l.onWisdomAdded(added, bean.getWisdomName()));
    }

    public void deleteWisdom(long wid, ResultCallBack<Long> callback) {
        WisdomModel kept = editable(wid, callback);
        if (kept == null) return;
        Cloud.data().wisdoms.remove(kept);
        Cloud.ok(callback, wid);
        String name = kept.getWisdom().getWisdomName();
        Cloud.fire(OnWisdomStatusListener.class, l -> l.onWisdomRemoved(wid, name));
    }

    private static WisdomModel editable(long wid, ResultCallBack<?> callback) {
        WisdomModel kept = Cloud.wisdom(wid);
        if (kept == null) {
            Cloud.fail(callback, Cloud.ERR_NO_WISDOM, "automation " + wid + " not found");
        } else if (!Cloud.isHomeAdmin(kept.getWisdom().getHid())) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
            return null;
        }
        return kept;
    }

    private static void fireChanged(long wid, WisdomModel wisdom) {
        String name = wisdom.getWisdom().getWisdomName();
        Cloud.fire(OnWisdomStatusListener.class, l -> l.onWisdomChanged(wid, name));
    }
}

/*
 * Keeps one shared WisdomCacheManager that holds automation models in memory and a draft of one
 * automation in SharedPreferences, written through SpUtil as JSON. The draft is saved piece by
 * piece (conditions, implements, constraint type, effective time, target class, bean) or all at
 * once by saveWisdomModel. The getters read it back on every call, and fillConditionParams and
 * fillImplementParams turn it into SDK request data; clearCache drops it. The in-memory lists are
 * set by callers and then searched or trimmed by wid. Other methods build display text for
 * conditions and implements, map numeric icon and background codes to resource ids, and keep list
 * order per home in MMKV.
 */
package com.dradafen.iot.auto.cache;

import com.dradafen.iot.common.AppUtil;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.MmkvUtil;
import com.manridy.applib.utils.SpUtil;
import com.manridy.applib.utils.TimeFormatUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.manager.WeekDaysFormatter;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.manifest.light.ColorfulLightStripManifest;
import com.dradafen.iot.manifest.light.ColorfulLightStripManifestV2;
import com.dradafen.iot.manifest.light.ldws.LDWSDeskLampManifest;
import com.dradafen.iot.manifest.light.nvc.NVCEuropeLightManifest;
import com.dradafen.iot.manifest.screen.SmartScreenManifest;
import com.dradafen.iot.manifest.sensor.HumiditySensorManifest;
import com.dradafen.iot.manifest.sensor.IlluminationSensorManifest;
import com.dradafen.iot.view.device.show.bean.ShowBean;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.TimeUtil;
import com.dradafen.sdk.wisdom.WisdomParameter;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.bean.result.WisdomEffectiveTime;
import com.dradafen.smart.bean.result.WisdomImplement;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.bean.result.WisdomTimeInfo;
import com.dradafen.smart.bean.result.WisdomTrigger;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/****
 *
 *  智能的缓存
 *
 */
public class WisdomCacheManager {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * before construction has finished; release sets it back to null.
     */
    private static volatile WisdomCacheManager instance;
    /**
     * Set by setWisdomList and holds the caller's list object, so getWisdomById,
     * getSupportHomePage and removeWisdom read and change that same list; null until set.
     */
    private List<WisdomModel> wisdomList;

    //按type存放智能
    private Map<Integer, List<WisdomModel>> wisdomListsByType;

    //群组智能
    private List<WisdomModel> deviceWisdomList;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private WisdomCacheManager() {
    }

    public static WisdomCacheManager getInstance() {
        // The first check runs without locking, which keeps the common path lock-free. The second
        // check inside the lock stops two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (WisdomCacheManager.class) {
                if (instance == null) {
                    instance = new WisdomCacheManager();
                }
            }
        }

        return instance;
    }


    /**
     * Creates the map on first use and stores the list under its type, replacing any earlier list
     * for that type. The list object is kept as given, so later removals through removeWisdomById
     * change the caller's list. Exceptions are printed and swallowed.
     */
    public synchronized void putWisdomList(int type, List<WisdomModel> wisdomModels) {
        try {
            if (wisdomListsByType == null) {
                wisdomListsByType = new HashMap<>();
            }
            wisdomListsByType.put(type, wisdomModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the list last given to setDeviceWisdomList, or null before any call.
     */
    public List<WisdomModel> getDeviceWisdomList() {
        return deviceWisdomList;
    }

    /**
     * Keeps the caller's list object; getGroupWisdomById and removeDeviceWisdom work on this same
     * list.
     */
    public void setDeviceWisdomList(List<WisdomModel> deviceWisdomList) {
        this.deviceWisdomList = deviceWisdomList;
    }

    /**
     * Does a read-modify-write of the stored condition list. It loads a fresh copy, overwrites
     * every entry whose id equals the new condition's id by ==, and appends the condition only if
     * none matched. It then writes the whole list back under "data_condition_data". For example,
     * stored ids [4, 7] with a condition of id 7 give [4, new], and a condition of id 9 gives [4,
     * 7, 9].
     */
    public void saveCondition(WisdomCondition condition) {
        List<WisdomCondition> wisdomConditions = getConditions();
        boolean replaced = false;
        for (int i = 0; i < wisdomConditions.size(); i++) {
            if (wisdomConditions.get(i).getId() == condition.getId()) {
                wisdomConditions.set(i, condition);
                replaced = true;
            }
        }
        // The append waits until the whole loop has run, so duplicates already in storage are all
        // replaced and no further copy is added.
        if (!replaced) {
            wisdomConditions.add(condition);
        }
        SpUtil.put(
                App.getInstance(),
                "data_condition_data",
                GsonHelper.getInstance().toJson(wisdomConditions));
    }

    /**
     * 设置条件中的时间条件
     *
     * @param condition
     */
    public void saveTimerCondition(WisdomCondition condition) {
        // Follows the same read-modify-write as saveCondition, but matches by condition type 3
        // instead of id. The new condition takes the place of every stored type-3 entry, or is
        // appended when there is none. Any exception, including a JSON parse failure in
        // getConditions, is printed and nothing is written.
        try {
            List<WisdomCondition> wisdomConditions = getConditions();
            boolean replaced = false;
            for (int i = 0; i < wisdomConditions.size(); i++) {
                if (wisdomConditions.get(i).getConditionType() == 3) {
                    wisdomConditions.set(i, condition);
                    replaced = true;
                }
            }

            if (!replaced) {
                wisdomConditions.add(condition);
            }

            SpUtil.put(
                    App.getInstance(),
                    "data_condition_data",
                    GsonHelper.getInstance().toJson(wisdomConditions));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the stored implement list with the given one as JSON; getImplements parses it
     * back.
     */
    public void saveImplements(List<WisdomImplement> wisdomImplements) {
        SpUtil.put(
                App.getInstance(),
                "data_execute_data",
                new Gson().toJson(wisdomImplements));
    }

    /**
     * Returns the first stored condition of type 3, the type saveTimerCondition replaces. Returns
     * null when none exists or reading fails.
     */
    public WisdomCondition getTimerCondition() {
        try {
            List<WisdomCondition> wisdomConditions = getConditions();
            for (int i = 0; i < wisdomConditions.size(); i++) {
                if (wisdomConditions.get(i).getConditionType() == 3) {
                    return wisdomConditions.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Reads the value written by setConstraintType or saveWisdomModel; gives 0 when it was never
     * set or after clearCache.
     */
    public int getConstraintType() {
        return (int) SpUtil.get(
                App.getInstance(),
                "data_wisdom_condition_constraint_type",
                0);
    }

    /**
     * Returns 1 as soon as any stored condition has type 1, and 2 otherwise, which also covers an
     * empty list. For stored types [3, 1] the result is 1; for [2, 3] it is 2.
     */
    public int getConditionKind() {
        List<WisdomCondition> conditions = getConditions();

        if (conditions != null && conditions.size() > 0) {
            for (WisdomCondition condition : conditions) {
                if (condition.getConditionType() == 1) {
                    return 1;
                }
            }
        }

        return 2;
    }

    /**
     * 返回目标设备Id
     *
     * @return
     */
    public int getDestDeviceId() {
        // Returns 0 when the key has never been written.
        return (int) SpUtil.get(
                App.getInstance(),
                "data_auto_dest_device_id",
                0);
    }

    /**
     * 获取有效时间
     *
     * @return
     */
    public WisdomEffectiveTime getEffectiveTime() {
        // Returns null when nothing is stored, so callers must check before use; clearCache
        // removes the key.
        String json = (String) SpUtil.get(
                App.getInstance(),
                "data_wisdom_effect_time",
                "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<WisdomEffectiveTime>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * The stored JSON wins over the field. A fresh object is parsed from it whenever it is
     * present, and the field set by saveWisdomBean is returned only when the stored string is
     * empty. After clearCache both are gone, so the result is null. Parsing errors are printed and
     * give null.
     */
    public WisdomModel.WisdomBean getWisdomBean() {
        try {
            Type type = new TypeToken<WisdomModel.WisdomBean>() {
            }.getType();
            String json = (String) SpUtil.get(
                    App.getInstance(),
                    "data_wisdom_bean_data",
                    "");
            if (!TextUtils.isEmpty(json)) {
                return GsonHelper.getInstance().fromJson(json, type);
            } else {
                return wisdomBean;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call parses a new list from "data_condition_data", so changes to the result are not
     * stored until a save method writes a list back. With nothing stored the result is an empty
     * ArrayList; stored JSON of null gives null.
     */
    public List<WisdomCondition> getConditions() {

        Type type = new TypeToken<List<WisdomCondition>>() {
        }.getType();
        String json = (String) SpUtil.get(
                App.getInstance(),
                "data_condition_data",
                "");
        List<WisdomCondition> wisdomConditions = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            wisdomConditions = GsonHelper.getInstance().fromJson(json, type);
        }

        return wisdomConditions;
    }

    /**
     * Uses the same pattern as getConditions: a new list per call, parsed from
     * "data_execute_data", or an empty list when the key is absent.
     */
    public List<WisdomImplement> getImplements() {
        String json = (String) SpUtil.get(
                App.getInstance(),
                "data_execute_data",
                "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<WisdomImplement>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return new ArrayList<>();
    }


    /**
     * Removes the draft keys from SharedPreferences and drops the in-memory bean. Afterwards
     * getWisdomBean, getEffectiveTime and getDestDeviceClass return null, and getConditions and
     * getImplements return empty lists. The wisdom lists held in memory are left as they are.
     */
    public void clearCache() {
        SpUtil.remove(
                App.getInstance(),
                "data_condition_data");
        SpUtil.remove(
                App.getInstance(),
                "data_execute_data");
        SpUtil.remove(
                App.getInstance(),
                "data_auto_dest_device_class");
        SpUtil.remove(
                App.getInstance(),
                "data_auto_dest_device_type");
        SpUtil.remove(
                App.getInstance(),
                "data_wisdom_effect_time");
        SpUtil.remove(
                App.getInstance(),
                "data_wisdom_condition_constraint_type");
        SpUtil.remove(
                App.getInstance(),
                "data_wisdom_bean_data");
        SpUtil.remove(
                App.getInstance(),
                "data_new_suggest_wisdom");
        // Without this line, getWisdomBean would fall back to the bean from the last
        // saveWisdomBean once its stored JSON is removed.
        wisdomBean = null;
    }

    /**
     * The lists are cleared in place. Because the setters store the caller's list objects, those
     * lists are emptied for their owners too. Dropping the instance makes the next getInstance
     * build a fresh manager, which also resets wisdomBean.
     */
    public void release() {
        try {
            if (null != wisdomList) wisdomList.clear();
            if (null != deviceWisdomList) deviceWisdomList.clear();
            if (null != wisdomListsByType) wisdomListsByType.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        instance = null;
    }

    /**
     * Overwrites every stored condition with a list holding exactly one new WisdomCondition, built
     * from 1 and the current user id from the SDK cache.
     */
    public void saveDefaultCondition() {
        WisdomCondition wisdomCondition = new WisdomCondition(
                1,
                SYSdk.getCacheInstance().getUserId(), null, null, null);
        List<WisdomCondition> wisdomConditionArrayList = new ArrayList<>();
        wisdomConditionArrayList.add(wisdomCondition);
        saveConditions(wisdomConditionArrayList);
    }

    /**
     * Writes to the key that getConstraintType reads; saveWisdomModel passes the model's andOr
     * value here.
     */
    public void setConstraintType(int type) {
        SpUtil.put(
                App.getInstance(),
                "data_wisdom_condition_constraint_type",
                type);
    }

    /**
     * Builds display text based on the condition type. Type 3 gives the hour and minute as
     * two-digit "HH:mm" followed by the repeat text, type 2 gives a command description, and any
     * other type gives an empty string. Exceptions from missing time data, a missing command model
     * or bad numbers are printed and also give "".
     */
    public String getConditionDesc(WisdomCondition condition) {
        try {
            if (condition.getConditionType() == 3) {
                int hour = condition.getTimeInfo().getTime().getHour();
                int min = condition.getTimeInfo().getTime().getMin();
                String timeStr = TimeFormatUtil.formatTwoDigits(hour) + ":" + TimeFormatUtil.formatTwoDigits(min);
                // The days string is read as a binary number and narrowed to a byte before
                // formatting; for example, "0111110" becomes 62. A string that is not binary
                // throws, and the method returns "".
                String weekStr = WeekDaysFormatter.getInstance().formatRepeat((byte) Integer.parseInt(condition.getTimeInfo().getDays(), 2));
                return timeStr + " " + weekStr;
            } else if (condition.getConditionType() == 2) {
                // The model is looked up in the condition registry by product id and command id. A
                // result of another type or null makes a later line throw, which ends in "".
                CmdConditionModel conditionModel = (CmdConditionModel) CmdModelRegistry.getInstance().getCmdModel(condition.getPid(), CmdModelRegistry.KIND_CONDITION,
                        condition.getCmdId());
                // Commands whose model has hasNextPage carry a threshold or on/off value and need
                // extra text; the others use the registry's plain command text.
                if (conditionModel.hasNextPage) {
                    AbstractDeviceManifest deviceManifest = AppHelper.getDeviceManifest(condition.getPid());
                    // Screen and sensor products get "label:>value unit" or "label:<value unit". A
                    // condition name that matches none of the three keys leaves label and unit
                    // empty, giving for example ">30".
                    if (deviceManifest instanceof SmartScreenManifest ||
                            deviceManifest instanceof HumiditySensorManifest ||
                            deviceManifest instanceof IlluminationSensorManifest) {

                        String conditionStr = "";
                        String unit = "";
                        if (DeviceStateAttrKey.TEMPERATURE.equalsIgnoreCase(condition.getConditionName())) {
                            conditionStr = App.getInstance().getString(R.string.x0094) + ":";
                            unit = "℃";
                        } else if (DeviceStateAttrKey.HUMIDITY.equalsIgnoreCase(condition.getConditionName())) {
                            conditionStr = App.getInstance().getString(R.string.x0095) + ":";
                            unit = "%";
                        } else if (DeviceStateAttrKey.LUMINANCE.equalsIgnoreCase(condition.getConditionName())) {
                            conditionStr = App.getInstance().getString(R.string.x0096) + ":";
                            unit = "lux";
                        }

                        // "redge" selects the greater-than sign, and every other appointment the
                        // less-than sign. For a HUMIDITY condition with value "60" and "redge",
                        // the text is the string chosen for HUMIDITY, ":", then ">60%". The value
                        // must parse as an int.
                        if ("redge".equalsIgnoreCase(condition.getAppointment())) {
                            conditionStr += ">" + Integer.parseInt(condition.getConditionValue()) + unit;
                        } else {
                            conditionStr += "<" + Integer.parseInt(condition.getConditionValue()) + unit;
                        }

                        return conditionStr;
                    } else {
                        // For other products the text is the command hint, a blank, and the hint
                        // of the first on/off condition for "redge" or the second one otherwise.
                        // The result is passed through getWhenText.
                        String content = App.getInstance().getString(conditionModel.cmdHint);
                        String blank = App.getInstance().getString(R.string.blank_space);
                        List<CmdConditionModel> onOffConditions = ManifestHelper.getOnOffConditions();
                        String cmdContent = "";
                        if ("redge".equalsIgnoreCase(condition.getAppointment())) {
                            cmdContent = App.getInstance().getString(onOffConditions.get(0).cmdHint);
                        } else {
                            cmdContent = App.getInstance().getString(onOffConditions.get(1).cmdHint);
                        }

                        return AppHelper.getWhenText(content + blank + cmdContent);
                    }
                } else {
                    // Plain commands take their text straight from the registry by product id and
                    // command id.
                    return AppHelper.getWhenText(CmdModelRegistry.getInstance().getCmdText(condition.getPid(), CmdModelRegistry.KIND_CONDITION, condition.getCmdId()));
                }
            } else {
                return "";

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Collects the ids of stored conditions of type 2, in stored order; the list is empty when
     * there are none.
     */
    public List<Integer> getCmdConditionIds() {
        List<WisdomCondition> wisdomConditions = getConditions();
        List<Integer> ids = new ArrayList<>();
        for (WisdomCondition condition : wisdomConditions) {
            if (condition.getConditionType() == 2) {
                ids.add(condition.getId());
            }
        }

        return ids;
    }


    /**
     * Applies, in place, the order saved by saveSortOrder for the current home. Models whose wid
     * is in the saved map get that position; the others get the list size, so they sort after
     * every saved one. Collections.sort is stable, so equal sorts keep their relative order. For
     * saved {"7":"0","3":"1"} and wids [3, 9, 7], the sorts are 1, 3 and 0, and the list becomes
     * [7, 3, 9]. Nothing happens when no order is saved or on any exception.
     */
    public void sortByStoredOrder(List<WisdomModel> wisdomModels) {
        if (wisdomModels == null) return;
        try {
            String json = (String) MmkvUtil.get(
                    "auto_mmkv_key",
                    CacheKeys.getAutoItemSortCacheKey(SYSdk.getCacheInstance().getCurrentHomeId()),
                    "");
            if (TextUtils.isEmpty(json)) {
                return;
            }

            // Parsed as a raw HashMap. Values come back as strings because saveSortOrder writes
            // both keys and values as strings.
            HashMap<String, String> storedOrder = new Gson().fromJson(json, HashMap.class);
            if (storedOrder != null) {
                for (int i = 0; i < wisdomModels.size(); i++) {
                    // The wid is turned into a string to match the keys that saveSortOrder wrote.
                    String position = storedOrder.get("" + wisdomModels.get(i).getWisdom().getWid());
                    if (!TextUtils.isEmpty(position)) {
                        wisdomModels.get(i).setSort(Integer.parseInt(position));
                    } else {
                        wisdomModels.get(i).setSort(wisdomModels.size());
                    }
                }
                Collections.sort(wisdomModels, new Comparator() {
                    @Override
                    public int compare(Object o, Object t1) {
                        if (o instanceof WisdomModel && t1 instanceof WisdomModel) {
                            WisdomModel s1 = (WisdomModel) o;
                            WisdomModel s2 = (WisdomModel) t1;
                            // Subtraction is enough here because the sorts are small non-negative
                            // positions.
                            return s1.getSort() - s2.getSort();
                        }
                        return 0;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The class name is stored under "data_auto_dest_device_class", which clearCache and the list
     * screens remove. This returns null when it is unset, empty or names no loadable class.
     */
    public Class<?> getDestDeviceClass() {
        String className = (String) SpUtil.get(App.getInstance(), "data_auto_dest_device_class", "");
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置目标设备类型
     *
     * @param className
     */
    public void setDestDeviceClass(String className) {
        // getDestDeviceClass reads this back through Class.forName, so the value must be a fully
        // qualified class name.
        SpUtil.put(App.getInstance(), "data_auto_dest_device_class", className);
    }


    /**
     * 保存有效时间
     *
     * @param effectiveTime
     */
    public void saveEffectiveTime(WisdomEffectiveTime effectiveTime) {
        // Overwrites the stored effective time; getEffectiveTime parses it back.
        SpUtil.put(
                App.getInstance(),
                "data_wisdom_effect_time",
                new Gson().toJson(effectiveTime));
    }


    /**
     * Splits seconds into minutes and seconds and picks one of three forms. 45 gives "45 " plus
     * the seconds unit, and 120 gives "2 " plus the minute text. 125 gives "2 ", the minute text,
     * " 5 " and the seconds unit in lower case. A value of 0 uses the seconds form. The unit texts
     * come from AppHelper with the count, and the spaces come from the blank_space string.
     */
    private String formatDelay(int delay) {
        int min = delay / 60;
        int sec = delay % 60;

        if (min == 0) {
            return new StringBuilder().append(sec)
                    .append(App.getInstance().getString(R.string.blank_space))
                    .append(AppHelper.getTimeUnitText(sec)).toString();
        } else if (sec == 0) {
            return new StringBuilder().append(min)
                    .append(App.getInstance().getString(R.string.blank_space))
                    .append(AppHelper.getCountDownMinuteText(min)).toString();
        }

        return new StringBuilder().append(min)
                .append(App.getInstance().getString(R.string.blank_space))
                .append(AppHelper.getCountDownMinuteText(min))
                .append(App.getInstance().getString(R.string.blank_space))
                .append(sec).append(App.getInstance().getString(R.string.blank_space))
                .append(AppHelper.getTimeUnitText(sec).toLowerCase()).toString();

    }


    /**
     * Builds the text shown for one implement. Type 3 has no summary, and an implement with no
     * triggers reads as "not set". A single trigger is first tried as one command. When that
     * yields nothing or the "not set" text, the names and values of all triggers are joined, and
     * the first matching key family below decides the text. A null manifest, a missing trigger or
     * a bad number can throw, which is printed and gives "".
     */
    public String getImplementSummary(WisdomImplement implement) {
        try {
            if (implement.getImplementType() == 3) {
                return "";
            }

            List<WisdomTrigger> triggers = implement.getTriggers();

            if (triggers == null || triggers.isEmpty()) {
                return App.getInstance().getString(R.string.common_clock_page_un_set);
            }

            String summary = "";

            AbstractDeviceManifest deviceManifest =
                    AppHelper.getDeviceManifest(implement.getPid());

            //判断当前设备只有一个指令，直接获取
            if (triggers.size() == 1) {
                // Two product-specific single-trigger cases are checked before the registry. An
                // "onoff2" trigger on NVCEuropeLightManifest gives a label plus close for "0" and
                // open for any other value. "onoff3" on LDWSDeskLampManifest gives a fixed text.
                if (deviceManifest instanceof NVCEuropeLightManifest &&
                        "onoff2".equalsIgnoreCase(triggers.get(0).getName())) {
                    WisdomTrigger onoff2Trigger = findTriggerByName("onoff2", triggers);
                    String value = onoff2Trigger.getValue();
                    return App.getInstance().getString(R.string.x0285) + ":" +
                            ("0".equalsIgnoreCase(value) ? App.getInstance().getString(R.string.cmd_close) : App.getInstance().getString(R.string.cmd_open));
                } else if (deviceManifest instanceof LDWSDeskLampManifest &&
                        "onoff3".equalsIgnoreCase(triggers.get(0).getName())) {
                    return App.getInstance().getString(R.string.device_study_lamp_change_color);
                } else if (!"onoff_multi".equalsIgnoreCase(triggers.get(0).getName())) {

                    // The registry key is the trigger name followed by its value; for example,
                    // "onoff1" and "1" give "onoff11".
                    String cmdString = CmdModelRegistry.getInstance().getCmdText(implement.getPid(),
                            CmdModelRegistry.KIND_ACTION, triggers.get(0).getName() + triggers.get(0).getValue());

                    summary = cmdString;
                }
            }

            // With more than one trigger, summary stays empty, so multi-trigger implements always
            // take this path.
            if (TextUtils.isEmpty(summary) ||
                    summary.equals(App.getInstance().getString(R.string.common_clock_page_un_set))) {
                StringBuffer joinedNames = new StringBuffer();
                StringBuffer keyValue = new StringBuffer();
                List<String> names = new ArrayList<>();
                // joinedNames and keyValue are plain concatenations with no separator. For
                // example, names "set_mode" and "set_single_mode" with values "1" and "5" give
                // "set_modeset_single_mode" and "15". The contains checks below match substrings
                // of this joined text, and the first matching branch wins.
                for (int i = 0; i < triggers.size(); i++) {
                    joinedNames.append(triggers.get(i).getName());
                    keyValue.append(triggers.get(i).getValue());
                    names.add(triggers.get(i).getName());
                }

                String order = joinedNames.toString();
                if (order.contains("set_mode") || order.contains("set_scene")) {
                    // Without a manifest or a scene table, the generic cmd_mode text is shown.
                    if (deviceManifest == null || deviceManifest.getSceneModelSparseArray().size() == 0) {
                        return App.getInstance().getResources().getString(R.string.cmd_mode);
                    } else {
                        SparseArray<SceneBean> sceneModelSparseArray =
                                deviceManifest.getSceneModelSparseArray();

                        // For this strip, the set_mode value selects the text. "1" looks up the
                        // set_single_mode scene by number, "3" gives a fixed text, and any other
                        // mode gives a fixed text, ":" and the set_mix_mode value.
                        if (deviceManifest instanceof ColorfulLightStripManifest) {
                            WisdomTrigger set_mode =
                                    findTriggerByName("set_mode", triggers);
                            String mode = set_mode.getValue();
                            if ("1".equalsIgnoreCase(mode)) {
                                WisdomTrigger set_single_mode =
                                        findTriggerByName("set_single_mode", triggers);
                                String value = set_single_mode.getValue();

                                return getSceneName(sceneModelSparseArray, Integer.parseInt(value));
                            } else if ("3".equalsIgnoreCase(mode)) {
                                return App.getInstance().getString(R.string.colorful_light_strip_0018);
                            } else {
                                WisdomTrigger set_mix_mode =
                                        findTriggerByName("set_mix_mode", triggers);
                                String value = set_mix_mode.getValue();

                                return App.getInstance().getString(R.string.colorful_light_strip_0017) +
                                        ":" + value;
                            }
                        } else if (deviceManifest instanceof ColorfulLightStripManifestV2) {
                            WisdomTrigger set_mode =
                                    findTriggerByName("set_mode", triggers);
                            String mode = set_mode.getValue();
                            if ("1".equalsIgnoreCase(mode)) {
                                WisdomTrigger set_single_mode =
                                        findTriggerByName("set_single_mode", triggers);
                                String value = set_single_mode.getValue();

                                return getSceneName(sceneModelSparseArray, Integer.parseInt(value));
                            } else if ("3".equalsIgnoreCase(mode)) {
                                WisdomTrigger set_music_mode = findTriggerByName("set_music_mode", triggers);
                                String value = set_music_mode.getValue();

                                if (value.equals("1")) {
                                    return App.getInstance().getString(R.string.x0596);
                                } else {
                                    return App.getInstance().getString(R.string.x0597);
                                }
                            } else {
                                WisdomTrigger set_mix_mode =
                                        findTriggerByName("set_mix_mode", triggers);
                                String value = set_mix_mode.getValue();

                                return App.getInstance().getString(R.string.colorful_light_strip_0017) +
                                        ":" + value;
                            }

                        } else {
                            // Other products treat the joined values as a scene number, so "12"
                            // looks up scene 12. A value containing any non-digit shows the
                            // generic cmd_mode text.
                            String value = keyValue.toString().trim();
                            if (!TextUtils.isDigitsOnly(value)) {
                                return App.getInstance().getResources().getString(R.string.cmd_mode);
                            } else {
                                return getSceneName(sceneModelSparseArray, Integer.parseInt(value));
                            }
                        }
                    }

                } else if (order.contains("set_show")) {
                    // Only the first byte returned by ShowBean.int2byte for the value decides
                    // between the two texts: zero picks x0349, and anything else picks x0363.
                    // Empty or non-digit values show the cmd_mode text.
                    WisdomTrigger set_show =
                            findTriggerByName("set_show", triggers);
                    String value = set_show.getValue();
                    if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
                        return App.getInstance().getResources().getString(R.string.cmd_mode);
                    }
                    int i = Integer.parseInt(value);
                    byte b = ShowBean.int2byte(i)[0];
                    if (b == 0) {
                        return App.getInstance().getResources().getString(R.string.x0349);
                    } else {
                        return App.getInstance().getResources().getString(R.string.x0363);
                    }
                } else if (order.contains("set_by_step")) {
                    WisdomTrigger set_by_step =
                            findTriggerByName("set_by_step", triggers);
                    String value = set_by_step.getValue();
                    // The value is parsed by AppUtil.parseHex, and only its low eight bits are
                    // kept. A parsed 0x100 gives byte 0 and the device_property_bright text; any
                    // other low byte gives the device_property_cw text.
                    int i = AppUtil.parseHex(value);
                    byte aByte = (byte) (i & 0xff);
                    if (aByte == 0) {
                        return App.getInstance().getResources().getString(R.string.device_property_bright);
                    } else {
                        return App.getInstance().getResources().getString(R.string.device_property_cw);
                    }
                } else if (order.contains("set_aux_scene")) {
                    SparseArray<SceneBean> sceneModelSparseArray =
                            deviceManifest.getSceneModelSparseArray();

                    String value = keyValue.toString().trim();
                    // Only the low eight bits of the joined values form the scene number; for
                    // example, "258" becomes 2.
                    int scene = Integer.parseInt(value) & 0xff;
                    LogUtil2.debug("AutoManager", "convert() called with:auxScene  scene = [" + scene + "]");
                    return getSceneName(sceneModelSparseArray, scene);
                } else if (order.contains("set_hsl")
                        || order.contains("set_hslv")
                        || order.contains("set_hue")) {
                    // Names containing set_hsl, set_hslv or set_hue show only the fixed
                    // scene_more_op_color text, and set_temp or set_lightness_temp show
                    // scene_more_op_temp, without their values.
                    return App.getInstance().getResources().getString(R.string.scene_more_op_color);
                } else if (order.contains("set_temp") || order.contains("set_lightness_temp")) {

                    return App.getInstance().getResources().getString(R.string.scene_more_op_temp);
                } else if (order.contains("set_ctrl_percent")) {
                    // When the joined value is a number, the text is open plus 100 minus that
                    // value, as a percent; for example, "30" gives open 70%. Otherwise the text is
                    // just open. Integer.parseInt still throws on numbers beyond int range, which
                    // ends in "".
                    String value = keyValue.toString();
                    if (AppHelper.isLongNumber(value)) {
                        return App.getInstance().getResources().getString(R.string.cmd_open) +
                                App.getInstance().getResources().getString(R.string.blank_space) + (100 - Integer.parseInt(value)) + "%";
                    } else {
                        return App.getInstance().getResources().getString(R.string.cmd_open);
                    }


                } else if (order.contains("onoff_multi")) {
                    if (deviceManifest == null) {
                        return "";
                    }

                    WisdomTrigger onOffMulti =
                            findTriggerByName("onoff_multi", triggers);

                    if (onOffMulti == null) {
                        return "";
                    }

                    List<WisdomTrigger> converTrigger = new ArrayList<>();

                    String value = onOffMulti.getValue();

                    int delay = onOffMulti.getDelay();

                    if (value == null) {
                        return "";
                    }

                    // The value needs at least 16 characters. Positions 0 to 3 say whether
                    // channels 1 to 4 are selected, and positions 8 to 11 hold their on/off
                    // values. For "1100000010000000", channel 1 is set to "1" and channel 2 to
                    // "0".
                    char[] chars = value.toCharArray();
                    if (chars.length < 16) {
                        return "";
                    }

                    // LinkedHashMap keeps the channel order for isAllValuesSame. Each selected
                    // channel also becomes its own trigger carrying the shared delay, so the
                    // lookup below can treat it like a plain onoff trigger.
                    Map<String, String> map = new LinkedHashMap<>();

                    // 前4位表示对应路是否选中，第9~12位为对应路的开关值
                    if (chars[0] == '1') {
                        converTrigger.add(new WisdomTrigger("onoff1", String.valueOf(chars[8]), 0, delay));
                        map.put("onoff1", String.valueOf(chars[8]));
                    }
                    if (chars[1] == '1') {
                        converTrigger.add(new WisdomTrigger("onoff2", String.valueOf(chars[9]), 0, delay));
                        map.put("onoff2", String.valueOf(chars[9]));
                    }
                    if (chars[2] == '1') {
                        converTrigger.add(new WisdomTrigger("onoff3", String.valueOf(chars[10]), 0, delay));
                        map.put("onoff3", String.valueOf(chars[10]));
                    }
                    if (chars[3] == '1') {
                        converTrigger.add(new WisdomTrigger("onoff4", String.valueOf(chars[11]), 0, delay));
                        map.put("onoff4", String.valueOf(chars[11]));
                    }
                    // A single close-all or open-all text replaces the per-channel list only under
                    // three conditions: the product has more than one switch, exactly that many
                    // channels are selected, and AppHelper.isAllValuesSame accepts the map. The
                    // common value is read from position 8. Any other value falls through to the
                    // per-channel list.
                    if (deviceManifest.getDeviceConfig().getDeviceSwitchNum() > 1 &&
                            map.size() == deviceManifest.getDeviceConfig().getDeviceSwitchNum()) {
                        if (AppHelper.isAllValuesSame(map)) {
                            final String allValue = String.valueOf(chars[8]);
                            if (allValue.equals("0")) {
                                return App.getInstance().getString(R.string.cmd_close_all);
                            } else if (allValue.equals("1")) {
                                return App.getInstance().getString(R.string.cmd_open_all);
                            }
                        }
                    }

                    List<WisdomActionBean> actionBeans = deviceManifest.getWisdomActionBeans();

                    if (actionBeans == null || actionBeans.size() == 0) return "";
                    // Each action bean is keyed by its first trigger key. A later bean with the
                    // same first key replaces an earlier one, and beans without keys are left out.
                    Map<String, WisdomActionBean> typeActionBeanMap = new HashMap<>();
                    for (int i = 0; i < actionBeans.size(); i++) {
                        if (!actionBeans.get(i).getTriggerKeys().isEmpty()) {
                            typeActionBeanMap.put(actionBeans.get(i).getTriggerKeys().get(0), actionBeans.get(i));
                        }
                    }

                    StringBuffer content = new StringBuffer();
                    // Each channel adds "name(text)、". Channels whose value is not 0, 1 or 2 get
                    // no text from getCmdStringRes and are skipped, as are channels with no action
                    // bean. For channel 1 on and channel 2 off, this gives
                    // "Name1(open)、Name2(close)".
                    for (int i = 0; i < converTrigger.size(); i++) {
                        final WisdomTrigger trigger = converTrigger.get(i);
                        WisdomActionBean wisdomActionBean = typeActionBeanMap.get(trigger.getName());

                        if (wisdomActionBean != null) {
                            String actionName = wisdomActionBean.getName();
                            String valueText = getCmdStringRes(trigger.getValue()) == 0 ? "" : App.getInstance().getString(getCmdStringRes(trigger.getValue()));
                            if (!TextUtils.isEmpty(valueText)) {
                                content.append(actionName);
                                content.append("(");
                                content.append(valueText);
                                content.append(")");
                                content.append("、");
                            }
                        }
                    }

                    if (TextUtils.isEmpty(content.toString())) {
                        return "";
                    }

                    //去除末尾的顿号
                    if (content.toString().contains("、")) {
                        return content.substring(0, content.lastIndexOf("、"));
                    }
                    return content.toString();
                } else if (containsSwitchKey(names)) {
                    if (deviceManifest == null) {
                        return "";
                    }

                    List<WisdomActionBean> actionBeans = deviceManifest.getWisdomActionBeans();

                    if (actionBeans == null || actionBeans.size() == 0) return "";
                    Map<String, WisdomActionBean> typeActionBeanMap = new HashMap<>();
                    for (int i = 0; i < actionBeans.size(); i++) {
                        if (!actionBeans.get(i).getTriggerKeys().isEmpty()) {
                            typeActionBeanMap.put(actionBeans.get(i).getTriggerKeys().get(0), actionBeans.get(i));
                        }
                    }

                    StringBuffer content = new StringBuffer();
                    for (int i = 0; i < triggers.size(); i++) {
                        final WisdomTrigger trigger = triggers.get(i);
                        WisdomActionBean wisdomActionBean = typeActionBeanMap.get(trigger.getName());

                        if (wisdomActionBean != null) {
                            String actionName = wisdomActionBean.getName();
                            String valueText = getCmdStringRes(trigger.getValue()) == 0 ? "" : App.getInstance().getString(getCmdStringRes(trigger.getValue()));
                            if (!TextUtils.isEmpty(valueText)) {
                                content.append(actionName);
                                content.append("(");
                                content.append(valueText);
                                content.append(")");
                                content.append("、");
                            }
                        }
                    }

                    if (TextUtils.isEmpty(content.toString())) {
                        return "";
                    }

                    //去除末尾的顿号
                    if (content.toString().contains("、")) {
                        return content.substring(0, content.lastIndexOf("、"));
                    }
                    return content.toString();

                }

            } else {
                // A non-empty single-command summary other than "not set" is returned as it is.
                return summary;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Falls back to the generic cmd_mode text when the number has no scene in the array.
     */
    public String getSceneName(SparseArray<SceneBean> sceneModelSparseArray, int value) {
        SceneBean sceneBean = sceneModelSparseArray.get(value);
        if (sceneBean != null) {
            return sceneBean.getName();
        } else {
            return App.getInstance().getResources().getString(R.string.cmd_mode);
        }
    }


    /**
     * Returns true when at least one of "onoff1" to "onoff4" is among the names; retainAll leaves
     * only the keys found in names.
     */
    private boolean containsSwitchKey(List<String> names) {
        List<String> switchKeys = new ArrayList<>();
        switchKeys.add("onoff1");
        switchKeys.add("onoff2");
        switchKeys.add("onoff3");
        switchKeys.add("onoff4");

        switchKeys.retainAll(names);

        return switchKeys.size() > 0;
    }


    /**
     * Saves each model's list index under its wid for the current home, in the form
     * sortByStoredOrder reads. A wid that appears twice keeps its last index. An empty list writes
     * nothing, so the previously saved order stays.
     */
    public void saveSortOrder(List<WisdomModel> wisdomModels) {
        if (wisdomModels == null) return;
        HashMap<String, String> autoMap = new HashMap<>();
        for (int i = 0; i < wisdomModels.size(); i++) {
            autoMap.put(
                    String.valueOf(wisdomModels.get(i).getWisdom().getWid()),
                    String.valueOf(i));
        }

        if (autoMap.size() == 0) return;
        MmkvUtil.put(
                "auto_mmkv_key",
                CacheKeys.getAutoItemSortCacheKey(SYSdk.getCacheInstance().getCurrentHomeId()),
                new Gson().toJson(autoMap)
        );
    }


    /**
     * Holds the last bean passed to saveWisdomBean. clearCache clears it, as does a new instance
     * after release. getWisdomBean returns it only when no bean JSON is stored.
     */
    WisdomModel.WisdomBean wisdomBean;

    /**
     * Sets both the field and the stored JSON. getWisdomBean returns a copy parsed from storage,
     * not this object.
     */
    public void saveWisdomBean(WisdomModel.WisdomBean wisdomBean) {
        this.wisdomBean = wisdomBean;

        SpUtil.put(App.getInstance(),
                "data_wisdom_bean_data",
                new Gson()
                        .toJson(wisdomBean));
    }

    /**
     * Overwrites the whole stored list without merging, unlike saveCondition and addCondition.
     */
    public void saveConditions(List<WisdomCondition> wisdomConditions) {
        SpUtil.put(
                App.getInstance(),
                "data_condition_data",
                new Gson().toJson(wisdomConditions));
    }

    /**
     * Returns true when any implement other than type 3 has a null or empty trigger list; the loop
     * stops at the first one. An empty list gives false, and a null list throws.
     */
    public boolean hasInvalidImplement(List<WisdomImplement> wisdomImplements) {
        boolean invalid = false;
        for (WisdomImplement wisdomImplement : wisdomImplements) {
            if (wisdomImplement.getTriggers() == null || wisdomImplement.getTriggers().isEmpty()) {
                if (wisdomImplement.getImplementType() != 3) {
                    invalid = true;
                    break;
                }
            }
        }

        return invalid;
    }

    /**
     * Reports the type of the only stored condition, which is 1, 2 or 3. It returns 5 for no
     * conditions, for more than one, or for a single condition of any other type.
     */
    public int getSingleConditionType() {
        WisdomCacheManager instance = WisdomCacheManager.getInstance();
        List<WisdomCondition> conditions = instance.getConditions();
        if (conditions.size() == 1) {
            WisdomCondition condition = conditions.get(0);
            if (condition.getConditionType() == 1) {
                return 1;
            } else if (condition.getConditionType() == 2) {
                return 2;
            } else if (condition.getConditionType() == 3) {
                return 3;
            }
        }

        return 5;
    }

    /**
     * Appends without checking ids or types, so duplicates can be stored; failures are printed and
     * nothing is written.
     */
    public void addCondition(WisdomCondition wisdomCondition) {
        try {
            List<WisdomCondition> wisdomConditions = getConditions();
            wisdomConditions.add(wisdomCondition);

            SpUtil.put(
                    App.getInstance(),
                    "data_condition_data",
                    GsonHelper.getInstance().toJson(wisdomConditions));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the delay of the first trigger with a leading space; for example, 90 gives " label:1
     * <minute> 30 <unit>". An implement of type 3 without triggers shows a zero delay without the
     * leading space. Anything else without triggers gives "".
     */
    public String getDelaySummary(WisdomImplement wisdomImplement) {
        List<WisdomTrigger> triggers = wisdomImplement.getTriggers();
        if (triggers != null && !triggers.isEmpty()) {
            WisdomTrigger wisdomTrigger = triggers.get(0);
            int delay = wisdomTrigger.getDelay();
            return new StringBuilder().append(" ")
                    .append(App.getInstance().getString(R.string.scene_delay))
                    .append(":")
                    .append(formatDelay(delay)).toString();
        } else if (wisdomImplement.getImplementType() == 3) {
            //点击触发
            return App.getInstance().getString(R.string.scene_delay) + ":" + formatDelay(0);
        }
        return "";
    }

    /**
     * Reads the stored implements through the singleton and adds each to the builder by type. Type
     * 2 is added as a device implement, type 1 as a group implement, and type 3 as a click
     * implement with its first trigger or null. Other types are skipped. The same builder is
     * returned, so the call can be chained with fillConditionParams.
     */
    public static WisdomParameter.Builder fillImplementParams(WisdomParameter.Builder builder) {
        List<WisdomImplement> wisdomImplements = WisdomCacheManager.getInstance().getImplements();
        for (WisdomImplement implement : wisdomImplements) {
            if (implement.getImplementType() == 2) {
                builder.putWisdomImplement(implement.getId(), implement.getTriggers());
            } else if (implement.getImplementType() == 1) {
                builder.putWisdomGroupImplement(implement.getId(), implement.getTriggers());
            } else if (implement.getImplementType() == 3) {
                if (implement.getTriggers() != null && !implement.getTriggers().isEmpty()) {
                    builder.bindWisdomClickImplement(implement.getId(), implement.getTriggers().get(0));
                } else {
                    //使用空进行填充
                    builder.bindWisdomClickImplement(implement.getId(), null);
                }
            }
        }

        return builder;
    }

    /**
     * Adds each stored condition to the builder by type, following the stored order. Type 2 is
     * added with its id, name, value and appointment, type 3 as a timer from its time info, and
     * type 1 as a click condition. Other types are skipped.
     */
    public static WisdomParameter.Builder fillConditionParams(WisdomParameter.Builder builder) {
        List<WisdomCondition> wisdomConditions = WisdomCacheManager.getInstance().getConditions();
        for (WisdomCondition condition : wisdomConditions) {
            if (condition.getConditionType() == 2) {
                builder.putWisdomCondition(condition.getId(),
                        condition.getConditionName(), condition.getConditionValue(), condition.getAppointment());
            } else if (condition.getConditionType() == 3) {
                builder.putWisdomConditionTimer(condition.getTimeInfo());
            } else if (condition.getConditionType() == 1) {
                builder.putWisdomConditionClick();
            }
        }

        return builder;
    }


    /**
     * Returns "hour:min" padded through TimeUtil.zero. A null argument gives "", as does missing
     * nested time data, which throws.
     */
    public String formatTimeInfo(WisdomTimeInfo timeInfo) {
        String s = "";
        try {
            if (timeInfo != null) {
                int hour = timeInfo.getTimeInfo().getTime().getHour();
                int min = timeInfo.getTimeInfo().getTime().getMin();
                
                s += (TimeUtil.zero(hour) + ":" + TimeUtil.zero(min));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Picks a background drawable by category 1 to 5 and variant 1 to 6; for example, type 2 with
     * bg 3 gives bg_home_smart_study_03. Either value out of range gives 0. The arrays are indexed
     * with bg minus 1.
     */
    public int getSmartBgRes(int type, int bg) {
        if (type < 1 || type > 5) return 0;
        if (bg < 1 || bg > 6) return 0;
        int[] imgRes = new int[6];
        switch (type) {
            case 1:
                imgRes = new int[]{
                        R.drawable.bg_home_smart_get_up_01,
                        R.drawable.bg_home_smart_get_up_02,
                        R.drawable.bg_home_smart_get_up_03,
                        R.drawable.bg_home_smart_get_up_04,
                        R.drawable.bg_home_smart_get_up_05,
                        R.drawable.bg_home_smart_get_up_06

                };
                break;
            case 2:
                imgRes = new int[]{
                        R.drawable.bg_home_smart_study_01,
                        R.drawable.bg_home_smart_study_02,
                        R.drawable.bg_home_smart_study_03,
                        R.drawable.bg_home_smart_study_04,
                        R.drawable.bg_home_smart_study_05,
                        R.drawable.bg_home_smart_study_06

                };
                break;
            case 3:
                imgRes = new int[]{
                        R.drawable.bg_home_smart_amusement_01,
                        R.drawable.bg_home_smart_amusement_02,
                        R.drawable.bg_home_smart_amusement_03,
                        R.drawable.bg_home_smart_amusement_04,
                        R.drawable.bg_home_smart_amusement_05,
                        R.drawable.bg_home_smart_amusement_06

                };
                break;
            case 4:
                imgRes = new int[]{
                        R.drawable.bg_home_smart_taletelling_01,
                        R.drawable.bg_home_smart_taletelling_02,
                        R.drawable.bg_home_smart_taletelling_03,
                        R.drawable.bg_home_smart_taletelling_04,
                        R.drawable.bg_home_smart_taletelling_05,
                        R.drawable.bg_home_smart_taletelling_06

                };
                break;
            case 5:
                imgRes = new int[]{
                        R.drawable.bg_home_smart_sleep_01,
                        R.drawable.bg_home_smart_sleep_02,
                        R.drawable.bg_home_smart_sleep_03,
                        R.drawable.bg_home_smart_sleep_04,
                        R.drawable.bg_home_smart_sleep_05,
                        R.drawable.bg_home_smart_sleep_06

                };
                break;
        }

        return imgRes[bg - 1];
    }

    /**
     * Uses the same mapping as getSmartBgRes over the recommendation drawables: category 1 to 5,
     * variant 1 to 6, and 0 when out of range.
     */
    public int getRecommendDrawable(int type, int bg) {
        if (type < 1 || type > 5) return 0;
        if (bg < 1 || bg > 6) return 0;
        int[] imgRes = new int[6];
        switch (type) {
            case 1:
                imgRes = new int[]{
                        R.drawable.bg_recommend_get_up_01,
                        R.drawable.bg_recommend_get_up_02,
                        R.drawable.bg_recommend_get_up_03,
                        R.drawable.bg_recommend_get_up_04,
                        R.drawable.bg_recommend_get_up_05,
                        R.drawable.bg_recommend_get_up_06
                };
                break;
            case 2:
                imgRes = new int[]{
                        R.drawable.bg_recommend_study_01,
                        R.drawable.bg_recommend_study_02,
                        R.drawable.bg_recommend_study_03,
                        R.drawable.bg_recommend_study_04,
                        R.drawable.bg_recommend_study_05,
                        R.drawable.bg_recommend_study_06
                };
                break;
            case 3:
                imgRes = new int[]{
                        R.drawable.bg_recommend_amusement_01,
                        R.drawable.bg_recommend_amusement_02,
                        R.drawable.bg_recommend_amusement_03,
                        R.drawable.bg_recommend_amusement_04,
                        R.drawable.bg_recommend_amusement_05,
                        R.drawable.bg_recommend_amusement_06

                };
                break;
            case 4:
                imgRes = new int[]{
                        R.drawable.bg_recommend_taletelling_01,
                        R.drawable.bg_recommend_taletelling_02,
                        R.drawable.bg_recommend_taletelling_03,
                        R.drawable.bg_recommend_taletelling_04,
                        R.drawable.bg_recommend_taletelling_05,
                        R.drawable.bg_recommend_taletelling_06

                };
                break;
            case 5:
                imgRes = new int[]{
                        R.drawable.bg_recommend_sleep_01,
                        R.drawable.bg_recommend_sleep_02,
                        R.drawable.bg_recommend_sleep_03,
                        R.drawable.bg_recommend_sleep_04,
                        R.drawable.bg_recommend_sleep_05,
                        R.drawable.bg_recommend_sleep_06
                };
                break;
        }

        return imgRes[bg - 1];
    }

    /**
     * Maps a trimmed integer string to a string id: 0 to cmd_close, 1 to cmd_open, 2 to
     * cmd_switch. Null, blank, non-numeric or any other number gives 0, which callers use to skip
     * the entry.
     */
    public int getCmdStringRes(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return 0;
        }

        int i = 0;
        try {
            i = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }

        if (i == 0) {
            return R.string.cmd_close;
        } else if (i == 1) {
            return R.string.cmd_open;
        } else if (i == 2) {
            return R.string.cmd_switch;
        } else {
            return 0;
        }
    }

    /**
     * Returns true only when the string parses to exactly 13; non-numeric text gives false.
     */
    public boolean isMode13(final String cmdName) {
        int cmdInt = 0;
        try {
            cmdInt = Integer.parseInt(cmdName);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return cmdInt == 13;
    }

    /**
     * Returns true for 13 to 20 inclusive, so "20" is true and "21" is false. On a parse failure
     * the value stays 0, which gives false.
     */
    public boolean isModeRange(final String cmdName) {
        int cmdInt = 0;
        try {
            cmdInt = Integer.parseInt(cmdName);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return cmdInt > 12 &&
                cmdInt < 21;
    }

    /**
     * Turns an icon code string into one of 20 icons. Codes are 1-based, so "14" gives
     * bg_recommend_red. Empty text returns the general icon directly. Non-numeric or out-of-range
     * codes fall back to code 1, which is also the general icon.
     */
    public int getRecommendIconRes(String iconName) {
        if (TextUtils.isEmpty(iconName)) {
            return R.mipmap.bg_recommend_general;
        }
        int i = 1;
        try {
            i = Integer.parseInt(iconName);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (i < 1 || i > 20) {
            i = 1;
        }
        int[] iconRes = new int[]{
                R.mipmap.bg_recommend_general,
                R.mipmap.bg_recommend_sleep,
                R.mipmap.bg_recommend_back_home,
                R.mipmap.bg_recommend_go_home,
                R.mipmap.bg_recommend_read,
                R.mipmap.bg_recommend_recreation,
                R.mipmap.bg_recommend_repast,
                R.mipmap.bg_recommend_reception_area,
                R.mipmap.bg_recommend_light_open,
                R.mipmap.bg_recommend_light_close,
                R.mipmap.bg_recommend_movie,
                R.mipmap.bg_recommend_game,
                R.mipmap.bg_recommend_general_white,
                R.mipmap.bg_recommend_red,
                R.mipmap.bg_recommend_orange,
                R.mipmap.bg_recommend_yellow,
                R.mipmap.bg_recommend_green,
                R.mipmap.bg_recommend_cyan,
                R.mipmap.bg_recommend_blue,
                R.mipmap.bg_recommend_violet
        };

        return iconRes[i - 1];
    }

    /**
     * Uses the same code handling as getRecommendIconRes over the home-screen icons.
     */
    public int getSmartIconRes(String iconName, int bgStyle) {
        if (TextUtils.isEmpty(iconName)) {
            return R.mipmap.bg_recommend_general;
        }
        int i = 1;
        try {
            i = Integer.parseInt(iconName);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (i < 1 || i > 20) {
            i = 1;
        }
        int[] iconRes = new int[]{
                R.mipmap.bg_home_smart_general,
                R.mipmap.bg_home_smart_sleep,
                R.mipmap.bg_home_smart_back_home,
                R.mipmap.bg_home_smart_go_home,
                R.mipmap.bg_home_smart_read,
                R.mipmap.bg_home_smart_recreation,
                R.mipmap.bg_home_smart_repast,
                R.mipmap.bg_home_smart_reception_area,
                R.mipmap.bg_home_smart_light_open,
                R.mipmap.bg_home_smart_light_close,
                R.mipmap.bg_home_smart_movie,
                R.mipmap.bg_home_smart_game,
                R.mipmap.bg_home_smart_general_white,
                R.mipmap.bg_home_smart_general_red,
                R.mipmap.bg_home_smart_general_orange,
                R.mipmap.bg_home_smart_general_yellow,
                R.mipmap.bg_home_smart_general_green,
                R.mipmap.bg_home_smart_general_cyan,
                R.mipmap.bg_home_smart_general_blue,
                R.mipmap.bg_home_smart_general_violet
        };


        // With bgStyle 1, the entry for code 13 is swapped for the gray icon. The array is local,
        // so the swap affects only this call.
        if (bgStyle == 1) iconRes[12] = R.mipmap.bg_home_smart_general_gray;
        return iconRes[i - 1];
    }

    /**
     * Uses the same code handling as getRecommendIconRes over the scene icons.
     */
    public int getSceneIconRes(String iconName) {
        if (TextUtils.isEmpty(iconName)) {
            return R.mipmap.bg_scene_general;
        }
        int i = 1;
        try {
            i = Integer.parseInt(iconName);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (i < 1 || i > 20) {
            i = 1;
        }
        int[] iconRes = new int[]{
                R.mipmap.bg_scene_general,
                R.mipmap.bg_scene_sleep,
                R.mipmap.bg_scene_back_home,
                R.mipmap.bg_scene_go_home,
                R.mipmap.bg_scene_read,
                R.mipmap.bg_scene_recreation,
                R.mipmap.bg_scene_repast,
                R.mipmap.bg_scene_reception_area,
                R.mipmap.bg_scene_light_open,
                R.mipmap.bg_scene_light_close,
                R.mipmap.bg_scene_movie,
                R.mipmap.bg_scene_game,
                R.mipmap.bg_scene_general_white,
                R.mipmap.bg_scene_general_red,
                R.mipmap.bg_scene_general_orange,
                R.mipmap.bg_scene_general_yellow,
                R.mipmap.bg_scene_general_green,
                R.mipmap.bg_scene_general_cyan,
                R.mipmap.bg_scene_general_blue,
                R.mipmap.bg_scene_general_violet
        };

        return iconRes[i - 1];
    }

    /**
     * Uses the same mapping as getSmartBgRes over the scene drawables.
     */
    public int getSceneDrawable(int type, int bg) {
        if (type < 1 || type > 5) return 0;
        if (bg < 1 || bg > 6) return 0;
        int[] imgRes = new int[6];
        switch (type) {
            case 1:
                imgRes = new int[]{
                        R.drawable.bg_scene_get_up_01,
                        R.drawable.bg_scene_get_up_02,
                        R.drawable.bg_scene_get_up_03,
                        R.drawable.bg_scene_get_up_04,
                        R.drawable.bg_scene_get_up_05,
                        R.drawable.bg_scene_get_up_06
                };
                break;
            case 2:
                imgRes = new int[]{
                        R.drawable.bg_scene_study_01,
                        R.drawable.bg_scene_study_02,
                        R.drawable.bg_scene_study_03,
                        R.drawable.bg_scene_study_04,
                        R.drawable.bg_scene_study_05,
                        R.drawable.bg_scene_study_06
                };
                break;
            case 3:
                imgRes = new int[]{
                        R.drawable.bg_scene_amusement_01,
                        R.drawable.bg_scene_amusement_02,
                        R.drawable.bg_scene_amusement_03,
                        R.drawable.bg_scene_amusement_04,
                        R.drawable.bg_scene_amusement_05,
                        R.drawable.bg_scene_amusement_06

                };
                break;
            case 4:
                imgRes = new int[]{
                        R.drawable.bg_scene_taletelling_01,
                        R.drawable.bg_scene_taletelling_02,
                        R.drawable.bg_scene_taletelling_03,
                        R.drawable.bg_scene_taletelling_04,
                        R.drawable.bg_scene_taletelling_05,
                        R.drawable.bg_scene_taletelling_06

                };
                break;
            case 5:
                imgRes = new int[]{
                        R.drawable.bg_scene_sleep_01,
                        R.drawable.bg_scene_sleep_02,
                        R.drawable.bg_scene_sleep_03,
                        R.drawable.bg_scene_sleep_04,
                        R.drawable.bg_scene_sleep_05,
                        R.drawable.bg_scene_sleep_06
                };
                break;
        }

        return imgRes[bg - 1];
    }

    /**
     * Returns all six variants of a category. For a type outside 1 to 5 it returns six zeros
     * instead of throwing.
     */
    public int[] getLibraryDrawableIds(int type) {
        int[] imgRes = new int[6];
        switch (type) {
            case 1:
                imgRes = new int[]{
                        R.drawable.bg_library_get_up_01,
                        R.drawable.bg_library_get_up_02,
                        R.drawable.bg_library_get_up_03,
                        R.drawable.bg_library_get_up_04,
                        R.drawable.bg_library_get_up_05,
                        R.drawable.bg_library_get_up_06

                };
                break;
            case 2:
                imgRes = new int[]{
                        R.drawable.bg_library_study_01,
                        R.drawable.bg_library_study_02,
                        R.drawable.bg_library_study_03,
                        R.drawable.bg_library_study_04,
                        R.drawable.bg_library_study_05,
                        R.drawable.bg_library_study_06

                };
                break;
            case 3:
                imgRes = new int[]{
                        R.drawable.bg_library_amusement_01,
                        R.drawable.bg_library_amusement_02,
                        R.drawable.bg_library_amusement_03,
                        R.drawable.bg_library_amusement_04,
                        R.drawable.bg_library_amusement_05,
                        R.drawable.bg_library_amusement_06

                };
                break;
            case 4:
                imgRes = new int[]{
                        R.drawable.bg_library_taletelling_01,
                        R.drawable.bg_library_taletelling_02,
                        R.drawable.bg_library_taletelling_03,
                        R.drawable.bg_library_taletelling_04,
                        R.drawable.bg_library_taletelling_05,
                        R.drawable.bg_library_taletelling_06

                };
                break;
            case 5:
                imgRes = new int[]{
                        R.drawable.bg_library_sleep_01,
                        R.drawable.bg_library_sleep_02,
                        R.drawable.bg_library_sleep_03,
                        R.drawable.bg_library_sleep_04,
                        R.drawable.bg_library_sleep_05,
                        R.drawable.bg_library_sleep_06
                };
                break;
        }

        return imgRes;
    }

    /**
     * Searches the list given to setDeviceWisdomList by wid; the first match wins. Returns null
     * when the list is unset, empty or has no match.
     */
    public WisdomModel getGroupWisdomById(long wid) {
        if (deviceWisdomList == null || deviceWisdomList.isEmpty()) return null;

        for (WisdomModel model : deviceWisdomList) {
            if (model.getWisdom().getWid() == wid) {
                return model;
            }
        }

        return null;
    }

    /**
     * Searches only the list that putWisdomList stored for that type. Returns null when the map or
     * that type's list is missing, or no wid matches.
     */
    public WisdomModel getWisdomByType(int type, long wid) {
        if (null != wisdomListsByType) {
            List<WisdomModel> wisdomListsByTypeList = wisdomListsByType.get(type);
            if (null != wisdomListsByTypeList) {
                for (WisdomModel model : wisdomListsByTypeList) {
                    if (model.getWisdom().getWid() == wid) {
                        return model;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks only in the list from setWisdomList; returns 0 when the wid is not found there.
     */
    public int getSupportHomePage(long wid) {
        WisdomModel wisdomModel = getWisdomById(wid);
        if (wisdomModel != null) {
            return wisdomModel.getWisdom().getSupportHomePage();
        }
        return 0;
    }

    /**
     * Overwrites the condition at the given index of the stored list. An index outside the list
     * throws; the exception is printed and storage is left unchanged.
     */
    public void replaceCondition(WisdomCondition condition, int position) {
        try {
            List<WisdomCondition> wisdomConditions = getConditions();
            wisdomConditions.set(position, condition);

            SpUtil.put(
                    App.getInstance(),
                    "data_condition_data",
                    GsonHelper.getInstance().toJson(wisdomConditions));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each part of the model to the draft keys, so the getters and the fill methods later
     * read the same automation. The parts are the conditions, the implements, andOr as the
     * constraint type, the effective time and the bean itself.
     */
    public void saveWisdomModel(WisdomModel wisdomModel) {
        WisdomCacheManager.getInstance().saveConditions(wisdomModel.getWisdomConditions());
        WisdomCacheManager.getInstance().saveImplements(wisdomModel.getWisdomImplements());
        WisdomCacheManager.getInstance().setConstraintType(wisdomModel.getWisdom().getAndOr());
        WisdomCacheManager.getInstance().saveEffectiveTime(wisdomModel.getWisdom().getEffectiveTime());
        WisdomCacheManager.getInstance().saveWisdomBean(wisdomModel.getWisdom());
    }

    /**
     * Finds the first model with this wid through getWisdomById and removes it from the list given
     * to setWisdomList; exceptions are ignored.
     */
    public void removeWisdom(long wid) {
        try {
            if (null == wisdomList) {
                return;
            }
            WisdomModel wisdomById = getWisdomById(wid);
            if (wisdomById != null) {
                wisdomList.remove(wisdomById);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the caller's list object rather than copying it.
     */
    public void setWisdomList(List<WisdomModel> wisdomList) {
        this.wisdomList = wisdomList;
    }

    /**
     * Removes the first model with this wid from whichever type list holds it, then stops
     * searching. Returning right after the removal keeps the enhanced for loop from stepping over
     * the changed list, which would throw ConcurrentModificationException.
     */
    public void removeWisdomById(long wid) {
        try {
            if (null == wisdomListsByType) {
                return;
            }
            for (List<WisdomModel> wisdomModels : wisdomListsByType.values()) {
                if (null != wisdomModels) {
                    for (WisdomModel wisdomModel : wisdomModels) {
                        if (wisdomModel.getWisdom().getWid() == wid) {
                            wisdomModels.remove(wisdomModel);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when the list is unset or no wid matches; exceptions are printed.
     */
    public void removeDeviceWisdom(long wid) {
        try {
            if (null == deviceWisdomList) {
                return;
            }
            // lastMatch keeps the index of the last match, so only that one entry is removed when
            // wids repeat.
            int lastMatch = -1;
            for (int i = 0; i < deviceWisdomList.size(); i++) {
                WisdomModel wisdomModel = deviceWisdomList.get(i);
                if (wisdomModel.getWisdom().getWid() == wid) {
                    lastMatch = i;
                }
            }

            if (lastMatch != -1) deviceWisdomList.remove(lastMatch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存中的智能
     */
    public WisdomModel getWisdomById(long wId) {
        // Searches the list from setWisdomList; the first model with the wid wins. Returns null
        // when the list is unset or the wid is absent.
        if (null == wisdomList) {
            return null;
        }

        for (WisdomModel wisdomModel : wisdomList) {
            if (wisdomModel.getWisdom().getWid() == wId) {
                return wisdomModel;
            }
        }
        return null;
    }

    /**
     * Compares key with each trigger name, ignoring case, and returns the first match. Returns
     * null for a null or empty list or when nothing matches. key must not be null.
     */
    public WisdomTrigger findTriggerByName(String key, List<WisdomTrigger> wisdomTriggers) {
        if (wisdomTriggers == null || wisdomTriggers.isEmpty()) {
            return null;
        }
        for (int i = 0; i < wisdomTriggers.size(); i++) {
            if (key.equalsIgnoreCase(wisdomTriggers.get(i).getName())) {
                return wisdomTriggers.get(i);
            }
        }
        return null;
    }


}

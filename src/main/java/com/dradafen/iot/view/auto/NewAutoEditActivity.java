/*
 * Keeps no draft of its own: every control reads from and writes back to the shared
 * WisdomCacheManager, and showDraft redraws both lists from it on each onResume. That is how
 * results from the condition and action picker screens appear. Action rows are started for result
 * with their index as request code, so onActivityResult can write the picked command into that
 * row's triggers. save checks the draft, builds a WisdomParameter from the cache, and adds or
 * updates depending on wid. delete, and a matching removal event, both end the screen.
 */
package com.dradafen.iot.view.auto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.event.DataEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.auto.condition.ConditionSelectedActivity;
import com.dradafen.iot.view.auto.execute.ExecuteActivity;
import com.dradafen.iot.view.auto.opertions.OperateTypeSelectActivity;
import com.dradafen.iot.view.auto.opertions.bean.SelectOperateParams;
import com.dradafen.iot.view.auto.opertions.bean.SelectResultBean;
import com.dradafen.iot.view.auto.opertions.bean.WisdomTriggerBean;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.sdk.wisdom.WisdomParameter;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.bean.result.WisdomEffectiveTime;
import com.dradafen.smart.bean.result.WisdomImplement;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.bean.result.WisdomTrigger;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupModel;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits the automation draft that WisdomCacheManager holds (name, conditions, all/any,
 * effective time, actions) and adds it through the SDK, or updates and deletes the automation
 * whose wid it is started with. A recommendation type fills the draft's actions with the
 * devices' recommended commands of that type.
 */
public class NewAutoEditActivity extends BaseActionActivity {
    EditText mEtName;
    LinearLayout mLlConditions;
    LinearLayout mLlActions;
    TextView mTvAndOr;
    TextView mTvEffectTime;
    /**
     * Request code of the condition picker; action rows use their index instead, and this value
     * lies above every index of a shorter action list.
     */
    static final int REQUEST_CONDITION = 1000;
    /**
     * 0 for a new automation, otherwise the one being edited; it decides add versus update and
     * whether the delete button shows.
     */
    long wid;
    /**
     * The action list the rows were last drawn from; onActivityResult edits it in place by row
     * index.
     */
    List<WisdomImplement> implementList = new ArrayList<>();
    private final WisdomCacheManager cache = WisdomCacheManager.getInstance();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auto_edit);
        mEtName = findViewById(R.id.et_name);
        mLlConditions = findViewById(R.id.ll_conditions);
        mLlActions = findViewById(R.id.ll_actions);
        mTvAndOr = findViewById(R.id.tv_and_or);
        mTvEffectTime = findViewById(R.id.tv_effect_time);
        setTitleAndMenu(getString(R.string.auto_edit_title), getString(R.string.common_btn_save));
        wid = getStartId();
        findViewById(R.id.btn_delete).setVisibility(wid == 0 ? View.GONE : View.VISIBLE);
        WisdomModel.WisdomBean bean = cache.getWisdomBean();
        // Editing keeps the cached name; a new automation takes the recommendation's name, and
        // without that extra setText(null) leaves the field empty.
        mEtName.setText(wid != 0 && bean != null ? bean.getWisdomName() : getIntent().getStringExtra("recommendTypeName"));
        int recommendType = getIntent().getIntExtra("recommendType", 0);
        // Only an empty action list is filled, so actions already in the draft are not replaced.
        if (recommendType != 0 && cache.getImplements().isEmpty()) {
            cache.saveImplements(getRecommendImplements(recommendType));
        }
    }

    private static List<WisdomImplement> getRecommendImplements(int recommendType) {
        List<WisdomImplement> actions = new ArrayList<>();
        // Each device contributes at most one action, the command its manifest recommends for this
        // type; devices with no map or no entry are skipped.
        for (DeviceModel device : AppHelper.getAutoExecuteDevices()) {
            Map<Integer, CmdExecuteModel> commands = AppHelper.getDeviceManifest(device.getProductId()).getRecommendCmdExecuteModels();
            CmdExecuteModel command = commands == null ? null : commands.get(recommendType);
            if (command != null) {
                List<WisdomTrigger> triggers = new ArrayList<>();
                triggers.add(new WisdomTrigger(command.getCmd(), command.getExecuteValue(), 0, 0));
                // Type 2 falls into getModelName's device branch, so the row is titled with the
                // device's name.
                actions.add(new WisdomImplement(2, device.getDeviceId(), device.getProductId(), triggers));
            }
        }
        return actions;
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tb_menu).setOnClickListener(v -> save());
        findViewById(R.id.btn_delete).setOnClickListener(v -> delete());
        findViewById(R.id.tv_add_condition).setOnClickListener(v -> startActivityForResult(new Intent(this, ConditionSelectedActivity.class), REQUEST_CONDITION));
        findViewById(R.id.tv_add_action).setOnClickListener(v -> startActivity(new Intent(this, ExecuteActivity.class)));
        mTvAndOr.setOnClickListener(v -> {
            // Flips between 1, shown as all conditions, and 2, shown as any condition.
            cache.setConstraintType(cache.getConstraintType() == 1 ? 2 : 1);
            showDraft();
        });
        // Steps through all day, daytime and night.
        mTvEffectTime.setOnClickListener(v -> {
            WisdomEffectiveTime time = cache.getEffectiveTime();
            if (time == null) {
                time = new WisdomEffectiveTime();
            }
            // Cycles the type through 1, 2, 3: for example 3 % 3 + 1 = 1 and 1 % 3 + 1 = 2.
            time.setType(time.getType() % 3 + 1);
            cache.saveEffectiveTime(time);
            showDraft();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume so changes made in the picker screens show.
        showDraft();
    }

    /** Shows the draft; a tap on an action picks its command, a long press removes the row. */
    void showDraft() {
        // Rows are rebuilt from scratch each time, so their listeners always refer to the current
        // lists.
        mLlConditions.removeAllViews();
        List<WisdomCondition> conditions = cache.getConditions();
        for (WisdomCondition condition : conditions) {
            // Types 1 and 3 get fixed titles; any other condition is named after the device its id
            // refers to.
            String title = condition.getConditionType() == 1 ? getString(R.string.x0302)
                    : condition.getConditionType() == 3 ? getString(R.string.res_timer) : getModelName(2, condition.getId());
            View row = addRow(mLlConditions, title, cache.getConditionDesc(condition));
            row.setOnLongClickListener(v -> {
                // Removal works on the list just read, which is saved back before redrawing, since
                // the cache holds the draft.
                conditions.remove(condition);
                cache.saveConditions(conditions);
                showDraft();
                return true;
            });
        }
        // All/any matters only with two or more conditions.
        mTvAndOr.setVisibility(conditions.size() > 1 ? View.VISIBLE : View.GONE);
        mTvAndOr.setText(cache.getConstraintType() == 1 ? R.string.auto_all_conditions : R.string.auto_any_condition);
        mTvEffectTime.setText(getString(R.string.auto_effective_time, CacheKeys.formatEffectiveTime(cache.getEffectiveTime())));
        mLlActions.removeAllViews();
        implementList = cache.getImplements();
        for (int i = 0; i < implementList.size(); i++) {
            WisdomImplement implement = implementList.get(i);
            View row = addRow(mLlActions, getModelName(implement.getImplementType(), implement.getId()),
                    cache.getImplementSummary(implement));
            // An effectively final copy of i for the lambda; it becomes the request code that
            // onActivityResult maps back to this action.
            int index = i;
            row.setOnClickListener(v -> startActivityForResult(new Intent(this, OperateTypeSelectActivity.class)
                    .putExtra("SelectOperateParams", new SelectOperateParams(implement.getId(), implement.getImplementType())), index));
            row.setOnLongClickListener(v -> {
                implementList.remove(implement);
                cache.saveImplements(implementList);
                showDraft();
                return true;
            });
        }
    }

    private View addRow(LinearLayout parent, String title, String content) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_execute_type, parent, false);
        ((TextView) row.findViewById(R.id.item_title)).setText(title);
        ((TextView) row.findViewById(R.id.item_content)).setText(content);
        parent.addView(row);
        return row;
    }

    private static String getModelName(int type, int id) {
        if (type == 1) {
            GroupModel group = SYSdk.getCacheInstance().getGroupForId(id);
            return group == null ? "" : group.getGroupName();
        }
        if (type == 3) {
            WisdomModel wisdom = WisdomCacheManager.getInstance().getWisdomById(id);
            return wisdom == null ? "" : wisdom.getWisdom().getWisdomName();
        }
        DeviceModel device = SYSdk.getCacheInstance().getDeviceForId(id);
        return device == null ? "" : AppHelper.getDisplayName(device);
    }

    /** The command picked for the action at requestCode replaces that action's triggers. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing data, or a code that is not a row index (such as
        // REQUEST_CONDITION with a shorter list) change nothing.
        if (resultCode != Activity.RESULT_OK || data == null || requestCode >= implementList.size()) {
            return;
        }
        SelectResultBean result = (SelectResultBean) data.getSerializableExtra("SelectResult");
        List<WisdomTrigger> triggers = implementList.get(requestCode).getTriggers();
        // The old triggers are cleared so the picked set replaces them; the two trailing numbers
        // are 0, as in getRecommendImplements.
        triggers.clear();
        for (WisdomTriggerBean trigger : result.getWisdomTriggers()) {
            triggers.add(new WisdomTrigger(trigger.getName(), trigger.getValue(), 0, 0));
        }
        // Only saved here; onResume runs after this callback and its showDraft redraws the rows.
        cache.saveImplements(implementList);
    }

    /** Called with the automation about to be saved. */
    protected void onSaving(WisdomModel.WisdomBean bean) {
    }

    /**
     * Checks run in the order name, conditions, actions, then action completeness; each failure
     * has its own toast and stops the save.
     */
    private void save() {
        String name = mEtName.getText().toString().trim();
        List<WisdomImplement> actions = cache.getImplements();
        if (TextUtils.isEmpty(name)) {
            AppUtil.showToast(R.string.detail_family_page_input_name);
            return;
        }
        if (cache.getConditions().isEmpty()) {
            AppUtil.showToast(R.string.auto_no_condition);
            return;
        }
        if (actions.isEmpty()) {
            AppUtil.showToast(R.string.toast_empty_widom);
            return;
        }
        if (cache.hasInvalidImplement(actions)) {
            AppUtil.showToast(R.string.auto_action_not_set);
            return;
        }
        // Conditions and actions are copied from the cache through the static fill helpers; the
        // home is the SDK's current one.
        WisdomParameter.Builder builder = new WisdomParameter.Builder().setHid(SYSdk.getCacheInstance().getCurrentHomeId());
        WisdomCacheManager.fillConditionParams(builder);
        WisdomCacheManager.fillImplementParams(builder);
        WisdomParameter parameter = builder.create();
        WisdomModel.WisdomBean edited = cache.getWisdomBean();
        // When editing, the cached bean replaces the builder's, keeping the existing automation's
        // own fields; the lines below then overwrite name, type, all/any and time on whichever
        // bean is in use.
        if (wid != 0 && edited != null) {
            parameter.getModel().setWisdom(edited);
        }
        WisdomModel.WisdomBean bean = parameter.getModel().getWisdom();
        bean.setWisdomName(name);
        bean.setWisdomType(cache.getConditionKind());
        // Constraint 1 is sent as 1, and anything else as 2.
        bean.setAndOr(cache.getConstraintType() == 1 ? 1 : 2);
        WisdomEffectiveTime effectiveTime = cache.getEffectiveTime();
        // A missing time is sent as a fresh WisdomEffectiveTime rather than null.
        bean.setEffectiveTime(effectiveTime == null ? new WisdomEffectiveTime() : effectiveTime);
        onSaving(bean);
        showProgress(R.string.global_tip_saving);
        ResultCallBack<WisdomModel> callback = new ResultCallBack<WisdomModel>() {
            @Override
            public void onSuccess(WisdomModel model) {
                done(R.string.global_tip_modify_success);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                AppHelper.processNetworkError(code, msg);
            }
        };
        // With wid 0 the whole parameter is added; otherwise only its model is sent as an update.
        if (wid == 0) {
            SYSdk.getWisdomInstance().addWisdom(parameter, callback);
        } else {
            SYSdk.getWisdomInstance().updateWisdom(parameter.getModel(), callback);
        }
    }

    private void delete() {
        showProgress(R.string.global_tip_delete_ing);
        // Deletes by wid; the button is hidden when wid is 0, so only an existing automation
        // reaches this.
        SYSdk.getWisdomInstance().deleteWisdom(wid, new ResultCallBack<Long>() {
            @Override
            public void onSuccess(Long deleted) {
                done(R.string.global_tip_delete_success);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                AppHelper.processNetworkError(code, msg);
            }
        });
    }

    /**
     * Shared ending of save and delete: requests a fresh automation list, then closes.
     */
    private void done(int messageRes) {
        dismissProgress();
        AppUtil.showToast(messageRes);
        AppHelper.requestWisdomList(null, false);
        finish();
    }

    /** The automation open here was removed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvent event) {
        // Long.valueOf compares as a boxed Long, so the event's data must be a Long of the same
        // value; an Integer never equals it.
        if (event.getType() == 80001 && Long.valueOf(wid).equals(event.getData())) {
            finish();
        }
    }
}

/*
 * Drives a sectioned automation list. refreshData turns WisdomModel objects into AutoSection rows
 * through buildSections, which keeps only top type 0, builds an icon strip, a device-count hint
 * and error and loading flags, then orders the rows by a sort table cached per home. convert binds
 * each content row: its background and text colour come from the icon, manual rows (type 1) and
 * switchable rows get different controls, and a status icon reflects the state. The editMode and
 * showEditButton fields are read at bind time, and setEditMode does not notify, so the caller must
 * refresh. onViewDetachedFromWindow puts a detached row back to its default look.
 */
package com.dradafen.iot.view.adpter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.data.bean.AutoSection;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manager.icon.IconResolver;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.bean.result.WisdomImplement;
import com.dradafen.smart.bean.result.WisdomModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.dradafen.iot.common.AppUtil;

/**
 * 描述：首页自动化列表
 */
public class AutoListAdapter extends BaseSectionQuickAdapter<AutoSection, BaseViewHolder> {

    /**
     * Read in convert to flip the swipe direction. Changing it takes effect only when rows are
     * bound again.
     */
    private boolean editMode = false;
    /**
     * Chooses which label btn_edit shows; refreshData sets it again from the home-admin check each
     * time.
     */
    private boolean showEditButton;

    public AutoListAdapter(List<AutoSection> data, boolean showEditButton) {
        // The first layout is for content rows, the second for section headers.
        super(R.layout.item_auto_content, R.layout.item_auto_list_title, data);
        this.showEditButton = showEditButton;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AutoSection item) {
        // Headers show only an icon and a name; every other control belongs to content rows.
        helper.setImageResource(R.id.item_icon, item.icon)
                .setText(R.id.item_name, item.name);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoSection item) {
        try {

            View view = helper.getView(R.id.item_container);
            // Left swipe is used only outside edit mode; other container types are left alone.
            if (view instanceof SwipeMenuLayout)
                ((SwipeMenuLayout) view).setLeftSwipe(!editMode);
            // Stops any spinning icon left over from an earlier state-2 bind before the new state
            // decides what item_error shows.
            if (helper.getView(R.id.item_error)!=null)
                helper.getView(R.id.item_error).clearAnimation();
            AppHelper.isFeatureTwo();
            helper.getView(R.id.item_view).setEnabled(true);
            int textColor;
            String wisdomIcon="";
            try {
                // If the cast or the lookup throws, the general background is used; wisdomIcon
                // keeps its initial value only when the read itself failed.
                wisdomIcon = ((WisdomModel)item.object).getWisdom().getWisdomIcon();
                helper.setBackgroundRes(R.id.item_view,WisdomCacheManager.getInstance().getRecommendIconRes(wisdomIcon));
            } catch (Exception e) {
                e.printStackTrace();
                helper.setBackgroundRes(R.id.item_view,R.mipmap.bg_recommend_general);
            }
            if (WisdomCacheManager.getInstance().isMode13(wisdomIcon)){
                textColor = App.getInstance().getResources().getColor(R.color.text_black);
            }else {
                textColor = App.getInstance().getResources().getColor(R.color.white);
            }
            helper.setTextColor(R.id.item_hint, textColor)
                    .setTextColor(R.id.item_name, textColor)
                    .setTextColor(R.id.item_check_desp, textColor);
            // Manual rows (autoType 1) hide the switch, show view2 and btn_timing, and report taps
            // on item_bt, btn_edit, item_view and btn_timing. BaseViewHolder.setGone(id, true)
            // means visible.
            if (item.autoType == 1) {
                helper.getView(R.id.item_bt).setEnabled(true);
                helper.setVisible(R.id.item_bt, false);
                helper.setVisible(R.id.item_check, false).setVisible(R.id.item_check_desp, false)
                        .setVisible(R.id.item_hint, true).setGone(R.id.item_mask, false)
                        .setText(R.id.item_hint, item.hint)
                        .addOnClickListener(R.id.item_bt)
                        .addOnClickListener(R.id.btn_edit)
                        .addOnClickListener(R.id.item_view)
                        .addOnClickListener(R.id.btn_timing);
                helper.setGone(R.id.view2, true);
                helper.setGone(R.id.btn_timing, true);
                // Only logs when the automation has no actions; the row is still bound the same
                // way.
                WisdomModel wisdomByWid = WisdomCacheManager.getInstance().getWisdomById(item.wid);
                if (wisdomByWid == null || wisdomByWid.getWisdomImplements() == null || wisdomByWid.getWisdomImplements().size() == 0) {
                    LogUtil2.logError(TAG, "onItemChildClick() called 空的一键执行，不支持执行" + item.wid);
                }
            } else {
                // Non-manual rows show the switch and hide view2 and the timing button.
                helper.setGone(R.id.view2, false);
                helper.setGone(R.id.btn_timing, false);
                helper.setVisible(R.id.item_check, true).setVisible(R.id.item_check_desp, false)
                        .setVisible(R.id.item_bt, false).setVisible(R.id.item_hint, true)
                        .setGone(R.id.item_mask, false)
                        .addOnClickListener(R.id.btn_edit)
                        .setText(R.id.item_hint, item.hint);
                // Removes the item_view listener that addOnClickListener may have attached when
                // this holder last bound a manual row, so tapping the card of a switchable row
                // reports nothing.
                helper.getView(R.id.item_view).setOnClickListener(null);

                // The switch image reflects isCheck, which buildSections takes from onoff == 1 and
                // setItemChecked can change.
                helper.setImageResource(R.id.item_check, item.isCheck ? R.mipmap.ic_open : R.mipmap.ic_close);
                helper.addOnClickListener(R.id.item_check);
            }

            // Admins (showEditButton true) see the edit label; everyone else sees the other
            // string.
            helper.setText(R.id.btn_edit, showEditButton ? R.string.common_btn_edit : R.string.x0264);

            helper.setText(R.id.item_name, item.name);
            helper.setText(R.id.item_name, item.name)
                    .setVisible(R.id.item_invalid, false);
            // State 2 shows a tinted icon spinning once every 1000 ms; states 3, 9 and 10 hide the
            // icon; any other state shows the alert icon only when itemError is set.
            int state = item.state;
            if (state == 2) {
                helper.setVisible(R.id.item_error,true)
                        .setImageResource(R.id.item_error, R.mipmap.ic_auto_loading);
                ImageView imageView = helper.getView(R.id.item_error);
                if (imageView != null) {
                    AppHelper.setImageTint(true, imageView);
                }
                // The animation stays on item_error until the start of the next bind clears it.
                RotateAnimation rotateAnimation = AppUtil.spinRepeating(1000);
                helper.getView(R.id.item_error).startAnimation(rotateAnimation);
            } else if (state == 3) {
                helper.setVisible(R.id.item_error, false);
            }else if (state == 9 || state == 10) {
                helper.setVisible(R.id.item_error, false);
            } else {
                if (item.itemError) {
                    helper.setVisible(R.id.item_error, true)
                            .setImageResource(R.id.item_error, R.mipmap.ic_auto_alert);
                } else {
                    helper.setVisible(R.id.item_error, false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * For each kept model, the icon strip is max(10, needed) slots long. Manual rows need one slot
     * for the manual icon plus one per action. Other rows need one per condition, one link icon
     * and one per action. For example, 2 conditions and 3 actions fill [c0, c1, link, a0, a1, a2]
     * and leave the rest 0 in a 10-slot array.
     */
    private List<AutoSection> buildSections(List<WisdomModel> list) {
        int length;
        List<AutoSection> autoSectionList = new ArrayList<>();
        // The sort table is cached under the class's simple name followed by the current home id;
        // it is null when nothing is cached.
        long[] sortTable = AppUtil.getCache(WisdomModel.class.getSimpleName() + AppHelper.getCurrentHome().getHomeId(), long[].class);
        for (WisdomModel wisdomModel : list) {
            // Only top type 0 becomes a list row; other top types are dropped here.
            if (wisdomModel.getWisdom().getWisdomTopType() != 0)
                continue;
            int autoType = wisdomModel.getWisdom().getWisdomType();
            int icon = WisdomCacheManager.getInstance().getSceneIconRes(wisdomModel.getWisdom().getWisdomIcon());
            String name = wisdomModel.getWisdom().getWisdomName();
            long wid = wisdomModel.getWisdom().getWid();
            int status = 0;
            int[] icons;
            WisdomModel.WisdomBean wisdom = wisdomModel.getWisdom();
            if (wisdom == null)
                icons = new int[10];
            else {
                int implementHintLength;

                if (wisdomModel.getWisdom().getWisdomType()==1) {
                    status = 1;
                    implementHintLength = wisdomModel.getWisdomImplements().size() + status;
                } else {
                    int conditionLength = wisdomModel.getWisdomConditions().size();
                    implementHintLength = wisdomModel.getWisdomImplements().size() + conditionLength + 1;
                }
                // A minimum of 10 keeps icons[9] in bounds for the ellipsis check below.
                length = (implementHintLength >= 10) ? implementHintLength : 10;
                icons = new int[length];
                int iconIndex = 0;
                if (wisdomModel.getWisdom().getWisdomType()==1) {
                    icons[iconIndex++] = R.mipmap.ic_con_manual;
                } else {
                    List<WisdomCondition> conditions = wisdomModel.getWisdomConditions();
                    for (int k = 0; k < conditions.size(); k++) {
                        if (conditions.get(k).getConditionType() == 3)
                            icons[iconIndex ++] = R.mipmap.ic_atuo_timing;
                        else
                            icons[iconIndex ++] = IconResolver.getIconRes(conditions.get(k).getPid(),2);
                    }
                    // 条件与执行之间的连接符
                    icons[iconIndex ++] = R.mipmap.icon_chain;
                }
                // iconIndex is not advanced inside this loop; each action lands at iconIndex + i,
                // right after the manual icon or the link.
                for (int i = 0; i < wisdomModel.getWisdomImplements().size(); i++) {
                    WisdomImplement implementBean = wisdomModel.getWisdomImplements().get(i);
                    if (implementBean.getImplementType() == 3) {
                        // Action type 3 gets the notify icon. Types 1 and 2 resolve their pid, and
                        // every other type gets the common device icon.
                        icons[iconIndex + i] = R.mipmap.ic_notify_scenegraph_normal;
                    } else if (implementBean.getImplementType() == 1 || implementBean.getImplementType() == 2) {
                        String autoInfo=implementBean.getPid();
                        // A type-1 action with no pid borrows the pid of the cached group with the
                        // same id.
                        if(TextUtils.isEmpty(autoInfo)&&implementBean.getImplementType()==1){
                            autoInfo=SYSdk.getCacheInstance().getGroupForId(implementBean.getId()).getGroupPid();
                        }
                        if (!TextUtils.isEmpty(autoInfo)) {
                            LogUtil2.logInfo(TAG, "getDevicesIcon() called with: autoInfo = [" + autoInfo + "]");
                            // Type 1 asks IconResolver with 1, type 2 with 2; an empty pid falls
                            // back to the common device icon.
                            if (implementBean.getImplementType() ==1)
                                icons[iconIndex + i] = IconResolver.getIconRes(autoInfo, 1);
                            else
                                icons[iconIndex + i] = IconResolver.getIconRes(autoInfo,2);
                        }else {
                            icons[iconIndex + i] = R.mipmap.ic_common_device;
                        }
                    } else icons[iconIndex + i] = R.mipmap.ic_common_device;
                }
                // Slot 9 becomes an ellipsis only when it was filled. With 4 conditions and 6
                // actions, slots 0 to 3 hold conditions, 4 holds the link and 5 to 10 hold
                // actions, so a4 in slot 9 is replaced while a5 stays in slot 10.
                if (icons[9] != 0) icons[9] = R.mipmap.ic_scene_ellipsis;
            }
            // The count is the number of actions, formatted with the English locale. The singular
            // fix only works when the formatted text contains the word "devices".
            int devCount = wisdomModel.getWisdomImplements().size();
            String devCountHint = AppHelper.formatLocale(Locale.ENGLISH,App.getInstance().getString(R.string.scene_list_page_device_count), devCount);
            if (devCount == 1) {
                devCountHint = devCountHint.replace("devices", "device");
            }
            AutoSection autoSection = new AutoSection(autoType, wid, icon, name,devCountHint , icons);
            autoSection.isCheck = (wisdomModel.getWisdom().getOnoff() == 1);
            autoSection.state = wisdomModel.getWisdom().getWisdomStatus();
            autoSection.object = wisdomModel;
            autoSection.itemError = hasErrorItem(wisdomModel);
            autoSection.itemHasLoading = hasLoadingItem(wisdomModel);
            // Without a table every row gets 0. With one, a row gets its index in the table, or
            // 10000 when absent. For a table [42, 7], wid 42 gets 0, wid 7 gets 1 and wid 99 gets
            // 10000, so unlisted rows come last.
            int sort = 0;
            if (sortTable != null) {
                sort = 10000;
                for (int i = 0; i < sortTable.length; i++) {
                    if (wid == sortTable[i]) {
                        sort = i;
                        break;
                    }
                }
            }
            autoSection.sortNum = sort;
            autoSectionList.add(autoSection);
        }

        // Sorts ascending by sortNum. Collections.sort is stable, so rows with equal numbers,
        // including all rows when there is no table, keep their server order.
        Collections.sort(autoSectionList, new Comparator() {
            public int compare(Object arg0, Object arg1) {
                int first = ((AutoSection) arg0).sortNum;
                int second = ((AutoSection) arg1).sortNum;
                return (first > second) ? 1 : ((first == second) ? 0 : -1);
            }
        });
        return autoSectionList;
    }

    /**
     * Returns true as soon as any condition or action has status 2, checking conditions first;
     * null lists are skipped, and an empty or null model gives false.
     */
    public boolean hasLoadingItem(WisdomModel wisdomModel) {
        List<WisdomImplement> wisdomImplements = wisdomModel.getWisdomImplements();
        List<WisdomCondition> wisdomConditions = wisdomModel.getWisdomConditions();
        if (wisdomConditions != null) {
            for (int i = 0; i < wisdomConditions.size(); i++) {
                if (wisdomConditions.get(i).getConditionStatus() == 2) {
                    return true;
                }
            }
        }
        if (wisdomImplements != null) {
            for (int i = 0; i < wisdomImplements.size(); i++) {
                if (wisdomImplements.get(i).getImplementStatus() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * showEditButton is refreshed before the rows are rebuilt, so the new rows bind with the
     * current admin status.
     */
    public void refreshData(List<WisdomModel> wisdomList) {
        showEditButton = AppHelper.isHomeAdmin();
        setNewData(buildSections(wisdomList));
    }

    /**
     * The position indexes getData(), which includes header rows; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public void setItemChecked(int position, boolean isCheck) {
        getData().get(position).isCheck = isCheck;
        notifyItemChanged(position);
    }

    /**
     * Statuses 3, 9 and 10 count as errors for both conditions and actions; null lists are
     * skipped. The result feeds itemError, which convert shows only when the row's own state is
     * not 2, 3, 9 or 10.
     */
    public boolean hasErrorItem(WisdomModel wisdomModel) {
        List<WisdomImplement> wisdomImplements = wisdomModel.getWisdomImplements();
        List<WisdomCondition> wisdomConditions = wisdomModel.getWisdomConditions();
        if (wisdomConditions != null) {
            for (int i = 0; i < wisdomConditions.size(); i++) {
                if (wisdomConditions.get(i).getConditionStatus() == 3 ||
                        wisdomConditions.get(i).getConditionStatus() == 9 ||
                        wisdomConditions.get(i).getConditionStatus() == 10){
                    return true;
                }
            }
        }
        if (wisdomImplements != null) {
            for (int i = 0; i < wisdomImplements.size(); i++) {
                if (wisdomImplements.get(i).getImplementStatus() == 3 ||
                        wisdomImplements.get(i).getImplementStatus() == 9 ||
                        wisdomImplements.get(i).getImplementStatus() == 10) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like removeWisdom: the last match wins, and an unknown wid changes nothing.
     */
    public void removeWisdomSection(long wid) {
        // Matches on the row's own wid field rather than reading the wrapped model.
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).wid==wid)
                position = i;
        }
        LogUtil2.logInfo(TAG, "removeWisdom() called with: wid = [" + wid + "] position=" + position);
        if (position != -1) remove(position);
    }

    /**
     * Resets a row when it scrolls out of view: the mask ends up hidden, any animation on
     * item_loading is stopped, and item_view is enabled again. Any failure is only printed.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
//        重置初始化状态
            View view = holder.itemView.findViewById(R.id.item_mask);
            if (view!=null)
                view.setVisibility(View.VISIBLE);
            ImageView errorIcon = holder.itemView.findViewById(R.id.item_loading);
            if (errorIcon!=null)
                errorIcon.clearAnimation();
            if (view!=null)
                view.setVisibility(View.GONE);
            if (holder.itemView.findViewById(R.id.item_view) != null)
                holder.itemView.findViewById(R.id.item_view).setEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}

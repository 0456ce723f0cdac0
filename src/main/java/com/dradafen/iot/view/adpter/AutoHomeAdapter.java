/*
 * Binds automation items to home-page tiles. Each tile's background, text colour and name margins
 * come from the item's icon field, read as a theme number, through lookups in WisdomCacheManager.
 * The style given to the constructor is used only for items whose top type is not 1. removeWisdom
 * deletes one tile by its wid.
 */
package com.dradafen.iot.view.adpter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.manridy.applib.utils.DpUtil;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.smart.bean.result.WisdomModel;

import java.util.List;

/**
 * 描述：首页自动化列表
 */
public class AutoHomeAdapter extends BaseQuickAdapter<WisdomModel, BaseViewHolder> {

    /**
     * Passed to getSmartIconRes with the theme when an item's top type is not 1; top-type-1 tiles
     * ignore it.
     */
    private int style = 0;

    public AutoHomeAdapter(int layoutResId, int style, List<WisdomModel> data) {
        super(layoutResId, data);
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, WisdomModel item) {
        AppHelper.isFeatureTwo();
        String wisdomIcon = item.getWisdom().getWisdomIcon();
        int themeType;
        // 图标字段无法解析时使用默认主题 1
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so either falls back to theme 1; for example "abc" gives 1 and "12" gives 12.
            themeType = Integer.parseInt(wisdomIcon);
        } catch (NumberFormatException e) {
            LogUtil2.logError("SafeUtils", "parseIntWithDefault: value=" + wisdomIcon + " msg=" + e.getMessage());
            themeType = 1;
        }
        // The theme is turned back into a string before the lookup, so an icon field of "07" is
        // checked as "7".
        int textColor = WisdomCacheManager.getInstance().isMode13(themeType+"") ? App.getInstance().getResources().getColor(R.color.text_black) : App.getInstance().getResources().getColor(R.color.white);

        // Top type 1 takes its background from the suggest type plus the theme; every other top
        // type takes it from the theme plus the adapter style.
        if (item.getWisdom().getWisdomTopType()==1){
            helper.setBackgroundRes(R.id.item_parent, WisdomCacheManager.getInstance().getSmartBgRes(item.getWisdom().getWisdomSuggestType(),themeType));
        }else {
            helper.setBackgroundRes(R.id.item_parent, WisdomCacheManager.getInstance().getSmartIconRes(themeType + "", style));
        }
        helper.setTextColor(R.id.item_name, textColor);
        // Holders are recycled, so the enabled flag and the mask are reset on every bind rather
        // than trusted from the previous item.
        helper.getView(R.id.item_parent).setEnabled(true);
        helper.getView(R.id.item_mask).setVisibility(View.GONE);
        // Both taps and long presses on item_parent go to the adapter's child click listeners, not
        // to the plain item listeners.
        helper.setText(R.id.item_name, item.getWisdom().getWisdomName())
                .addOnClickListener(R.id.item_parent)
                .addOnLongClickListener(R.id.item_parent);
        //自定义界面兼容性处理

        TextView textView = helper.getView(R.id.item_name);
        // The cast requires item_name to sit directly inside a RelativeLayout; any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Range themes offset the text 27.5dp from the start and centre it only vertically.
        // CENTER_IN_PARENT must be removed because recycled params may still carry it from the
        // other branch.
        if (WisdomCacheManager.getInstance().isModeRange(themeType+"")) {
            layoutParams.setMarginStart(DpUtil.dp2px(App.getInstance(),27.5f));
            layoutParams.setMarginEnd(DpUtil.dp2px(App.getInstance(),5f));
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,1);
        }else {
            // Other themes centre the text both ways with 5dp on each side. The rules added in the
            // first branch are not removed here, so a recycled params object can keep
            // CENTER_VERTICAL alongside CENTER_IN_PARENT.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,1);
            layoutParams.setMarginStart(DpUtil.dp2px(App.getInstance(),5f));
            layoutParams.setMarginEnd(DpUtil.dp2px(App.getInstance(),5f));
        }
        // Setting the params again requests a new layout, so margin and rule changes show up.
        textView.setLayoutParams(layoutParams);
    }

    /**
     * The scan keeps the last matching index: for wids [5, 8, 5], removing 5 deletes index 2. An
     * unknown wid leaves the list unchanged.
     */
    public void removeWisdom(long wid) {
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getWisdom().getWid()==wid)
                position = i;
        }
        LogUtil2.logInfo(TAG, "removeWisdom() called with: wid = [" + wid + "] position=" + position);
        if (position != -1) remove(position);
    }

}

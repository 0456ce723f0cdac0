/*
 * Lets the user choose which of eight keys a panel light's plus or minus button uses, and saves
 * that choice to the device. initViews reads the intent extras "type", "plusIndex" and
 * "minusIndex", builds one checkable row per key title and pre-checks the key the edited button
 * already has. initListeners keeps at most one row checked. onViewClicked is reached from the
 * title bar's save menu: it takes the checked row's position and sends it through controlModel.
 * settingType picks which button is written, and the other button's index is only used to reject a
 * clash.
 */
package com.dradafen.iot.view.device.settings.panel;

import android.os.Bundle;
import android.view.View;

import com.dradafen.iot.common.AppUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.auto.opertions.adapter.ModeSelectAdapter;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.sdk.common.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class PanelLightSettingsActivity extends BaseControlActivity {
    
    RecyclerView mRv;
    /**
     * Eight key titles; a row's position in this array is the index sent to the device.
     */
    private String[] keyTitles;
    private ModeSelectAdapter modeAdapter;
    // 0 edits the plus button, 1 edits the minus button
    private int settingType=0;
    /**
     * Defaults to 0xff when the extra is absent, which lies outside the row range 0..7, so no row
     * starts checked and no clash can match.
     */
    private int plusButtonIndex;
    private int minusButtonIndex;
    private String pageTitle;

    public void onViewClicked() {

        // Nothing is checked or sent while the device is offline; the user only gets a toast.
        if (!controlModel.isOnline()) {
            AppUtil.showToast(R.string.device_off_line_hint);
            return;
        }

        // Stays -1 when no row is checked. Otherwise it is the first checked row, which is the
        // only one because of the click listener in initListeners.
        int selectIndex = -1;
        for (int i = 0; i < modeAdapter.getData().size(); i++) {
            if (modeAdapter.getData().get(i).itemCheck) {
                selectIndex = i;
                break;
            }
        }
        // the plus and minus buttons may not use the same key
        if (settingType==0&&selectIndex==minusButtonIndex){
            AppUtil.showToast(R.string.x_panel_error_tip_1);
            return;
        }else if (settingType==1&&selectIndex==plusButtonIndex){
            AppUtil.showToast(R.string.x_panel_error_tip_2);
            return;
        }

        // The progress dialog stays up until one of the callbacks below dismisses it. Each
        // callback does its UI work through runOnUiThread, so it runs on the main thread whatever
        // thread the result arrives on.
        showProgress(R.string.global_tip_submit_ing);
        if (settingType==0){
            controlModel.setPlusButtonIndex(selectIndex, new ResultCallBack() {
                @Override
                public void onSuccess(Object o) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // On success the screen closes; the new index is not stored locally.
                            finish();
                        }
                    });
                }

                @Override
                public void onError(String s, String s1) {
                    LogUtil2.log(tag,"onError() called with: s = [" + s + "], s1 = [" + s1 + "]");
                    runOnUiThread(() -> {
                        dismissProgress();
                        // On error the screen stays open with the same row checked, so the user
                        // can save again.
                        AppHelper.processNetworkError(s, s1);
                    });
                }
            });
        }else {
            controlModel.setMinusButtonIndex(selectIndex, new ResultCallBack() {
                @Override
                public void onSuccess(Object o) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(String s, String s1) {
                    LogUtil2.log(tag,"onError() called with: s = [" + s + "], s1 = [" + s1 + "]");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppHelper.processNetworkError(s, s1);
                        }
                    });
                }
            });
        }
    }

    /**
     * The base class's lifecycle hooks are left empty; all setup happens in initViews and
     * initListeners.
     */
    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_panel_light_settings);
        // Binding must come before mRv is used below, because the binding class is what assigns
        // mRv.
        ButterKnife.bind(this);
        pageTitle = getIntent().getStringExtra("title");
        setTitleAndMenu(pageTitle,getString(R.string.common_btn_save));
        setupTitleBar();

        // Turns off the base class's needCheckOnline flag; onViewClicked checks
        // controlModel.isOnline() itself at save time.
        needCheckOnline = false;

        keyTitles = new String[]{getString(R.string.x_cmd_switch_key1), getString(R.string.x_cmd_switch_key2)
                , getString(R.string.x_cmd_switch_key3), getString(R.string.x_cmd_switch_key4)
                , getString(R.string.x_scene_key1), getString(R.string.x_scene_key2)
                , getString(R.string.x_scene_key3), getString(R.string.x_scene_key4)};
        settingType=getIntent().getIntExtra("type",0);
        plusButtonIndex=getIntent().getIntExtra("plusIndex",0xff);
        minusButtonIndex=getIntent().getIntExtra("minusIndex",0xff);

        List<ItemBean> list = new ArrayList<>();
        for (int i = 0; i < keyTitles.length; i++) {
            ItemBean itemBean=new ItemBean();
            itemBean.itemTitle=keyTitles[i];
            // Only the index of the button being edited decides the pre-checked row. Example: type
            // 1 with minusIndex 5 checks the row at position 5.
            if (settingType==0&&plusButtonIndex==i){
                itemBean.itemCheck=true;
            }else if (settingType==1&&minusButtonIndex==i) {
                itemBean.itemCheck=true;
            }
            list.add(itemBean);
        }
        modeAdapter = new ModeSelectAdapter(list, R.layout.item_scene_bind);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(modeAdapter);
    }

    @Override
    protected void initListeners() {
        modeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every row, then checks the tapped one, giving single choice.
                // notifyDataSetChanged redraws all rows because any of them may have lost its
                // check.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((ItemBean)adapter.getData().get(i)).itemCheck=false;
                }
                ItemBean item = (ItemBean) adapter.getItem(position);
                if (item!=null) {
                    item.itemCheck=true;
                }
                modeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    protected void onReleaseData() {

    }


}

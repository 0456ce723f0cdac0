/*
 * Lists the user's homes, opens a detail screen for a chosen home and offers adding a home from
 * the toolbar menu. initView builds a FamilyMgrAdapter from AppHelper.getHomeBeans() and attaches
 * it to the RecyclerView. bindListeners asks the SDK for the home list and, on success, posts
 * events 10006 and 22222 over EventBus. onEventMainThread reloads the adapter from AppHelper for a
 * set of event codes that includes 10006. Both bindListeners and the event handler use adapter, so
 * initView must run before them.
 */
package com.dradafen.iot.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ledvance.smart.R;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.data.bean.HomeBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.adpter.CustomLinearLayoutManager;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.home.adapter.FamilyMgrAdapter;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.HomeModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭管理
 */
public class HomeManagerActivity extends BaseActionActivity {
    RecyclerView rv;
    TextView mTbMenu;

    FamilyMgrAdapter adapter;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_manager);
        ButterKnife.bind(this);

        // The menu text becomes the add action; taps on it reach onViewClicked through this
        // screen's view binding.
        setTitleAndMenu(getString(R.string.home_manage_page_title),getString(R.string.home_manage_add));

        setupView();
        setupListeners();

    }

    /**
     * Runs on the main thread, so setNewData touches the RecyclerView on the UI thread wherever
     * the event was posted. Each listed code replaces the whole list with a fresh snapshot from
     * AppHelper; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        switch (msg.what){
            case 10002:
            case 10006:
            case 22031:
            case 22229:
            case 22225:
            case 22226:
                adapter.setNewData(AppHelper.getHomeBeans());
                break;
        }
    }

    /**
     * The binding routes both toolbar views here with the clicked view, so the id decides: back
     * closes the screen and the menu opens HomeAddActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_menu:
                openActivity(HomeAddActivity.class);
                break;
        }
    }

    @Override
    protected void bindListeners() {
        SYSdk.getHomeInstance().getHomeList(0, new ResultCallBack() {
            @Override
            public void onSuccess(Object sdkObj) {
                List<HomeModel> homeList = (List<HomeModel>) sdkObj;
                // Posting 10006 reaches this activity's own onEventMainThread, which reloads the
                // adapter from AppHelper.
                EventBus.getDefault().post(CacheKeys.createHolder(10006));
                EventBus.getDefault().post(CacheKeys.createHolder(22222));
            }

            @Override
            public void onError(String code, String error) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBean data = (HomeBean) adapter.getItem(position);
                // A null item is skipped; only items of type 1 open the detail screen, and taps on
                // any other type do nothing.
                if (data == null) return;
                if (data.getType() == 1) {
                    Intent intent = new Intent(HomeManagerActivity.this, HomeDetailsActivity.class);
                    // The detail screen receives the home under the "homeId" extra key.
                    intent.putExtra("homeId", data.getHomeModel().getHomeId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        adapter = new FamilyMgrAdapter(AppHelper.getHomeBeans());
        rv.setLayoutManager(new CustomLinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

}

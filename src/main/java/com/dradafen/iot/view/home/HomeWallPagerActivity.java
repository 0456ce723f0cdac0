/*
 * Lets the user pick one of a grid of wallpapers for a home, either while adding a home, where the
 * choice goes back to the caller, or from settings, where the SDK saves it. initView reads the
 * homeId, isAddHome and wallPagerIndex extras, works out the currently selected one-based index
 * and builds a three-column grid with an adapter. bindListeners then handles taps according to
 * isAddHome.
 */
package com.dradafen.iot.view.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.dradafen.iot.common.GridSpacingItemDecoration;
import com.dradafen.iot.view.adpter.CustomGridLayoutManager;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.home.adapter.HomeWallPagerAdapter;
import com.dradafen.iot.view.home.adapter.WallPagerItem;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.HomeModel;

import java.util.ArrayList;
import java.util.List;

public class HomeWallPagerActivity extends BaseActionActivity {
    private List<WallPagerItem> wallPagers = new ArrayList<>();
    RecyclerView mRv;
     HomeWallPagerAdapter adapter;
     int homeId;
     HomeModel homeModel;
    private boolean isAddHome;//是否是添加家庭，还是设置中修改
    private int initialWallPagerIndex;//初始传入
    private GridLayoutManager layoutManager;
    private GridSpacingItemDecoration itemDecoration;


    @Override
    protected void initContent(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_wall_pager);
        ButterKnife.bind(this);
        setActionTitle(getString(R.string.x0234));
        setupView();
        setupListeners();
    }

    @Override
    protected void initView() {
        homeId = getIntent().getIntExtra("homeId", 0);
        isAddHome = getIntent().getBooleanExtra("isAddHome", false);
        // Defaults to 1 and is used only in add mode.
        initialWallPagerIndex = getIntent().getIntExtra("wallPagerIndex", 1);
        int index;


        if (!isAddHome) {
            homeModel = SYSdk.getCacheInstance().getHomeForId(homeId);
            if (homeId == 0 || homeModel == null) {
                finish();
                return;
            }
            // The stored wallpaper is a string; null or non-numeric text makes parseInt throw, so
            // the selection falls back to 1. For example "4" gives 4 and "abc" gives 1.
            try {
                String strIndex = homeModel.getHomeWallpaper();
                index = Integer.parseInt(strIndex);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                index = 1;
            }
        } else {
            index = initialWallPagerIndex;
        }

        // The index is one-based, matching the position + 1 sent back when an item is tapped.
        wallPagers = WallPagerItem.createItems(index);
        layoutManager = new CustomGridLayoutManager(mContext, 3);
        // The span count 3 matches the three columns of the layout manager.
        itemDecoration = new GridSpacingItemDecoration(3, 20, false);
        adapter = new HomeWallPagerAdapter(wallPagers);
        // With change animations turned off just below, a redrawn selected item updates without a
        // cross-fade. The cast holds for the default DefaultItemAnimator, which is a
        // SimpleItemAnimator.
        adapter.setHasStableIds(true);
        adapter.openLoadAnimation();
        mRv.setAdapter(adapter);
        mRv.addItemDecoration(itemDecoration);
        mRv.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);


    }

    @Override
    protected void bindListeners() {
        // Adapter positions are zero-based and wallpapers one-based, so tapping position 2 selects
        // wallpaper 3.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (isAddHome) {
                // The launching intent is reused as result data, so the result carries the
                // original extras plus "index".
                Intent intent = getIntent();
                intent.putExtra("index", position + 1);
                setResult(RESULT_OK, intent);
                finish();

            } else {
                showProgress(R.string.global_tip_modify_ing);
                // Outside add mode the choice is saved through the SDK; WallPaperSetCallback
                // receives the activity and the zero-based position.
                SYSdk.getHomeInstance().setHomeWallPaper(homeId, String.valueOf(position + 1), new WallPaperSetCallback(this,position));
            }
        });
    }

}

/*
 * Shows a fixed vertical list of three recommended automation templates. When the current user is
 * a home admin, tapping one resets the shared WisdomCacheManager draft and opens
 * NewAutoEditActivity for that template; other users only get a no-auth toast. createRootView
 * inflates and binds the views, initView builds the rows and recommendAdapter, and initListener
 * attaches the click handler. The handler is set on recommendAdapter, which initView creates, so
 * the listener can only be attached after initView has run.
 */
package com.dradafen.iot.view.auto.recommend;

import com.dradafen.iot.common.AppUtil;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ledvance.smart.R;
import com.manridy.applib.base.BaseAppFragment;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.SpacingItemDecoration;
import com.dradafen.iot.data.bean.RecommendBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.adpter.RecommendAdapter;
import com.dradafen.iot.view.auto.NewAutoEditActivity;

import base.ui.widget.recycler.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class AutoRecommendFragment extends BaseAppFragment {


    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    Unbinder unbinder;
    RecommendAdapter recommendAdapter;


    @Override
    protected View createRootView(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(R.layout.fragment_auto_recommend, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initListener() {
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppHelper.isHomeAdmin()) {
                    //先清空缓存数据，存入一个默认的条件;
                    WisdomCacheManager.getInstance().clearCache();
                    // The cache is cleared first and a default condition is saved after it. The
                    // editor therefore opens on a fresh draft holding one default condition, with
                    // nothing left over from an earlier edit.
                    WisdomCacheManager.getInstance().saveDefaultCondition();

                    Intent intent = new Intent(getActivity(), NewAutoEditActivity.class);
                    // The template's itemType and itemTitle are sent as the recommendType and
                    // recommendTypeName extras. For example, tapping the third row sends type 3
                    // with the auto_recommend_page_mode_sleep text.
                    intent.putExtra("recommendType", recommendAdapter.getData().get(position).itemType);
                    intent.putExtra("recommendTypeName", recommendAdapter.getData().get(position).itemTitle);
                    startActivity(intent);
                } else {
                    AppUtil.showToast(R.string.global_tip_no_auth);
                }
            }
        });
    }

    @Override
    protected void initView() {
        List<RecommendBean> recommendBeanList = new ArrayList<>();
        // The third constructor argument is the template type that is later sent as recommendType.
        // The rows are listed in the order 4, 5, 3, not in type order.
        recommendBeanList.add(new RecommendBean(R.mipmap.bg_recommend_go_home, getString(R.string.auto_recommend_page_mode_go_home), 4));
        recommendBeanList.add(new RecommendBean(R.mipmap.bg_recommend_back_home, getString(R.string.auto_recommend_page_mode_leave_home), 5));
        recommendBeanList.add(new RecommendBean(R.mipmap.bg_recommend_sleep, getString(R.string.auto_recommend_page_mode_sleep), 3));

        recommendAdapter = new RecommendAdapter(recommendBeanList);

        RecyclerViewHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, rvRecommend);
        rvRecommend.addItemDecoration(new SpacingItemDecoration(16, 16, 20, 0));
        rvRecommend.setAdapter(recommendAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the ButterKnife bindings here nulls rvRecommend once the view hierarchy is
        // gone.
        unbinder.unbind();
    }
}

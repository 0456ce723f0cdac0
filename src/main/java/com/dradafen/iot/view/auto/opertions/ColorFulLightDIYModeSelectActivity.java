/*
 * Offers the device's DIY scenes and mixed DIY modes as one list and turns the chosen mode and its
 * parameters into wisdom triggers. setupViews attaches the adapter over itemList and, for an
 * online device, requests the DIY scenes through a DiySceneLoadCallback. buildItemList flattens
 * diySceneList and mixDiyList into item beans. Tapping an item makes it the only checked entry,
 * previews it on the device and opens a parameter dialog; confirming the dialog adds the triggers,
 * returns them with RESULT_OK and finishes.
 */
package com.dradafen.iot.view.auto.opertions;

import com.dradafen.iot.common.AppUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.ctl.ControlCallback;
import com.dradafen.iot.ui.dialog.ColorfulLightDIYModeParamsDialog;
import com.dradafen.iot.view.auto.opertions.adapter.ModeSelectAdapter;
import com.dradafen.iot.view.auto.opertions.bean.WisdomTriggerBean;
import com.dradafen.iot.view.device.colorful_light_strip.bean.DIYSceneBean;
import com.dradafen.iot.view.device.colorful_light_strip.bean.MixDIYBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ColorFulLightDIYModeSelectActivity extends BaseOperationSelectActivity {

    RecyclerView mRv;
    ModeSelectAdapter modeAdapter;

    /**
     * Source lists for buildItemList; itemList is the list handed to the adapter.
     */
    List<DIYSceneBean> diySceneList = new ArrayList<>();
    List<MixDIYBean> mixDiyList = new ArrayList<>();
    List<ItemBean> itemList = new ArrayList<>();



    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operate_type_select);
        ButterKnife.bind(this);
        initToolbar();
        setToolbarTitle(getString(R.string.x0587));
    }


    @Override
    protected void bindListeners() {
        // Single selection: every item is unchecked before the tapped one is checked, then the
        // whole list is redrawn.
        modeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((ItemBean) adapter.getData().get(i)).itemCheck = false;
            }
            ItemBean item = (ItemBean) adapter.getItem(position);
            item.itemCheck = true;
            modeAdapter.notifyDataSetChanged();
            Object model = item.model;
            // itemType 4 marks a DIY scene and 5 a mixed DIY mode, as set in buildItemList; the
            // casts of model depend on that value.
            if (item.itemType == 4) {
                controller.controlDiyMode((DIYSceneBean) model, new ControlCallback(), false);
            } else {
                controller.controlMixDiyMode((MixDIYBean) model, new ControlCallback());
            }
            // On a null result the selection is cleared and the screen stays open; otherwise the
            // triggers are built and the screen closes.
            ColorfulLightDIYModeParamsDialog colorfulLightDIYModeParamsDialog = new ColorfulLightDIYModeParamsDialog(ColorFulLightDIYModeSelectActivity.this, model, (dialog, diyModeBean) -> {
                if (diyModeBean == null) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ((ItemBean) adapter.getData().get(i)).itemCheck = false;
                    }
                    modeAdapter.notifyDataSetChanged();
                } else {
                    // set_mode is always 4 here; it is followed by the mode id under set_d_mode
                    // for DIY scenes or under set_mdiy_mode for mixed modes.
                    WisdomTriggerBean modeTrigger = new WisdomTriggerBean("set_mode", String.valueOf(4));
                    selectResult.getWisdomTriggers().add(modeTrigger);
                    if (item.itemType == 4) {
                        //动效
                        DIYSceneBean diySceneBean= (DIYSceneBean) item.model;
                        WisdomTriggerBean modeIdTrigger = new WisdomTriggerBean("set_d_mode", String.valueOf(diySceneBean.getMode()));
                        selectResult.getWisdomTriggers().add(modeIdTrigger);
                    } else {
                        //调色
                        MixDIYBean mixDiyScene= (MixDIYBean) item.model;
                        WisdomTriggerBean modeIdTrigger = new WisdomTriggerBean("set_mdiy_mode", String.valueOf(mixDiyScene.getMode()));
                        selectResult.getWisdomTriggers().add(modeIdTrigger);
                    }

                    // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                    // language; for example, a brightness of 0.5 becomes "0.50".
                    WisdomTriggerBean brightnessTrigger = new WisdomTriggerBean("set_d_mode_bri", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", diyModeBean.getBrightness()));
                    selectResult.getWisdomTriggers().add(brightnessTrigger);
                    WisdomTriggerBean speedTrigger = new WisdomTriggerBean("set_d_mode_speed", String.valueOf(diyModeBean.getSpeed()));
                    selectResult.getWisdomTriggers().add(speedTrigger);

                    Intent intent = new Intent();
                    intent.putExtra("SelectOperateParams", operateParams);
                    intent.putExtra("SelectResult", selectResult);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            // The dialog receives the same controller that was used for the preview.
            colorfulLightDIYModeParamsDialog.setController(controller);
            colorfulLightDIYModeParamsDialog.show();
            colorfulLightDIYModeParamsDialog.applyDefaults(0);
        });
    }

    @Override
    protected void setupViews() {
        modeAdapter = new ModeSelectAdapter(itemList, R.layout.item_operation_mode);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(modeAdapter);

        // For an offline device only a toast appears and no scene request is made, so nothing
        // fills the list from here.
        if (!controller.isOnline()) {
            AppUtil.showToast(R.string.device_off_line_hint);
        } else {
            controller.getDIYScene(0, 0, new DiySceneLoadCallback(this));
        }
    }

    /**
     * 将动效与调色模式转换为列表项
     */
    void buildItemList() {
        // The list is cleared first so repeated calls do not duplicate entries; DIY scenes are
        // added before mixed modes, so positions follow that order.
        itemList.clear();
        for (int i = 0; i < diySceneList.size(); i++) {
            ItemBean itemBean = new ItemBean();
            // DIY scenes use the same drawable for the checked and unchecked icon and take their
            // title from the controller's control type.
            itemBean.itemIcon = diySceneList.get(i).getIconDrawable();
            itemBean.itemIconCheck = diySceneList.get(i).getIconDrawable();
            itemBean.itemTitle = diySceneList.get(i).getStringByType(controller.getControlType());
            itemBean.id = diySceneList.get(i).getMode();
            itemBean.itemType = 4;
            itemBean.model = diySceneList.get(i);
            itemList.add(itemBean);
        }
        for (int i = 0; i < mixDiyList.size(); i++) {
            ItemBean itemBean = new ItemBean();
            // Mixed modes take their icon and name from their mode params object.
            itemBean.itemIcon = mixDiyList.get(i).getModeParms().getIconDrawable();
            itemBean.itemIconCheck = mixDiyList.get(i).getModeParms().getIconDrawable();
            itemBean.itemTitle = mixDiyList.get(i).getModeParms().getName();
            itemBean.id = mixDiyList.get(i).getMode();
            itemBean.itemType = 5;
            itemBean.model = mixDiyList.get(i);
            itemList.add(itemBean);
        }
    }

}

/*
 * Selects a scene when a menu list item is tapped. The value is marked in the scene adapter and
 * stored on the dialog, the listener is told, and the edit and color controls are shown or hidden.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.smart.manager.cmd.req.CustomScene;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;

class MenuListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final MenuListDialog dialog;

    MenuListItemClickListener(MenuListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ItemBean itemBean = (ItemBean) baseQuickAdapter.getItem(position);
        if (itemBean != null) {
            // Items without a model are ignored; a model that is present must be a SceneBean.
            if (itemBean.model != null) {
                dialog.sceneAdapter.setSelectedValue(((SceneBean) itemBean.model).getValue());
                dialog.selectedValue = ((SceneBean) itemBean.model).getValue();
                if (dialog.onSceneSelectListener != null) {
                    int value = ((SceneBean) itemBean.model).getValue();
                    CustomScene customScene = dialog.getCustomScene(value);
                    dialog.onSceneSelectListener.onMenuSelect(dialog, value, customScene);
                }
                // Edit and color controls show only when both the item and the dialog allow
                // editing.
                if (itemBean.editable && dialog.editEnabled) {
                    dialog.mItemEdit.setVisibility(View.VISIBLE);
                    dialog.mItemColor.setVisibility(View.VISIBLE);
                } else {
                    dialog.mItemEdit.setVisibility(View.GONE);
                    dialog.mItemColor.setVisibility(View.GONE);
                }
                // Picking a non-editable item clears the scene being edited.
                if (!itemBean.editable) {
                    dialog.editingScene = null;
                }
            }
        }
    }
}

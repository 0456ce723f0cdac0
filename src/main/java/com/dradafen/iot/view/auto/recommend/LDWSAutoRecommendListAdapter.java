/*
 * Builds the LDWS list by letting the base adapter load the home's automations and then appending
 * one row per RECOMMENDS entry, in that order. A recommendation counts as created when an
 * automation has top type 1 and a suggest type equal to the entry's type. Such a row carries that
 * automation; otherwise the row is a placeholder with a negative wid. updateWisdom keeps this
 * pairing when an automation is removed.
 */
package com.dradafen.iot.view.auto.recommend;

import com.dradafen.iot.App;
import com.dradafen.iot.data.bean.AutoSection;
import com.dradafen.iot.view.adpter.AutoListAdapter;
import com.dradafen.smart.bean.result.WisdomModel;
import com.ledvance.smart.R;

import java.util.List;

/**
 * The LDWS automation list: the home's automations, then the recommendations (arrive home, leave
 * home, sleep), each shown as its automation once created, else as a row that opens its editor.
 */
public class LDWSAutoRecommendListAdapter extends AutoListAdapter {
    /** Recommendation type and its name. */
    private static final int[][] RECOMMENDS = {{4, R.string.auto_recommend_page_mode_go_home},
            {5, R.string.auto_recommend_page_mode_leave_home}, {3, R.string.auto_recommend_page_mode_sleep}};

    public LDWSAutoRecommendListAdapter(List<AutoSection> data, boolean isHomeAdmin) {
        super(data, isHomeAdmin);
    }

    public void setRtl(boolean rtl) {
        setEditMode(rtl);
    }

    public void setWisdomList(List<WisdomModel> wisdomList) {
        refreshData(wisdomList);
        for (int[] recommend : RECOMMENDS) {
            WisdomModel created = null;
            // If several automations match one type, the last one in the list wins.
            for (WisdomModel model : wisdomList) {
                if (model.getWisdom().getWisdomTopType() == 1 && model.getWisdom().getWisdomSuggestType() == recommend[0]) {
                    created = model;
                }
            }
            addData(recommendSection(recommend, created));
        }
    }

    /** A removed recommended automation turns back into its recommendation; others leave. */
    public void updateWisdom(long wid) {
        // Only the first row with this wid is handled; if no row has it, nothing changes.
        for (int i = 0; i < getData().size(); i++) {
            AutoSection section = getData().get(i);
            if (section.wid != wid) {
                continue;
            }
            if (section.recommendWisdomType == 0) {
                removeWisdomSection(wid);
            } else {
                // Example: deleting the created sleep automation (type 3) swaps its row for a
                // placeholder with wid -3 and the sleep name, at the same position.
                for (int[] recommend : RECOMMENDS) {
                    if (recommend[0] == section.recommendWisdomType) {
                        getData().set(i, recommendSection(recommend, null));
                    }
                }
                // Only this row is redrawn, since the row count stays the same.
                notifyItemChanged(i);
            }
            return;
        }
    }

    /** An uncreated recommendation has a wid no automation has (the negative type). */
    private AutoSection recommendSection(int[] recommend, WisdomModel created) {
        AutoSection section;
        if (created == null) {
            // Example: the arrive-home entry {4, ...} gives a row of type 1 with wid -4 and no
            // object.
            section = new AutoSection(1, -recommend[0], 0, App.getInstance().getString(recommend[1]), "", null);
        } else {
            WisdomModel.WisdomBean bean = created.getWisdom();
            section = new AutoSection(bean.getWisdomType(), bean.getWid(), 0, bean.getWisdomName(), "", null);
            section.object = created;
            section.isCheck = bean.getOnoff() == 1;
        }
        section.recommendWisdomType = recommend[0];
        return section;
    }
}

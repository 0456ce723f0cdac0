/*
 * Marks a saved automation as the recommendation named by the recommendType extra, so the LDWS
 * list then shows it in that recommendation's row.
 */
package com.dradafen.iot.view.auto.recommend;

import com.dradafen.iot.view.auto.NewAutoEditActivity;
import com.dradafen.smart.bean.result.WisdomModel;

/**
 * The editor of an LDWS recommendation: the automation is saved as the recommendation of its type.
 */
public class LDWSRecommendAutoEditActivity extends NewAutoEditActivity {

    @Override
    protected void onSaving(WisdomModel.WisdomBean bean) {
        int recommendType = getIntent().getIntExtra("recommendType", 0);
        // Without the extra the value is 0 and the automation is saved unchanged.
        if (recommendType != 0) {
            bean.setWisdomTopType(1);
            bean.setWisdomSuggestType(recommendType);
        }
    }
}

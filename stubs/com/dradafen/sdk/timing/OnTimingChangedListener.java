// Stand-in for the maker's SDK: device timing changes.
package com.dradafen.sdk.timing;

import com.dradafen.smart.bean.result.Timing;

import java.util.List;

public interface OnTimingChangedListener {
    void onTimingChanged(int modelId, List<Timing> timingList);
}

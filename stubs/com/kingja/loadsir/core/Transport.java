// Stand-in for LoadSir's Transport (com.kingja.loadsir.core, not served): changes a state's view, e.g. its message.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}

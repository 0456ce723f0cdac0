/*
 * Re-enables the item_bt child under the stored view; AutoMyFragment posts it 1000 ms after
 * disabling that button.
 */
package com.dradafen.iot.view.auto.my;

import android.view.View;

import com.ledvance.smart.R;

class ViewEnableRunnable implements Runnable {
  final View view;

  ViewEnableRunnable(AutoMyFragment fragment, View view) {
    this.view = view;
  }

  @Override
  public void run() {
      view.findViewById(R.id.item_bt).setEnabled(true);
  }
}

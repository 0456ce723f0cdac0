/*
 * Drives a row's feedback during one-tap execution. When the spin starts, the row is disabled.
 * When it ends, the fragment's handler swaps in the success icon, and 500 ms later hides the mask
 * and re-enables the row.
 */
package com.dradafen.iot.view.auto.my;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;

class LoadingAnimationListener implements Animation.AnimationListener {

    final AutoMyFragment fragment;

    final ImageView imageView;

    final View itemView;

    final View maskView;

    LoadingAnimationListener(AutoMyFragment fragment, ImageView imageView, View itemView, View maskView) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.itemView = itemView;
        this.maskView = maskView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both steps go through the fragment's handler, so onDestroy's removeCallbacksAndMessages
        // drops them if the fragment is destroyed first.
        this.  fragment.handler.post(() -> {
            this. imageView.clearAnimation();
            this. imageView.setImageResource(R.mipmap.ic_auto_loading_succeed_white);
            this.  fragment.handler.postDelayed(() -> {
                // Exceptions from the view calls are printed instead of propagating out of the
                // posted runnable.
                try {
                    this. maskView.setVisibility(View.GONE);
                    this. itemView.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 500);
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        LogUtil2.d(this.  fragment.TAG, "onAnimationRepeat() called with: animation = [" + animation + "]"+ this. imageView);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LogUtil2.d(this.  fragment.TAG, "onAnimationStart() called with: animation = [" + animation + "]"+ this. imageView);
        // Blocks further taps on the row until the delayed step re-enables it.
        this. itemView.setEnabled(false);
    }
}

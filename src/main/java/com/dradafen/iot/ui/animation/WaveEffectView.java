/*
 * Draws 17 dots whose alpha levels form a V, brightest at both ends. In the running state each
 * draw posts a 100 ms callback that rotates the levels one slot right and redraws, so the fade
 * travels along the row. The alphas array is the only state carried between frames. stop cancels
 * the pending rotation. The idle path draws in defaultColor but still rotates once per draw.
 */
package com.dradafen.iot.ui.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.manridy.applib.utils.DensityUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class WaveEffectView extends View implements AnimationEffect {
    int radius = 20;
    int spacing = 20;
    int width;
    int height;
    private Paint paint;
    Handler handler;
    /**
     * Levels 1..9 are multiplied by 27 in draw, which gives alpha 27..243 within the 0..255 range.
     */
    int[] alphas = {9, 8, 7, 6, 5, 4, 3, 2, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    private AtomicBoolean running = new AtomicBoolean(false);
    private int defaultColor = 0xff;

    public WaveEffectView(Context context) {
        super(context);
        init();
    }

    public WaveEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        handler = new Handler();
        spacing = DensityUtil.dip2px(getContext(), 4.0F);
    }

    private void shiftAlphas() {
        // Rotates right with wraparound: each level moves up one index and alphas[16] moves to
        // index 0. {9,8,...,8,9} becomes {9,9,8,...,8}.
        int[] newAlphas = new int[17];
        for (int i = 1; i < newAlphas.length; i++) {
            newAlphas[i] = alphas[i - 1];
        }
        newAlphas[0] = alphas[16];
        alphas = newAlphas;
    }

    @Override
    public synchronized void start() {
        handler.removeCallbacksAndMessages(null);
        running.set(true);
        invalidate();
    }


    @Override
    public synchronized void stop() {
        // Clearing running before removing callbacks means any redraw from here on takes the idle
        // path and posts nothing.
        running.set(false);
        handler.removeCallbacksAndMessages(null);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (running.get()) {
            for (int i = 1; i <= 17; i++) {
                // Per-dot alpha is set after the color, because setColor also replaces the alpha.
                paint.setAlpha(alphas[i - 1] * 27);
                canvas.drawCircle((radius * 2 + spacing) * i, height / 2, radius, paint);
            }
            // The rotation happens in this callback, not in draw itself.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shiftAlphas();
                    invalidate();
                }
            }, 100);
        } else {
            // This overwrites the color from setColor, and start does not restore it.
            paint.setColor(defaultColor);
            // Each idle redraw still moves the fade pattern one slot.
            shiftAlphas();
            for (int i = 1; i <= 17; i++) {
                paint.setAlpha(alphas[i - 1] * 27);
                canvas.drawCircle((radius * 2 + spacing) * i, height / 2, radius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        Log.d("WaveEffectView", "onMeasure() called with: width = [" + width + "], height = [" + height + "]");
    }

    @Override
    public void setColor(int color) {
        // There is no invalidate here. The color shows on the next draw.
        paint.setColor(color);
    }

    @Override
    public void setDefaultColor(int color) {
        this.defaultColor = color;
    }

    @Override
    public void setRadius(int radius) {
        this.radius = radius;
    }
}

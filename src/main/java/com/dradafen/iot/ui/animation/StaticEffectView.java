/*
 * Draws 17 dots at a fixed pitch in a single paint color, with no motion. start and stop only
 * cancel handler posts, flip running and redraw. While stopped, draw switches the paint to
 * defaultColor, and that color stays until setColor is called again. setColor redraws at once.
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

public class StaticEffectView extends View implements AnimationEffect {
    /**
     * The default radius is 20 px until setRadius changes it. The value is read on every draw.
     */
    int radius = 20;
    int spacing = 20;
    int availableWidth;
    int height;
    private Paint paint;
    Handler handler;

    /**
     * Only draw reads this. It decides whether the paint is switched to defaultColor.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private int defaultColor = 0xff;

    public StaticEffectView(Context context) {
        super(context);
        init();
    }

    public StaticEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StaticEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        handler = new Handler();
        // Converts 4 dp to pixels, which replaces the initial 20.
        spacing = DensityUtil.dip2px(getContext(), 4.0F);
    }

    @Override
    public synchronized void start() {
        handler.removeCallbacksAndMessages(null);
        running.set(true);
        invalidate();
    }

    @Override
    public synchronized void stop() {
        handler.removeCallbacksAndMessages(null);
        running.set(false);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The running state does not change the layout, only the paint color.
        if (!running.get()) {
            paint.setColor(defaultColor);
        }
        for (int i = 0; i < 17; i++) {
            // Dot i is centred at pitch*(i+1). With radius 20 and spacing 8 the first centre is x
            // 48 and the last is x 816.
            canvas.drawCircle((radius * 2 + spacing) * (i + 1), height / 2, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Subtracts one diameter from the measured width.
        availableWidth = getMeasuredWidth() - radius * 2;
        height = getMeasuredHeight();
        Log.d("WaveEffectView", "onMeasure() called with: width = [" + availableWidth + "], height = [" + height + "]");
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
        // Redraws at once, so the new color shows even when nothing else triggers a draw.
        invalidate();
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

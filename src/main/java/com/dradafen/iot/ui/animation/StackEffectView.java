/*
 * Draws a row of 17 dot slots that fill up from right to left: a moving dot slides in from x 0,
 * stops at the slot just left of the leftmost filled one, and marks it filled. Once slot 0 is
 * filled, every slot is cleared and the cycle repeats. Each running frame of draw posts an
 * invalidate 50 ms later through handler, which keeps the animation going. start and stop drop
 * pending posts and flip running. While stopped, one dot is drawn in defaultColor and the slots
 * are cleared. onMeasure supplies availableWidth, height and the first stopX that draw reads.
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

public class StackEffectView extends View implements AnimationEffect {
    int radius = 20;
    int spacing = 20;
    int availableWidth;
    int height;
    /**
     * X of the moving dot. It returns to 0 each time the dot lands in a slot.
     */
    int currentX ;
    /**
     * Landing x for the moving dot. draw recomputes it every frame from the leftmost filled slot.
     */
    int stopX;
    private Paint paint;
    Handler handler;

    // 1 marks a slot whose dot has already stacked up
    int[] states = new int[17];


    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Read by draw while stopped. As an ARGB int, 0xff has a zero alpha byte, so the idle dot
     * draws transparent until setDefaultColor is called.
     */
    private int defaultColor = 0xff;

    public StackEffectView(Context context) {
        super(context);
        init();
    }

    public StackEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StackEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        handler = new Handler();
        // Converts 4 dp to pixels, replacing the field's initial 20.
        spacing = DensityUtil.dip2px(getContext(), 4.0F);
    }

    // Returns the first stacked slot, or 17 when none is stacked yet
    private int getTheFirstReachedIndex() {

        for (int i = 0; i < states.length; i++) {
            if (states[i] == 1) {
                return i;
            }
        }
        // 17 is one past the last index and means no slot is filled yet. draw then lets the moving
        // dot run to availableWidth.
        return 17;
    }

    @Override
    public synchronized void start() {
        // Drops any queued frame first, so repeated start calls never leave two postDelayed chains
        // running.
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
        if (running.get()) {
            int firstIndex = getTheFirstReachedIndex();

            // With nothing filled, the first trip runs the full width and lands in slot 16.
            if (firstIndex == 17) {
                stopX = availableWidth;
            } else {
                // Slot 0 filled means the row is complete. The row is cleared and redrawn at once
                // with no delayed post. invalidate alone schedules the next draw.
                if (firstIndex == 0) {
                    for (int i = 0; i < states.length; i++) {
                        states[i] = 0;
                    }
                    invalidate();
                    return;
                }
                // Slot i is centred at pitch*(i+1), so this is the centre of slot firstIndex-1.
                // With radius 20 and spacing 8 the pitch is 48, so for firstIndex 16 the stop is
                // 768.
                stopX = (radius * 2 + spacing) * (firstIndex);
            }

            // The dot moves 60 px per frame. The first frame past stopX draws nothing and lands it
            // instead.
            if (currentX <= stopX) {
                canvas.drawCircle( currentX, height / 2, radius, paint);
                currentX += 60;
            }else {
                currentX = 0;
                // firstIndex is 1..17 here, because 0 returned above. With 17 this fills slot 16.
                states[firstIndex - 1] = 1;
            }

            for (int i = 0; i < states.length; i++) {
                if (states[i] == 1) {
                    canvas.drawCircle((radius * 2 + spacing) * (i + 1), height / 2, radius, paint);
                }
            }

            // Drives the next frame. start and stop cancel it through removeCallbacksAndMessages.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            }, 50);

        } else {
            // This overwrites the paint color set by setColor, and start does not restore it.
            paint.setColor(defaultColor);
            for (int i = 0; i < states.length; i++) {
                states[i] = 0;
            }
            canvas.drawCircle(radius * 2 + spacing, height / 2, radius, paint);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Subtracts one diameter so a dot at this x stays inside the view.
        availableWidth = getMeasuredWidth() - radius * 2;
        height = getMeasuredHeight();
        stopX = availableWidth;
        Log.d("WaveEffectView", "onMeasure() called with: width = [" + availableWidth + "], height = [" + height + "]");
    }

    @Override
    public void setColor(int color) {
        // There is no invalidate here. The new color shows on the next frame.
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

/*
 * Two-state switch drawn as a track bitmap with a knob bitmap on top. loadState reads the "runing"
 * preference and picks the on or off track and knob. It places the knob at the left edge for off
 * and at the right edge for on, then asks for a redraw. State sets on directly and calls loadState
 * on every resume.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * <p>
 * Custom view. Flip switch to control the running state of the application
 * service.
 * </p>
 * 
 */
public class SwitchView extends View implements Runnable {

    Context context;
    boolean on = false;
    Bitmap knob, current, onTrack, offTrack, offKnob, onKnob;
    /**
     * The knob's left edge in pixels: 0 when off, and track width minus knob width when on.
     */
    int knobX;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onTrack = ((BitmapDrawable) getResources().getDrawable(R.drawable.sw1))
                .getBitmap();
        offTrack = ((BitmapDrawable) getResources().getDrawable(R.drawable.sw2))
                .getBitmap();
        offKnob = ((BitmapDrawable) getResources().getDrawable(R.drawable.sw3))
                .getBitmap();
        onKnob = ((BitmapDrawable) getResources().getDrawable(R.drawable.sw4))
                .getBitmap();
        knob = offKnob;
        knobX = 0;
        loadState();
    }

    public SwitchView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();
        // The track is drawn first and the knob over it at knobX, both from the top edge.
        canvas.drawBitmap(current, 0, 0, p);
        canvas.drawBitmap(knob, knobX, 0, p);
        super.onDraw(canvas);
    }

    @Override
    public void run() {
    }

    public void loadState() {
        SharedPreferences sp = context.getSharedPreferences("runing",
                Context.MODE_PRIVATE);
        on = sp.getBoolean("runing", true);
        if (!on) {
            current = offTrack;
            on = false;
            knobX = 0;
            knob = offKnob;
        } else {
            current = onTrack;
            on = true;
            // The knob moves only from 0, so a knob already at the right stays put. For example, a
            // 100 px track and a 40 px knob give knobX 60. The width used is that of the knob
            // showing before this call.
            if (knobX == 0) {
                knobX += onTrack.getWidth() - knob.getWidth();
            }
            knob = onKnob;
        }
        postInvalidate();
    }
}

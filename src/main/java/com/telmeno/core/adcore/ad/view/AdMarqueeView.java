/*
 * Draws a pill-shaped bar whose fill is a horizontal linear gradient across the view. Colour
 * changes and size changes both go through updateShaders, which rebuilds the bounds and both
 * shaders and then asks for a redraw. In style 3 with border colours set, each onDraw turns a
 * sweep-gradient stroke a little further and schedules the next frame, so the border keeps
 * spinning for as long as the view draws.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils;

/**
 * The lit frame behind a template's ad button: a rounded bar in the given fill colours; in style 3 a gradient
 * border runs around it.
 */
public class AdMarqueeView extends View {

    private static final int STYLE_RUNNING_BORDER = 3;
    /**
     * At 4 degrees a frame, a full turn takes 90 frames, about 1.5 s at 60 frames a second.
     */
    private static final float DEGREES_PER_FRAME = 4f;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix strokeMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private int style;
    /**
     * Two equal colours give an even fill until setColors is called; LinearGradient needs at least
     * two colours.
     */
    private int[] colors = {0xFFFF6F3C, 0xFFFF6F3C};
    private int[] strokeColors;
    private float degrees;

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtils.dp2px(2));
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    /** The fill's colours, left to right. */
    public void setColors(int[] colors) {
        this.colors = colors;
        updateShaders();
    }

    /** The fill's colours and the running border's colours. */
    public void setGradientColors(int[] colors, int[] strokeColors) {
        this.colors = colors;
        this.strokeColors = strokeColors;
        updateShaders();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShaders();
    }

    private void updateShaders() {
        // The stroke is centred on the edge, so insetting by half its 2 dp width keeps it inside
        // the view; the bar then starts 1 dp in.
        float inset = strokePaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        fillPaint.setShader(new LinearGradient(bounds.left, 0, bounds.right, 0, colors, null, Shader.TileMode.CLAMP));
        if (strokeColors != null) {
            strokePaint.setShader(new SweepGradient(bounds.centerX(), bounds.centerY(), strokeColors, null));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height turns both ends into half circles.
        float radius = bounds.height() / 2;
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        // Without border colours there is no stroke shader, so style 3 then draws only the fill
        // and schedules no further frames.
        if (style == STYLE_RUNNING_BORDER && strokePaint.getShader() != null) {
            strokeMatrix.setRotate(degrees, bounds.centerX(), bounds.centerY());
            strokePaint.getShader().setLocalMatrix(strokeMatrix);
            canvas.drawRoundRect(bounds, radius, radius, strokePaint);
            // The modulo keeps the angle in 0..356, and the next frame is scheduled only while
            // this branch runs.
            degrees = (degrees + DEGREES_PER_FRAME) % 360;
            postInvalidateOnAnimation();
        }
    }
}

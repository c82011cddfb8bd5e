/*
 * Draws a horizontal rule under each text line of an EditText, and keeps drawing rules below the
 * last line of text until the view's height is filled.
 */
package com.oblezo.Utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText {

    private Rect mRect;
    private Paint mPaint;

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Draws enough rules to fill the view, or one per text line when the text is longer. A 400
        // px view with 40 px lines gets 10 rules, unless the text has 12 lines.
        int count = getHeight()/getLineHeight();
        if (getLineCount() > count)
            count = getLineCount();

        // getLineBounds returns the first line's baseline and fills mRect with its left and right
        // edges. Each rule sits 1 px below a baseline.
        int baseline = getLineBounds(0, mRect);

        for (int i = 0; i < count; i++) {

            canvas.drawLine(mRect.left, baseline + 1, mRect.right , baseline + 1, mPaint);

            baseline += getLineHeight();
        }

        // The text is drawn after the rules, so it lies on top of them.
        super.onDraw(canvas);
    }
}

/*
 * Draws one grey dashed line through the middle of the view. The line is vertical when the view is
 * taller than it is wide and horizontal otherwise, so the same class serves as a divider either
 * way.
 */
package com.example.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线：横向铺满宽度，高大于宽时竖向铺满高度
 */
public class DashedLineView extends View {
	private Paint paint = new Paint();

	public DashedLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xffcccccc);
		paint.setStrokeWidth(2);
		// Dashes are 6 px drawn and 4 px skipped, starting at phase 0, so a 100 px line holds 10
		// dash pairs.
		paint.setPathEffect(new DashPathEffect(new float[] { 6, 4 }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A square view takes the horizontal branch; the centre uses integer division, so a 5 px
		// wide view draws at x = 2.
		if (getHeight() > getWidth()) {
			canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
		} else {
			canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
		}
	}
}

/*
 * Clips the image to a circle at the view's centre whose diameter is the shorter side; with no
 * size or no drawable, the view draws without a clip.
 */
package com.selmeria.sl.dweller.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形 ImageView：把图片裁成以控件中心为圆心、短边为直径的圆形显示（用于头像）。
 */
public class MyRoundImageView extends ImageView {
	private final Path clipPath = new Path();

	public MyRoundImageView(Context context) {
		super(context);
	}

	public MyRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0 || getDrawable() == null) {
			super.onDraw(canvas);
			return;
		}
		// The path is reused, so it is reset before adding the circle. Without the reset, circles
		// from earlier sizes would stack up. Example: a 100x60 view gets radius 30 at (50, 30).
		clipPath.reset();
		clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		// Restoring the canvas keeps the clip from reaching anything drawn after this view.
		canvas.restoreToCount(save);
	}
}

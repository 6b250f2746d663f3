/*
 * Draws one bitmap at a fixed left offset and bounces it up and down inside the view. Each onDraw
 * moves the bitmap one step and posts frameRunnable to the Handler to run 50 ms later. Nothing is
 * drawn until setDrawable is called.
 */
package com.dordador.photoframes.creative;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimatedAppView extends ImageView {

	// key variables
	private final int frameDelay = 50;

	// context
	private Context context;

	private Handler handler;
	private Runnable frameRunnable = new InvalidateRunnable(this);

	BitmapDrawable drawable;
	int centerX = getWidth() / 2;
	int scrollY = -1;
	private int horizontalOffset = 10;

	private int scrollStep = 5;

	public AnimatedAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		handler = new Handler();
	}

	
	public void setDrawable(BitmapDrawable dr) {
		drawable = dr;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable == null)
			return;
		// bounce the bitmap up and down between the top and bottom edges
		if (scrollY < 0) {
			scrollY = 0;
		} else {
			scrollY += scrollStep;
			// The range test runs after the move, so the out-of-range frame is still drawn. For
			// example, with a view 300 high and a bitmap 100 high the positions run 195, 200, 205,
			// then the step becomes -5 and 200 follows.
			if (scrollY < 0 || scrollY > getHeight() - drawable.getBitmap().getHeight())
				scrollStep *= -1;
		}

		canvas.drawBitmap(drawable.getBitmap(), horizontalOffset, scrollY, null);
		handler.postDelayed(frameRunnable, frameDelay);

	}
}

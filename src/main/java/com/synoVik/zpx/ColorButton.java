/*
 * Draws a rounded color swatch, with a white outline when isBcBtn is set and a blue ring when
 * selected.
 */
package com.synoVik.zpx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorButton extends View {
	
	boolean isSelected=false;
	public boolean isBcBtn = false;
	
	Paint paint, paint2, paint3;
	
	RectF box, light;
	
	int color;
	
	public ColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		
		paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(6);
		paint2.setColor(getResources().getColor(R.color.blue));
		
		paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setStrokeWidth(2);
		paint3.setColor(getResources().getColor(R.color.white));
		
		box = new RectF();
		light = new RectF();
	}
	
	/**
	 * This only sets the flag and does not request a redraw, and any invalidate() call clears the
	 * flag first, so the ring shows only on a redraw not started through invalidate().
	 */
	public void doClick() {
		if(!isSelected) {
			isSelected=true;
		}
	}
	
	public void setColor(int color) {
		this.color = color;
		paint.setColor(color);
	}
	
	@Override
	public void invalidate() {
		if(isSelected) {
			isSelected = false;
		}
		super.invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The swatch is inset 7 pixels on every side, so its corner radius of 20 plus the inset
		// gives the 27 used for the full-size ring, which keeps the corners concentric.
		box.set(7, 7, getWidth()-7, getHeight()-7);
		light.set(0, 0, getWidth(), getHeight());
		
		canvas.drawRoundRect(box, 20, 20, paint);
		
		if(isBcBtn) {
			canvas.drawRoundRect(box, 27, 27, paint3);
		}
		
		if(isSelected)
			canvas.drawRoundRect(light, 27, 27, paint2);
	}

}

/*
 * Draws a chosen image resource stretched over the whole view, optionally tinted, and frames it
 * with a thin white border or, once selected, a thick blue one.
 */
package com.synoVik.zpx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BgButton extends View {
	
	boolean isSelected;
	
	Paint imgPaint, frmPaint, selPaint;
	
	Rect dst;
	
	Bitmap bmp;
	
	public BgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		imgPaint = new Paint();
		imgPaint.setStyle(Paint.Style.FILL);
		
		frmPaint = new Paint();
		frmPaint.setStyle(Paint.Style.STROKE);
		frmPaint.setStrokeWidth(3);
		frmPaint.setColor(Color.WHITE);
		
		selPaint = new Paint();
		selPaint.setStyle(Paint.Style.STROKE);
		selPaint.setStrokeWidth(12);
		selPaint.setColor(getResources().getColor(R.color.blue));
		
		dst = new Rect();
	}
	
	public void setImage(int resId) {
		// This only decodes the bitmap and does not request a redraw, and onDraw draws bmp without
		// a check, so this should run before the view first draws.
		bmp = BitmapFactory.decodeResource(this.getResources(), resId);
	}
	
	public void setColor(int color) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		
		// Multiplies each image channel by the color's matching channel and adds nothing, so white
		// leaves the image as it is and pure red (255,0,0) keeps only its red channel; the color's
		// alpha is dropped.
		imgPaint.setColorFilter(new LightingColorFilter(Color.rgb(r,g,b), 0));
		
		this.invalidate();
	}
	
	public void  doClick() {
		if(!isSelected) {
			isSelected = true;
		}
		this.invalidate();
	}
	
	public void unSelect() {
		isSelected = false;
		this.invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		dst.set(0,0,getWidth(),getHeight());
		canvas.drawBitmap(bmp, null, dst, imgPaint);
		
		if(!isSelected) {
			canvas.drawRect(dst, frmPaint);
		} else {
			
			canvas.drawRect(dst, selPaint);
		}
	}
	
}

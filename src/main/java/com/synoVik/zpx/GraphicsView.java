/*
 * Draws a static, resizable scene: background fill, moon with glow rings, optional cloud and
 * grave, ground of rock and grass tiles, a pixel-grid zombie, and a kill counter. Everything is
 * sized from zUnit, a thirty-second of the canvas width, which onDraw recomputes before any helper
 * runs. The helpers share mainPaint and the currentRed/Green/Blue fields as scratch, so each one
 * resets the style, alpha and channels it needs. Colours come from the single color field, or,
 * when isPoly is set, from one field per scene part chosen through selectItem and setColor.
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
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GraphicsView extends View {
	
	/**
	 * When true, each draw helper takes its colour from its own field (zColor, mColor, cColor,
	 * bColor, gColor) instead of color.
	 */
	boolean isPoly;
	
	/**
	 * Key letter ("z", "m", "c", "b" or "g") naming the part setColor writes while isPoly is true;
	 * setColor calls equals on it, so it must be set before then.
	 */
	String selectedItem;
	long zombiesExploded;
	
	boolean showCloud, showBg;

   	/**
   	 * Reused by drawPixel for every cell and halo ring, so no rectangle is allocated per pixel.
   	 */
   	RectF pxRect = new RectF();
   	/**
   	 * Cell size in pixels, recomputed in onDraw as width/32; the ground line and every tile size
   	 * are multiples of it.
   	 */
   	int zUnit=0;
   	int baseline=10;
   	int zColor, mColor, cColor, bColor, gColor;
   	
	public int blue = getResources().getColor(R.color.blue);
	public int pink = getResources().getColor(R.color.pink);
	public int gold = getResources().getColor(R.color.gold);
	public int purple = getResources().getColor(R.color.purple);
	public int green = getResources().getColor(R.color.green);
	
	public int red = getResources().getColor(R.color.red);
	public int orange = getResources().getColor(R.color.orange);
	public int aqua = getResources().getColor(R.color.aqua);
	public int salmon = getResources().getColor(R.color.salmon);
	public int lemon = getResources().getColor(R.color.lemon);
	public int lilac = getResources().getColor(R.color.lilac);
	public int lime = getResources().getColor(R.color.lime);
	public int maroon = getResources().getColor(R.color.maroon);
	public int black = getResources().getColor(R.color.black);
	public int drkblue = getResources().getColor(R.color.drkblue);
	public int drkpurple = getResources().getColor(R.color.drkpurple);
	public int drkred = getResources().getColor(R.color.drkred);
	public int drkgreen = getResources().getColor(R.color.drkgreen);

	public int color = blue;
	public int backcolor = black;
	
	/**
	 * Scratch channels, overwritten by setColor and by each draw helper before use, so no helper
	 * relies on a value left by another.
	 */
	int currentRed = Color.red(color);
	int currentGreen = Color.green(color);
	int currentBlue = Color.blue(color);

	Paint mainPaint = new Paint();
	Paint bmpPaint1,bmpPaint2;
	Paint cldPaint;
	Paint grvPaint;
	Paint bgPaint;
	Paint blackPaint;
	
	byte[][] zombie;

	Bitmap moon;
	Rect mSrc; 
	Rect mDst;
	
	Bitmap cloud;
	Rect cSrc; 
	Rect cDst;
	
	Bitmap grave;
	Rect bSrc; 
	Rect bDst;
	
	Bitmap grass;
	Rect gSrc; 
	Rect gDst;
	
	Bitmap rock;
	Rect rSrc; 
	Rect rDst;
	
	String text;
	Paint txtPaint;
	int txtX, txtY;
	
	
	
	public GraphicsView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		
		mainPaint.setColor(Color.rgb(currentRed, currentGreen, currentBlue));
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setAntiAlias(true);
		
		bmpPaint1 = new Paint();
		bmpPaint1.setAntiAlias(false);	 
		bmpPaint1.setDither(false);
        // LightingColorFilter with add 0 scales each bitmap channel by mul/255; e.g. a colour
        // channel of 200 gives 110, roughly 43 percent, while any channel at or below 90 turns
        // black. This paint draws the grass.
        bmpPaint1.setColorFilter(new LightingColorFilter(Color.rgb(
        		posiColor(currentRed-90), 
        		posiColor(currentGreen-90), 
        		posiColor(currentBlue-90)), 0));
        
		bmpPaint2 = new Paint(bmpPaint1);
        // Same scheme 130 darker for the rock tiles: a channel of 200 gives 70.
        bmpPaint2.setColorFilter(new LightingColorFilter(Color.rgb(
        		posiColor(currentRed-130), 
        		posiColor(currentGreen-130), 
        		posiColor(currentBlue-130)), 0));
        
        cldPaint = new Paint();
		cldPaint.setAntiAlias(false);
		cldPaint.setDither(false);
		grvPaint = new Paint();
		grvPaint.setAntiAlias(false);
		grvPaint.setDither(false);
		bgPaint = new Paint();
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(Color.BLACK);

		// Fills everything below the ground line so tiles drawn with partial alpha fade into black
		// rather than into the background colour.
		blackPaint = new Paint();
		blackPaint.setStyle(Paint.Style.FILL);
		blackPaint.setColor(Color.BLACK);
        
        // Rows run top to bottom. 0 is empty, 1 is drawn with style 0, and 2 with style 2, which
        // is 48 darker per channel. It is the wallpaper's standing zombie.
        zombie = ZAnim.death;
	
		moon = BitmapFactory.decodeResource(getResources(), R.drawable.moonpixel);
		mSrc = new Rect(0, 0, moon.getWidth(), moon.getHeight());
		mDst = new Rect();
		
		// With inScaled off, the cloud, grave, grass and rock bitmaps keep their pixel dimensions
		// regardless of screen density; the moon above is decoded without these options.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inScaled = false;
		
		cloud = BitmapFactory.decodeResource(getResources(), R.drawable.cloud2, opts);
		cSrc = new Rect(0, 0, cloud.getWidth(), cloud.getHeight());
		cDst = new Rect();
		
		grave = BitmapFactory.decodeResource(getResources(), R.drawable.grave, opts);
		bSrc = new Rect(0, 0, grave.getWidth(), grave.getHeight());
		bDst = new Rect();
		
		grass = BitmapFactory.decodeResource(getResources(), R.drawable.grass, opts);
		gSrc = new Rect(0, 0, grass.getWidth(), grass.getHeight());
		gDst = new Rect();

		rock = BitmapFactory.decodeResource(getResources(), R.drawable.rock, opts);
		rSrc = new Rect(0, 0, rock.getWidth(), rock.getHeight());
		rDst = new Rect();
		
		txtPaint = new Paint();
		txtPaint.setAntiAlias(true);
		txtPaint.setColor(Color.WHITE);
		txtPaint.setStyle(Paint.Style.FILL);
		txtPaint.setTextSize(40);
		text = getResources().getString(R.string.total_dead_zombies);
		
	}
	

	/**
	 * Redraws at once; selectItem and setZombiesExploded do not, so their effect waits for the
	 * next redraw.
	 */
	public void setPoly(boolean b) {
		isPoly = b;
    	invalidate();
	}
	
	public void selectItem(String s) {
		selectedItem = s;
	}

	public void setZombiesExploded(long l) {
		zombiesExploded = l;
	}
	
	@Override  
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas); 

		// Example: a 1080-pixel-wide canvas gives zUnit 33 and a ground line at y 396.
		zUnit = canvas.getWidth()/32;
		baseline = zUnit*12;
		txtPaint.setTextSize(zUnit*1.5f);
		canvas.drawColor(backcolor);
		drawMoon(canvas);
		if(showCloud) drawCloud(canvas);
		if(showBg) drawGrave(canvas);
		drawGround(canvas);
		// The zombie's top-left cell sits at 35 percent of the width and 9 cells above the ground
		// line, e.g. (378, 99) at 1080 wide.
		int x = (int)(canvas.getWidth()*0.35);
		int y = baseline-(zUnit*9);
		// Cell (i, j) is drawn at column j and row i of the grid; values other than 1 and 2 draw
		// nothing.
		for(int i=0; i<zombie.length; i++){
			for(int j=0; j<zombie[i].length; j++){
				//define zombie color
				if(zombie[i][j]==1){
					drawPixel(x+zUnit*j, y+zUnit*i, 0, canvas);
				}
				if(zombie[i][j]==2){
					drawPixel(x+zUnit*j, y+zUnit*i, 2, canvas);
				}
			}
		}
		// The counter sits 30 pixels in and one zUnit above the view's bottom, at the size set
		// above rather than the 40 from the constructor.
		txtX = 30;
		txtY = getHeight()-zUnit;
		canvas.drawText(text+" "+zombiesExploded, txtX, txtY, txtPaint);

	} 
	

	/**
	 * In poly mode only the part named by selectedItem changes; an unknown letter changes nothing
	 * but still triggers a redraw.
	 */
	public void setColor(int color_ ) {
		if(isPoly){
			if (selectedItem.equals("z")) {
				zColor = color_;
			} else if (selectedItem.equals("m")) {
				mColor = color_;
			} else if (selectedItem.equals("c")) {
				cColor = color_;
			} else if (selectedItem.equals("b")) {
				bColor = color_;
			} else if (selectedItem.equals("g")) {
				// Only the ground choice also updates color and the grass and rock filters, since
				// those bitmap paints are prepared here rather than in drawGround.
				gColor = color_;
				color = gColor;

				currentRed = Color.red(color_);
				currentGreen = Color.green(color_);
				currentBlue = Color.blue(color_);
		        bmpPaint1.setColorFilter(new LightingColorFilter(Color.rgb(
		        		posiColor(currentRed-90), 
		        		posiColor(currentGreen-90), 
		        		posiColor(currentBlue-90)), 0));
		        
		        bmpPaint2.setColorFilter(new LightingColorFilter(Color.rgb(
		        		posiColor(currentRed-130), 
		        		posiColor(currentGreen-130), 
		        		posiColor(currentBlue-130)), 0));
			}
		}
		else {
			// In single-colour mode the one colour feeds every part, so both bitmap filters are
			// rebuilt from it.
			color = color_;			
			currentRed = Color.red(color_);
			currentGreen = Color.green(color_);
			currentBlue = Color.blue(color_);

	        bmpPaint1.setColorFilter(new LightingColorFilter(Color.rgb(
	        		posiColor(currentRed-90), 
	        		posiColor(currentGreen-90), 
	        		posiColor(currentBlue-90)), 0));
	        
	        bmpPaint2.setColorFilter(new LightingColorFilter(Color.rgb(
	        		posiColor(currentRed-130), 
	        		posiColor(currentGreen-130), 
	        		posiColor(currentBlue-130)), 0));
		}
    	invalidate();
	}


	public void setBackColor(int color_) {
		backcolor = color_;
    	invalidate();
	}

    
	private void drawMoon(Canvas canvas){
		if(isPoly){
			currentRed = Color.red(mColor);
			currentGreen = Color.green(mColor);
			currentBlue = Color.blue(mColor);
		}
		else {
			currentRed = Color.red(color);
			currentGreen = Color.green(color);
			currentBlue = Color.blue(color);
		}
		
		// The moon tint is 20 brighter per channel, clamped, and drawn at alpha 180 over the
		// bitmap.
		mainPaint.setColor(Color.rgb(
				posiColor(currentRed+20), 
				posiColor(currentGreen+20), 
				posiColor(currentBlue+20)));
		mainPaint.setStyle(Paint.Style.FILL);
		mainPaint.setAlpha(180);
		mSrc.set(0, 0, moon.getWidth(), moon.getHeight());
		
		// the destination position and size of the moon
		int spsize = (int)(canvas.getWidth()*0.9)-(int)(canvas.getWidth()*0.6);
		// spsize is about 30 percent of the width, so mDst is a square of that side centred at
		// (0.75w, 0.1h), matching the circle of radius 0.15w drawn over it.
		int poff=spsize/2;

		mDst.set((int)(canvas.getWidth()*0.6), (int)(canvas.getHeight()*0.1)-poff, 
				(int)(canvas.getWidth()*0.9), (int)(canvas.getHeight()*0.1)+poff);
		canvas.drawBitmap(moon, mSrc, mDst, null);
		canvas.drawCircle(canvas.getWidth() * 0.75f, canvas.getHeight() * 0.1f, canvas.getWidth() * 0.15f , mainPaint);
		// The paint is left in STROKE mode here; later helpers that draw fills set the style
		// themselves.
		mainPaint.setStyle(Paint.Style.STROKE);
		mainPaint.setStrokeWidth(8);
		mainPaint.setAlpha(150);
		// Glow rings grow outward (radius +4, +16, +40, +72) while alpha falls (150, 100, 50, 25).
		canvas.drawCircle(canvas.getWidth() * 0.75f, canvas.getHeight() * 0.1f, canvas.getWidth() * 0.15f + 4 , mainPaint);
		mainPaint.setStrokeWidth(16);
		mainPaint.setAlpha(100);
		canvas.drawCircle(canvas.getWidth() * 0.75f, canvas.getHeight() * 0.1f, canvas.getWidth() * 0.15f + 16 , mainPaint);
		mainPaint.setStrokeWidth(32);
		mainPaint.setAlpha(50);
		canvas.drawCircle(canvas.getWidth() * 0.75f, canvas.getHeight() * 0.1f, canvas.getWidth() * 0.15f + 40 , mainPaint);
		mainPaint.setStrokeWidth(32);
		mainPaint.setAlpha(25);
		canvas.drawCircle(canvas.getWidth() * 0.75f, canvas.getHeight() * 0.1f, canvas.getWidth() * 0.15f + 72 , mainPaint);
	}

	private void drawCloud(Canvas canvas){
		if(isPoly){
			currentRed = Color.red(cColor);
			currentGreen = Color.green(cColor);
			currentBlue = Color.blue(cColor);
		}
		else {
			currentRed = Color.red(color);
			currentGreen = Color.green(color);
			currentBlue = Color.blue(color);
		}

		cldPaint.setColorFilter(new LightingColorFilter(Color.rgb(
        		posiColor(currentRed),
        		posiColor(currentGreen),
        		posiColor(currentBlue)), 0));

		cldPaint.setAlpha(200);
		
		// The cloud spans 0.75w to 1.15w, so part of it runs past the right edge; its height is
		// 0.2 of the width.
		cDst.set((int)(canvas.getWidth()*0.75), (int)(canvas.getHeight()*0.05), 
				(int)(canvas.getWidth()*1.15), (int)(canvas.getHeight()*0.05 + canvas.getWidth()*0.2));
		
		canvas.drawBitmap(cloud, cSrc, cDst, cldPaint);
		
	}

	private void drawGrave(Canvas canvas){
		if(isPoly){
			currentRed = Color.red(bColor);
			currentGreen = Color.green(bColor);
			currentBlue = Color.blue(bColor);
		}
		else {
			currentRed = Color.red(color);
			currentGreen = Color.green(color);
			currentBlue = Color.blue(color);
		}

		grvPaint.setColorFilter(new LightingColorFilter(Color.rgb(
        		posiColor(currentRed),
        		posiColor(currentGreen),
        		posiColor(currentBlue)), 0));
		grvPaint.setAlpha(100);
		
		// The grave spans 0.15w to 0.25w and stands on the ground line, one tenth of the view
		// height tall.
		bDst.set((int)(canvas.getWidth()*0.15), (int)(baseline-canvas.getHeight()*0.1), 
				(int)(canvas.getWidth()*0.25), baseline);
		
		canvas.drawBitmap(grave, bSrc, bDst, grvPaint);
		
	}
	
	private void drawGround(Canvas canvas){
		if(isPoly){
			currentRed = Color.red(gColor);
			currentGreen = Color.green(gColor);
			currentBlue = Color.blue(gColor);
		}
		else {
			currentRed = Color.red(color);
			currentGreen = Color.green(color);
			currentBlue = Color.blue(color);
		}

	 	canvas.drawRect(0, baseline, canvas.getWidth(), canvas.getHeight(), blackPaint);
		mainPaint.setColor(Color.rgb(currentRed, currentGreen, currentBlue));
		mainPaint.setAlpha(255);
		mainPaint.setStrokeWidth(1);
		// Four lines at the ground line and the three pixels above it, alpha 255, 200, 150 and
		// 100, form a soft edge.
		canvas.drawLine(0, baseline, canvas.getWidth(), baseline, mainPaint);
		mainPaint.setAlpha(200);
		canvas.drawLine(0, baseline-1, canvas.getWidth(), baseline-1, mainPaint);
		mainPaint.setAlpha(150);
		canvas.drawLine(0, baseline-2, canvas.getWidth(), baseline-2, mainPaint);
		mainPaint.setAlpha(100);
		canvas.drawLine(0, baseline-3, canvas.getWidth(), baseline-3, mainPaint);

		// 30 columns by 10 rows of 3-unit rock squares; row alpha drops by 25 per row, from 255 to
		// 30. The 90 units of width exceed the 32-unit canvas, so the right edge is always
		// covered.
		for(int j=0;j<30;j++){
			for(int i=0;i<10;i++){
				bmpPaint2.setAlpha(255-i*25);
				rDst.set(zUnit*3*j, baseline+zUnit*i*3 , (1+j)*(zUnit*3), baseline+ ((i+1)*zUnit*3));
				canvas.drawBitmap(rock, rSrc, rDst, bmpPaint2);
			}
		}
		// Twenty grass tiles 5 units wide and 3 tall along the ground line, drawn over the top
		// rock row.
		for(int k=0;k<20;k++){
			gDst.set(zUnit*5*k, baseline, (1+k)*(zUnit*5), baseline + zUnit*3);
			canvas.drawBitmap(grass, gSrc, gDst, bmpPaint1);
		}

	}
	
	
	private void drawPixel(int x1, int y1, int style, Canvas canvas){
		// The cell is shrunk by zUnit/12 on each side to leave a gap between cells, e.g. 31 of 33
		// pixels.
		int x2 = x1+zUnit-(zUnit/12);
		int y2 = y1+zUnit-(zUnit/12);
		
		if(isPoly){
			currentRed = Color.red(zColor);
			currentGreen = Color.green(zColor);
			currentBlue = Color.blue(zColor);
		}
		else {
			currentRed = Color.red(color);
			currentGreen = Color.green(color);
			currentBlue = Color.blue(color);
		}

		// Fill is 20 darker than the outline; style 2 takes another 48 off both, all clamped to
		// 0..255.
		int r1 =posiColor(currentRed-(style*24)-20);
		int g1 =posiColor(currentGreen-(style*24)-20);
		int b1 =posiColor(currentBlue-(style*24)-20);

		int r2 =posiColor(currentRed-(style*24));
		int g2 =posiColor(currentGreen-(style*24));
		int b2 =posiColor(currentBlue-(style*24));
		
		mainPaint.setColor(Color.rgb(r1, g1, b1));
		mainPaint.setStyle(Paint.Style.FILL);
		pxRect.set(x1, y1, x2, y2);
		canvas.drawRoundRect(pxRect, 2, 2, mainPaint);
		
		mainPaint.setStyle(Paint.Style.STROKE);
		mainPaint.setStrokeWidth(1);
		mainPaint.setColor(Color.rgb(r2, g2, b2));
		canvas.drawRoundRect(pxRect, 2, 2, mainPaint);
	
		// Eight stroked rings grow one pixel per step around the cell, alpha falling from 175 to
		// 0, giving a glow.
		for (int j = 1; j < 9; j++){
			mainPaint.setAlpha(200-(j*25));
			pxRect.set(x1-j, y1-j, (j-1)+x2, (j-1)+y2);
			canvas.drawRoundRect(pxRect, 2*j, 2*j, mainPaint);
		}
	}
	
	
	/**
	 * Clamps a channel to 0..255, so subtracted offsets can't wrap into an invalid Color.rgb
	 * argument.
	 */
	private int posiColor(int col){
		if(col < 0) col=0;
		else if (col > 255) col=255;
		return col;
	}
}

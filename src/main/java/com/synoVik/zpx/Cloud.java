/*
 * Animates two clouds drifting in opposite directions, plus a lightning flash started by touching
 * the first cloud. initLayout must run before update and draw, and touch tests the rectangles that
 * draw last set. A flash swaps the screen's shared background and cloud colors to white and passes
 * a strike box to the giant and the zombies; update later restores the colors.
 */
package com.synoVik.zpx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class Cloud {
	
	WallpaperScreen screen;
	
	Texture cloud, cloud2;
	Array<Texture> zaps;
	
	Rectangle c1Dst, c2Dst, zapDst, zapTouch;
	Rectangle cSrc;
	
	Color bgColorCache, cloudColorCache;
	
	int cloud1StartX, cloud1EndX, 
	cloud1Width, cloud2Width,
	cloud1Height, cloud2Height,
	cloud2X, cloud1X, 
	cloud2Y, cloud1Y;
	
	float cAlpha = 0.5f;
	
	private int skip = 30;
	
	private int cloudTick = 0;
	
	private boolean movLeft = false;
	
	int zapIndex;
	boolean zapTime;
	
	int zapLife;
	
	public Cloud(WallpaperScreen scr) {
		screen=scr;
		
		cSrc=null;
		c1Dst = new Rectangle();
		c2Dst = new Rectangle();
		
		zapDst=new Rectangle();
		zapTouch=new Rectangle();
		
		cloud = new Texture(Gdx.files.internal("cloud.png"));
		cloud2 = new Texture(Gdx.files.internal("cloud2.png"));
		
		zaps=new Array<Texture>();
		zaps.add(new Texture(Gdx.files.internal("zap_01.png")));
		zaps.add(new Texture(Gdx.files.internal("zap_02.png")));
		zaps.add(new Texture(Gdx.files.internal("zap_03.png")));
		zaps.add(new Texture(Gdx.files.internal("zap_04.png")));
		zaps.add(new Texture(Gdx.files.internal("zap_05.png")));
		zaps.add(new Texture(Gdx.files.internal("zap_06.png")));
	}
	
	public void initLayout(Rectangle moonRect) {
		
		cloud1StartX=(int) (screen.sw*0.1);
		cloud1X = cloud1StartX;
		cloud1Y = (int) (screen.sh*0.68);
		// With zUnit 10, cloud 1 is 400 by 200 and cloud 2 is 360 by 180.
		cloud1Width = screen.zUnit*40;
		cloud1Height = screen.zUnit*20;
		// Keeps cloud 1's right edge within the moon's right edge.
		cloud1EndX = (int) moonRect.getX()+(int)moonRect.getWidth()-cloud1Width;
		
		cloud2X = screen.sw;
		cloud2Y = (int) (screen.sh*0.75);
		cloud2Width=screen.zUnit*36;
		cloud2Height=screen.zUnit*18;
	}

	public boolean touch(Rectangle touchBox) {
		
		if(touchBox.overlaps(c1Dst) && 
			screen.prefs.getBoolean("zap")) {
			
			if(!zapTime) {
				zapTime=true;
				zapLife=0;
				
				bgColorCache=screen.backcolor;
				screen.backcolor=screen.white;
				
				cloudColorCache=screen.cColor;
				screen.cColor=screen.white;
				cAlpha=1;
				
				// The strike box trims a quarter of cloud 1's width from each side, so width 400
				// gives x+100 and width 200, and it runs from four units below the baseline to
				// four units above the cloud's bottom.
				zapTouch.set(cloud1X+cloud1Width/4, 
				screen.baseline-screen.zUnit*4, 
				cloud1Width-(cloud1Width/4)*2, 
				cloud1Y-screen.baseline+screen.zUnit*8);
				
				screen.zGiant.touch(zapTouch);
				
				for(int i=0; i<screen.totalZombies; i++)
					screen.zombies.touch(zapTouch);
					
				// Steps through the six zap textures, wrapping from 5 back to 0.
				if(zapIndex<5)
					zapIndex++;
				else
					zapIndex=0;
			}
			
			// Returns true for any hit while zapping is enabled, even when a flash is already
			// running and nothing new starts.
			return true;
			
		} else
			return false;
		
	}
	
	public void update() {
		// The clouds move one pixel every 31 calls, since cloudTick counts 0 through 30 before a
		// step; reaching a bound flips the direction and spends that step without moving.
		if(cloudTick == skip) {
			
			if(movLeft) {
				if(cloud1X > cloud1StartX) {
					cloud1X--;
					cloud2X++;
				} else
					movLeft=false;
			} else {
				if(cloud1X < cloud1EndX) {
					cloud1X++;
					cloud2X--;
				} else
					movLeft=true;
			}
			
			cloudTick=0;
		} else
			cloudTick++;
		
		// zapLife starts at 0, so the background returns on the second update after the touch, the
		// cloud color and alpha on the fourth, and zapTime ends once zapLife has reached 20.
		if(zapTime) {
			
			if(zapLife==1)
				screen.backcolor=bgColorCache;
			
			if(zapLife==3) {
				screen.cColor=cloudColorCache;
				cAlpha=0.5f;
			}
			
			if(zapLife<20)
				zapLife++;
			else
				zapTime=false;
			
		}
	}
	
	public void draw(SpriteBatch batch) {
		
		c1Dst.set(cloud1X, cloud1Y, cloud1Width, cloud1Height);
		c2Dst.set(cloud2X, cloud2Y, cloud2Width, cloud2Height);
		
		screen.drawBitmap(batch, cloud, cSrc, c1Dst, screen.cColor, cAlpha, 0);
		screen.drawBitmap(batch, cloud2, cSrc, c2Dst, screen.cColor, cAlpha, 0);
		
		if(zapTime) {
			zapDst.set(cloud1X+cloud1Width/5, 
				screen.baseline-screen.zUnit*4, 
				cloud1Width-(cloud1Width/5)*2, 
				cloud1Y-screen.baseline+screen.zUnit*8);
			// Alpha fades linearly from 1 at zapLife 0 to 0 at 20, for example 0.5 at 10.
			screen.drawBitmap(batch, zaps.get(zapIndex), null, zapDst, screen.white, (20-zapLife)*0.05f, 0);
		}
	}
	
	public void dispose() {
		cloud.dispose();
		cloud2.dispose();
		for (Texture zap : zaps)
			zap.dispose();
	}
}

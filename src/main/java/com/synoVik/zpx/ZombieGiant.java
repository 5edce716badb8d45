/*
 * Runs the giant boss fight for WallpaperScreen, keeping state on both sides: the screen's
 * giantTime flag gates touch(), and this class writes the screen's zColor and shake fields.
 * update() walks a script keyed on giantTicks: an intro animation, then a boulder that is lifted,
 * charged and tossed with screen shake, after which the tick count resets and the attack repeats.
 * touch() lowers HP and restarts the script; at zero HP update() spawns death particles and resets
 * everything for the next giant. draw() renders the current ZAnim.zGiant frame, the health bar and
 * the boulder.
 */
package com.synoVik.zpx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class ZombieGiant {
	WallpaperScreen screen;
	int zgFrame = 1, zgHP = 16;
	long giantTicks = 0;
	boolean giantStart = true, boulderTime;
	Rectangle zgTouch = new Rectangle();
	Rectangle bSrc = null, bDst = new Rectangle(), hbDst = new Rectangle(), hpDst = new Rectangle();
	Texture boulder, egg, hBar, hPoint;
	int boulderLife;

	public ZombieGiant(WallpaperScreen main) {
		screen = main;
		boulder = new Texture(Gdx.files.internal("boulder.png"));
		egg = new Texture(Gdx.files.internal("egg.png"));
		hBar = new Texture(Gdx.files.internal("rghb.png"));
		hPoint = new Texture(Gdx.files.internal("rghbp.png"));
	}

	public void touch(Rectangle touch) {
		if (screen.giantTime && !giantStart) {
			// The hit area is the giant's rectangle grown by 4 zUnits on every side, so taps
			// slightly off the sprite still count.
			zgTouch.set(
					screen.zgRect.getX() - screen.zUnit * 4,
					screen.zgRect.getY() - screen.zUnit * 4,
					screen.zgRect.getWidth() + screen.zUnit * 8,
					screen.zgRect.getHeight() + screen.zUnit * 8);
			if (touch.overlaps(zgTouch)) {
				screen.zColor = screen.white;
				// Zeroing giantTicks restarts the attack script, so steady tapping keeps the giant
				// from reaching its boulder throw.
				giantTicks = 0;
				zgFrame = 0;
				zgHP--;
			}
		}
	}

	public void update() {

		// Giant death
		if (zgHP <= 0) {
			// Clearing giantTime lets Zombies spawn again; a boulder already charging (boulderLife
			// above 0) is left to finish its sequence below.
			giantDeath();
			screen.giantTime = false;
			giantStart = true;

			screen.zColor = screen.zColorTmp;
			
			giantTicks = 0;
			zgFrame = 1;
			// Every giant starts with 16 HP.
			zgHP = 16;
			
			if (boulderTime && boulderLife == 0)
				boulderTime = false;
		}

		else {
			
			// Intro animation
			if (giantStart) {
				screen.moonDeath();
				if (giantTicks < 7)
					zgFrame = 2;
				else {
					// Ticks 7 to 59 step through frames 2 to 9, one per 7 ticks; for example tick
					// 21 gives 21 / 7 + 1 = 4.
					zgFrame = (int) (giantTicks / 7) + 1;
					if (giantTicks == 60) {
						giantStart = false;
					}
				}
			}
			if (giantTicks == 5)
				screen.zColor = screen.zColorTmp;
			

			if (giantTicks == 60)
				zgFrame = 1;
			
			if (giantTicks == 100)
				zgFrame = 10;
			if (giantTicks == 105)
				zgFrame = 11;

			// Before launch, the boulder sinks 2 units per tick until its top reaches the
			// baseline.
			if (giantTicks < 130 && boulderTime && boulderLife == 0) {
				if (bDst.getY() > screen.baseline - bDst.getHeight())
					bDst.setY(bDst.getY() - 2);
				else 
					boulderTime = false;
			}
			
			if (giantTicks == 130) {
				zgFrame = 10;
				boulderTime = true;
				boulderLife = 0;
				bDst.set(screen.zgRect.getX() + screen.zUnit * 9,
						screen.zgRect.getY(),
						screen.zUnit * 6,
						screen.zUnit * 6);
			}
			
			// Ticks 111 to 139 raise the boulder 1 unit per tick, and keeping boulderLife at 0
			// holds off the charge phase until tick 140.
			if (giantTicks < 140 && giantTicks > 110) {
				boulderLife = 0;
				bDst.set(bDst.getX(),
						 bDst.getY() + 1,
						screen.zUnit * 6,
						screen.zUnit * 6);
			}

			if (giantTicks == 140) {
				boulderLife = 1;
				zgFrame = 12;
			}
			
			if (giantTicks == 160) {
				zgFrame = 1;
			}
			
			giantTicks++;
		}
		
		
		// Boulder king boulder power up and toss
		if (boulderTime) {
			// boulderLife counts phases: 1 to 44 grows the boulder, 45 to 64 shakes hard, 65 to
			// 114 moves it, 115 to 144 fades the shake, then everything resets. This block runs
			// even after the giant dies.
			if (boulderLife != 0) {
				// Power up
				if (boulderLife < 45) {
					bDst.setWidth(bDst.getWidth() + boulderLife + 1);
					bDst.setHeight(bDst.getHeight() + boulderLife + 1);
					// Width grows by boulderLife + 1 while x moves left by boulderLife / 2 + 2, so
					// the boulder spreads about its middle; at boulderLife 10 it widens by 11 and
					// shifts by 7.
					bDst.setX(bDst.getX() - boulderLife / 2 - 2);
					boulderLife++;
				}
				
				// Screen shake, hold
				else if (boulderLife < 65) {
					screen.screenShake = true;
					screen.shakeAmount = 6;	
					boulderLife++;
				}
				
				// Toss boulder
				else if (boulderLife < 115) {
					// The step grows with boulderLife, from 32 units at 65 to 57 at 114.
					bDst.setY(bDst.getY() - boulderLife / 2);
					screen.shakeAmount = 4;					
					boulderLife++;
				}
				// Screen shake fade
				else if (boulderLife < 135) {
					screen.shakeAmount = 2;					
					boulderLife++;
				}
				else if (boulderLife < 145) {
					screen.shakeAmount = 1;					
					boulderLife++;
				}
				else {
					screen.screenShake = false;
					screen.shake = 0;
					boulderTime = false;
					boulderLife = 0;
					giantTicks = 0;
				}
			}
			
			// Screen shake
			if (screen.screenShake) {
				// shake swings between -2 and +2 times shakeAmount in steps of shakeAmount; with 6
				// it goes 0, -6, -12, then reverses.
				if (screen.shakeLeft) {
					if (screen.shake > -screen.shakeAmount * 2) {
						screen.shake -= screen.shakeAmount;
					} else {
						screen.shakeLeft = false;
					}
				}

				else {
					if (screen.shake < screen.shakeAmount * 2) {
						screen.shake += screen.shakeAmount;
					} else {
						screen.shakeLeft = true;
					}
				}
			}
		}
	}

	public void draw(SpriteBatch batch) {
		// Row y of the frame is drawn (y + 1) zUnits below the top of zgRect, so row 0 is the top
		// of the sprite.
		for (int y = 0; y < ZAnim.zGiant[zgFrame].length; y++)
			for (int x = 0; x < ZAnim.zGiant[zgFrame][y].length; x++) {
				if (ZAnim.zGiant[zgFrame][y][x] == 1)
					screen.drawPixel(
							(int) (screen.zgRect.getX() + screen.zUnit * x),
							(int) (screen.zgRect.getY()
									+ screen.zgRect.getHeight() - (y + 1) * screen.zUnit),
							1, 1, batch);
				if (ZAnim.zGiant[zgFrame][y][x] == 2) {
					screen.drawPixel(
							(int) screen.zgRect.getX() + screen.zUnit * x,
							(int) (screen.zgRect.getY()
									+ screen.zgRect.getHeight() - (y + 1) * screen.zUnit)
									+ screen.zUnitDiv2, 2, 1, batch);
				}
			}

		
		// Giant health bar
		if(!giantStart) {
			// The bar is centered on scx, 10 zUnits wide, and sits 3 zUnits above the giant.
			hbDst.set(screen.scx - screen.zUnit * 5, screen.zgRect.getY()
			+ screen.zgRect.getHeight() + screen.zUnit * 3, screen.zUnit * 10, screen.zUnit * 2);
	
			
			for (int i = 0; i < zgHP; i++) {
				// Each point is half a zUnit wide and starts two points in. The 10-zUnit bar holds
				// 20 of them, so 16 HP fills slots 2 to 17.
				float sz = screen.zUnit*10/20f;
				hpDst.set(hbDst.getX() + 2*sz + i*sz, hbDst.getY(), sz, screen.zUnit * 2);
				screen.drawBitmap(batch, hPoint, null, hpDst, screen.zColor, .75f, .8f);
			}
			screen.drawBitmap(batch, hBar, null, hbDst, screen.zColor, 1f, .8f);
		}
		
		
		// Giant boulder
		if (boulderTime) {
			if (screen.easterTime)
				screen.drawBitmap(batch, egg, bSrc, bDst, screen.gColor, 1f, .8f);
			else
				screen.drawBitmap(batch, boulder, bSrc, bDst, screen.gColor, 1f, .8f);
		}
	}

	private void giantDeath() {
		int xDie, yDie = 0, sz, xMove;

		for (int y = 0; y < ZAnim.zgDeath.length; y++) {
			for (int x = 0; x < ZAnim.zgDeath[y].length; x++) {
				if (ZAnim.zgDeath[y][x] > 0) {

					// Determine particle size
					sz = screen.zUnitDiv2 + (int) (Math.random() * 3);

					// Determine particle movement
					xMove = (x < 6) ? -screen.zUnitDiv4
							+ (int) (Math.random() * 6)
									: screen.zUnitDiv4
										- (int) (Math.random() * 6);

					// Determine particle pos
					xDie = (int) screen.zgRect.getX() + screen.zUnit * x;
					yDie = (int) screen.zgRect.getY() + ZAnim.zgDeath.length
							* screen.zUnit - screen.zUnit * y;

					screen.createParticle(xDie, yDie, xMove, sz, 0);
				}
			}

		}
	}
}

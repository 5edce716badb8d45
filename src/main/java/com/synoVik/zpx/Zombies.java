package com.synoVik.zpx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Zombies {
	WallpaperScreen screen;
	Rectangle zRect = new Rectangle(), hrDst = new Rectangle(), hlDst = new Rectangle();
	Color hColor = new Color();
	int[][] zombieList;
	int newZombieTick = 0;
	Texture hatR, hatL, earsR, earsL, tail;

	public Zombies(WallpaperScreen main, int numSprites) {
		screen = main;
		setNum(numSprites);
		hatR = new Texture(Gdx.files.internal("hat_r.png"));
		hatL = new Texture(Gdx.files.internal("hat_l.png"));
		earsR = new Texture(Gdx.files.internal("ears_r.png"));
		earsL = new Texture(Gdx.files.internal("ears_l.png"));
		tail = new Texture(Gdx.files.internal("tail.png"));
		hColor.set(.6f, .6f, .6f, 1);
	}

	/**
	 * Sets the number of sprite slots available.
	 * 
	 * @param n The number of sprite slots.
	 */
	public void setNum(int n) {

		// Replacing the array drops every live zombie, and each slot starts off.
		zombieList = new int[n][7];
		for (int i = 0; i < n; i++) {
			// { on/off, pos[x], dir, deadType, animState, animT, z layer }
			zombieList[i] = new int[] { 0, 0, 0, 0, 0, 0, 0 };
		}
	}

	/**
	 * Creates, moves, and updates the zombie AI.
	 */
	public void update() {
		int length = zombieList.length;
		for (int i = 0; i < length; i++) {
			// Update and animate only if alive
			if (zombieList[i][0] == 1) {

				// Sprite cleanup when offscreen
				if (zombieList[i][1] < 0 - screen.zUnit * 6 || zombieList[i][1] > screen.sw) {
					zombieList[i][0] = 0;
				}

				// Sprite logic based on anim state
				switch (zombieList[i][4]) {
				case 0: // Standing
					moveZombie(i, 90);
					animateZombie(i, 90, 1);
					break;
				case 1: // Start limp
					animateZombie(i, 45, 2);
					break;
				case 2: // Limping
					moveZombie(i, 45);
					animateZombie(i, 45, 3);
					break;
				case 3: // End limp
					animateZombie(i, 45, 0);
					break;
				case 4:
				case 5:
				case 6:
				case 7: // Death
					animateZombie(i, 30, zombieList[i][4] + 1);
					break;
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					animateZombie(i, 6, zombieList[i][4] + 1);
					break;
				case 14: // Dead
					animateZombie(i, 30, 0);
					break;
				}
			}

			// For sprites that aren't currently alive
			else {

				// Spawn sprites only when not fighting boss
				if (!screen.giantTime) {

					// Spawn check every 300 ticks
					if (newZombieTick == 300) {
						if (Math.random() < .2) {
							// Randomly spawn sprites
							zombieList[i][0] = 1;
							// x falls in [sw/4, 3sw/4). Rounding 0..2 gives layers 0, 1 and 2 with
							// odds 1/4, 1/2 and 1/4, and one zombie in ten gets deadType 1.
							zombieList[i][1] = (int) (Math.random() * (screen.sw / 2) + screen.sw / 4);
							zombieList[i][2] = ((Math.random() < .5) ? 0 : 1);
							zombieList[i][6] = (int) Math.round(Math.random() * 2);
							zombieList[i][3] = ((Math.random() < .9) ? 0 : 1);
							zombieList[i][4] = 4;
						}

						newZombieTick = 0;
					} else
						newZombieTick++;
				}
			}
		}
	}

	/**
	 * Manages zombie animation cycles.
	 * 
	 * @param zNum The zombie number from zombieList
	 * @param animDelay The animation delay
	 * @param newAnim The new animation frame if the delay is met
	 */

	private void animateZombie(int zNum, int animDelay, int newAnim) {
		if (zombieList[zNum][5] < animDelay) {
			zombieList[zNum][5]++;
		} else {
			zombieList[zNum][4] = newAnim;
			zombieList[zNum][5] = 0;
		}
	}

	private void moveZombie(int zNum, int animPart) {
		// Move zombie
		if (zombieList[zNum][5] == animPart)
		{
			if (zombieList[zNum][2] == 0) // Direction
				zombieList[zNum][1] -= screen.zUnit;
			else
				zombieList[zNum][1] += screen.zUnit;
		}
	}

	/**
	 * Draw zombies onscreen
	 * 
	 * @param batch
	 *            The sprite batch the zombies are being drawn with
	 * @param zLayer
	 *            The z layer to draw
	 */
	public void draw(SpriteBatch batch, int zLayer) {
		int length = zombieList.length;
		for (int i = 0; i < length; i++) {
			if (zombieList[i][0] == 1 && zombieList[i][6] == zLayer) {
				if (zombieList[i][2] == 0) {
					drawZombie(batch, 0, i);
				} else {
					drawZombie(batch, 1, i);
				}
			}

		}
	}

	private void drawZombie(SpriteBatch batch, int direction, int zNum) {
		int xPos = zombieList[zNum][1];
		int animState = zombieList[zNum][4];
		int zLayer = zombieList[zNum][6];
		int deadType = zombieList[zNum][3];
		int yPos;

		// Ears and tail are drawn before the body so it covers them, while the hat is drawn after.
		if (deadType == 0 && screen.easterTime) {

			// Calculate yPos dynamically based on animState if it's during
			// death anim
			if (animState > 5 && animState < 14) {
				// Accessory height follows states 6 to 13, from 0 zUnits at state 6 to 7 at state
				// 13, and is 8 otherwise. States 4 and 5 draw no accessory.
				yPos = screen.baseline + screen.zUnit * (animState - 6)
						- screen.zUnitDiv2 * zLayer - screen.zUnitDiv2;
			} else {
				yPos = screen.baseline + screen.zUnit * 8 - screen.zUnitDiv2
						* zLayer - screen.zUnitDiv2;
			}

			if (animState != 4 && animState != 5) {
				if (direction == 0) {
					hlDst.set(screen.zUnit * 2 + xPos, yPos, screen.zUnit * 4,
							screen.zUnit * 4);
					screen.drawBitmap(batch, earsL, null, hlDst, hColor, 1,
							.8f - zLayer * .15f);

					if (animState < 4) {
						hlDst.set(xPos + screen.zUnit * 3.5f, yPos
								- screen.zUnit * 5, screen.zUnit * 1.5f,
								screen.zUnit * 1.5f);
						screen.drawBitmap(batch, tail, null, hlDst, hColor, 1,
								.8f - zLayer * .15f);
					}
				} else {
					hrDst.set(xPos, yPos, screen.zUnit * 4, screen.zUnit * 4);

					screen.drawBitmap(batch, earsR, null, hrDst, hColor, 1,
							.8f - zLayer * .15f);

					if (animState < 4) {
						hlDst.set(screen.zUnit + xPos, yPos - screen.zUnit * 5,
								screen.zUnit * 1.5f, screen.zUnit * 1.5f);
						screen.drawBitmap(batch, tail, null, hlDst, hColor, 1,
								.8f - zLayer * .15f);
					}
				}
			}
		}

		for (int y = 0; y < ZAnim.anim[animState].length; y++) {
			for (int x = 0; x < ZAnim.anim[animState][y].length; x++) {
				// Size of pixel is based on zombie layer.

				if (deadType != 0
						&& (deadType != 1 || y <= 1 || animState >= 4)
						&& (deadType != 1 || (x >= 2 && x <= 3) || animState <= 3 || animState >= 8)
						&& (deadType != 1 || y <= 15 - animState || animState <= 7))
					continue;
				int xCalc;
				if (direction == 0)
					xCalc = x;
				else
					xCalc = 5 - x;

				// Row 0 is the top of a sprite 9 zUnits tall, and each layer lowers it by
				// zUnitDiv2.
				if (ZAnim.anim[animState][y][x] == 1)
					screen.drawPixel(
							screen.zUnit * xCalc + xPos,
							screen.baseline + screen.zUnit * 9 - (y + 1)
									* screen.zUnit - screen.zUnitDiv2 * zLayer,
							zLayer, zLayer, batch);
				if (ZAnim.anim[animState][y][x] == 2) {
					screen.drawPixel(
							screen.zUnit * xCalc + xPos,
							screen.baseline + screen.zUnit * 9 - (y + 1)
									* screen.zUnit - screen.zUnitDiv2 * zLayer,
							zLayer + 2, zLayer, batch);
				}
				if (ZAnim.anim[animState][y][x] == 3) {
					screen.drawPixel(
							xPos + screen.zUnit * xCalc + ((direction == 0) ? screen.zUnitDiv2 : -screen.zUnitDiv2),
							screen.baseline + screen.zUnit * 9 - (y + 1)
									* screen.zUnit - screen.zUnitDiv2 * zLayer,
							zLayer + 2, zLayer, batch);
				}
			}
		}

		
		// Draw Xmas hat
		if (deadType == 0 && screen.xmasTime) {

			// Calculate yPos dynamically based on animState if it's during
			// death anim
			if (animState > 5 && animState < 14) {
				yPos = screen.baseline + screen.zUnit * (animState - 6)
						- screen.zUnitDiv2 * zLayer - screen.zUnitDiv2;
			} else {
				yPos = screen.baseline + screen.zUnit * 8 - screen.zUnitDiv2
						* zLayer - screen.zUnitDiv2;
			}

			if (animState != 4 && animState != 5) {
				if (direction == 0) {
					hlDst.set(screen.zUnit * 2 + xPos, yPos, screen.zUnit * 4,
							screen.zUnit * 4);
					screen.drawBitmap(batch, hatL, null, hlDst, hColor, 1,
							.8f - zLayer * .15f);
				} else {
					hrDst.set(xPos, yPos, screen.zUnit * 4, screen.zUnit * 4);
					screen.drawBitmap(batch, hatR, null, hrDst, hColor, 1,
							.8f - zLayer * .15f);
				}
			}
		}

	}

	public void touch(Rectangle touch) {
		int length, xPos = 0, yPos = 0;
		for (int q = 0; q < 3; q++) {
			length = zombieList.length;
			for (int i = 0; i < length; i++) {
				if (zombieList[i][0] == 1) {
					// Set zombie collider
					xPos = zombieList[i][1] - (int) (screen.accelX*.8f);
					yPos = screen.baseline - (int)(screen.accelY*.4f);

					zRect.set(xPos, yPos, screen.zUnit * 6, screen.zUnit * 9
							+ zombieList[i][6]);

					// Check if zombie is touched
					if (zRect.overlaps(touch)) {

						// Only the first overlapped zombie is handled. The tap is used up even
						// when that zombie's state ignores hits, which states 4 to 6 and 14 do.
						if (zombieList[i][4] >= 4 && zombieList[i][4] != 14) {
							if (zombieList[i][4] > 6)
								zombieDeath(i, 14 - zombieList[i][4]);
						} else
							zombieDeath(i, 0);

						return;
					}
				}
			}
		}
	}

	/**
	 * Expire a zombie and spawn gibs
	 * 
	 * @param zNum The zombie sprite number to remove from zombieList
	 * @param rowOffset Offset of the first death row to spawn gibs from
	 */

	private void zombieDeath(int zNum, int rowOffset) {
		// Kill sprite
		zombieList[zNum][0] = 0;
		screen.zombieKilled();

		int length;

		// Particle variables
		int xStart, yStart, xMove, size;

		xStart = zombieList[zNum][1];
		yStart = screen.baseline;

		// deadType 1 adds 2 rows, so deadType 1 at state 10 starts at row 6. If this reaches
		// ZAnim.death.length, no particles appear.
		int deadState = zombieList[zNum][3] * 2 + rowOffset;

		length = ZAnim.death.length;

		for (int y = deadState; y < length; y++) {
			for (int x = 0; x < ZAnim.death[y].length; x++) {
				// Check if a pixel could exist
				if (ZAnim.death[y][x] > 0) {

					// Determine particle size
					size = screen.zUnitDiv2 + (int) (Math.random() * 2);

					xMove = (x < 3) ? -screen.zUnitDiv4 + (int) (Math.random() * 4)
									: screen.zUnitDiv4
									- (int) (Math.random() * 4);

					// Create particle
					screen.createParticle(xStart + screen.zUnit * x, yStart
							+ ZAnim.death.length * screen.zUnit - screen.zUnit * y,
							xMove, size, zombieList[zNum][6]);
				}
			}
		}
	}

	/**
	 * Kill every zombie that can currently be killed.
	 */
	public void massacre() {
		int length = zombieList.length;
		for (int i = 0; i < length; i++) {
			if (zombieList[i][0] == 1) {

				if (zombieList[i][4] >= 4 && zombieList[i][4] != 14) {
					if (zombieList[i][4] > 6)
						zombieDeath(i, 14 - zombieList[i][4]);
				} else
					zombieDeath(i, 0);
			}
		}
	}
}

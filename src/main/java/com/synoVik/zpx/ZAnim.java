package com.synoVik.zpx;

/**
 * The zombie and giant frames, row 0 at the top, facing left. Cells: 0 empty, 1 pixel, 2 darker
 * pixel (the giant's half a unit higher), 3 darker pixel shifted half a unit toward the facing
 * side. Placeholder art: the standing zombie (also the settings preview's figure) and the giant,
 * one block figure.
 */
public class ZAnim {

	/** The standing zombie; every non-zero cell bursts into one particle. */
	public static final byte[][] death = {
			{0,0,1,1,0,0},
			{0,0,1,1,0,0},
			{0,0,0,1,0,0},
			{0,1,1,1,0,0},
			{0,0,0,1,0,0},
			{0,0,2,1,0,0},
			{0,0,2,0,1,0},
			{0,0,2,0,1,0},
			{0,0,0,0,1,0}
	};

	/** The standing giant, 12 rows over 14 columns; every non-zero cell bursts into one particle. */
	public static final byte[][] zgDeath = {
			{0,0,0,0,0,1,1,1,1,0,0,0,0,0},
			{0,0,0,0,0,1,1,1,1,0,0,0,0,0},
			{0,0,0,0,0,1,1,1,1,0,0,0,0,0},
			{0,0,1,1,1,1,1,1,1,1,1,1,0,0},
			{0,0,1,1,1,1,1,1,1,1,1,1,0,0},
			{0,0,1,1,1,1,1,1,1,1,1,1,0,0},
			{0,0,1,1,1,1,1,1,1,1,1,1,0,0},
			{0,0,1,1,1,1,1,1,1,1,1,1,0,0},
			{0,0,0,0,1,1,1,1,1,1,0,0,0,0},
			{0,0,0,0,2,2,2,0,2,2,2,0,0,0},
			{0,0,0,0,1,1,1,0,1,1,1,0,0,0},
			{0,0,0,0,1,1,1,0,1,1,1,0,0,0}
	};

	/**
	 * One frame per zombie state: 0 and 14 standing; 1 start limp, 2 limping, 3 end limp; 4 and 5
	 * something stirs in the ground; 6 to 13 rising, the top row at 14 - state.
	 */
	public static final byte[][][] anim = new byte[15][9][6];

	/**
	 * One frame per zgFrame: 0 hit and 1 standing; 2 to 9 rising out of the ground; 10 and 11
	 * lifting the boulder, 12 throwing it.
	 */
	public static final byte[][][] zGiant = new byte[13][12][14];

	static {
		for (int s = 0; s < 15; s++) {
			int top = (s >= 6 && s <= 13) ? 14 - s : (s == 4 || s == 5) ? 9 : 0;
			for (int y = top; y < 9; y++)
				anim[s][y] = death[y - top].clone();
		}
		anim[1][6] = new byte[] {0,0,3,0,1,0};
		anim[1][7] = new byte[] {0,0,3,0,1,0};
		anim[2][6] = new byte[] {0,0,2,1,0,0};
		anim[2][7] = new byte[] {0,0,2,1,0,0};
		anim[2][8] = new byte[] {0,0,0,1,0,0};
		anim[3][6] = new byte[] {0,0,3,1,0,0};
		anim[3][7] = new byte[] {0,0,3,0,1,0};
		anim[4][8] = new byte[] {0,1,0,0,0,0};
		anim[5][8] = new byte[] {0,1,0,0,1,0};

		for (int f = 0; f < 13; f++) {
			int drop = (f >= 2 && f <= 9) ? 10 - f : 0;
			for (int y = drop; y < 12; y++)
				zGiant[f][y] = zgDeath[y - drop].clone();
		}
		// The arm on the boulder's side (columns 10 and 11) leaves the body: half up, up, forward.
		for (int f = 10; f <= 12; f++) {
			for (int y = 3; y < 8; y++)
				zGiant[f][y][10] = zGiant[f][y][11] = 0;
			for (int y = 0; y < 12; y++)
				for (int x = 10; x < 14; x++)
					if (f == 10 ? x < 12 && y >= 1 && y <= 4
							: f == 11 ? x < 12 && y <= 3
							: y >= 2 && y <= 3)
						zGiant[f][y][x] = 1;
		}
	}
}

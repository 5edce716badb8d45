package com.synoVik.zpx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.Calendar;

public class WallpaperScreen implements Screen {
    public static final boolean PAID = true;

    // constructor variables
    Game game;
    OrthographicCamera camera;
    ScreenViewport viewport;
    SpriteBatch batch;

    // flags
    boolean isLandscape = false;
    boolean useAccel = false;

    // misc. utilities
    Preferences prefs;
    Rectangle touchRect = new Rectangle();
    Rectangle pxRect = new Rectangle();
    long zombieDeaths = 0; //now stored as a preference value

    // giant zombie misc
    public Rectangle zgRect = new Rectangle();
    public boolean giantTime = false;
    boolean giantTouch = false;
    int giantWhen = 100; // spawns at this number of zombies killed
    boolean screenShake = false;
    boolean shakeLeft = false;
    int shakeAmount = 5;
    int shake = 0;

    // calendar-related
    Calendar calendar;
    long dayCheck = 0;
    boolean xmasTime = false;
    boolean easterTime = false;

    // accelerometer-related
    float accelX, accelY; // store accelerometer "x" and "y"
    float accum = 0;
    float target = 0;

    // text
    BitmapFont font = new BitmapFont();

    // layout variables
    public int sw, sh, scx, scy, baseline, zUnit, zUnitDiv2, zUnitDiv3, zUnitDiv4, zUnitDiv6, zUnitDiv12;
    public int pFade, pFadeDiv8;
    int gSize, rSize, gNum, rNumX, rNumY;
    Rectangle mDst;
    Rectangle gDst;
    Rectangle rDst;
    Rectangle bgDst, bgDst2;

    Rectangle mSrc, gSrc, rSrc; // sources - always null

    // color variables
    Color bc = new Color(); //tmp color for easier pixel modulating
    Color c2 = new Color(); //tmp color for easier pixel modulating
    Color blue, pink, gold, purple, green, red, orange, aqua, salmon, lemon, lilac, lime, maroon, white, black;
    Color drkBlue, drkPurple, drkRed, drkGreen;
    
    Color color, //single color
          zColor, mColor, cColor, bColor, gColor, zColorTmp, //polychrome colors: zombies, moon, clouds, trees, grass
          backcolor; //background color

    boolean polychrome; //polychrome toggle

    // if accel is turned on, we'll average the last n values for a smoother experience
    int sampleSize = 8;
    int sxCounter = 0;
    float[] sampleX = new float[sampleSize];
    int syCounter = 0;
    float[] sampleY = new float[sampleSize];

    // zombie-related
    public int totalZombies;

    // graphic elements
    Zombies zombies;
    Particles particles;
    Texture zPixel; //the actual individual zombie pixel
    ZombieGiant zGiant;
    Texture moonpix, moon;
    Texture pumpkin;
    Texture grass;
    Texture rock;
    Cloud clouds;
    Texture bgf, bgb;
    Texture bgfGrave, bgbGrave, bgbCity, bgfCity, bgfForest, bgbForest;

    // click timer - if moon is clicked repeatedly within 2 seconds, all zombies die
    int mClicks;
    long mClickStartTime;

    int mCounter;

    public WallpaperScreen(Game game) {
        this.game = game; // store game for game calls
        camera = new OrthographicCamera();
        viewport = new ScreenViewport(camera);
        batch = new SpriteBatch();

        // preferences
        prefs = Gdx.app.getPreferences("zPrefs");

        // set colors, including convenience variables for pixel colors and tinting
        blue = Color.valueOf("33B5E5FF");
        pink = Color.valueOf("F03CB4FF");
        gold = Color.valueOf("E5EC25FF");
        purple = Color.valueOf("EA19EAFF"); 
        green = Color.valueOf("50EF3FFF");
        red = Color.valueOf("F5361FFF");
        orange = Color.valueOf("F0AF19FF");
        aqua = Color.valueOf("1BE3B8FF");
        salmon = Color.valueOf("FB5E97FF");
        lemon = Color.valueOf("FFFB8FFF");
        lilac = Color.valueOf("C16DFBFF");
        lime = Color.valueOf("A6FB37FF");
        maroon = Color.valueOf("D42C63FF");
        white = Color.valueOf("FFFFFFFF"); 
        black = Color.valueOf("000000FF");
        
        drkBlue = Color.valueOf("00004DFF");
        drkPurple = Color.valueOf("2D004DFF");
        drkRed = Color.valueOf("4D0000FF");
        drkGreen = Color.valueOf("004000FF");

        //init colors to blue, in case they don't get changed in the code below
        color = blue;
        zColor = blue;
        mColor = blue;
        cColor = blue;
        bColor = blue;
        gColor = blue;
        zColorTmp = blue;
        backcolor = black;

        // total number of zombies possible at any one time
        totalZombies = prefs.getInteger("maxZombies", 4);

        // init elements
        zombies = new Zombies(this, totalZombies);
        particles = new Particles(this, totalZombies);

        // more init 
        zPixel = new Texture(Gdx.files.internal("zpixel.png"));

        zGiant = new ZombieGiant(this);

        moonpix = new Texture(Gdx.files.internal("moonpixelaf.png"));
        moon = moonpix; //set default moon to pixelated
        mSrc = null;

        pumpkin = new Texture(Gdx.files.internal("moonpumpkin.png"));

        grass = new Texture(Gdx.files.internal("grass.png"));
        gSrc = null;
        gDst = new Rectangle();

        rock = new Texture(Gdx.files.internal("rock.png"));
        rSrc = null;
        rDst = new Rectangle();

        // Clouds, bgDst and bgDst2 must be created before the initLayout call at the end of the
        // constructor, which uses them.
        clouds = new Cloud(this);

        bgfGrave = new Texture(Gdx.files.internal("bgf_grave.png"));
        bgbGrave = new Texture(Gdx.files.internal("bgb_grave.png"));
        bgfForest = new Texture(Gdx.files.internal("bgf_forest.png"));
        bgbForest = new Texture(Gdx.files.internal("bgb_forest.png"));
        bgfCity = new Texture(Gdx.files.internal("bgf_city.png"));
        bgbCity = new Texture(Gdx.files.internal("bgb_city.png"));
        bgDst = new Rectangle();
        bgDst2 = new Rectangle();

        // set colors depending on polychrome setting
        polychrome = prefs.getBoolean("poly", false);
        // In single-color mode every element reads the shared "color" key and the sky is black.
        // Polychrome mode reads one key per element.
        if (!polychrome) {
            zColor = getColorFromPref("color");
            zColorTmp = zColor;
            color = zColor;
            mColor = getColorFromPref("color");
            cColor = getColorFromPref("color");
            bColor = getColorFromPref("color");
            gColor = getColorFromPref("color");
            backcolor = black;
        } else { //polychrome
            zColor = getColorFromPref("zColor");
            zColorTmp = zColor;
            mColor = getColorFromPref("mColor");
            cColor = getColorFromPref("cColor");
            bColor = getColorFromPref("bColor");
            gColor = getColorFromPref("gColor");
            backcolor = getBackColorPref();
        }

        // set background based on preferences
        setBgFromPref();

        // accelerometer
        useAccel = prefs.getBoolean("accel", false);

        // initial layout
        initLayout(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
    @Override
    public void show() {

    }
    @Override
    public void dispose() {
        //cleanup
        // moon is moonpix or pumpkin, so both are disposed by name
        moonpix.dispose();
        pumpkin.dispose();
        grass.dispose();
        // bgf and bgb are null when no background is selected
        if (bgf != null) bgf.dispose();
        if (bgb != null) bgb.dispose();
        rock.dispose();
        bgfGrave.dispose();
        bgbGrave.dispose();
        bgfCity.dispose();
        bgbCity.dispose();
        bgfForest.dispose();
        bgbForest.dispose();
        zPixel.dispose();
        clouds.dispose();
        batch.dispose();
        font.dispose();

    }
    @Override
    public void hide() {

    }
    @Override
    public void pause() {

    }
    @Override
    public void resume() {
        // Settings can change while the wallpaper is paused, so preferences are re-read here.
        preferenceChange();
    }

    /** called on construction and resize, sets layout for portrait or landscape orientation */
    private void initLayout(int w, int h) {
        sw = w;
        sh = h;
        scx = sw/2;
        scy = sh/2;

        // Everything is in pixels. Example 1080x1920 portrait: zUnit 13, baseline 480, moonY 1248,
        // moonX 470, moonDiam 286, so mDst is 572x572.
        baseline = (int) (sh * 0.25); //magic number: ground level
        int moonY, moonX;

        // zUnit is an integer division, so portrait needs a width of at least 80 and landscape at
        // least 160. Otherwise zUnit is 0, gSize is 0, and the gNum division throws
        // ArithmeticException.
        if (sw < sh) { // portrait mode
            zUnit = sw/80; // standard unit for determining size of zombies etc.
            moonY = (int) (sh * 0.65); // magic number: moon placement
            moonX = (int) ((sw * 0.7) - (22 * zUnit));
            isLandscape = false;
            // The background is 80 px wider than the screen and starts at -40, so a shifted image
            // still covers both edges.
            bgDst.set(-40, baseline - 10, sw + 80, sw/2 + 20);
        } else { // landscapy mode
            zUnit = sw/160; // standard unit for determining size of zombies etc.
            moonY = (int) (sh * 0.60); // magic number: moon placement
            moonX = (int) ((sw * 0.75) - (22 * zUnit));
            isLandscape = true;
            // Landscape uses two copies side by side: the first spans -40..sw/2, the second
            // sw/2..sw+40.
            bgDst.set(-40, baseline - 10, sw/2 + 40, sw/4 + 20);
            bgDst2.set(sw/2, baseline - 10, sw/2 + 40, sw/4 + 20);
        }

        // convenience values for splitting zUnit into quadrants, to avoid division
        zUnitDiv2 = zUnit/2;
        zUnitDiv3 = zUnit/3;
        zUnitDiv4 = zUnit/4;
        zUnitDiv6 = zUnit/6;
        zUnitDiv12 = zUnit/12;

        // fade amount for particles; magic number (default: 200)
        pFade = 200;
        pFadeDiv8 = pFade/8;
        
        // grass tiling
        gSize = zUnit * 5;
        // The +1 covers a partial tile at the right edge. drawGround adds 2 more on each side so a
        // shifted ground leaves no gap.
        gNum = (sw/gSize) + 1; // number of grass tiles to display per row

        // rock tiling
        rSize = zUnit * 3;
        rNumX = (sw/rSize) + 1; // number of rock tiles to display per row
        rNumY = (baseline/rSize) + 1; // number of rock rows to display

        // moon placement
        int moonDiam = zUnit * 22;
        // The rectangle side is twice moonDiam, i.e. 44 zUnits.
        mDst = new Rectangle(moonX, moonY, moonDiam * 2, moonDiam * 2);

        // clouds
        clouds.initLayout(mDst); // give clouds the moon rectangle

        // giant block dimensions
        zgRect.set(scx - (zUnit * 7), baseline, zUnit * 14, zUnit * 12);
    }

    public void resize(int width, int height) {
        viewport.update(width, height);
        // Centering the camera makes world units equal pixels with the origin at bottom-left.
        // onTap relies on this when it flips y.
        camera.position.set(width / 2, height / 2, 0);
        camera.update();
        initLayout(width, height);
    }

    public void render(float delta) {
        // Because target stays 0 and accum never rises above it, every frame takes the else
        // branch, so all updating and drawing happens once per render call.
        if (accum < target) { //this doesn't do anything!
            accum += delta;
        } else { //do slow stuff
            //check accel
            if (useAccel) {
                if (!isLandscape) {
                    // The 14 and 10 factors scale the averaged tilt into pixel offsets, with
                    // horizontal movement stronger than vertical.
                    accelX = 14*calcAccelX();
                    accelY = 10*calcAccelY();
                } else {
                    accelX = 14*calcAccelY(); //accelerometer reads landscape properly when tilted, portrait on its side
                    accelY = 10*calcAccelX();
                }
            }
            // update
            zombies.update();
            particles.update();

            // update clouds
            if (prefs.getBoolean("clouds", false)) clouds.update();

            // update giant zombie if necessary
            if (giantTime) zGiant.update();

            // backgrounds/ground
            batch.setTransformMatrix(camera.view);
            batch.setProjectionMatrix(camera.projection);
            batch.begin();
            draw(delta, batch);
            batch.end();
    
            // check calendar every 3600 frames
            if (dayCheck < 3600) dayCheck++; 
            else {
                dayCheck = 0;
                calCheck();
            }
    
            //reset
            accum -= target;
        }
    }

    /** check to see if date is one of certain days */
    private void calCheck() {
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Calendar.MONTH is zero-based, so each month value here is one less than the usual month
        // number.
        if (month == 9 && day == 31) moon = pumpkin; else moon = moonpix;
        if (month == 11 && (day == 24 || day == 25)) xmasTime = true; else xmasTime = false;
        // Only these exact year/month/day pairs match; in any other year easterTime stays false.
        if (year == 2016 && month == 2 && day == 27) easterTime = true;
        else if (year == 2017 && month == 3 && day == 16) easterTime = true;
        else if (year == 2018 && month == 3 && day == 1) easterTime = true;
        else if (year == 2019 && month == 3 && day == 21) easterTime = true;
        else if (year == 2020 && month == 3 && day == 12) easterTime = true;
        else easterTime = false;
    }

    private void draw(float delta, SpriteBatch batch) {
        Gdx.gl.glClearColor(backcolor.r, backcolor.g, backcolor.b, 1); //draw background/sky
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // backgrounds
        drawBg(batch);
        drawMoon(batch);

        // clouds (only if user turned on)
        if (prefs.getBoolean("clouds", false)) clouds.draw(batch);

        // render zombies on top (front to back)
        drawZombiesAndParticles(batch);

        // ground
        drawGround(batch);
        
        // giant zombie
        if (giantTime) zGiant.draw(batch);
    }

    /** background parallax images */
    private void drawBg(SpriteBatch batch) {
        bc.set(bColor.r/2, bColor.g/2, bColor.b/2, 1); // for tinting, bring down brightness by half
        if (bgb != null) {
            if (isLandscape) {
                drawBitmap(batch, bgb, null, bgDst, bc, 0.8F, 0.15F);
                drawBitmap(batch, bgb, null, bgDst2, bc, 0.8F, 0.15F);
            } else {
                drawBitmap(batch, bgb, null, bgDst, bc, 0.8F, 0.15F);
            }
        }

        if (bgf != null) {
            if (isLandscape) {
                drawBitmap(batch, bgf, null, bgDst, bc, 1F, 0.4F);
                drawBitmap(batch, bgf, null, bgDst2, bc, 1F, 0.4F);
            } else {
                drawBitmap(batch, bgf, null, bgDst, bc, 1F, 0.4F);
            }
        }
    }

    /** draw just the moon, in the event we ever have to draw moon on top of stuff */
    private void drawMoon(SpriteBatch batch) {
        drawBitmap(batch, moon, mSrc, mDst, mColor, 0.9F, 0);
    }

    /** draw just the ground */
    private void drawGround(SpriteBatch batch) {
        //rock
        for (int i = -2; i < rNumX + 2; i++) {
            for (int j = 0; j < rNumY; j++) {
                rDst.set(rSize * i, baseline - (rSize * (j + 1)), rSize, rSize);
                // Rock rows fade with depth: alpha is 0.7 at the top row and 0.1 at row 6, and
                // rows past that get zero or negative alpha.
                drawBitmap(batch, rock, rSrc, rDst, gColor, 0.7F - (j*0.1F), 0.8F);
            }
        }
        //grass
        for (int i = -2; i < gNum + 2; i++) {
            // Grass sits on the top rock row with rock height, and is drawn after the rocks so it
            // covers them.
            gDst.set(gSize * i, baseline - rSize, gSize, rSize);
            drawBitmap(batch, grass, gSrc, gDst, gColor, 0.6F, 0.8F);
        }
    }

    private void drawZombiesAndParticles(SpriteBatch batch) {
        // draw layers from back (3) to front (0)
        for (int i = 3; i >= 0; i--) {
            particles.draw(batch, i);
            zombies.draw(batch, i);
        }
    }

    public void drawPixel(int x, int y, int xOffset, int parallax, SpriteBatch batch) {
        int w, h;
        // The pixel is 1/12 zUnit smaller than the grid step, leaving a gap: zUnit 13 gives a 12
        // px square.
        w = h = zUnit - zUnitDiv12;
        pxRect.set(x, y, w, h);
        // Each xOffset step darkens every channel by 0.1. Parallax lowers p by 0.15 per layer:
        // layer 0 is 0.8, layer 3 is 0.35.
        c2.set(zColor.r - (xOffset * 0.1F), zColor.g - (xOffset * 0.1F), zColor.b - (xOffset * 0.1F), 1);
        drawBitmap(batch, zPixel, null, pxRect, c2, 1.0F, 0.8F - (parallax * 0.15F));
    }

    /** draw bitmap specified rectangle with color and parallax, all others are default */
    public void drawBitmap(SpriteBatch batch, Texture bm, Rectangle src, Rectangle dst, Color tint, float a, float p) {
        // parallax
        float ax = 0, ay = 0;

        // tint can be c2 itself (see drawPixel); set then copies its own rgb back, so only the
        // alpha changes.
        c2.set(tint.r, tint.g, tint.b, a); // reuse tmp color in order to assign alpha

        if (useAccel) {
            ax = -p * accelX;
            // Vertical parallax uses fixed steps instead of p: p == 0 gives 0, 0 < p < 0.5 gives
            // 0.7 and p >= 0.5 gives 0.82. The moon (p 0) never shifts; the back background (p
            // 0.15) moves ax = -0.15*accelX, ay = -0.7*accelY.
            ay = -((p < 0.5) ? ((p == 0) ? 0 : 0.7F) : 0.82F) * accelY;
        }

        // The batch color persists between draws, so every draw must set it first.
        batch.setColor(c2);

        // Shake offsets only x. Source rectangles are ignored and the whole texture is stretched
        // to dst.
        batch.draw(bm, dst.getX() + shake + ax, dst.getY() + ay, dst.getWidth(), dst.getHeight());
    }

    /**
     * Rolling mean of the last sampleSize (8) X readings in a circular buffer. Unfilled slots are
     * still 0, so output ramps up: a steady reading of 8 returns 1.0 on the first call and reaches
     * 8 only after 8 calls.
     */
    private float calcAccelX() {
        sampleX[sxCounter] = Gdx.input.getAccelerometerX();
        float t = 0;
        for (int i = 0; i < sampleSize; i++) {
            t = t + sampleX[i];
        }
        t = t/sampleSize;

        // Wraps the write index through 0..sampleSize-1, so the oldest sample is overwritten next.
        if (sxCounter < sampleSize - 1) {
            sxCounter++;
        } else {
            sxCounter = 0;
        }
        return t;
    }

    private float calcAccelY() {
        sampleY[syCounter] = Gdx.input.getAccelerometerY();
        float t = 0;
        for (int i = 0; i < sampleSize; i++) {
            t = t + sampleY[i];
        }
        t = t/sampleSize;

        if (syCounter < sampleSize - 1) {
            syCounter++;
        } else {
            syCounter = 0;
        }
        return t;
    }

    public void offsetChange (float x, float y, float xo, float yo, int xp, int yp) {
    }

    /** on resume, check for preference changes */
    private void preferenceChange() {
        polychrome = prefs.getBoolean("poly", false);

        // set colors depending on polychrome setting
        if (!polychrome) {
            zColor = getColorFromPref("color");
            zColorTmp = zColor;
            color = zColor;
            mColor = getColorFromPref("color");
            cColor = getColorFromPref("color");
            bColor = getColorFromPref("color");
            gColor = getColorFromPref("color");
            backcolor = black;
        } else { //polychrome
            zColor = getColorFromPref("zColor");
            zColorTmp = zColor;
            mColor = getColorFromPref("mColor");
            cColor = getColorFromPref("cColor");
            bColor = getColorFromPref("bColor");
            gColor = getColorFromPref("gColor");
            backcolor = getBackColorPref();
        }

        // reset number of zombies, if changed
        if (prefs.getInteger("maxZombies") != totalZombies) {
            totalZombies = prefs.getInteger("maxZombies", 4);
            zombies.setNum(totalZombies);
            particles.setNum(totalZombies);
        }

        setBgFromPref();

        useAccel = prefs.getBoolean("accel", false);
    }

    private Color getColorFromPref(String pckey) {
        String colorpref = prefs.getString(pckey, "blue");
        // Unknown or missing names resolve to blue. White and black cannot be chosen here.
        if (colorpref.equals("blue")) return blue;
        if (colorpref.equals("pink")) return pink;
        if (colorpref.equals("gold")) return gold;
        if (colorpref.equals("purple")) return purple;
        if (colorpref.equals("green")) return green;
        if (colorpref.equals("red")) return red;
        if (colorpref.equals("orange")) return orange;
        if (colorpref.equals("aqua")) return aqua;
        if (colorpref.equals("salmon")) return salmon;
        if (colorpref.equals("lemon")) return lemon;
        if (colorpref.equals("lilac")) return lilac;
        if (colorpref.equals("lime")) return lime;
        if (colorpref.equals("maroon")) return maroon;

            return blue; //blue is default
        }

    private Color getBackColorPref() {
        String colorpref = prefs.getString("backcolor", "black");
        if (colorpref.equals("black")) return black;
        if (colorpref.equals("drkblue")) return drkBlue;
        if (colorpref.equals("drkpurple")) return drkPurple;
        if (colorpref.equals("drkred")) return drkRed;
        if (colorpref.equals("drkgreen")) return drkGreen;

        return black;
    }

    private void setBgFromPref() {
        String bg = prefs.getString("bg", "grave");
        // The string "null" hides both layers. An unrecognized value keeps the previous
        // background, which at construction is none.
        if (bg.equals("null")) {
            bgf = null;
            bgb = null;
        } else if (bg.equals("grave")) {
            bgf = bgfGrave;
            bgb = bgbGrave;
        } else if (bg.equals("forest")) {
            bgf = bgfForest;
            bgb = bgbForest;
        } else if (bg.equals("city")) {
            bgf = bgfCity;
            bgb = bgbCity;
        }
    }

    //touch code
    public void onTap(int x, int y) {
        // Touch y grows downward while drawing y grows upward, so y is flipped before testing
        // overlaps.
        touchRect.set(x, sh - y, 1, 1); //flip touch y - source location and destination must be flipped to same coordinates

        boolean cloudTouch = false;
        if (prefs.getBoolean("clouds", false)) cloudTouch = clouds.touch(touchRect);

        if (prefs.getBoolean("moonTouch", false)) {
            // A tap that hits a cloud does not count as a moon tap.
            if (touchRect.overlaps(mDst) && !cloudTouch) {
                if (!polychrome) {
                    cycleColor();
                } else {
                    zColor = randomFColor("zColor");
                    zColorTmp = zColor;
                    mColor = randomFColor("mColor");
                    cColor = randomFColor("cColor");
                    bColor = randomFColor("bColor");
                    gColor = randomFColor("gColor");
                    backcolor = randomBColor();
                }

                // The 2-second window runs from the first tap and is not extended. Tap 1 starts
                // it, taps 2-9 raise mClicks to 8, and tap 10 kills all zombies.
                if (System.currentTimeMillis() <= mClickStartTime + 2000 && mClickStartTime != 0) {
                    //moon was clicked before, within time frame		
                    if (System.currentTimeMillis() <= mClickStartTime + 2000) {
                        // mClicks stays at 8 after a kill, so every further tap inside the same
                        // window kills again.
                        if (mClicks < 8) mClicks += 1; else moonDeath();
                    }  
                } else { //it's the first click in several seconds, set timer
                    mClickStartTime = System.currentTimeMillis();
                    mClicks = 0;
                }
            }
        }

        // touch zombies
        zombies.touch(touchRect);

        zGiant.touch(touchRect);
    }

    /** count a zombie death; the giant appears every giantWhen deaths */
    public void zombieKilled() {
        // The count is kept in preferences and flushed on every kill, so it survives restarts.
        long stats = prefs.getLong("zombieDeaths", 0);
        prefs.putLong("zombieDeaths", ++stats).flush();

        // The giant triggers at 100, 200, and so on. This method only sets giantTime and never
        // clears it.
        if (stats % giantWhen == 0) giantTime = true;
    }

    /** standard change from blue to pink to red etc. for single color option (current number of possible color change options in code) */
    private void cycleColor() {
        // Order is blue, pink, gold, red, green, purple, orange, then back to blue, starting from
        // the stored "color"; a colour outside the cycle goes back to blue.
        if (color.equals(blue)) {
            color = pink;
            gColor = pink;
            bColor = pink;
            cColor = pink;
            mColor = pink;
            zColorTmp = pink;
            zColor = pink;
            prefs.putString("color", "pink").flush();
        }  else if (color.equals(pink)) {
            color = gold;
            gColor = gold;
            bColor = gold;
            cColor = gold;
            mColor = gold;
            zColorTmp = gold;
            zColor = gold;
            prefs.putString("color", "gold").flush();
        } else if (color.equals(gold)) { 
            color = red;
            gColor = red;
            bColor = red;
            cColor = red;
            mColor = red;
            zColorTmp = red;
            zColor = red;
            prefs.putString("color", "red").flush();
        } else if (color.equals(red)) { 
            color = green;
            gColor = green;
            bColor = green;
            cColor = green;
            mColor = green;
            zColorTmp = green;
            zColor = green;
            prefs.putString("color", "green").flush();
        } else if (color.equals(green)) { 
            color = purple;
            gColor = purple;
            bColor = purple;
            cColor = purple;
            mColor = purple;
            zColorTmp = purple;
            zColor = purple;
            prefs.putString("color", "purple").flush();
        } else if (color.equals(purple)) { 
            color = orange;
            gColor = orange;
            bColor = orange;
            cColor = orange;
            mColor = orange;
            zColorTmp = orange;
            zColor = orange;
            prefs.putString("color", "orange").flush();
        } else { 
            color = blue;
            gColor = blue;
            bColor = blue;
            cColor = blue;
            mColor = blue;
            zColorTmp = blue;
            zColor = blue;
            prefs.putString("color", "blue").flush();
        }
    }

    /** colors for front stuff (zombies, moon, trees, grass, clouds) */
    public Color randomFColor(String pckey) {
        Color rColor = blue; //just in case

        // pick a random color and save it under the given preference key
        switch ((int) (Math.random() * 13)) {
            case 0:
                rColor = blue;
                prefs.putString(pckey, "blue").flush();
                break;
            case 1:
                rColor = red;
                prefs.putString(pckey, "red").flush();
                break;
            case 2:
                rColor = green;
                prefs.putString(pckey, "green").flush();
                break;
            case 3:
                rColor = pink;
                prefs.putString(pckey, "pink").flush();
                break;
            case 4:
                rColor = orange;
                prefs.putString(pckey, "orange").flush();
                break;
            case 5:
                rColor = purple;
                prefs.putString(pckey, "purple").flush();
                break;
            case 6:
                rColor = salmon;
                prefs.putString(pckey, "salmon").flush();
                break;
            case 7:
                rColor = lime;
                prefs.putString(pckey, "lime").flush();
                break;
            case 8:
                rColor = lilac;
                prefs.putString(pckey, "lilac").flush();
                break;
            case 9:
                rColor = maroon;
                prefs.putString(pckey, "maroon").flush();
                break;
            case 10:
                rColor = gold;
                prefs.putString(pckey, "gold").flush();
                break;
            case 11:
                rColor = lemon;
                prefs.putString(pckey, "lemon").flush();
                break;
            case 12:
                rColor = aqua;
                prefs.putString(pckey, "aqua").flush();
                break;
        }

        return rColor;
    }

    /** colors for background color (sky) */
    public Color randomBColor() {
        //black drkblue drkpurple drkred drkgreen
        Color rColor = black; //just in case

        // pick a random color and save it as the background color preference
        switch ((int) (Math.random() * 5)) {
            case 0:
                rColor = black;
                prefs.putString("backcolor", "black").flush();
                break;
            case 1:
                rColor = drkBlue;
                prefs.putString("backcolor", "drkblue").flush();
                break;
            case 2:
                rColor = drkGreen;
                prefs.putString("backcolor", "drkgreen").flush();
                break;
            case 3:
                rColor = drkRed;
                prefs.putString("backcolor", "drkred").flush();
                break;
            case 4:
                rColor = drkPurple;
                prefs.putString("backcolor", "drkpurple").flush();
                break;
        }

        return rColor;
    }

    // kill all zombies
    public void moonDeath() {
        zombies.massacre();
    }

    public void createParticle(int xi, int yi, int vx, int vy, int zo) {
        particles.create(xi, yi, vx, vy, zo);
    }
}

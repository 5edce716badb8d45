/*
 * Starts a WallpaperStarter at 540 by 960 and replaces the screen's sprite batch with one that
 * records each textured draw of the latest frame. It then calls render, resize, resume, touchDown
 * and touchUp by hand. Tests seed zPrefs before start or resume, plant zombies straight into
 * zombieList, and check recorded draws, zombie and particle arrays and stored preferences. The
 * preferences and tilt are static, so both are reset before and after every test.
 */
package com.synoVik.zpx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import glstub.GL20StandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The wallpaper on libGDX's headless backend, driven as libGDX drives it. */
public class WallpaperTest {

    record Draw(Texture texture, float x, float y) {
    }

    /**
     * The accelerometer x that the mocked input reports; tests set it before start to simulate
     * tilt.
     */
    static float tiltX;
    static Preferences prefs;

    final List<Draw> frame = new ArrayList<>();
    WallpaperStarter starter;
    WallpaperScreen screen;

    @BeforeClass
    public static void boot() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative updatesPerSecond keeps the headless loop from calling render on its own, so
        // frames advance only through frames().
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // Set after the application exists so it replaces what the backend installed;
        // GL20StandIn's non-zero ids let textures, shaders and the font be built.
        Gdx.gl = Gdx.gl20 = GL20StandIn.create();
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 540;
            }

            @Override
            public int getHeight() {
                return 960;
            }
        };
        Gdx.input = new MockInput() {
            @Override
            public float getAccelerometerX() {
                return tiltX;
            }
        };
        prefs = Gdx.app.getPreferences("zPrefs");
    }

    @Before
    @After
    public void clearSettings() {
        prefs.clear();
        prefs.flush();
        tiltX = 0;
    }

    private void start() {
        starter = new WallpaperStarter();
        starter.create();
        starter.resize(540, 960);
        screen = starter.screen;
        // Swapped in before any render; begin empties the list, so frame holds only the latest
        // frame, and this draw overload records without calling super.
        screen.batch = new SpriteBatch() {
            @Override
            public void begin() {
                super.begin();
                frame.clear();
            }

            @Override
            public void draw(Texture texture, float x, float y, float width, float height) {
                frame.add(new Draw(texture, x, y));
            }
        };
    }

    private void frames(int n) {
        for (int i = 0; i < n; i++) starter.render();
    }

    private void tap(float x, float yUp) {
        // Touch y counts down from the top, so the height above the bottom is subtracted from sh:
        // yUp 100 on a 960-high screen is y 860.
        starter.touchDown((int) x, (int) (screen.sh - yUp), 0, 0);
        starter.touchUp((int) x, (int) (screen.sh - yUp), 0, 0);
    }

    private List<Draw> drawsOf(Texture texture) {
        return frame.stream().filter(d -> d.texture() == texture).toList();
    }

    private int[] zombie(int slot, int x, int state) {
        // Slot fields as these tests use them: 0 alive flag, 1 x of the left edge, 2 facing (0
        // moves left), 4 animation state, the rest 0.
        screen.zombies.zombieList[slot] = new int[] {1, x, 0, 0, state, 0, 0};
        return screen.zombies.zombieList[slot];
    }

    private void tapZombie(int x) {
        // Aims at the middle of the six-column figure, three units right of its x and four units
        // above the baseline.
        tap(x + screen.zUnit * 3, screen.baseline + screen.zUnit * 4);
    }

    private int liveParticles() {
        return (int) Arrays.stream(screen.particles.particleList).filter(p -> p[0] == 1).count();
    }

    @Test
    public void drawsTheNightSceneInPortraitAndLandscape() {
        prefs.putBoolean("clouds", true).flush();
        start();
        zombie(0, 100, 0);
        frames(1);
        assertFalse(screen.isLandscape);
        // zUnit is the width over 80 in portrait and over 160 in landscape, so 540 gives 6 and 960
        // also gives 6.
        assertEquals(540 / 80, screen.zUnit);
        assertSame(screen.bgbGrave, screen.bgb);
        assertEquals(1, drawsOf(screen.bgb).size());
        assertEquals(1, drawsOf(screen.bgf).size());
        assertEquals(screen.mDst.x, drawsOf(screen.moon).get(0).x(), 0);
        assertEquals(1, drawsOf(screen.clouds.cloud).size());
        // A standing frame has 16 non-zero cells, each drawn as one zPixel.
        assertEquals(16, drawsOf(screen.zPixel).size());
        assertTrue(frame.indexOf(drawsOf(screen.bgb).get(0)) < frame.indexOf(drawsOf(screen.moon).get(0)));
        assertTrue(frame.indexOf(drawsOf(screen.zPixel).get(0)) < frame.indexOf(drawsOf(screen.grass).get(0)));
        assertTrue(drawsOf(screen.rock).size() > drawsOf(screen.grass).size());

        starter.resize(960, 540);
        frames(1);
        assertTrue(screen.isLandscape);
        assertEquals(960 / 160, screen.zUnit);
        assertEquals(2, drawsOf(screen.bgf).size());
        // In landscape the foreground is drawn twice side by side, the second copy at half the 960
        // width.
        assertEquals(480, drawsOf(screen.bgf).get(1).x(), 0);
    }

    @Test
    public void zombiesRiseStandLimpAndLeaveTheScreen() {
        start();
        int[] z = null;
        // Spawning is random, so frames run until a zombie appears, with a cap to end a failing
        // run.
        for (int i = 0; i < 100000 && z == null; i++) {
            frames(1);
            for (int[] candidate : screen.zombies.zombieList)
                if (candidate[0] == 1) z = candidate;
        }
        assertEquals(4, z[4]);
        int x = z[1];
        List<Integer> states = new ArrayList<>(List.of(4));
        while (states.size() < 16) {
            frames(1);
            if (z[4] != states.get(states.size() - 1)) states.add(z[4]);
        }
        // The full cycle: two ground frames, rising 6 to 13, standing 14 and 0, one limp 1 to 3,
        // then standing 0 again.
        assertEquals(List.of(4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 0, 1, 2, 3, 0), states);
        // One limp moves the zombie two units in the direction its slot 2 selects.
        assertEquals(z[2] == 0 ? -2 * screen.zUnit : 2 * screen.zUnit, z[1] - x);

        // One pixel past the right edge is off screen, so the next frame frees the slot.
        z[1] = screen.sw + 1;
        frames(1);
        assertEquals(0, z[0]);
    }

    @Test
    public void tappingAZombieBurstsItAndCountsTheKill() {
        start();
        int[] standing = zombie(0, 200, 0);
        tapZombie(200);
        assertEquals(0, standing[0]);
        assertEquals(1, prefs.getLong("zombieDeaths"));
        int whole = liveParticles();
        assertEquals(16, whole);

        int[] rising = zombie(1, 200, 10);
        tapZombie(200);
        assertEquals(0, rising[0]);
        // A half-risen zombie shows fewer rows, so it bursts into some particles but fewer than a
        // whole one.
        assertTrue(liveParticles() - whole > 0 && liveParticles() - whole < whole);

        int[] underground = zombie(2, 200, 5);
        tapZombie(200);
        // States 4 and 5 are still underground and cannot be tapped, so the kill count stays at 2.
        assertEquals(1, underground[0]);
        assertEquals(2, prefs.getLong("zombieDeaths"));
    }

    @Test
    public void everyHundredthKillBringsTheGiantWhoThrowsABoulderAndBursts() {
        // Starting at 99 makes the next kill the hundredth, which brings the giant.
        prefs.putLong("zombieDeaths", 99).flush();
        start();
        ZombieGiant giant = screen.zGiant;
        zombie(0, 100, 0);
        int[] other = zombie(1, 400, 0);
        tapZombie(100);
        assertTrue(screen.giantTime);
        frames(61);
        assertEquals(0, other[0]);
        assertFalse(giant.giantStart);
        assertEquals(16, drawsOf(giant.hPoint).size());

        for (int i = 0; i < 400 && !screen.screenShake; i++) frames(1);
        assertTrue(giant.boulderTime && screen.screenShake);
        assertEquals(1, drawsOf(giant.boulder).size());
        screen.easterTime = true;
        frames(1);
        assertEquals(1, drawsOf(giant.egg).size());

        int hp = giant.zgHP;
        // Six units above the baseline at screen centre hits the giant; each hit costs one HP and
        // turns the zombie colour white.
        tap(screen.scx, screen.baseline + screen.zUnit * 6);
        assertEquals(hp - 1, giant.zgHP);
        assertSame(screen.white, screen.zColor);

        giant.zgHP = 1;
        tap(screen.scx, screen.baseline + screen.zUnit * 6);
        tap(screen.scx, screen.baseline + screen.zUnit * 6);
        screen.particles.setNum(screen.totalZombies);
        frames(1);
        assertFalse(screen.giantTime);
        assertEquals(screen.particles.particleList.length, liveParticles());
        int top = Arrays.stream(screen.particles.particleList).mapToInt(p -> p[2]).max().getAsInt();
        assertTrue(top >= screen.baseline + 12 * screen.zUnit);
    }

    @Test
    public void moonTapsChangeColoursAndTenQuickTapsKillEveryZombie() {
        prefs.putBoolean("moonTouch", true).putString("color", "gold").flush();
        start();
        float moonX = screen.mDst.x + screen.mDst.width / 2, moonY = screen.mDst.y + screen.mDst.height / 2;
        int[] z = zombie(0, 100, 0);
        tap(moonX, moonY);
        assertEquals("red", prefs.getString("color"));
        assertSame(screen.red, screen.zColor);
        // Nine moon taps leave zombies alive; the tenth tap kills every one.
        for (int i = 2; i < 10; i++) tap(moonX, moonY);
        assertEquals("green", prefs.getString("color"));
        assertEquals(1, z[0]);
        tap(moonX, moonY);
        assertEquals(0, z[0]);

        prefs.putBoolean("poly", true).flush();
        starter.resume();
        // In polychrome mode a moon tap stores a colour for each part and one of five dark sky
        // colours.
        tap(moonX, moonY);
        for (String key : new String[] {"zColor", "mColor", "cColor", "bColor", "gColor"})
            assertTrue(prefs.contains(key));
        assertTrue(List.of("black", "drkblue", "drkpurple", "drkred", "drkgreen").contains(prefs.getString("backcolor")));
    }

    @Test
    public void cloudTapFlashesTheSkyAndKillsTheZombiesUnderIt() {
        prefs.putBoolean("clouds", true).putBoolean("zap", true).flush();
        start();
        frames(1);
        Cloud cloud = screen.clouds;
        int middle = cloud.cloud1X + cloud.cloud1Width / 2;
        // Taking three units off x puts the figure's middle under the cloud's middle.
        int[] under = zombie(0, middle - screen.zUnit * 3, 0);
        int[] away = zombie(1, screen.sw - screen.zUnit * 7, 0);
        tap(middle, cloud.cloud1Y + cloud.cloud1Height / 2);
        assertSame(screen.white, screen.backcolor);
        assertEquals(0, under[0]);
        assertEquals(1, away[0]);
        // The sky turns white at once; a lightning bolt is drawn on the next frame, and the sky is
        // black again two frames later.
        frames(1);
        assertEquals(1, drawsOf(cloud.zaps.get(cloud.zapIndex)).size());
        frames(2);
        assertSame(screen.black, screen.backcolor);
    }

    @Test
    public void tiltShiftsTheDrawingByItsDepth() {
        prefs.putBoolean("accel", true).flush();
        tiltX = 4;
        start();
        frames(8);
        assertEquals(56, screen.accelX, 0.001);
        assertEquals(screen.mDst.x, drawsOf(screen.moon).get(0).x(), 0.001);
        // Each layer shifts by its depth times accelX: the moon not at all, the grass by 0.8 times
        // 56 on top of its -2 gSize start.
        assertEquals(-2 * screen.gSize - 0.8f * 56, drawsOf(screen.grass).get(0).x(), 0.001);

        prefs.putBoolean("accel", false).flush();
        starter.resume();
        frames(1);
        assertEquals(-2 * screen.gSize, drawsOf(screen.grass).get(0).x(), 0.001);
    }

    @Test
    public void holidaysDressTheMoonAndTheZombies() {
        start();
        zombie(0, 200, 0);
        // Holiday flags and the moon texture are set directly rather than taken from the calendar.
        screen.moon = screen.pumpkin;
        screen.xmasTime = true;
        frames(1);
        assertEquals(1, drawsOf(screen.pumpkin).size());
        assertEquals(1, drawsOf(screen.zombies.hatL).size());

        screen.xmasTime = false;
        screen.easterTime = true;
        frames(1);
        assertEquals(0, drawsOf(screen.zombies.hatL).size());
        assertEquals(1, drawsOf(screen.zombies.earsL).size());
        assertEquals(1, drawsOf(screen.zombies.tail).size());
    }

    @Test
    public void resumeRereadsTheSettings() {
        start();
        prefs.putInteger("maxZombies", 8).putString("bg", "city").putString("color", "lime")
                .putBoolean("accel", true).flush();
        starter.resume();
        assertEquals(8, screen.zombies.zombieList.length);
        // The particle pool holds 18 per zombie slot, so 8 zombies give 144.
        assertEquals(8 * 18, screen.particles.particleList.length);
        assertSame(screen.bgfCity, screen.bgf);
        assertSame(screen.lime, screen.zColor);
        assertTrue(screen.useAccel);
    }
}

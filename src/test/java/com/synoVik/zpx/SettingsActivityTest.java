/*
 * Drives SettingsActivity under Robolectric against the zPrefs shared preferences that the
 * activity reads and writes. The first opening stores defaults and starts the about screen once,
 * and every stored choice is restored into switches, spinners, buttons and the GraphicsView
 * preview. Each control writes its choice back. Polychrome mode is checked both ways: colouring
 * single parts and the sky, then falling back to one colour and a black sky.
 */
package com.synoVik.zpx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.LightingColorFilter;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Robolectric gives each test a fresh application, so this starts empty in every test; the
     * first-opening test depends on no key being present yet.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("zPrefs", Context.MODE_PRIVATE);

    private SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling the main looper runs work the activity posted during setup before any assertion
        // reads its state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstOpeningStoresDefaultsAndShowsAboutOnce() {
        SettingsActivity first = open();
        Intent about = shadowOf(first).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(prefs.getBoolean("donate", false));
        assertEquals("blue", prefs.getString("color", null));
        assertEquals(4, prefs.getInt("maxZombies", 0));
        assertEquals(View.GONE, first.zSwitch.getVisibility());
        assertEquals(View.GONE, first.backColorSet.getVisibility());

        // A second opening finds the defaults already stored and starts nothing, so the about
        // screen appears only once.
        assertNull(shadowOf(open()).getNextStartedActivity());
    }

    @Test
    public void openingRestoresEverySavedChoice() {
        prefs.edit().putBoolean("donate", true).putString("color", "red").putBoolean("clouds", true)
                .putBoolean("zap", true).putBoolean("moonTouch", true).putBoolean("accel", true)
                .putInt("maxZombies", 8).putString("bg", "forest").putLong("zombieDeaths", 42).commit();
        SettingsActivity activity = open();

        assertTrue(activity.cSwitch.isChecked() && activity.zSwitch.isChecked());
        assertTrue(activity.mSwitch.isChecked() && activity.aSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.zSwitch.getVisibility());
        // Position 2 holds 8 and position 3 holds 10 (see the spinner test), so the stored count
        // is mapped back to its list index.
        assertEquals(2, activity.spinMax.getSelectedItemPosition());
        assertTrue(activity.bgForest.isSelected && activity.btnRed.isSelected);
        assertEquals("Forest", activity.bgText.getText().toString());
        GraphicsView preview = activity.gView;
        assertTrue(preview.showCloud && preview.showBg);
        assertEquals(42, preview.zombiesExploded);
        assertEquals(preview.red, preview.color);

        // The polychrome keys are added afterwards and a new activity is opened, because the
        // choices are read when the activity is created.
        prefs.edit().putBoolean("poly", true).putString("zColor", "lime").putString("mColor", "gold")
                .putString("backcolor", "drkred").commit();
        activity = open();
        preview = activity.gView;
        assertTrue(activity.pSwitch.isChecked() && preview.isPoly);
        assertEquals(View.VISIBLE, activity.spinPoly.getVisibility());
        assertEquals(preview.lime, preview.zColor);
        assertEquals(preview.gold, preview.mColor);
        assertEquals(preview.drkred, preview.backcolor);
        assertTrue(activity.btnLime.isSelected);
        assertEquals("red", prefs.getString("color", null));
    }

    @Test
    public void colourButtonColoursPreviewButtonsAndBackgrounds() {
        SettingsActivity activity = open();
        activity.btnGold.performClick();

        assertEquals("gold", prefs.getString("color", null));
        assertTrue(activity.btnGold.isSelected);
        assertFalse(activity.btnBlue.isSelected);
        assertEquals(activity.gView.gold, activity.gView.color);
        // The background thumbnails are tinted by a LightingColorFilter whose multiply colour is
        // the chosen colour, so gold reaches the grave thumbnail too.
        assertEquals(activity.gView.gold,
                ((LightingColorFilter) activity.bgGrave.imgPaint.getColorFilter()).getColorMultiply());
    }

    @Test
    public void polychromeColoursEachPartAndSkyThenReturnsToOneColour() {
        SettingsActivity activity = open();
        activity.pSwitch.setChecked(true);
        assertEquals(View.VISIBLE, activity.backColorSet.getVisibility());

        // Item 1 makes the colour buttons set the part stored under mColor while color stays blue;
        // idling delivers the posted selection before the clicks.
        activity.spinPoly.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        activity.btnPink.performClick();
        // In polychrome mode dark red goes to backcolor, the sky, rather than to a part.
        activity.btnDrkred.performClick();
        assertEquals("pink", prefs.getString("mColor", null));
        assertEquals("blue", prefs.getString("color", null));
        assertEquals("drkred", prefs.getString("backcolor", null));
        assertEquals(activity.gView.pink, activity.gView.mColor);
        assertEquals(activity.gView.drkred, activity.gView.backcolor);
        assertTrue(prefs.getBoolean("poly", false));

        // Switching polychrome off returns the preview to the single stored colour and resets the
        // sky to black both in the preview and in storage.
        activity.pSwitch.setChecked(false);
        assertEquals(View.GONE, activity.spinPoly.getVisibility());
        assertEquals(View.GONE, activity.backColorSet.getVisibility());
        assertFalse(activity.gView.isPoly);
        assertEquals(activity.gView.blue, activity.gView.color);
        assertEquals(activity.gView.black, activity.gView.backcolor);
        assertEquals("black", prefs.getString("backcolor", null));
        assertFalse(prefs.getBoolean("poly", true));
    }

    @Test
    public void switchesStoreTheirChoiceAndCloudsShowLightning() {
        SettingsActivity activity = open();
        activity.cSwitch.setChecked(true);
        assertEquals(View.VISIBLE, activity.zSwitch.getVisibility());
        assertTrue(activity.gView.showCloud);
        activity.zSwitch.setChecked(true);
        activity.mSwitch.setChecked(true);
        activity.aSwitch.setChecked(true);
        assertTrue(prefs.getBoolean("clouds", false) && prefs.getBoolean("zap", false));
        assertTrue(prefs.getBoolean("moonTouch", false) && prefs.getBoolean("accel", false));

        // The lightning switch is shown only while clouds are on.
        activity.cSwitch.setChecked(false);
        assertEquals(View.GONE, activity.zSwitch.getVisibility());
        assertFalse(prefs.getBoolean("clouds", true));
    }

    @Test
    public void maximumSpinnerStoresTheNumberItShows() {
        SettingsActivity activity = open();
        activity.spinMax.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner's items are strings; the shown text becomes the stored int, so position 3
        // stores 10.
        assertEquals("10", activity.spinMax.getSelectedItem());
        assertEquals(10, prefs.getInt("maxZombies", 0));
    }

    @Test
    public void backgroundButtonIsStoredAndNamed() {
        SettingsActivity activity = open();
        activity.bgCity.performClick();
        assertEquals("city", prefs.getString("bg", null));
        assertEquals("City", activity.bgText.getText().toString());
        assertTrue(activity.bgCity.isSelected && activity.gView.showBg);

        // bgNull is the no-background choice: it is named None and clears both the city selection
        // and the preview's background.
        activity.bgNull.performClick();
        assertEquals("None", activity.bgText.getText().toString());
        assertFalse(activity.bgCity.isSelected || activity.gView.showBg);
    }

    @Test
    public void menuOkClosesTheSettings() {
        SettingsActivity activity = open();
        // The ok item lives in the options menu, so this checks that the menu is built and that
        // choosing ok finishes the activity.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.ok_button));
        assertTrue(activity.isFinishing());
    }
}

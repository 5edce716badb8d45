/*
 * Lets the user pick game settings, keeps each choice in the private "zPrefs" SharedPreferences,
 * and shows it at once on a GraphicsView preview and on the picker buttons. onCreate wires the
 * views, and initPrefs then stores a default for each missing key or applies the stored one. Each
 * later click, switch or spinner change is committed at once. Color choices all go through
 * setColor. It writes either the single "color" key or one per-part key chosen by the spinPoly
 * selection and the isPoly flag, so that selection must be set before setColor is called.
 */
package com.synoVik.zpx;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Registered as the click, switch and spinner listener for its own views, so each callback tells
 * the source apart by view id.
 */
public class SettingsActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    /**
     * The first thirteen pick the main or per-part color; the last five pick the back color and
     * are the only ones with isBcBtn set.
     */
    ColorButton btnBlue, btnPink, btnGold, btnPurple, btnGreen, btnRed,
            btnOrange, btnAqua, btnSalmon, btnLemon, btnLilac, btnLime,
            btnMaroon, btnBlack, btnDrkblue, btnDrkpurple, btnDrkred, btnDrkgreen;
    Switch aSwitch, cSwitch, mSwitch, zSwitch, pSwitch;
    Button aboutBtn;
    Spinner spinMax, spinPoly;
    LinearLayout backColorSet;
    BgButton bgCity, bgForest, bgGrave, bgNull;
    SharedPreferences prefs;
    /**
     * Mirrors pSwitch and decides whether setPrefsColor writes "color" or a per-part key, and
     * whether bgSetColor tints the background thumbnails.
     */
    boolean isPoly;
    TextView bgText, polyTxt, backColorText;
    /**
     * Preview taken from the settings layout; its color fields are the values handed to the
     * buttons and back to the view itself.
     */
    GraphicsView gView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands this context to the ADRT logcat reader before any other setup.
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // Every read and write in this class uses this one private preferences file, and every
        // edit is committed synchronously.
        prefs = getSharedPreferences("zPrefs", MODE_PRIVATE);
        gView = findViewById(R.id.graphics_view);
        btnBlue = findViewById(R.id.btn_blue);
        // Each color button gets the same color value that setColor later applies to gView for
        // that name, so the swatch matches the preview.
        btnBlue.setColor(gView.blue);
        btnBlue.setOnClickListener(this);
        btnPink = findViewById(R.id.btn_pink);
        btnPink.setColor(gView.pink);
        btnPink.setOnClickListener(this);
        btnGold = findViewById(R.id.btn_gold);
        btnGold.setColor(gView.gold);
        btnGold.setOnClickListener(this);
        btnPurple = findViewById(R.id.btn_purple);
        btnPurple.setColor(gView.purple);
        btnPurple.setOnClickListener(this);
        btnGreen = findViewById(R.id.btn_green);
        btnGreen.setColor(gView.green);
        btnGreen.setOnClickListener(this);
        btnRed = findViewById(R.id.btn_red);
        btnRed.setColor(gView.red);
        btnRed.setOnClickListener(this);
        btnOrange = findViewById(R.id.btn_orange);
        btnOrange.setColor(gView.orange);
        btnOrange.setOnClickListener(this);
        btnAqua = findViewById(R.id.btn_aqua);
        btnAqua.setColor(gView.aqua);
        btnAqua.setOnClickListener(this);
        btnSalmon = findViewById(R.id.btn_salmon);
        btnSalmon.setColor(gView.salmon);
        btnSalmon.setOnClickListener(this);
        btnLemon = findViewById(R.id.btn_lemon);
        btnLemon.setColor(gView.lemon);
        btnLemon.setOnClickListener(this);
        btnLilac = findViewById(R.id.btn_lilac);
        btnLilac.setColor(gView.lilac);
        btnLilac.setOnClickListener(this);
        btnLime = findViewById(R.id.btn_lime);
        btnLime.setColor(gView.lime);
        btnLime.setOnClickListener(this);
        btnMaroon = findViewById(R.id.btn_maroon);
        btnMaroon.setColor(gView.maroon);
        btnMaroon.setOnClickListener(this);
        btnBlack = findViewById(R.id.btn_black);
        btnBlack.setColor(gView.black);
        btnBlack.setOnClickListener(this);
        // Only the five back-color buttons are flagged this way; they route to setBackColor in
        // onClick.
        btnBlack.isBcBtn = true;
        btnDrkblue = findViewById(R.id.btn_drkblue);
        btnDrkblue.setColor(gView.drkblue);
        btnDrkblue.setOnClickListener(this);
        btnDrkblue.isBcBtn = true;
        btnDrkpurple = findViewById(R.id.btn_drkpurple);
        btnDrkpurple.setColor(gView.drkpurple);
        btnDrkpurple.setOnClickListener(this);
        btnDrkpurple.isBcBtn = true;
        btnDrkred = findViewById(R.id.btn_drkred);
        btnDrkred.setColor(gView.drkred);
        btnDrkred.setOnClickListener(this);
        btnDrkred.isBcBtn = true;
        btnDrkgreen = findViewById(R.id.btn_drkgreen);
        btnDrkgreen.setColor(gView.drkgreen);
        btnDrkgreen.setOnClickListener(this);
        btnDrkgreen.isBcBtn = true;
        backColorText = findViewById(R.id.backcolortext);
        backColorSet = findViewById(R.id.backcolorset);
        // Listeners are attached before initPrefs, so setChecked calls there that change a
        // switch's state also reach onCheckedChanged, which stores the same value again.
        cSwitch = findViewById(R.id.cloud_switch);
        cSwitch.setOnCheckedChangeListener(this);
        mSwitch = findViewById(R.id.moon_switch);
        mSwitch.setOnCheckedChangeListener(this);
        pSwitch = findViewById(R.id.color_switch);
        pSwitch.setOnCheckedChangeListener(this);
        aSwitch = findViewById(R.id.accel_switch);
        aSwitch.setOnCheckedChangeListener(this);
        zSwitch = findViewById(R.id.zap_switch);
        zSwitch.setOnCheckedChangeListener(this);
        spinMax = findViewById(R.id.spin_max);
        // The position in this list is tied to the stored count: index i stands for (i + 2) * 2
        // zombies, and initPrefs inverts that.
        ArrayAdapter<CharSequence> maxAdapter = ArrayAdapter.createFromResource(this,
                R.array.max_array, android.R.layout.simple_spinner_item);
        maxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMax.setAdapter(maxAdapter);
        spinMax.setOnItemSelectedListener(this);
        bgText = findViewById(R.id.bg_text);
        bgNull = findViewById(R.id.bg_null);
        bgNull.setImage(R.drawable.bg_null);
        bgNull.setOnClickListener(this);
        bgGrave = findViewById(R.id.bg_graveyard);
        bgGrave.setImage(R.drawable.bg1);
        bgGrave.setOnClickListener(this);
        bgForest = findViewById(R.id.bg_forest);
        bgForest.setImage(R.drawable.bg_forest);
        bgForest.setOnClickListener(this);
        bgCity = findViewById(R.id.bg_city);
        bgCity.setImage(R.drawable.bg_city);
        bgCity.setOnClickListener(this);
        spinPoly = findViewById(R.id.spin_poly);
        ArrayAdapter<CharSequence> polyAdapter = ArrayAdapter.createFromResource(this,
                R.array.poly_array, android.R.layout.simple_spinner_item);
        polyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinPoly.setAdapter(polyAdapter);
        spinPoly.setOnItemSelectedListener(this);
        // Hidden until initPrefs or the color switch turns per-part coloring on.
        spinPoly.setVisibility(View.GONE);
        // initialize vars and views with prefs
        initPrefs();
        aboutBtn = findViewById(R.id.about);
        aboutBtn.setOnClickListener(this);
        // initPrefs has already written "donate" = false on a first run, so this opens the about
        // screen exactly once and then marks it shown.
        if (!prefs.getBoolean("donate", false)) {
            aboutBtn.callOnClick();
            prefs.edit().putBoolean("donate", true).commit();
        }
    }

    /**
     * Each key follows the same rule: if absent, store the default and leave the view as the
     * layout or an earlier step made it; if present, push the stored value into the views and
     * gView.
     */
    private void initPrefs() {
        // load values from prefs
        if (!prefs.contains("zombieDeaths")) {
            prefs.edit().putLong("zombieDeaths", 0).commit();
        } else {
            // Restores the stored count onto the preview and redraws it.
            gView.setZombiesExploded(prefs.getLong("zombieDeaths", 0));
            gView.invalidate();
        }
        if (!prefs.contains("color")) {
            prefs.edit().putString("color", "blue").commit();
        } else {
            // Runs while isPoly is still false, so setPrefsColor writes the value back to "color"
            // itself.
            setColor(prefs.getString("color", "blue"));
        }
        if (!prefs.contains("accel")) {
            prefs.edit().putBoolean("accel", false).commit();
            aSwitch.setChecked(false);
        } else {
            aSwitch.setChecked(prefs.getBoolean("accel", false));
        }
        if (!prefs.contains("clouds")) {
            prefs.edit().putBoolean("clouds", false).commit();
            cSwitch.setChecked(false);
            gView.showCloud = false;
            // The zap switch is only shown while clouds are on, here and in onCheckedChanged.
            zSwitch.setVisibility(View.GONE);
        } else {
            cSwitch.setChecked(prefs.getBoolean("clouds", false));
            gView.showCloud = cSwitch.isChecked();
            if (gView.showCloud)
                zSwitch.setVisibility(View.VISIBLE);
            else
                zSwitch.setVisibility(View.GONE);
        }
        if (!prefs.contains("zap")) {
            prefs.edit().putBoolean("zap", false).commit();
            zSwitch.setChecked(false);
        } else {
            zSwitch.setChecked(prefs.getBoolean("zap", false));
        }
        if (!prefs.contains("moonTouch")) {
            prefs.edit().putBoolean("moonTouch", false).commit();
            mSwitch.setChecked(false);
        } else {
            mSwitch.setChecked(prefs.getBoolean("moonTouch", false));
        }
        // On a first run the poly key is only stored, so isPoly stays false and the per-part block
        // below is skipped.
        if (!prefs.contains("poly")) {
            prefs.edit().putBoolean("poly", false).commit();
        } else {
            pSwitch.setChecked(prefs.getBoolean("poly", false));
            if (pSwitch.isChecked()) {
                spinPoly.setVisibility(View.VISIBLE);
                backColorSet.setVisibility(View.VISIBLE);
                backColorText.setVisibility(View.VISIBLE);
                isPoly = true;
                gView.setPoly(true);
            } else {
                spinPoly.setVisibility(View.GONE);
                backColorSet.setVisibility(View.GONE);
                backColorText.setVisibility(View.GONE);
                isPoly = false;
                gView.setPoly(false);
            }
        }
        // For each part, the spinner is moved first so that setColor's write-back goes to that
        // part's key and gView.selectItem targets that part. Positions 0 to 4 must match the order
        // "Zombies", "Moon", "Clouds", "Background", "Ground" that setPrefsColor compares against.
        if (isPoly) {
            if (!prefs.contains("zColor")) {
                prefs.edit().putString("zColor", "blue").commit();
            } else {
                spinPoly.setSelection(0);
                setColor(prefs.getString("zColor", "blue"));
            }
            if (!prefs.contains("mColor")) {
                prefs.edit().putString("mColor", "blue").commit();
            } else {
                spinPoly.setSelection(1);
                setColor(prefs.getString("mColor", "blue"));
            }
            if (!prefs.contains("cColor")) {
                prefs.edit().putString("cColor", "blue").commit();
            } else {
                spinPoly.setSelection(2);
                setColor(prefs.getString("cColor", "blue"));
            }
            if (!prefs.contains("bColor")) {
                prefs.edit().putString("bColor", "blue").commit();
            } else {
                spinPoly.setSelection(3);
                setColor(prefs.getString("bColor", "blue"));
            }
            if (!prefs.contains("gColor")) {
                prefs.edit().putString("gColor", "blue").commit();
            } else {
                spinPoly.setSelection(4);
                setColor(prefs.getString("gColor", "blue"));
            }
            // Ends on Zombies so the spinner shows that part and the buttons mark its color,
            // whatever part was applied last above.
            spinPoly.setSelection(0);
            setColor(prefs.getString("zColor", "blue"));

            if (!prefs.contains("backcolor")) {
                prefs.edit().putString("backcolor", "black").commit();
            } else {
                setBackColor(prefs.getString("backcolor", "black"));
            }
        }
        if (!prefs.contains("maxZombies")) {
            prefs.edit().putInt("maxZombies", 4).commit();
        } else {
            // Inverts the formula in onItemSelected, for example a stored 8 gives 8 / 2 - 2 =
            // index 2 and the default 4 gives index 0.
            spinMax.setSelection(prefs.getInt("maxZombies", 4) / 2 - 2);
        }

        if (!prefs.contains("bg")) {
            prefs.edit().putString("bg", "null").commit();
        } else {
            // setBg also clears the buttons, so this call only repeats that step.
            wipeBgButtons();
            setBg(prefs.getString("bg", "null"));
        }

        // Seeded here so the check in onCreate finds the key, then reads false on the first
        // launch.
        if (!prefs.contains("donate")) {
            prefs.edit().putBoolean("donate", false).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Nothing is saved here because every setting was committed when it changed.
            case R.id.ok_button:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Color names map to setColor, back colors to setBackColor and backgrounds to setBg; the
        // names used here are the same strings those methods compare against and store.
        switch (v.getId()) {
            case R.id.btn_blue:
                setColor("blue");
                break;
            case R.id.btn_pink:
                setColor("pink");
                break;
            case R.id.btn_gold:
                setColor("gold");
                break;
            case R.id.btn_purple:
                setColor("purple");
                break;
            case R.id.btn_green:
                setColor("green");
                break;
            case R.id.btn_red:
                setColor("red");
                break;
            case R.id.btn_orange:
                setColor("orange");
                break;
            case R.id.btn_aqua:
                setColor("aqua");
                break;
            case R.id.btn_salmon:
                setColor("salmon");
                break;
            case R.id.btn_lemon:
                setColor("lemon");
                break;
            case R.id.btn_lilac:
                setColor("lilac");
                break;
            case R.id.btn_lime:
                setColor("lime");
                break;
            case R.id.btn_maroon:
                setColor("maroon");
                break;
            case R.id.btn_black:
                setBackColor("black");
                break;
            case R.id.btn_drkblue:
                setBackColor("drkblue");
                break;
            case R.id.btn_drkpurple:
                setBackColor("drkpurple");
                break;
            case R.id.btn_drkred:
                setBackColor("drkred");
                break;
            case R.id.btn_drkgreen:
                setBackColor("drkgreen");
                break;
            case R.id.bg_null:
                setBg("null");
                break;
            case R.id.bg_graveyard:
                setBg("grave");
                break;
            case R.id.bg_forest:
                setBg("forest");
                break;
            case R.id.bg_city:
                setBg("city");
                break;
            case R.id.about:
                // Also reached by callOnClick from onCreate on the first launch.
                Intent intent = new Intent();
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The plain switches only store their new state; the clouds and color switches also update
        // the preview and the visible options.
        if (buttonView.getId() == R.id.moon_switch) {
            prefs.edit().putBoolean("moonTouch", mSwitch.isChecked()).commit();
        }
        if (buttonView.getId() == R.id.accel_switch) {
            prefs.edit().putBoolean("accel", aSwitch.isChecked()).commit();
        }
        if (buttonView.getId() == R.id.cloud_switch) {
            prefs.edit().putBoolean("clouds", cSwitch.isChecked()).commit();
            gView.showCloud = cSwitch.isChecked();
            if (gView.showCloud)
                zSwitch.setVisibility(View.VISIBLE);
            else
                zSwitch.setVisibility(View.GONE);
            gView.invalidate();
        }
        if (buttonView.getId() == R.id.zap_switch) {
            prefs.edit().putBoolean("zap", zSwitch.isChecked()).commit();
        }
        if (buttonView.getId() == R.id.color_switch) {
            // Turning per-part mode on reloads every part's stored color in turn, moving the
            // spinner before each setColor so each value is written back to its own key. It ends
            // on Zombies, position 0, then applies the stored back color.
            if (isChecked) {
                spinPoly.setVisibility(View.VISIBLE);
                backColorSet.setVisibility(View.VISIBLE);
                backColorText.setVisibility(View.VISIBLE);
                isPoly = true;
                gView.setPoly(true);
                // set colors
                spinPoly.setSelection(1);
                setColor(prefs.getString("mColor", "blue"));
                spinPoly.setSelection(2);
                setColor(prefs.getString("cColor", "blue"));
                spinPoly.setSelection(3);
                setColor(prefs.getString("bColor", "blue"));
                spinPoly.setSelection(4);
                setColor(prefs.getString("gColor", "blue"));
                spinPoly.setSelection(0);
                setColor(prefs.getString("zColor", "blue"));
                setBackColor(prefs.getString("backcolor", "black"));
            } else {
                spinPoly.setVisibility(View.GONE);
                backColorSet.setVisibility(View.GONE);
                backColorText.setVisibility(View.GONE);
                isPoly = false;
                gView.setPoly(false);
                // isPoly is already false here, so this reapplies the single "color" value.
                // setBackColor also stores "black" under "backcolor", so turning the mode on later
                // restores black.
                setColor(prefs.getString("color", "blue"));
                setBackColor("black");
            }
            // Stored after the views change, using the callback's isChecked value.
            prefs.edit().putBoolean("poly", isChecked).commit();
        }
    }

    /**
     * Clears the color buttons' drawing and stores c, then marks the matching button and applies
     * its value to the preview and, where bgSetColor allows, to the background thumbnails. An
     * unknown name is still stored, but no button or view changes.
     */
    private void setColor(String c) {
        invalColorButtons();
        setPrefsColor(c);
        if (c.equals("blue")) {
            btnBlue.doClick();
            gView.setColor(gView.blue);
            bgSetColor(gView.blue);
        } else if (c.equals("pink")) {
            btnPink.doClick();
            gView.setColor(gView.pink);
            bgSetColor(gView.pink);
        } else if (c.equals("gold")) {
            btnGold.doClick();
            gView.setColor(gView.gold);
            bgSetColor(gView.gold);
        } else if (c.equals("purple")) {
            btnPurple.doClick();
            gView.setColor(gView.purple);
            bgSetColor(gView.purple);
        } else if (c.equals("green")) {
            btnGreen.doClick();
            gView.setColor(gView.green);
            bgSetColor(gView.green);
        } else if (c.equals("red")) {
            btnRed.doClick();
            gView.setColor(gView.red);
            bgSetColor(gView.red);
        } else if (c.equals("orange")) {
            btnOrange.doClick();
            gView.setColor(gView.orange);
            bgSetColor(gView.orange);
        } else if (c.equals("aqua")) {
            btnAqua.doClick();
            gView.setColor(gView.aqua);
            bgSetColor(gView.aqua);
        } else if (c.equals("salmon")) {
            btnSalmon.doClick();
            gView.setColor(gView.salmon);
            bgSetColor(gView.salmon);
        } else if (c.equals("lemon")) {
            btnLemon.doClick();
            gView.setColor(gView.lemon);
            bgSetColor(gView.lemon);
        } else if (c.equals("lilac")) {
            btnLilac.doClick();
            gView.setColor(gView.lilac);
            bgSetColor(gView.lilac);
        } else if (c.equals("lime")) {
            btnLime.doClick();
            gView.setColor(gView.lime);
            bgSetColor(gView.lime);
        } else if (c.equals("maroon")) {
            btnMaroon.doClick();
            gView.setColor(gView.maroon);
            bgSetColor(gView.maroon);
        }
    }

    /**
     * Same pattern as setColor for the five back colors, always under the one "backcolor" key; an
     * unknown name is stored but changes no button or view.
     */
    private void setBackColor(String c) {
        invalBackColorButtons();
        setPrefsBackColor(c);
        if (c.equals("black")) {
            btnBlack.doClick();
            gView.setBackColor(gView.black);
        } else if (c.equals("drkblue")) {
            btnDrkblue.doClick();
            gView.setBackColor(gView.drkblue);
        } else if (c.equals("drkpurple")) {
            btnDrkpurple.doClick();
            gView.setBackColor(gView.drkpurple);
        } else if (c.equals("drkred")) {
            btnDrkred.doClick();
            gView.setBackColor(gView.drkred);
        } else if (c.equals("drkgreen")) {
            btnDrkgreen.doClick();
            gView.setBackColor(gView.drkgreen);
        }
    }

    /**
     * In per-part mode the key comes from the spinPoly item text, for example "Moon" writes
     * "mColor", and gView is told which part is being edited. Text matching none of the five names
     * stores nothing.
     */
    private void setPrefsColor(String c) {
        if (isPoly) {
            String selectedPoly = (String) spinPoly.getSelectedItem();
            if (selectedPoly.equals("Zombies")) {
                prefs.edit().putString("zColor", c).commit();
                gView.selectItem("z");
            } else if (selectedPoly.equals("Moon")) {
                prefs.edit().putString("mColor", c).commit();
                gView.selectItem("m");
            } else if (selectedPoly.equals("Clouds")) {
                prefs.edit().putString("cColor", c).commit();
                gView.selectItem("c");
            } else if (selectedPoly.equals("Background")) {
                prefs.edit().putString("bColor", c).commit();
                gView.selectItem("b");
            } else if (selectedPoly.equals("Ground")) {
                prefs.edit().putString("gColor", c).commit();
                gView.selectItem("g");
            }
        } else {
            prefs.edit().putString("color", c).commit();
        }
    }

    private void setPrefsBackColor(String c) {
        prefs.edit().putString("backcolor", c).commit();
    }

    /**
     * Reloads the stored color of the part now chosen in spinPoly and shows it; setColor writes
     * the same value back to that key. Does nothing unless per-part mode is on.
     */
    private void getPrefsColor() {
        if (isPoly) {
            String selectedPoly = (String) spinPoly.getSelectedItem();
            if (selectedPoly.equals("Zombies")) {
                setColor(prefs.getString("zColor", "blue"));
                gView.selectItem("z");
            } else if (selectedPoly.equals("Moon")) {
                setColor(prefs.getString("mColor", "blue"));
                gView.selectItem("m");
            } else if (selectedPoly.equals("Clouds")) {
                setColor(prefs.getString("cColor", "blue"));
                gView.selectItem("c");
            } else if (selectedPoly.equals("Background")) {
                setColor(prefs.getString("bColor", "blue"));
                gView.selectItem("b");
            } else if (selectedPoly.equals("Ground")) {
                setColor(prefs.getString("gColor", "blue"));
                gView.selectItem("g");
            }
        }
    }

    /**
     * Only the thirteen main color buttons are redrawn; the back-color buttons are handled by
     * invalBackColorButtons.
     */
    private void invalColorButtons() {
        btnBlue.invalidate();
        btnAqua.invalidate();
        btnPink.invalidate();
        btnSalmon.invalidate();
        btnGold.invalidate();
        btnLemon.invalidate();
        btnPurple.invalidate();
        btnLilac.invalidate();
        btnGreen.invalidate();
        btnLime.invalidate();
        btnRed.invalidate();
        btnMaroon.invalidate();
        btnOrange.invalidate();
    }

    private void invalBackColorButtons() {
        btnBlack.invalidate();
        btnDrkblue.invalidate();
        btnDrkpurple.invalidate();
        btnDrkred.invalidate();
        btnDrkgreen.invalidate();
    }

    /**
     * Clears all four background buttons and stores c before selecting one, so at most one stays
     * selected. "null" hides the background on the preview and the other three names show it.
     */
    private void setBg(String c) {
        wipeBgButtons();
        prefs.edit().putString("bg", c).commit();
        if (c.equals("null")) {
            bgNull.doClick();
            bgText.setText(R.string.bg_null);
            gView.showBg = false;
            gView.invalidate();
        } else if (c.equals("grave")) {
            bgGrave.doClick();
            bgText.setText(R.string.bg_grave);
            gView.showBg = true;
            gView.invalidate();
        } else if (c.equals("forest")) {
            bgForest.doClick();
            bgText.setText(R.string.bg_forest);
            gView.showBg = true;
            gView.invalidate();
        } else if (c.equals("city")) {
            bgCity.doClick();
            bgText.setText(R.string.bg_city);
            gView.showBg = true;
            gView.invalidate();
        }
    }

    private void wipeBgButtons() {
        bgNull.unSelect();
        bgGrave.unSelect();
        bgForest.unSelect();
        bgCity.unSelect();
    }

    /**
     * The background thumbnails follow the main color when per-part mode is off. With it on, they
     * follow only when position 3 is selected, the index that initPrefs uses for "bColor".
     */
    private void bgSetColor(int c) {
        if (!isPoly) {
            bgGrave.setColor(c);
            bgCity.setColor(c);
            bgForest.setColor(c);
        } else if (spinPoly.getSelectedItemPosition() == 3) {
            bgGrave.setColor(c);
            bgCity.setColor(c);
            bgForest.setColor(c);
        }

    }

    /**
     * Both spinners call this, so it always stores the spinMax count, for example position 1 gives
     * (1 + 2) * 2 = 6. It then reloads the selected part's color, which covers a change of
     * spinPoly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        int selectedPos = spinMax.getSelectedItemPosition();
        prefs.edit().putInt("maxZombies", (selectedPos + 2) * 2).commit();
        getPrefsColor();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Checks under Robolectric that DrawableHelper.getThemeColor never gives the MISSING value for any
 * index in READ_INDEXES in any ColorTheme, and that moving from clr_light1 to clr_night1 changes
 * colours 14 and 13. The theme is chosen only by writing LIGHT_THEME_ID into the shared
 * SettingsPreferences instance, so every read must come after its put. The second test covers
 * ColorUtils.blendColors and the redraw of TintedBitmapDrawable after setTint.
 */
package com.rendalin.miiread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.rendalin.apkthrough.AppMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme palette that DrawableHelper.getThemeColor reads by index, and its colour helpers. */
@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {
    /** Every index the screens and dialogs pass to getThemeColor. */
    private static final int[] READ_INDEXES = {8, 9, 10, 11, 13, 14, 28, 30, 31, 32};
    /** What getThemeColor returns when the theme lacks the colour. */
    private static final int MISSING = 0x24000000;

    @Test
    public void everyThemeSetsItsColoursAndSwitchingThemeChangesThem() {
        for (CommonUtils.ColorTheme theme : CommonUtils.ColorTheme.values()) {
            // As ActivityEx.saveLightThemeId stores the picked theme.
            SettingsPreferences.getInstance().putInt("LIGHT_THEME_ID", theme.themeId);
            for (int index : READ_INDEXES) {
                // The put just above must take effect on the very next getThemeColor call; the
                // message names both theme and index, so a failure points at the missing entry.
                assertNotEquals(theme + " colour " + index, MISSING, DrawableHelper.getThemeColor(index));
            }
        }
        SettingsPreferences.getInstance().putInt("LIGHT_THEME_ID", CommonUtils.ColorTheme.clr_light1.themeId);
        int lightText = DrawableHelper.getThemeColor(14);
        int lightDialog = DrawableHelper.getThemeColor(13);
        // This last put leaves clr_night1 stored in the shared settings once the test ends.
        SettingsPreferences.getInstance().putInt("LIGHT_THEME_ID", CommonUtils.ColorTheme.clr_night1.themeId);
        assertNotEquals(lightText, DrawableHelper.getThemeColor(14));
        assertNotEquals(lightDialog, DrawableHelper.getThemeColor(13));
    }

    @Test
    public void colourHelpersKeepALowAlphaAndFollowANewTint() {
        // An alpha below 0x10 still takes two hex digits.
        assertEquals(0x0A112233, DrawableHelper.ColorUtils.blendColors(0x0A112233, 0x0A112233, 0.5f));

        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        DrawableHelper.TintedBitmapDrawable tinted = new DrawableHelper.TintedBitmapDrawable(AppMain.getInstance().getResources(), bitmap, Color.RED);
        ImageView view = new ImageView(AppMain.getInstance());
        view.setImageDrawable(tinted);
        // Drawing with red first means the filter checked at the end can only have come from
        // setTint and the second draw.
        tinted.draw(new Canvas(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        // The flag is cleared so that the check below sees only the invalidation from setTint,
        // which reaches the view through the callback that setImageDrawable installed.
        shadowOf(view).clearWasInvalidated();
        tinted.setTint(Color.BLUE);
        assertTrue(shadowOf(view).wasInvalidated());
        tinted.draw(new Canvas(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), tinted.getPaint().getColorFilter());
    }
}

package com.rendalin.miiread;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme palette that DrawableHelper.getThemeColor reads by index. */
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
                assertNotEquals(theme + " colour " + index, MISSING, DrawableHelper.getThemeColor(index));
            }
        }
        SettingsPreferences.getInstance().putInt("LIGHT_THEME_ID", CommonUtils.ColorTheme.clr_light1.themeId);
        int lightText = DrawableHelper.getThemeColor(14);
        int lightDialog = DrawableHelper.getThemeColor(13);
        SettingsPreferences.getInstance().putInt("LIGHT_THEME_ID", CommonUtils.ColorTheme.clr_night1.themeId);
        assertNotEquals(lightText, DrawableHelper.getThemeColor(14));
        assertNotEquals(lightDialog, DrawableHelper.getThemeColor(13));
    }
}

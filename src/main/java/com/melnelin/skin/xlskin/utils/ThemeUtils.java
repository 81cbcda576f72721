/*
 * Picks a pair of colour resource ids, background first and title bar second, from a weather
 * phenomenon code by its first digit, with a fixed night pair for night and default use.
 */
package com.melnelin.skin.xlskin.utils;

import com.melnelin.skin.xlskin.R;

/**
 * 按天气现象代码（见WeatherUtils）取主题：{背景, 标题栏颜色}
 */
public class ThemeUtils {
    /**
     * These arrays are shared, so a caller that changes an element changes the theme for every
     * later lookup.
     */
    private static final int[] SUNNY = {R.color.theme_sunny_bg, R.color.theme_sunny};
    private static final int[] CLOUDY = {R.color.theme_cloudy_bg, R.color.theme_cloudy};
    private static final int[] RAIN = {R.color.theme_rain_bg, R.color.theme_rain};
    private static final int[] SNOW = {R.color.theme_snow_bg, R.color.theme_snow};
    private static final int[] HAZE = {R.color.theme_haze_bg, R.color.theme_haze};
    private static final int[] NIGHT = {R.color.theme_night_bg, R.color.theme_night};

    public static int[] getThemeColors(String phenomena) {
        // Only the first character decides, except that exactly "100" is sunny: "101" gives
        // CLOUDY, "305" RAIN, "200" falls to CLOUDY; an empty string throws.
        switch (phenomena.charAt(0)) {
            case '1':
                return phenomena.equals("100") ? SUNNY : CLOUDY;
            case '3':
                return RAIN;
            case '4':
                return SNOW;
            case '5':
                return HAZE;
            default:
                return CLOUDY;
        }
    }

    public static int[] getThemeBackgrounds(String phenomena) {
        return getThemeColors(phenomena);
    }

    public static int[] getNightThemeColors() {
        return NIGHT;
    }

    public static int[] getDefaultThemeBackgrounds() {
        return NIGHT;
    }
}

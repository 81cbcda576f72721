/*
 * Maps a numeric weather condition code, given as a string, to a short Chinese description. Codes
 * are grouped by hundreds into sky cover, wind, rain, snow, haze and dust, and temperature, and
 * any code not listed gives an empty string.
 */
package com.melnelin.skin.xlskin.utils;

public class WeatherUtils {

    public static String getWeatherDescription(String cond) {
        // Stays empty when no case matches, so callers get "" rather than null for unknown codes.
        String result = "";
        // A switch on a String calls hashCode on it, so a null cond throws NullPointerException.
        switch (cond){
            // 100 to 104 describe sky cover, from clear through cloudy to overcast.
            case "100":
                result = "晴";
                break;
            case "101":
                result = "多云";
                break;
            case "102":
                result = "少云";
                break;
            case "103":
                result = "晴间多云";
                break;
            case "104":
                result = "阴";
                break;
            // 200 to 213 describe wind, from calm and breezy through gales up to hurricane,
            // tornado and tropical storm.
            case "200":
                result = "有风";
                break;
            case "201":
                result = "平静";
                break;
            case "202":
                result = "微风";
                break;
            case "203":
                result = "和风";
                break;
            case "204":
                result = "清风";
                break;
            case "205":
                result = "强风/劲风";
                break;
            case "206":
                result = "疾风";
                break;
            case "207":
                result = "大风";
                break;
            case "208":
                result = "烈风";
                break;
            case "209":
                result = "风景";
                break;
            case "210":
                result = "狂暴风";
                break;
            case "211":
                result = "飓风";
                break;
            case "212":
                result = "龙卷风";
                break;
            case "213":
                result = "热带风暴";
                break;
            // 300 to 313 describe rain: showers, thundershowers (304 with hail), light to extreme
            // rain, drizzle, rainstorms and freezing rain.
            case "300":
                result = "阵雨";
                break;
            case "301":
                result = "强阵雨";
                break;
            case "302":
                result = "雷阵雨";
                break;
            case "303":
                result = "强雷阵雨";
                break;
            case "304":
                result = "雷阵雨伴有冰雹";
                break;
            case "305":
                result = "小雨";
                break;
            case "306":
                result = "中雨";
                break;
            case "307":
                result = "大雨";
                break;
            case "308":
                result = "极端降雨";
                break;
            case "309":
                result = "毛毛雨/细雨";
                break;
            case "310":
                result = "暴雨";
                break;
            case "311":
                result = "大暴雨";
                break;
            case "312":
                result = "特大暴雨";
                break;
            case "313":
                result = "冻雨";
                break;
            // 400 to 407 describe snow, from light snow to blizzard, plus sleet and snow showers.
            case "400":
                result = "小雪";
                break;
            case "401":
                result = "中雪";
                break;
            case "402":
                result = "大雪";
                break;
            case "403":
                result = "暴雪";
                break;
            case "404":
                result = "雨夹雪";
                break;
            case "405":
                result = "雨雪天气";
                break;
            case "406":
                result = "阵雨夹雪";
                break;
            case "407":
                result = "阵雪";
                break;
            // The 500s describe poor visibility: mist, fog, haze, blowing sand, floating dust,
            // volcanic ash and sandstorms.
            case "500":
                result = "薄雾";
                break;
            case "501":
                result = "雾";
                break;
            case "502":
                result = "霾";
                break;
            case "503":
                result = "扬沙";
                break;
            case "504":
                result = "浮尘";
                break;
            case "506":
                result = "火山灰";
                break;
            case "507":
                result = "沙尘暴";
                break;
            case "508":
                result = "强沙尘暴";
                break;
            // 900 and 901 mean hot and cold.
            case "900":
                result = "热";
                break;
            case "901":
                result = "冷";
                break;
            // 999 means unknown, which is a different result from the empty string returned for
            // codes outside this table.
            case "999":
                result = "未知";
                break;
            // Codes must match exactly, so "100 " or "0100" end up here.
            default:
                break;
        }
        return result;
    }
}

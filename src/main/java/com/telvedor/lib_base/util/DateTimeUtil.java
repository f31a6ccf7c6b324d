/*
 * Turns millisecond timestamps, date-time strings and second counts into short Chinese text. The
 * timestamp methods read fields from a Calendar in the default time zone. The string method parses
 * with the app's current locale from LanguagesPreferences and picks its output form by the app
 * language.
 */
package com.telvedor.lib_base.util;

import android.content.Context;

import com.telvedor.lib_base.language.LanguagesPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 *
 */

public class DateTimeUtil {
    /** 一分钟的毫秒数 */
    private static final long minute = 60 * 1000;
    /** 一小时的毫秒数 */
    private static final long hour = 60 * minute;
    /** 一天的毫秒数 */
    private static final long day = 24 * hour;
    /** 一个月的毫秒数 */
    private static final long month = 31 * day;
    /** 一年的毫秒数 */
    private static final long year = 12 * month;

    /**
     * 返回文字描述的日期
     *
     * @param date      时间戳（毫秒）
     */
    public static String getTimeFormatText(Long date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(date);
        int dateYear = calendar.get(Calendar.YEAR);
        int dateDay = calendar.get(Calendar.DAY_OF_YEAR);
        int dateMinute = calendar.get(Calendar.MINUTE);
        int dateHour = calendar.get(Calendar.HOUR_OF_DAY);
        String clock = dateHour + ":";
        if (dateMinute < 10) {
            clock = clock + "0" + dateMinute;
        } else {
            clock = clock + dateMinute;
        }
        // A date on the same day of the same year prints only the hour and the zero-padded minute,
        // e.g. 9:05.
        if (today == dateDay && thisYear == dateYear) {
            return clock;
        }

        // days is a plain day-of-year difference, so it is used only when the years match. A date
        // in an earlier year, or a later date in this year (days < 0), falls to the full
        // year-month-day form.
        int days = today - dateDay;
        if (days == 1 && thisYear == dateYear) {
            return "昨天 " + clock;
        } else {
            if (days > 1 && thisYear == dateYear) {
                return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) +
                        "日 " + clock + " ";
            } else {
                return dateYear + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) +
                        "日" + clock + " ";
            }
        }

    }

    /**
     * Unboxes date, so a null argument throws NullPointerException.
     */
    public static String getMDFormatText(Long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Expects text such as "2020-01-05 08:30:00"; the parse uses the app's current locale.
     */
    public static String getMDFormatText(String date, Context context) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguagesPreferences.getInstance(context).getCurrentLocal());

        Calendar calendar = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = format.parse(date);
            calendar.setTimeInMillis(date1.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // %tb gives the abbreviated month name in the default locale, and %te gives the day
        // without padding. Non-Chinese app languages join them with a dot, while Chinese appends
        // 日.
        if (!LanguagesPreferences.getInstance(context.getApplicationContext()).getAppLanguage().getLanguage().equals(Locale.CHINESE.getLanguage()))
            return String.format("%tb", date1) + "." + String.format("%te", date1);
        else
            return String.format("%tb", date1) + String.format("%te", date1) + "日";
    }


    //把秒数格式化为天、小时、分、秒的文字描述
    public static String formatSeconds(long seconds){

        String d="";

        d = seconds+"秒";
        // The test is strict, so exactly 60 stays "60秒"; only larger counts switch to minutes.
        if(seconds > 60){
            long s = seconds%60;
            seconds = seconds/60;

            d = seconds+"分"+s+"秒";
            if(seconds>60){
                long m = seconds%60;
                seconds = seconds/60;

                d = seconds+"小时"+m+"分"+s+"秒";
                // seconds now holds whole hours. For example, 90061 gives 1天1小时1分1秒, while 86400
                // (an exact multiple of 24 hours) gives only 1天, dropping minutes and seconds. Up
                // to 24 hours keeps the hour form.
                long h = seconds%24;
                if(h == 0){
                    long tian = seconds/24;
                    d = tian+"天";
                }else if(seconds>24){
                    long tian = seconds/24;
                    d= tian+"天"+h+"小时"+m+"分"+s+"秒";
                }
            }
        }
        return d;

    }
}

/*
 * Turns a shop's opening windows and a delivery duration in minutes into the text a delivery
 * picker shows, all measured against the device clock read through Calendar. isInSellerHours and
 * getDeliveryTimeOptions apply the same window test and skip any window whose start or end fails
 * isValidTime. getDeliveryTimeOptions then builds its option list from the first matching window.
 * buildArrivalTimeHint and the immediate option wrap an "H:MM" time in marker text, which
 * buildTimestampedTitle strips before turning the chosen entry into a full date-time string. No
 * state is shared; each call reads the clock afresh.
 */
package com.zalnemex.stu.utils;

import com.zalnemex.stu.bean.order.index.ShopItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtils {

    //是否在营业时间
    public static boolean isInSellerHours(List<ShopItemBean.SellerHoursBean> sellerHoursBeans) {
        boolean isInSellerHours = false;
        Calendar cal = Calendar.getInstance();// 取得当前时间
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // A window matches when the current hour lies strictly between its start and end hours, or
        // equals the end hour with the current minute at or before the end minute, or equals the
        // start hour with the minute at or after the start minute. Example: a 9:00–21:30 window
        // matches at 21:30 but not at 21:31. An empty list returns false.
        for (int i = 0; i < sellerHoursBeans.size(); i++) {
            if (!isValidTime(sellerHoursBeans.get(i).startTime) || !isValidTime(sellerHoursBeans.get(i).endTime)) {
                continue;
            }
            // isValidTime allows an optional seconds part, so the split can yield three pieces;
            // only the hour and minute are read.
            String startTime[] = sellerHoursBeans.get(i).startTime.split(":");
            String endTime[] = sellerHoursBeans.get(i).endTime.split(":");
            if (Integer.valueOf(startTime[0]) < hour && Integer.valueOf(endTime[0]) > hour) {
                return true;
            } else if (Integer.valueOf(endTime[0]) == hour && Integer.valueOf(endTime[1]) >= minute) {
                return true;
            } else if (Integer.valueOf(startTime[0]) == hour && Integer.valueOf(startTime[1]) <= minute) {
                return true;
            }
        }
        return isInSellerHours;
    }

    //生成约多长时间送达的提示
    public static String buildArrivalTimeHint(int time) {
        String arrivalTime = "";
        Calendar cal = Calendar.getInstance();// 取得当前时间
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Example: at 14:50 with time 25, (25+50)/60 = 1 and (25+50)%60 = 15, giving "15:15". The
        // hour wraps past midnight, so 23:50 gives "0:15". Minutes are zero-padded but the hour is
        // not.
        if ((time + minute) / 60 >= 1) {
            int temp = (minute + time) % 60;
            hour = (hour + (minute + time) / 60) % 24;
            if (temp < 10) {
                arrivalTime = hour + ":0" + temp;
            } else {
                arrivalTime = hour + ":" + temp;
            }
        } else {
            time += minute;
            if (time < 10) {
                arrivalTime = hour + ":0" + time;
            } else {
                arrivalTime = hour + ":" + time;
            }
        }
        // The font wrapper and the 约 and 送达 words are the markers buildTimestampedTitle removes to
        // recover the bare time.
        return "<font size=3 color=red>约" + arrivalTime + "送达</font>";
    }

    //获取送达时间选项
    public static List<String> getDeliveryTimeOptions(List<ShopItemBean.SellerHoursBean> sellerHoursBeans, int time) {
        List<String> list = new ArrayList<String>();
        boolean found = false;
        ShopItemBean.SellerHoursBean temp = null;
        Calendar cal = Calendar.getInstance();// 取得当前时间
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        //查找是否在营业时间
        for (int i = 0; i < sellerHoursBeans.size(); i++) {
            if (!isValidTime(sellerHoursBeans.get(i).startTime) || !isValidTime(sellerHoursBeans.get(i).endTime)) {
                continue;
            }
            String startTime[] = sellerHoursBeans.get(i).startTime.split(":");
            String endTime[] = sellerHoursBeans.get(i).endTime.split(":");
            if (Integer.valueOf(startTime[0]) < hour && Integer.valueOf(endTime[0]) > hour) {
                found = true;
                temp = sellerHoursBeans.get(i);
                break;
            } else if (Integer.valueOf(endTime[0]) == hour && Integer.valueOf(endTime[1]) >= minute) {
                found = true;
                temp = sellerHoursBeans.get(i);
                break;
            } else if (Integer.valueOf(startTime[0]) == hour && Integer.valueOf(startTime[1]) <= minute) {
                found = true;
                temp = sellerHoursBeans.get(i);
                break;
            }
        }
        // When no valid window covers the current time the caller gets an empty list, without even
        // the placeholder entry.
        if (!found || temp == null) {
            return list;
        }
        //计算即时配送送达时间,是营业时间
        temp.startTime.split(":");
        String endTime[] = temp.endTime.split(":");
        int arrivalHour;
        String arrivalTime = "";
        list.add("请选择送达时间");//第一选项
        // Here the hour rises by exactly one whenever the minutes reach 60, and it is not wrapped
        // at 24. Example: at 14:50 with time 25, 75 % 60 = 15 gives "立即配送 约15:15送达".
        if ((time + minute) / 60 >= 1) {
            int temp_minute = (time + minute) % 60;
            if (temp_minute < 10) {
                arrivalHour = ++hour;
                arrivalTime = arrivalHour + ":0" + temp_minute;
            } else {
                arrivalHour = ++hour;
                arrivalTime = arrivalHour + ":" + temp_minute;
            }
        } else {
            int temp_minute = time + minute;
            arrivalHour = hour;
            if (temp_minute < 10) {
                arrivalTime = arrivalHour + ":0" + temp_minute;
            } else {
                arrivalTime = arrivalHour + ":" + temp_minute;
            }
        }
        list.add("立即配送 约" + arrivalTime + "送达");//第二选项
        //预选时间列表生成
        int minTime = time;
        int endTimeHour;
        int endTimeMinute;
        String endTimeText = "";
        endTimeHour = Integer.valueOf(endTime[0]);
        endTimeMinute = Integer.valueOf(endTime[1]);
        if (minTime / 60 >= 1) {
            if ((minTime % 60 + endTimeMinute) / 60 >= 1) {
                int temp_minute = (endTimeMinute + minTime % 60) % 60;
                if (temp_minute >= 10) {
                    endTimeText = temp_minute + "";
                } else {
                    endTimeText = "0" + temp_minute;
                }
                endTimeText = (endTimeHour + 2) + ":" + endTimeText;
            } else {
                int temp_minute = endTimeMinute + minTime % 60;
                if (temp_minute >= 10) {
                    endTimeText = temp_minute + "";
                } else {
                    endTimeText = "0" + temp_minute;
                }
                endTimeText = (endTimeHour + 1) + ":" + endTimeText;
            }
        } else {
            if ((endTimeMinute + minTime) / 60 >= 1) {
                int temp_minute = (endTimeMinute + minTime) % 60;
                if (temp_minute >= 10) {
                    endTimeText = temp_minute + "";
                } else {
                    endTimeText = "0" + temp_minute;
                }
                endTimeText = ++endTimeHour + ":" + endTimeText;
            } else {
                int temp_minute = endTimeMinute + minTime;
                endTimeText = endTimeHour + ":" + (temp_minute >= 10 ? temp_minute + "" : "0" + temp_minute);
            }
        }
        String arrivalTimeArray[] = arrivalTime.split(":");
        String endTimeArray[] = endTimeText.split(":");
        // If the arrival hour is past the end hour, or is equal with the arrival minute not below
        // the end minute, no scheduled slots follow the two fixed entries.
        if (Integer.valueOf(arrivalTimeArray[0]) <= Integer.valueOf(endTimeArray[0])) {
            if (Integer.valueOf(arrivalTimeArray[0]) == Integer.valueOf(endTimeArray[0]) && Integer.valueOf(arrivalTimeArray[1]) < Integer.valueOf(endTimeArray[1])) {
                // In the same-hour case, a half-hour slot is offered only when the arrival minute
                // is below 30, and the end time then closes the list. Example: arrival 20:10 and
                // end 20:45 give 20:30, then 20:45.
                if (Integer.valueOf(arrivalTimeArray[1]) < 30) {
                    list.add(arrivalTimeArray[0] + ":30");//第三选项
                }
                list.add(endTimeText);//第四选项
            } else if (Integer.valueOf(arrivalTimeArray[0]) < Integer.valueOf(endTimeArray[0])) {
                // Example: arrival 20:10, end 22:10 gives 20:30, 21:00, 21:30, 22:00, then 22:10.
                // An end minute of 30 or less adds only the full-hour slot for the last hour, and 00
                // adds none there. An arrival minute of 30 or more adds none for the first hour.
                for (int j = Integer.valueOf(arrivalTimeArray[0]); j <= Integer.valueOf(endTimeArray[0]); j++) {
                    if (j == Integer.valueOf(arrivalTimeArray[0]) && Integer.valueOf(arrivalTimeArray[1]) < 30) {
                        list.add(j + ":30");
                    } else if (j == Integer.valueOf(endTimeArray[0]) && Integer.valueOf(endTimeArray[1]) > 30) {
                        list.add(j + ":00");
                        list.add(j + ":30");
                    } else if (j == Integer.valueOf(endTimeArray[0]) && Integer.valueOf(endTimeArray[1]) > 0 && Integer.valueOf(endTimeArray[1]) <= 30) {
                        list.add(j + ":00");
                    } else if (Integer.valueOf(arrivalTimeArray[0]) < j && j < Integer.valueOf(endTimeArray[0])) {
                        list.add(j + ":00");
                        list.add(j + ":30");
                    }
                }
                list.add(endTimeText);
            }
        }
        return list;
    }

    /**
     * Accepts H:m or HH:mm with an optional :ss part, hours 0 to 23 and minutes or seconds 0 to
     * 59, each with its leading digit optional. Example: "9:05" and "12:30:15" pass, "24:00"
     * fails. The pattern is compiled on every call.
     */
    private static boolean isValidTime(final String time) {
        Pattern pattern;
        Matcher matcher;
        final String TIME24HOURS_PATTERN = "^(([0-1]?[0-9])|([2][0-3])):([0-5]?[0-9])(:([0-5]?[0-9]))?$";
        pattern = Pattern.compile(TIME24HOURS_PATTERN);
        matcher = pattern.matcher(time);
        return matcher.matches();
    }

    //把送达时间选项转换为完整的日期时间字符串
    public static String buildTimestampedTitle(String text) {
        // "立即配送 约15:15送达" becomes " 15:15", and the space is dropped below. Scheduled slot entries
        // pass through unchanged. The input must hold a time: what remains of the placeholder
        // option is not a number, so parseInt throws NumberFormatException.
        text = text.replace("约", "").replace("送达",
                "").replace("<font size=3 color=red>", "")
                .replace("</font>", "").replace("立即配送", "");
        Calendar day = Calendar.getInstance();
        // An hour below the current one has run past midnight, so its date is tomorrow's.
        if (Integer.parseInt(text.replace(" ", "").split(":")[0]) < day.get(Calendar.HOUR_OF_DAY)) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        Date d = day.getTime();
        SimpleDateFormat sf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        final String dateString = sf.format(d);
        // Output is the day's "yyyy-MM-dd", a space, the chosen time, then the current ":ss".
        // Example: "约15:15送达" at 42 seconds gives "<today> 15:15:42". The hour digits pass through
        // unpadded.
        StringBuffer sb = new StringBuffer(dateString.substring(0, 10)).append(" ");
        sb.append(text.replace(" ", "") + dateString.substring(
                dateString.length() - 3, dateString.length()));
        return sb.toString();
    }

}

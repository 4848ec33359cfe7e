/*
 * Formats time values as text. stampToDate treats its input as seconds since the epoch and prints
 * a local date-time, while stampToString breaks a millisecond duration into days, hours, minutes
 * and seconds.
 */
package com.melvaro.support.utils

import java.text.SimpleDateFormat
import java.util.Date

class DateUtil {
    companion object {
        fun stampToDate(stamp: Long): String {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Seconds are multiplied by 1000 because Date expects milliseconds; for example, 60
            // becomes one minute after the epoch.
            return simpleDateFormat.format(Date(stamp * 1000))
        }

        fun stampToString(ms: Long): String {
            //毫秒数
            var lastTime = ms

            //计算整天数
            val day = lastTime / (1000 * 60 * 60 * 24)
            lastTime -= day * (1000 * 60 * 60 * 24)
            //计算整小时数
            val hour = lastTime / (1000 * 60 * 60)
            lastTime -= hour * (1000 * 60 * 60)
            //计算整分钟数
            val minute = lastTime / (1000 * 60)
            lastTime -= minute * (1000 * 60)
            //计算整秒数
            val second = lastTime / 1000

            // Zero units are left out, so 3,661,000 ms gives 1小时1分1秒, and any value under one
            // second gives an empty string.
            val stringBuilder = StringBuilder()
            if (day > 0) {
                stringBuilder.append("$day" + "天")
            }
            if (hour > 0) {
                stringBuilder.append("$hour" + "小时")
            }
            if (minute > 0) {
                stringBuilder.append("$minute" + "分")
            }
            if (second > 0) {
                stringBuilder.append("$second" + "秒")
            }
            return stringBuilder.toString()
        }
    }
}

/*
 * Formats millisecond timestamps and durations into Chinese and numeric display strings, builds
 * divider views from a shared layout, reports file sizes, copies files and sets public fields by
 * reflection. Each SimpleDateFormat is created per call and uses the default time zone and locale,
 * except in formatMinuteSecond, which sets UTC. formatSmartTime chooses its label by comparing the
 * time against getTodayStartMillis.
 */
package com.zalbevia.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.zalbevia.teacher.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class CommonUtils {

	public static String formatDateCn(long dateTime) {
		return new SimpleDateFormat("yyyy年 MM月 dd日").format(new Date(dateTime));
	}

	public static String formatDateTimeCn(long dateTime) {
		return new SimpleDateFormat("yyyy年MM月dd日 - HH:mm").format(new Date(dateTime));
	}

	public static String formatMinutesCn(long dateTime) {
		// Integer division truncates, so 119,999 ms gives 1 followed by the minutes suffix.
		return dateTime / 1000 / 60 + "分钟";
	}

	public static String formatMinuteSecond(long dateTime) {
		SimpleDateFormat format = new SimpleDateFormat("mm:ss");
		// UTC keeps the zone offset out of a duration, so 125,000 ms prints 02:05; the hour is not
		// part of the pattern, so 3,725,000 ms also prints 02:05.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(dateTime));
	}

	public static String formatMonthDayHourMinute(long dateTime) {
		return new SimpleDateFormat("M月d日 HH:mm").format(new Date(dateTime));
	}

	public static String formatMonthDayCommaTime(long dateTime) {
		return new SimpleDateFormat("M月d日，HH:mm").format(new Date(dateTime));
	}

	public static String formatSlashDateTime(long dateTime) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(dateTime));
	}

	public static String formatMonthDayTimeShort(long dateTime) {
		return new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(dateTime));
	}

	public static String formatDotDate(long dateTime) {
		return new SimpleDateFormat("yyyy.MM.dd").format(new Date(dateTime));
	}

	public static String formatMonthCn(long dateTime) {
		return new SimpleDateFormat("M月").format(new Date(dateTime));
	}

	public static String formatDayCn(long dateTime) {
		return new SimpleDateFormat("d日").format(new Date(dateTime));
	}

	public static String formatHourMinute(long dateTime) {
		return new SimpleDateFormat("HH: mm").format(new Date(dateTime));
	}

	public static String formatWeekdayCn(long date) {
		String weekDay = new SimpleDateFormat("E").format(new Date(date));
		// Keeps only the last character of the default-locale weekday name and appends it to the
		// week prefix.
		return "周" + weekDay.substring(weekDay.length() - 1);
	}

	// Relative labels for today, yesterday and the day before within the current month; full dates otherwise
	public static String formatSmartTime(long dateTime) {
		long now = System.currentTimeMillis();
		String result;
		// Future times always get the full year, month and day form.
		if (dateTime > now) {
			result = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(dateTime));
		} else {

			// Year and month are compared as formatted strings: only a time in the current year
			// and month can get a relative label, the same year alone drops the year, and any
			// other year shows the full date.
			if (new SimpleDateFormat("yyyy").format(new Date(now)).equals(new SimpleDateFormat("yyyy").format(new Date(dateTime)))) {
				if (new SimpleDateFormat("MM").format(new Date(now)).equals(new SimpleDateFormat("MM").format(new Date(dateTime)))) {
					long todayStart = getTodayStartMillis();
					SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
					// 86400000 ms is one day. With now on the 15th, a time on the 14th at 20:00 is
					// below todayStart but not below todayStart minus one day, so it gets the
					// yesterday label; a time on the 12th falls through to the month-day form. On
					// the 1st, yesterday lies in the previous month and never reaches this branch.
					if (dateTime >= todayStart) {
						result = "今天，" + hourMinuteFormat.format(new Date(dateTime));
					} else if (dateTime >= todayStart - 86400000) {
						result = "昨天，" + hourMinuteFormat.format(new Date(dateTime));
					} else if (dateTime >= todayStart - 86400000 * 2) {
						result = "前天，" + hourMinuteFormat.format(new Date(dateTime));
					} else {
						result = new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(dateTime));
					}
				} else {
					result = new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(dateTime));
				}
			} else {
				result = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(dateTime));
			}
		}
		return result;
	}

	private static long getTodayStartMillis() {
		// Clears the time fields of the current default-zone calendar, which gives the local
		// midnight that began today.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public static double roundToOneDecimal(double number) {
		// Truncates toward zero rather than rounding: 3.47 becomes 34 and then 3.4, and -3.47
		// becomes -3.4.
		return (int) (number * 10) / 10.0d;
	}

	public static String formatDurationColon(long timeInMillis) {
		// Milliseconds below a whole second are dropped. 125,000 ms gives 125 s and prints 02:05,
		// while 6,125,000 ms gives 6125 s, which is at least 100 minutes, so it takes the first
		// branch and prints 102:05.
		long seconds = (timeInMillis / 1000);
		if (seconds >= 6000) {
			return seconds / 60 + ":" + String.format(java.util.Locale.CHINA, "%02d", seconds % 60);
		} else {
			return String.format(java.util.Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
		}
	}

	public static String formatDurationCn(long timeInMillis) {
		// Uses the same split as formatDurationColon, with minute and second suffixes in place of
		// the colon.
		long seconds = (timeInMillis / 1000);
		if (seconds >= 6000) {
			return seconds / 60 + "分" + String.format(java.util.Locale.CHINA, "%02d秒", seconds % 60);
		} else {
			return String.format(java.util.Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
		}
	}

	public static View createDivider(Context context) {
		return createDividerWithHeight(context, 1);
	}

	public static View createDividerWithHeight(Context context, int heightDp) {
		// The view is inflated without a parent, so it has no layout params until the next line
		// sets AbsListView.LayoutParams, the params type used by children of a ListView.
		View divider = LayoutInflater.from(context).inflate(R.layout.divider, null);
		divider.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dipToPx(context, heightDp)));
		return divider;
	}

	public static View createDividerWithColor(Context context, int heightDp, int colorId) {
		View divider = LayoutInflater.from(context).inflate(R.layout.divider, null);
		// colorId is a color resource id resolved through ContextCompat and applied to the view
		// with id root inside the divider layout.
		divider.findViewById(R.id.root).setBackgroundColor(ContextCompat.getColor(context, colorId));
		divider.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dipToPx(context, heightDp)));
		return divider;
	}

	public static String formatFileSize(long fileSize) {
		// Uses decimal units with strict comparisons: 1000 bytes prints 1000 B, 1500 prints 1.50
		// KB and 2,500,000 prints 2.50 MB.
		if (fileSize > 1000000000) {
			return String.format("%.2f GB", fileSize / 1000000000.0);
		} else if (fileSize > 1000000) {
			return String.format("%.2f MB", fileSize / 1000000.0);
		} else if (fileSize > 1000) {
			return String.format("%.2f KB", fileSize / 1000.0);
		} else {
			return String.format("%d B", fileSize);
		}
	}

	/**
	 * Copies in 15 KB chunks and overwrites the target. A missing source does nothing, and any
	 * exception is printed rather than thrown, so callers cannot tell whether the copy happened.
	 */
	public static void copyFile(String oldFilePath, String newFilePath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldFilePath);
			if (oldfile.exists()) {
				InputStream inStream = new FileInputStream(oldFilePath);
				try {
					FileOutputStream fs = new FileOutputStream(newFilePath);
					try {
						byte[] buffer = new byte[1024 * 15];
						while ((byteread = inStream.read(buffer)) != -1) {
							bytesum += byteread;
							System.out.println(bytesum);
							fs.write(buffer, 0, byteread);
						}
					} finally {
						// The nested finally blocks close the output before the input, and the
						// input is still closed when opening the output fails.
						fs.close();
					}
				} finally {
					inStream.close();
				}
			}
		} catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();
		}
	}

	public static String formatDateWithPattern(long dateTime, String pattern) {
		// The pattern follows SimpleDateFormat syntax in the default zone; an invalid pattern
		// throws IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(new Date(dateTime));
	}

	// Sets a public field on the object, or on every element of a collection or map
	public static void setFieldValue(Object obj, String fieldName, Object fieldValue) {
		// Map keys are left alone, and elements that are themselves collections or maps are
		// recursed into again.
		if (Collection.class.isAssignableFrom(obj.getClass())) {
			for (Object o : (Collection) obj) {
				setFieldValue(o, fieldName, fieldValue);
			}
		} else if (Map.class.isAssignableFrom(obj.getClass())) {
			Map map = (Map) obj;
			for (Object value : map.values()) {
				setFieldValue(value, fieldName, fieldValue);
			}
		} else {
			try {
				// getField finds only public fields, inherited ones included; an absent name is
				// printed and skipped.
				Field field = obj.getClass().getField(fieldName);
				field.setAccessible(true);
				// Null is set only on reference-typed fields. Otherwise the value's class must be
				// assignable to the field type, and a wrapper class is never assignable to a
				// primitive type, so primitive fields are never changed.
				if (fieldValue == null ? !field.getType().isPrimitive() : field.getType().isAssignableFrom(fieldValue.getClass())) {
					field.set(obj, fieldValue);
				}
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			}
		}
	}

}

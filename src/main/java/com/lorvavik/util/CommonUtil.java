/*
 * Static helpers for string tests and parsing with fallback values, Chinese character and numeral
 * handling, calendar arithmetic in the default time zone, file reading and writing, regex-based
 * splitting and escaping, and random index picking. Apart from the static callbacks map, no state
 * is kept between calls. Several helpers build on one another: randomIndex drives shuffling,
 * distinct picking, random counts and splitIntoParts. escapeRegex, stripPrefix, wrapBrackets and
 * reverseString feed splitByPattern, which sortDelimited uses in turn. The file helpers go through
 * fileExists and ensureParentDir and report most failures to FatalLog.
 */
package com.lorvavik.util;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.bean.GifDecoder;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.event.CallbackRegistry;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

	public static boolean isEqual(String s, String t) {
		return equalsSafe(s, t);
	}

	/**
	 * Returns false when either argument is null, including when both are, so null never equals
	 * null here; isEqual inherits this rule.
	 */
	public static boolean equalsSafe(String s, String t) {
		if (s != null && t != null)
			return s.equals(t);
		else
			return false;
	}

	/**
	 * Rejects null, the empty string and the literal four-letter text "null"; a whitespace-only
	 * string still counts as valid.
	 */
	public static boolean isValid(String str) {
		return str != null && str.length() > 0 && !equalsSafe(str, "null");
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Null or empty input, and any text Integer.parseInt rejects such as "12a" or "3.5", yields
	 * defaultValue; the long, double and float variants below follow the same pattern.
	 */
	public static int parseIntOrDefault(String src, int defaultValue) {
		int i = defaultValue;
		if (!isEmpty(src)) {
			try {
				i = Integer.parseInt(src);
			} catch (Exception ex) {
			}
		}
		return i;
	}

	public static long parseLongOrDefault(String src, long defaultValue) {
		long l = defaultValue;
		if (!isEmpty(src)) {
			try {
				l = Long.parseLong(src);
			} catch (Exception ex) {
			}
		}
		return l;
	}

	public static double parseDoubleOrDefault(String src, double defaultValue) {
		double d = defaultValue;
		if (!isEmpty(src)) {
			try {
				d = Double.parseDouble(src);
			} catch (Exception ex) {
			}
		}
		return d;
	}

	public static float parseFloatOrDefault(String src, float defaultValue) {
		float f = defaultValue;
		if (!isEmpty(src)) {
			try {
				f = Float.parseFloat(src);
			} catch (Exception ex) {
			}
		}
		return f;
	}

	/**
	 * "1" maps to true; any other non-empty text goes to Boolean.parseBoolean, which is true only
	 * for "true" in any case, so "yes" or "0" give false, and only null or empty input returns
	 * defaultValue.
	 */
	public static boolean parseBooleanOrDefault(String src, boolean defaultValue) {
		boolean b = defaultValue;
		if (!isEmpty(src)) {
			try {
				if (src.equals("1"))
					b = true;
				else
					b = Boolean.parseBoolean(src);
			} catch (Exception ex) {
			}
		}
		return b;
	}

	public static String nullToEmpty(String str) {
		String ret = str;
		if (str == null) {
			ret = "";
		}
		return ret;
	}

	/**
	 * Null fails every instanceof test, reaches the final else and counts as empty. Strings,
	 * lists, sets, maps and int, float, long, double or object arrays are empty at size or length
	 * zero. Any other object, including other primitive arrays such as byte[], counts as
	 * non-empty.
	 */
	public static boolean isEmptyObject(Object obj) {
		boolean ret = false;
		if (obj instanceof String) {
			ret = isEmpty((String) obj);
		} else if (obj instanceof List) {
			List tmpList = (List) obj;
			if (tmpList == null || tmpList.size() == 0) {
				ret = true;
			}
		} else if (obj instanceof Set) {
			Set tmpList = (Set) obj;
			if (tmpList == null || tmpList.size() == 0) {
				ret = true;
			}
		} else if (obj instanceof Map) {
			Map tmpList = (Map) obj;
			if (tmpList == null || tmpList.size() == 0) {
				ret = true;
			}
		} else if (obj instanceof int[]) {
			int[] tmpList = (int[]) obj;
			if (tmpList == null || tmpList.length == 0) {
				ret = true;
			}
		} else if (obj instanceof float[]) {
			float[] tmpList = (float[]) obj;
			if (tmpList == null || tmpList.length == 0) {
				ret = true;
			}
		} else if (obj instanceof long[]) {
			long[] tmpList = (long[]) obj;
			if (tmpList == null || tmpList.length == 0) {
				ret = true;
			}
		} else if (obj instanceof double[]) {
			double[] tmpList = (double[]) obj;
			if (tmpList == null || tmpList.length == 0) {
				ret = true;
			}
		} else if (obj instanceof Object[]) {
			Object[] tmpList = (Object[]) obj;
			if (tmpList == null || tmpList.length == 0) {
				ret = true;
			}
		} else if (obj instanceof Object) {
			if (obj == null) {
				ret = true;
			}
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * Static and shared by every caller in the process, mapping a string key to a callback
	 * registry typed on GifDecoder; as a plain HashMap, concurrent access has to be coordinated by
	 * whoever uses it.
	 */
	static Map<String, CallbackRegistry<GifDecoder>> callbacks = new HashMap<String, CallbackRegistry<GifDecoder>>();

	public static class CodeLookup {
		/**
		 * Looks the code up through the clock of the shared ClientContext instance and lets any
		 * exception propagate, unlike resolveCode.
		 */
		public static int lookupCode(String code) {
			return ClientContext.getInstance().getClock().getTypeCode(code);
		}
	}

	/**
	 * Returns 0 for a null code or when the lookup throws, so a 0 result cannot be told apart from
	 * a real type code of 0.
	 */
	public static int resolveCode(String code) {
		int result = 0;
		if (code != null) {
			try {
				result = ClientContext.getInstance().getClock().getTypeCode(code);
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Key function taken by indexByKey; extractKeys uses the separate top-level KeyExtractor type
	 * with its extractKey method instead.
	 */
	public static interface KeyExtractor<K, T> {
		K getKey(T item);
	}

	/**
	 * Starts from a one-element list holding the whole text and re-splits every piece by each
	 * delimiter in turn, treating delimiters as literal text. Example: "a,b;c" with "," then ";"
	 * gives ["a","b;c"] and then ["a","b","c"]. Null text gives an empty list.
	 */
	public static ArrayList<String> splitByDelimiters(final String text, final String... delimiters) {
		ArrayList<String> list = new ArrayList<String>();
		if (text != null) {
			list.add(text);
			for (String sep : delimiters) {
				list = splitEach(list, sep);
			}
		}
		return list;
	}

	private static ArrayList<String> splitEach(ArrayList<String> items, String sep) {
		ArrayList<String> out = new ArrayList<String>();
		for (String s : items) {
			try {
				// String.split takes a regex, hence the escaping; it also drops trailing empty
				// pieces, so "a,," split on "," yields just ["a"].
				for (String part : s.split(escapeRegex(sep))) {
					out.add(part);
				}
			} catch (Exception e) {
			}
		}
		return out;
	}

	/**
	 * 判断是否全是中文
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isAllChinese(String str) {
		// A null or empty string counts as all Chinese and returns true.
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (!isChineseChar(c)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 是否包含中文
	 * 
	 * @param str
	 * @return
	 */
	public static boolean containsChinese(String str) {
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (isChineseChar(c)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断是否是中文
	 * 
	 * @param c
	 * @return
	 */
	public static boolean isChineseChar(char c) {
		// Only the range 0x4E00 to 0x9FBF counts, so characters outside it, Chinese punctuation
		// among them, return false.
		if (c <= 0x9fbf && c >= 0x4e00) {
			return true;
		}
		return false;
	}

	public static String formatDate(long timeStamp) {
		// A fresh formatter per call means no formatter state is shared between threads; output
		// follows the default time zone, and null comes back only if formatting throws.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String result = null;
		try {
			result = sdf.format(new Date(timeStamp));
		} catch (Exception ex) {

		}
		return result;
	}

	public static String formatDateWith(long time, String format) {
		// An invalid pattern throws IllegalArgumentException here, outside the try, so only
		// failures during formatting turn into null.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String result = null;
		try {
			result = sdf.format(new Date(time));
		} catch (Exception ex) {

		}
		return result;
	}

	/**
	 * Counts non-overlapping occurrences by cutting the string after each hit, e.g. "aaaa" with
	 * "aa" gives 2; null or empty inputs give 0.
	 */
	public static int countOccurrences(String str, String times) {
		int count = 0;
		if (!isEmptyObject(str) && !isEmptyObject(times)) {
			while (str.indexOf(times) != -1) {
				str = str.substring(str.indexOf(times) + times.length());
				count++;
			}
		}
		return count;
	}

	/**
	 * Removes the prefix repeatedly, so "||a" with "|" becomes "a"; null or empty arguments return
	 * str unchanged.
	 */
	public static String stripPrefix(String str, String pattern) {
		if (!isEmptyObject(str) && !isEmptyObject(pattern)) {
			if (str.startsWith(pattern)) {
				return stripPrefix(str.substring(pattern.length()), pattern);
			}
		}
		return str;
	}

	/**
	 * Compares the local calendar date (year, month, day) of timestamp with that of the instant
	 * exactly 24 hours before now; isDayBeforeYesterday uses 48 hours and isToday uses now itself.
	 */
	public static boolean isYesterday(long timestamp) {
		long yesterday = System.currentTimeMillis() - 1000 * 60 * 60 * 24;
		return getYear(timestamp) == getYear(yesterday) && getMonth(timestamp) == getMonth(yesterday) && getDayOfMonth(timestamp) == getDayOfMonth(yesterday);
	}

	public static boolean isDayBeforeYesterday(long timestamp) {
		long before = System.currentTimeMillis() - 1000 * 60 * 60 * 48;
		return getYear(timestamp) == getYear(before) && getMonth(timestamp) == getMonth(before) && getDayOfMonth(timestamp) == getDayOfMonth(before);
	}

	public static boolean isToday(long timestamp) {
		long today = System.currentTimeMillis();
		return getYear(timestamp) == getYear(today) && getMonth(timestamp) == getMonth(today) && getDayOfMonth(timestamp) == getDayOfMonth(today);
	}

	public static int getYear(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timestamp));
		int year = calendar.get(Calendar.YEAR);
		return year;
	}

	public static int getMonth(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timestamp));
		// Calendar.MONTH is zero-based, so one is added to give 1 for January through 12 for
		// December.
		int month = calendar.get(Calendar.MONTH) + 1;
		return month;
	}

	public static int getDayOfMonth(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timestamp));
		int day = calendar.get(Calendar.DATE);
		return day;
	}

	/***
	 * 根据size返回索引
	 * 
	 * @param size
	 * @return
	 */
	public static int randomIndex(int size) {
		// For a non-negative size the result lies in 0..size inclusive: with size 3 the bound
		// becomes 4, v falls in [0,4) and the cast truncates to 0..3. For a negative size the
		// bound becomes size-1, the truncated value lies in size+1..0, and half the time its sign
		// is flipped, so size -3 yields -3..3.
		double v = Math.random();
		if (v != 1) {
			size = size >= 0 ? size + 1 : size - 1;
			v = v * size;
			int i = (int) v;
			i *= Math.random() > 0.5 && size < 0 ? -1 : 1;
			return i;
		} else
			return randomIndex(size);
	}

	/**
	 * Draws again until the value is at least min; with a non-negative size the draws never exceed
	 * size, so min has to be at most size.
	 */
	public static int randomIndexAtLeast(int min, int size) {
		int r = randomIndex(size);
		if (r >= min) {
			return r;
		} else {
			return randomIndexAtLeast(min, size);
		}
	}

	/**
	 * Returns false when either list is null or empty, so two empty lists do not compare equal;
	 * otherwise the sizes must match and the comparator must return 0 at every index.
	 */
	public static <L, R> boolean listsEqual(List<L> l, List<R> r, Comparator<Object> comparator) {
		boolean result = false;
		if (!isEmptyObject(l) && !isEmptyObject(r)) {
			if (l.size() == r.size()) {
				for (int i = 0; i < l.size(); i++) {
					Object o1 = l.get(i);
					Object o2 = r.get(i);
					if (comparator.compare(o1, o2) != 0) {
						return false;
					}
				}
				result = true;

			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Items with a null key are skipped and later items overwrite earlier ones with the same key;
	 * getKey runs twice per item, so it needs to give the same answer both times.
	 */
	public static <K, T> Map<K, T> indexByKey(List<T> data, KeyExtractor<K, T> defines) {
		Map<K, T> m = new HashMap<K, T>();
		if (data != null) {
			for (T item : data) {
				if (defines.getKey(item) != null) {
					m.put(defines.getKey(item), item);
				}
			}
		}
		return m;
	}

	// FILE
	public static boolean fileExists(String path) {
		boolean result = false;
		if (path != null) {
			try {
				File file = new File(path);
				result = file.exists();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Returns -1 when the path is null or the file does not exist, so a missing file can be told
	 * apart from an empty one.
	 */
	public static long getFileLength(String path) {
		long length = -1;
		try {
			if (fileExists(path)) {
				File file = new File(path);
				length = file.length();
			}
		} catch (Exception ex) {
			FatalLog.logFatal(ex);
		}
		return length;
	}

	public static boolean deleteFile(String path) {
		boolean result = false;
		if (path != null) {
			try {
				File file = new File(path);
				result = file.delete();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * A null argument returns true, while a missing path or a plain file returns false. Results of
	 * deleting children are ignored, so the return value only says whether the directory itself
	 * could be removed afterwards.
	 */
	public static boolean deleteRecursively(File directory) {
		if (directory == null) {
			return true;
		}

		if (directory.exists() && directory.isDirectory()) {
			for (String child : directory.list()) {
				File childFile = new File(directory, child);
				if (childFile.isDirectory()) {
					deleteRecursively(childFile);
				} else {
					childFile.delete();
				}
			}
			return directory.delete();
		}

		return false;
	}

	/**
	 * Creates the target's parent directories first so the move does not fail for a missing
	 * folder; the result is File.renameTo's own success flag.
	 */
	public static boolean renameFile(String src, String target) {
		ensureParentDir(target);
		File file = new File(src);
		return file.renameTo(new File(target));
	}

	/**
	 * Decodes the bytes as UTF-8; returns null when the file is missing or reading fails.
	 */
	public static String readFileText(String path) {
		try {
			byte[] data = readFileBytes(path);
			if (data != null) {
				return new String(data, "utf-8");
			}
		} catch (Exception ex) {
			FatalLog.logFatal(ex);
		}
		return null;
	}

	/**
	 * Reads the whole file into memory in 32 KB chunks; returns null when the file is missing or
	 * on any error, which is logged.
	 */
	public static byte[] readFileBytes(String path) {
		byte[] result = null;
		try {
			if (fileExists(path)) {
				FileInputStream fis = new FileInputStream(new File(path));
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024 * 32];
				int read = 0;
				while ((read = fis.read(buffer)) > 0) {
					baos.write(buffer, 0, read);
					baos.flush();
				}
				fis.close();
				baos.close();
				return baos.toByteArray();
			}
		} catch (Exception ex) {
			FatalLog.logFatal(ex);
		}
		return result;
	}

	/**
	 * Closes the stream it is given, so callers must not reuse it; a null stream or a read failure
	 * gives an empty array, not null.
	 */
	public static byte[] readStreamBytes(InputStream is) {
		if (is != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024 * 32];
				int read = 0;
				while ((read = is.read(buffer)) > 0) {
					baos.write(buffer, 0, read);
					baos.flush();
				}
				is.close();
				baos.close();
				return baos.toByteArray();
			} catch (Exception ex) {
				FatalLog.logFatal(ex);
				return new byte[0];
			}
		} else {
			return new byte[0];
		}
	}

	/**
	 * Creates missing parent directories, then overwrites any existing file; a null path or null
	 * data does nothing.
	 */
	public static void writeFileBytes(String path, byte[] data) {
		if (data != null && path != null) {
			ensureParentDir(path);
			try {
				FileOutputStream fos = new FileOutputStream(new File(path));
				fos.write(data);
				fos.flush();
				fos.close();
			} catch (Exception ex) {
				FatalLog.logFatal(ex);
			}
		}
	}

	public static void ensureParentDir(String path) {
		if (path != null) {
			File parent = new File(path).getParentFile();
			// The result of mkdirs is not checked, so a failure only shows up later when the file
			// is opened.
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
		}
	}

	/**
	 * Joins at most the first size elements; a size of zero or less gives the empty string.
	 */
	public static String joinFirst(List<String> list, String glue, int size) {
		if (list == null) {
			return "";
		} else {
			List<String> l = new ArrayList<String>();
			for (int i = 0; i < Math.min(size, list.size()); i++) {
				l.add(list.get(i));
			}
			return joinWith(l, glue);
		}
	}

	/**
	 * Prefixes glue to every element and then strips leading glue: ["a","b"] with "," gives ",a,b"
	 * and then "a,b". Because stripPrefix repeats, leading empty elements vanish too, so ["","b"]
	 * gives "b".
	 */
	public static String joinWith(List<String> list, String glue) {
		if (list == null) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			for (String s : list) {
				sb.append(glue + s);
			}
			return stripPrefix(sb.toString(), glue);
		}
	}

	/**
	 * True only when the scheme is "nw" in any letter case; unparseable text prints its stack
	 * trace and returns false.
	 */
	public static boolean isNwUri(String source) {
		boolean result = false;
		if (!isEmpty(source)) {
			try {
				URI uri = new URI(source);
				String scheme = uri.getScheme();
				if ("nw".equalsIgnoreCase(scheme)) {
					result = true;
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Strips the separator repeatedly from the end, e.g. "a//" with "/" becomes "a"; the index > 0
	 * test leaves a match at position 0 alone, so "/" stays "/".
	 */
	public static String stripTrailing(String source, String separator) {
		if (source != null && separator != null) {
			int index = source.lastIndexOf(separator);
			if (index > 0 && (index + separator.length()) == source.length()) {
				return stripTrailing(source.substring(0, index), separator);
			}
		}
		return source;
	}

	/**
	 * 编码替换，将\n替换成html中的换行标签
	 * 
	 * @param source
	 * @return
	 */
	public static String newlineToBr(String source) {
		String result = source;
		if (source != null) {
			// "\\n" is the regex for a line feed, so every line feed becomes a break tag.
			result = source.replaceAll("\\n", "<br/>");
		}
		return result;
	}

	/**
	 * Each element is cast to String, so a non-string element throws ClassCastException.
	 */
	public static String[] toStringArray(Object[] list) {
		String[] result = new String[list.length];
		for (int i = 0; i < list.length; i++) {
			result[i] = (String) list[i];
		}
		return result;
	}

	public static String[] listToStringArray(List<String> list) {
		String[] result;
		if (list != null) {
			result = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				result[i] = list.get(i);
			}
		} else {
			result = new String[] {};
		}
		return result;
	}

	public static Object[] listToObjectArray(List<Object> list) {
		Object[] result = new Object[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	// \n \s \u00A0 \u3000
	public static String trimTrailingWhitespace(String str) {
		// Each pass removes one trailing character of the listed kinds and recurses, so "ab \n"
		// loses both; the literal "null" fails isValid and comes back untouched.
		if (isValid(str)) {
			int index = str.lastIndexOf("\n");
			if (index >= 0 && index == str.length() - 1) {
				return trimTrailingWhitespace(str.substring(0, index));
			} else {
				index = str.lastIndexOf(" ");
				if (index >= 0 && index == str.length() - 1) {
					return trimTrailingWhitespace(str.substring(0, index));
				} else {
					index = str.lastIndexOf(String.valueOf((char) (0x00A0)));
					if (index >= 0 && index == str.length() - 1) {
						return trimTrailingWhitespace(str.substring(0, index));
					} else {
						index = str.lastIndexOf(ideographicSpace());
						if (index >= 0 && index == str.length() - 1) {
							return trimTrailingWhitespace(str.substring(0, index));
						} else {
							return str;
						}
					}
				}
			}
		}
		return str;
	}

	/**
	 * Works like trimTrailingWhitespace but at the front of the string, removing one leading
	 * character per recursive call.
	 */
	public static String trimLeadingWhitespace(String str) {
		if (isValid(str)) {
			int index = str.indexOf("\n");
			if (index == 0) {
				return trimLeadingWhitespace(str.substring(1));
			} else {
				index = str.indexOf(" ");
				if (index == 0) {
					return trimLeadingWhitespace(str.substring(1));
				} else {
					index = str.indexOf(String.valueOf((char) (0x00A0)));
					if (index == 0) {
						return trimLeadingWhitespace(str.substring(1));
					} else {
						index = str.indexOf(ideographicSpace());
						if (index == 0) {
							return trimLeadingWhitespace(str.substring(1));
						} else {
							return str;
						}
					}
				}
			}
		}
		return str;
	}

	/**
	 * The pattern is a regex and matches do not overlap, e.g. "a+" over "aa b aaa" counts 2; null
	 * inputs give 0.
	 */
	public static int countMatches(String source, String pattern) {
		int r = 0;
		if (source != null && pattern != null) {
			Pattern r1 = Pattern.compile(pattern);
			Matcher m1 = r1.matcher(source);
			while (m1.find()) {
				r++;
			}
		}
		return r;
	}

	/**
	 * Returns group 1 of the first match. If the pattern has no group, reading it throws and the
	 * error is swallowed, so the loop moves on and the result is null.
	 */
	public static String findFirstGroup(String source, String pattern) {
		String r = null;
		if (source != null && pattern != null) {
			Pattern r1 = Pattern.compile(pattern);
			Matcher m1 = r1.matcher(source);
			while (m1.find()) {
				try {
					r = m1.group(1);
					break;
				} catch (Exception ex) {
				}
			}
		}
		return r;
	}

	public static <T> List<T> arrayToList(T[] array) {
		List<T> result = new ArrayList<T>();
		if (array != null) {
			for (T integer : array) {
				result.add(integer);
			}
		}
		return result;
	}

	public static List<Integer> pickDistinctIndexes(int maxRandom, int count) {
		// randomIndex(maxRandom) can only produce maxRandom+1 distinct values (0..maxRandom), so
		// count is capped there to let the set fill up.
		count = Math.min(maxRandom + 1, count);
		return new ArrayList<Integer>(fillDistinct(maxRandom, count, new HashSet<Integer>()));
	}

	/**
	 * Adds one random value per recursive call; a duplicate leaves the size unchanged and just
	 * costs another call.
	 */
	private static Set<Integer> fillDistinct(int maxRandom, int count, Set<Integer> indices) {
		if (indices.size() < count) {
			indices.add(randomIndex(maxRandom));
			indices = fillDistinct(maxRandom, count, indices);
		}
		return indices;
	}

	public static <K, T> List<K> extractKeys(Collection<T> items, com.lorvavik.util.KeyExtractor<K, T> extractor) {
		List<K> keys = new ArrayList<K>();
		if (items != null && extractor != null) {
			for (T t : items) {
				K keyResult = extractor.extractKey(t);
				keys.add(keyResult);
			}
		}
		return keys;
	}

	/**
	 * The callback gets group 1 plus the start and end of the whole match; a failure in one call
	 * is logged and the scan continues with the next match.
	 */
	public static void forEachMatch(String source, String pattern, ThreeArgCallback<String, Integer, Integer> callback) {
		if (!isEmptyObject(source)) {
			Pattern r1 = Pattern.compile(pattern);
			Matcher m1 = r1.matcher(source);
			while (m1.find()) {
				if (callback != null) {
					try {
						callback.execute(m1.group(1), m1.start(), m1.end());
					} catch (Exception ex) {
						FatalLog.logFatal(ex);
					}
				}
			}
		}
	}

	/**
	 * Trims each entry at both ends and drops entries left empty; null entries are dropped too,
	 * since isEmptyObject treats null as empty.
	 */
	public static List<String> cleanList(List<String> data) {
		List<String> result = new ArrayList<String>();
		if (data != null) {
			for (String s : data) {
				String r = trimTrailingWhitespace(trimLeadingWhitespace(s));
				if (!isEmptyObject(r)) {
					result.add(r);
				}
			}
		}
		return result;
	}

	/**
	 * Takes today's local midnight plus 1 ms and adds whole days, so dayStartPlus(1) is
	 * 00:00:00.001 tomorrow.
	 */
	public static long dayStartPlus(int days) {
		Calendar cal = Calendar.getInstance();
		// 时分秒（毫秒数）
		long millisecond = 0;
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 1);
		millisecond = cal.getTimeInMillis();
		millisecond += days * 24 * 60 * 60 * 1000L;
		return millisecond;
	}

	/**
	 * Returns 00:00:00.001 on the local day of timestamp, not exact midnight.
	 */
	public static long startOfDay(long timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		// 时分秒（毫秒数）
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 1);
		return cal.getTimeInMillis();
	}

	public static long endOfDay(long timestamp) {
		Calendar cal = Calendar.getInstance();
		// Moves 24 hours ahead, snaps to midnight of that day and subtracts 1 ms, giving
		// 23:59:59.999 of the timestamp's own day.
		cal.setTimeInMillis(timestamp + 1000 * 60 * 60 * 24);
		// 时分秒（毫秒数）
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis() - 1;
	}

	public static String toChineseDigit(int digit) {
		String result = "";
		// Maps the 1..7 numbers from getDayOfWeek to characters, with 7 giving the Sunday
		// character 日; anything outside 1..7 gives "".
		switch (digit) {
		case 1:
			result = "一";
			break;
		case 2:
			result = "二";
			break;
		case 3:
			result = "三";
			break;
		case 4:
			result = "四";
			break;
		case 5:
			result = "五";
			break;
		case 6:
			result = "六";
			break;
		case 7:
			result = "日";
			break;
		default:
			result = "";
			break;
		}
		return result;
	}

	public static double round2(double value) {
		// new BigDecimal(double) keeps the exact binary value and half-up rounding applies to
		// that, so 2.675, stored slightly below, rounds to 2.67 rather than 2.68.
		BigDecimal b = new BigDecimal(value);
		double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return f1;
	}

	/**
	 * Covers 1 to 29 only, and anything else gives "". Values 11..19 and 21..29 recurse on the
	 * units digit: 15 gives "十"+"五" and 23 gives "二十"+"三".
	 */
	public static String toChineseNumber(int number) {
		String result = "";
		switch (number) {
		case 1:
			result = "一";
			break;
		case 2:
			result = "二";
			break;
		case 3:
			result = "三";
			break;
		case 4:
			result = "四";
			break;
		case 5:
			result = "五";
			break;
		case 6:
			result = "六";
			break;
		case 7:
			result = "七";
			break;
		case 8:
			result = "八";
			break;
		case 9:
			result = "九";
			break;
		case 10:
			result = "十";
			break;
		case 20:
			result = "二十";
			break;
		default:
			if (number < 20 & number > 10) {
				result = "十" + toChineseNumber(number - 10);
			} else if (number < 30 & number > 20) {
				result = "二十" + toChineseNumber(number - 20);
			} else {
				result = "";
			}
			break;
		}
		return result;
	}

	/***
	 * 1 - 7
	 * 
	 * @param timestamp
	 * @return
	 */
	public static int getDayOfWeek(long timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting one and mapping 0 to 7 gives
		// Monday=1 through Sunday=7.
		int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return day == 0 ? 7 : day;
	}

	public static int[] toIntArray(char[] c) {
		int[] result = new int[c.length];
		for (int i = 0; i < c.length; i++) {
			// Each element is a UTF-16 code unit, so a character outside the Basic Multilingual
			// Plane becomes two ints.
			result[i] = (int) c[i];
		}
		return result;
	}

	/***
	 * \u3000
	 * 
	 * @return
	 */
	public static String ideographicSpace() {
		return "　";
	}

	/***
	 * 保留n位有效小数点
	 * 
	 * @param value
	 * @param decimal
	 * @return
	 */
	public static double roundTo(double value, int decimal) {
		// Same exact-binary rounding as round2, with a chosen scale; a negative decimal rounds to
		// tens, hundreds and so on, e.g. roundTo(1234.5, -2) gives 1200.0.
		BigDecimal b = new BigDecimal(value);
		double f1 = b.setScale(decimal, BigDecimal.ROUND_HALF_UP).doubleValue();
		return f1;
	}

	/**
	 * Copies the input and repeatedly moves a random element into the result; randomIndex(size-1)
	 * returns 0..size-1, always a valid index. The input list itself is not modified.
	 */
	public static <T> List<T> shuffleToNew(List<T> origin) {
		List<T> shuffleList = new ArrayList<T>();
		if (origin != null) {
			List<T> dataList = new ArrayList<T>(origin);
			while (dataList.size() > 0) {
				shuffleList.add(dataList.remove(CommonUtil.randomIndex(dataList.size() - 1)));
			}
		}
		return shuffleList;
	}

	/**
	 * 将调用栈转化为String
	 */
	public static String stackTraceToString(Throwable throwable, String TAG) {
		// A null throwable gives "". Each line is "[TAG] - " followed by either the throwable's
		// toString or one stack frame, and ends with a line feed.
		StringBuffer buffer = new StringBuffer();
		if (throwable != null) {
			if (throwable.getStackTrace() != null) {
				StackTraceElement[] stackTrace = throwable.getStackTrace();
				buffer.append("[" + TAG + "] - " + throwable.toString());
				buffer.append("\n");
				for (int idx = 0; idx < stackTrace.length; ++idx) {
					buffer.append("[" + TAG + "] - " + stackTrace[idx]);
					buffer.append("\n");
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * A null word or a partCount of 0 gives an empty list. When the word is no longer than
	 * partCount, each character becomes its own part, so fewer parts than asked can come back:
	 * "ab" with 3 gives ["a","b"].
	 */
	public static List<String> splitIntoParts(String word, int partCount) {
		List<String> result = new LinkedList<String>();
		if (word != null && partCount != 0) {
			if ((word.length() * 1f / partCount) <= 1) {
				for (int i = 0; i < word.length(); i++) {
					result.add(String.valueOf(word.charAt(i)));
				}
			} else {
				// 随机长度
				int minSize = (int) ((word.length() * 0.4f) / partCount);
				int maxSize = Math.round((word.length() * 1.4f / partCount));
				String leftWord = word;
				for (int i = 1; i < partCount; i++) {
					// 每个词切为1/count的大小
					int rand = randomIndexAtLeast(minSize, maxSize);
					rand = Math.min(leftWord.length(), Math.max(rand, 1));
					String part = leftWord.substring(0, rand);
					leftWord = leftWord.substring(rand);
					result.add(part);
				}
				// If the earlier parts used up the whole word, the last part would be empty, so
				// the whole split is retried from scratch.
				if (!isEmptyObject(leftWord)) {
					// 剩下的作为最后一段
					result.add(leftWord);
				} else {
					// 切不了了
					result = splitIntoParts(word, partCount);
				}
			}
		}

		return result;
	}

	public static String escapeRegex(String regex) {
		// Puts a backslash before each of - ( ) [ ] { } * . + ^ $ | ?, so "a.b" becomes the regex
		// text a\.b.
		return regex == null ? null : regex.replaceAll("([\\-\\)\\(\\]\\[\\{\\}\\*\\.\\+\\^\\$\\|\\?])", "\\\\$1");
	}

	public static String escapeHtml(String source) {
		if (source != null) {
			Map<String, Object> maskMap = new HashMap<String, Object>();
			maskMap.put("str", source);
			CommonUtil.forEachMatch(source, "(<svg.*?</svg>|<img.*?</img>|@@.*?@)", new StringMasker(maskMap));
			source = (String) maskMap.get("str");
			// The angle brackets are escaped before line feeds become "<br/>", so the inserted
			// break tags stay intact; spaces become &nbsp;.
			source = source.replaceAll(">", "&gt;").replaceAll("<", "&lt;").replaceAll("\\n", "<br/>").replaceAll(" ", "&nbsp;");
			maskMap.remove("str");
			for (String key : maskMap.keySet()) {
				source = source.replace(key, (CharSequence) maskMap.get(key));
			}
			source = source.replaceAll("@@(.*?)@", "<$1>");
		}
		return source;
	}

	/***
	 * 根据随机数生成每组随机数的份数
	 * 
	 * @param total
	 * @param size
	 * @return
	 */
	public static Integer[] randomCounts(int total, int size) {
		// Hands out total units one at a time to random slots in 0..size-1, so the counts always
		// sum to total: total 5 over size 3 might give [2,0,3]. A total of zero or less leaves
		// every slot at 0.
		Integer[] groups = new Integer[size];
		for (int i = 0; i < groups.length; i++) {
			groups[i] = 0;
		}
		while (total > 0) {
			int tmpIndex = randomIndex(groups.length - 1);
			groups[tmpIndex]++;
			total--;
		}
		return groups;
	}

	/***
	 * 分隔后排序拼接
	 * 
	 * @param str
	 * @param separator
	 * @return
	 */
	public static String sortDelimited(String str, String separator) {
		// Example: "c,a,b" with "," splits to ["c","a","b"], sorts to ["a","b","c"] and joins back
		// to "a,b,c".
		if (separator != null && !isEmptyObject(str)) {
			String[] seq = splitByPattern(str, separator);
			List<String> list = arrayToList(seq);
			Collections.sort(list);
			str = joinWith(list, separator);
		}
		return str;
	}

	/***
	 * 分析kv值
	 * 
	 * @param str
	 * @return
	 */
	public static List<KeyValueBean> parseKeyValues(String str) {
		// Entries are separated by "|" and fields by "$", so "k1$v1$d1|k2$v2" gives two beans, the
		// second with a null description. Entries with fewer than two fields are skipped, and
		// fields after the third are ignored.
		List<KeyValueBean> result = new ArrayList<KeyValueBean>();
		if (str != null) {
			String[] tmp = str.split("[|]");
			for (String string : tmp) {
				String[] kv = string.split("\\$");
				if (kv.length > 1) {
					String key = kv[0];
					String value = kv[1];
					String desc = null;
					if (kv.length > 2) {
						desc = kv[2];
					}
					result.add(new KeyValueBean(key, value, desc));
				}
			}
		}
		return result;
	}

	public static String wrapBrackets(String origin) {
		if (isEmptyObject(origin)) {
			return "";
		} else {
			return "[" + origin + "]";
		}
	}

	public static String reverseString(String str) {
		if (!isEmptyObject(str)) {
			char[] c = str.toCharArray();
			StringBuffer sb = new StringBuffer();
			for (int i = c.length - 1; i >= 0; i--) {
				sb.append(c[i]);
			}
			str = sb.toString();
		}
		return str;
	}

	/**
	 * Splits source on the delimiters listed in pattern, which are separated by "|". A delimiter
	 * written with the "@:" prefix is kept in the output, at the start of the piece that follows
	 * it. A null source gives [""].
	 */
	public static String[] splitByPattern(String source, String pattern) {
		String[] result;
		if (source != null) {
			String[] tmp = nullToEmpty(pattern).split("[|]");
			Map<String, Boolean> exists = new HashMap<String, Boolean>();
			String p = "";
			for (String str : tmp) {
				if (str.startsWith("@:")) {
					String tmpStr = str.replaceAll("^@:", "");
					p += "|" + CommonUtil.escapeRegex(tmpStr);
					exists.put(tmpStr, true);
				} else if (!isEmptyObject(str)) {
					p += "|" + CommonUtil.escapeRegex(str);
				} else {
					p += "|" + str;
				}

			}
			// wrapBrackets turns the joined text into a character class, so the regex matches one
			// listed character at a time.
			p = wrapBrackets(stripPrefix(p, "|"));
			// The source is reversed before splitting and each piece is reversed back afterwards.
			// String.split drops trailing empty pieces, and after the reversal those are the
			// leading pieces of the original.
			source = reverseString(source);
			Pattern r1 = Pattern.compile(p);
			String[] tmpResult = r1.split(source);
			if (tmpResult.length > 0) {
				Matcher m1 = r1.matcher(source);
				int index = 0;
				// Walks matches and pieces in step. A kept delimiter is appended to the current
				// reversed piece, so it reads as a prefix once reversed back, and extra matches
				// grow the array by an empty slot. Example: ";;a" with "@:;" reverses to "a;;" and
				// splits to ["a"]. The two matches give ["a;",";"], which reverse to [";a",";"],
				// and the array becomes [";",";a"].
				while (true) {
					if (m1.find()) {
						if (index >= tmpResult.length) {
							String[] tmpArr = new String[tmpResult.length + 1];
							for (int i = 0; i < tmpResult.length; i++) {
								tmpArr[i] = tmpResult[i];
							}
							tmpArr[index] = "";
							tmpResult = tmpArr;
						}
						String single = m1.group();
						if (exists.get(single) != null) {
							tmpResult[index] += single;
						}
					} else {
						if (index >= tmpResult.length) {
							break;
						}
					}
					tmpResult[index] = CommonUtil.reverseString(tmpResult[index]);
					index++;
				}
			}
			// Reversing the array puts the pieces back in their original order.
			result = reverseArray(tmpResult);
		} else {
			result = new String[] { "" };
		}
		return result;
	}

	public static String[] reverseArray(String[] array) {
		if (array != null) {
			String[] tmp = new String[array.length];
			for (int i = 0; i < array.length; i++) {
				tmp[i] = array[array.length - 1 - i];
			}
			array = tmp;
		}
		return array;
	}
	
	/**
	 * Null or empty data gives 0; otherwise index is clamped to 0..size-1, so 5 with three
	 * elements gives 2 and -1 gives 0.
	 */
	public static int clampIndex(int index,Collection data){
		int result = index;
		if(isEmptyObject(data)){
			result = 0;
		}else{
			if(index > data.size() - 1){
				result = data.size() - 1;
			}else if(index < 0){
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Creates missing parent directories and overwrites the file; FileWriter encodes the text with
	 * the platform default charset. Null text or a null path does nothing.
	 */
	public static void writeFileText(String path,String text){
		if(text != null && path != null){
			CommonUtil.ensureParentDir(path);
			FileWriter fw = null;
			BufferedWriter bw = null;
			try {
				fw = new FileWriter(path);
				bw = new BufferedWriter(fw);
				bw.write(text);
				bw.flush();
			} catch (Exception e) {
				FatalLog.logFatal(e);
			} finally {
				try {
					if(fw != null){
						fw.close();
					}
					if(bw != null){
						bw.close();
					}
				} catch (Exception ex) {
					FatalLog.logFatal(ex);
				}
			}
		}
		
	}
	
	/***
	 * filter
	 * @param list
	 * @param clazz
	 * @return
	 */
	public static <T> List<T> filterByType(List list,Class<T> clazz ){
		// Keeps only elements that are instances of clazz, subclasses included; nulls are dropped
		// because isInstance(null) is false.
		List<T> result = new ArrayList<T>();
		if(list != null){
			for (Object object : list) {
				if(clazz.isInstance(object)){
					result.add((T)object);
				}
			}
		}
		return result;
	}
}

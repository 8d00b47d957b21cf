/*
 * Groups static helpers into nested classes, and each helper works only on what its caller passes
 * in. They cover display and soft keyboard control through the system services, styled text built
 * from span beans, file, zip and stream I/O, MD5 names, bitmap decoding and rotation, dates,
 * rounding and view lookup. Many public methods only forward to one worker, such as
 * buildSpannable, styleParts, disableSoftInput, decodeFile or readDegree, so a change to a worker
 * reaches every name that forwards to it. The shared state is one FileUtils object that six static
 * fields point to, one Random in RandomUtil and the compiled patterns of TextViewUtil and
 * HtmlCodec. Several empty subclasses expose the same static members under another class name.
 */
package com.selnedor.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Small helpers for screens, keyboard, text styling, files, images and dates, grouped by area.
 */
public class ActivityUtils {

	/** File helpers, shared under the names the callers use. */
	public static final FileUtils fileHelper = new FileUtils();
	/**
	 * This name and the four below refer to the same FileUtils object as fileHelper. Every
	 * FileUtils method is static, so calls through any of these fields behave alike and keep no
	 * state.
	 */
	public static final FileUtils fileUtils = fileHelper;
	public static final FileUtils fileChecker = fileHelper;
	public static final FileUtils fileCache = fileHelper;
	public static final FileUtils diskCache = fileHelper;
	public static final FileUtils instance = fileHelper;
	/**
	 * HtmlCodec's methods are instance methods, so callers need an object such as this shared one.
	 */
	public static final HtmlCodec htmlCodec = new HtmlCodec();
	/**
	 * findByTag is an instance method of ViewFinder, so this object gives a way to reach it.
	 * findChildrenOfType is static and needs no object.
	 */
	public static final ViewFinder viewFinder = new ViewFinder();

	/**
	 * Screen, process and soft keyboard helpers.
	 */
	public static class KeyboardUtil {

		/**
		 * Metrics are read from the resources of the context passed in on each call, so sizes
		 * follow that context's configuration.
		 */
		private static DisplayMetrics getDisplayMetrics(Context context) {
			return context.getResources().getDisplayMetrics();
		}

		public static int getScreenWidth(Context context) {
			return getDisplayMetrics(context).widthPixels;
		}

		public static int getScreenHeight(Context context) {
			return getDisplayMetrics(context).heightPixels;
		}

		public static int screenWidth(Context context) {
			return getScreenWidth(context);
		}

		public static int screenHeight(Context context) {
			return getScreenHeight(context);
		}

		/**
		 * The scale from dp to pixels: a density of 2.0 makes 10dp draw as 20 pixels.
		 */
		public static float getDensity(Context context) {
			return getDisplayMetrics(context).density;
		}

		/**
		 * Height of the status bar from the system dimension, 0 when it is not defined.
		 */
		public static int getStatusBarHeight(Context context) {
			// getIdentifier returns 0 when the system has no such dimension. The id is tested
			// first because reading a size with id 0 would throw.
			int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
		}

		/**
		 * A layout that shrinks by more than this (a quarter of the screen height) is taken to
		 * make room for the soft keyboard.
		 */
		public static int getKeyboardThreshold(Context context) {
			// Integer division: a screen 1920 pixels high gives 480, so the layout must lose more
			// than 480 pixels to count as showing the keyboard.
			return getScreenHeight(context) / 4;
		}

		public static String getPackageName(Context context) {
			return context.getPackageName();
		}

		/**
		 * A meta-data value of the application from the manifest, or null.
		 */
		public static String getMetaData(String key) {
			// The context comes from AppContextHolder rather than from a parameter. Any failure,
			// such as the package not being found, is turned into null.
			try {
				Context context = AppContextHolder.getAppContext();
				android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						android.content.pm.PackageManager.GET_META_DATA);
				// A missing bundle or a missing key returns null before get is reached.
				if (info.metaData == null || !info.metaData.containsKey(key))
					return null;
				Object value = info.metaData.get(key);
				// Values that are not strings come back as their toString text, so an integer 5
				// gives "5".
				return value == null ? null : value.toString();
			} catch (Exception e) {
				return null;
			}
		}

		public static String getMainProcessName(Context context) {
			// A process that the manifest does not name is called after the package.
			String name = context.getApplicationInfo().processName;
			return name != null ? name : context.getPackageName();
		}

		/**
		 * Name of the process with the given pid, or null when it is not found.
		 */
		public static String getProcessName(Context context, int pid) {
			// The activity service may be absent and the process list may be null, so both are
			// checked before the loop. A pid that is not listed ends in null.
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.pid == pid)
						return info.processName;
				}
			}
			return null;
		}

		/**
		 * Drawable id by name, or defaultId when the name is empty or unknown.
		 */
		public static int getResId(String drawableName, int defaultId) {
			// An empty or null name returns the default without a resource lookup.
			if (drawableName == null || drawableName.length() == 0)
				return defaultId;
			Context context = AppContextHolder.getAppContext();
			// getIdentifier gives 0 for an unknown name, and 0 is mapped to defaultId.
			int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
			return id == 0 ? defaultId : id;
		}

		public static int resolveIcon(String drawableName, int defaultId) {
			return getResId(drawableName, defaultId);
		}

		/**
		 * Whether the traffic statistics API (API 8) is there.
		 */
		public static boolean isApiAvailable() {
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
		}

		/**
		 * A file name for a url: the MD5 of the url.
		 */
		public static String toFileName(String url) {
			// The same url always yields the same 32-character hex name, so it can serve as a
			// cache file name. Characters in the url that a file name can't hold never reach the
			// name.
			return HashUtils.hash(url);
		}

		/**
		 * Opens the system installer for the apk at the path: from Android 7 on as a content uri of
		 * the app's file provider, readable by the installer, as a file uri there throws.
		 */
		public static void install(Context context, String filePath) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			File file = new File(filePath);
			// The authority is the package name plus ".fileprovider". The manifest must declare a
			// provider with that authority and a path that covers the file, or getUriForFile
			// throws IllegalArgumentException.
			intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file), "application/vnd.android.package-archive");
			// NEW_TASK lets a context that is not an activity start the installer. The read grant
			// lets the installer open the content uri.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);
		}

		/**
		 * Keeps the soft keyboard hidden when the activity opens.
		 */
		public static void setup(Activity activity) {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}

		public static void bind(Activity activity) {
			setup(activity);
		}

		private static InputMethodManager imm(Context context) {
			// The service may be null, so every caller checks the result before using it.
			return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		}

		public static void hideKeyboard(View view) {
			if (view == null)
				return;
			InputMethodManager manager = imm(view.getContext());
			// The keyboard is hidden by window token, so any view attached to the window works. A
			// detached view has no token to give.
			if (manager != null)
				manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		public static void hide(View view) {
			hideKeyboard(view);
		}

		/** Hides the keyboard of the activity's window. */
		public static void hideKeyboard(Activity activity) {
			if (activity == null)
				return;
			// The focused view is preferred. The decor view is the fallback when nothing has
			// focus, and it shares the same window token.
			View focus = activity.getCurrentFocus();
			hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
		}

		public static void hideSoftInput(View view) {
			hideKeyboard(view);
		}

		public static void hideSoftInput(Activity activity, EditText editText) {
			hideKeyboard(editText);
		}

		public static void showKeyboard(View view) {
			if (view == null)
				return;
			// The view gets focus first, because the input method may ignore a show request for a
			// view without focus.
			view.requestFocus();
			InputMethodManager manager = imm(view.getContext());
			if (manager != null)
				manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}

		public static void showKeyboard(Activity activity, EditText editText) {
			showKeyboard(editText);
		}

		public static void toggleSoftInput(View view) {
			if (view == null)
				return;
			view.requestFocus();
			InputMethodManager manager = imm(view.getContext());
			if (manager != null)
				manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}

		/**
		 * For the app's own keyboard: the edit text keeps focus and cursor, the system keyboard
		 * stays hidden.
		 */
		public static void disableSoftInput(Activity activity, EditText editText) {
			// ALWAYS_HIDDEN also keeps the keyboard down when the window regains focus later,
			// unlike the HIDDEN mode used by setup.
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			if (editText == null)
				return;
			// setShowSoftInputOnFocus exists only from API 21. On older versions only the window
			// mode and the hide call below take effect.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				editText.setShowSoftInputOnFocus(false);
			}
			// Hides a keyboard that was already showing before the mode changed.
			hideKeyboard(editText);
		}

		/**
		 * Forwards to disableSoftInput, as do bindInput, attachKeyboard, setupInput and
		 * setupKeyboard below.
		 */
		public static void disableSystemKeyboard(Activity activity, EditText editText) {
			disableSoftInput(activity, editText);
		}

		public static void bindInput(Activity activity, EditText editText) {
			disableSoftInput(activity, editText);
		}

		public static void attachKeyboard(Activity activity, EditText editText) {
			disableSoftInput(activity, editText);
		}

		public static void setupInput(Activity activity, EditText editText) {
			disableSoftInput(activity, editText);
		}

		public static void setupKeyboard(Activity activity, EditText editText) {
			disableSoftInput(activity, editText);
		}
	}

	/**
	 * Builds styled text (colour, bold, underline, size, clicks) from span descriptions.
	 */
	public static class TextViewUtil {

		/**
		 * Styles each described range of text. A range that a span bean gives with start -1 (text
		 * not found) or outside the text is skipped. clickListener (a View.OnClickListener or a
		 * Callback of SpannableBean) is told of clicks on spans that have no click of their own.
		 */
		public static SpannableString buildSpannable(String text, List<SpannableBean> spans, final Object clickListener) {
			// A null text becomes empty. Its length is then 0, so the range check below skips
			// every span.
			SpannableString result = new SpannableString(text == null ? "" : text);
			if (spans == null)
				return result;
			int length = result.length();
			for (final SpannableBean bean : spans) {
				if (bean == null)
					continue;
				int start = bean.getStart();
				int end = bean.getEnd();
				// For a text of length 10, start 3 and end 7 is styled, while start -1, end 11, or
				// start 5 with end 5 are skipped.
				if (start < 0 || end > length || start >= end)
					continue;
				// A bean with a drawable gets an image span only, and its colour, style, underline
				// and size settings are not applied. The click span below can still be added on
				// top.
				if (bean.getDrawable() instanceof android.graphics.drawable.Drawable) {
					android.graphics.drawable.Drawable d = (android.graphics.drawable.Drawable) bean.getDrawable();
					// An ImageSpan draws using the drawable's bounds, so empty bounds are filled
					// in from its intrinsic width and height.
					if (d.getBounds().isEmpty())
						d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
					// Vertical-centre alignment maps to baseline, and any other value maps to
					// bottom.
					result.setSpan(new ImageSpan(d, bean.getAlign() == SpannableBean.IMAGE_ALIGN_VERTICAL_CENTER
							? ImageSpan.ALIGN_BASELINE : ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					// A colour of 0 means no colour is set.
					if (bean.getColor() != 0)
						result.setSpan(new ForegroundColorSpan(bean.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Only one StyleSpan is set. Bold and italic together use BOLD_ITALIC instead
					// of two separate spans.
					if (bean.isBold() && bean.isItalic())
						result.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					else if (bean.isBold())
						result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					else if (bean.isItalic())
						result.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					if (bean.isUnderline())
						result.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// A ratio of 1, or of 0 or below, adds no size span. A ratio of 1.5 draws the
					// range half again as large.
					if (bean.getFontRatio() != 1f && bean.getFontRatio() > 0)
						result.setSpan(new RelativeSizeSpan(bean.getFontRatio()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// A click span is added when either the bean or the caller handles clicks. The
				// TextView also needs a LinkMovementMethod to deliver the taps.
				if (bean.getOnClick() != null || clickListener != null) {
					// These values are copied into final locals so that the anonymous span draws
					// with the values the bean had at build time.
					final boolean underline = bean.isUnderline();
					final int color = bean.getColor();
					result.setSpan(new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							// When the bean has its own click, a Callback listener is also told,
							// but a View.OnClickListener is not.
							if (bean.getOnClick() != null) {
								// the whole text's callback sees the tap first (the span chosen before it), then the span's own
								if (clickListener instanceof Callback) {
									((Callback<SpannableBean>) clickListener).execute(bean);
								}
								bean.getOnClick().execute(bean);
							} else if (clickListener instanceof View.OnClickListener) {
								// The tag lets the listener find which span was tapped through
								// getData. It replaces any tag the view held before.
								widget.setTag(new TextSpan(bean));
								((View.OnClickListener) clickListener).onClick(widget);
							} else if (clickListener instanceof Callback) {
								((Callback<SpannableBean>) clickListener).execute(bean);
							}
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							// By default a ClickableSpan draws as a link with the link colour and
							// an underline. This keeps the bean's colour, or the text's own colour
							// when the bean's is 0, and underlines only if the bean asks for it.
							if (color != 0)
								ds.setColor(color);
							ds.setUnderlineText(underline);
						}
					}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			return result;
		}

		public static SpannableString buildSpannable(SpanBean spanBean) {
			if (spanBean == null)
				return new SpannableString("");
			// A null bean gives empty text rather than null.
			return buildSpannable(spanBean.getText(), spanBean.getSpans(), null);
		}

		/**
		 * Styles the first occurrence of part inside whole: relative size, bold, and the colour
		 * when one is given.
		 */
		public static SpannableString buildSpannable(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			// The single part is wrapped in a one-element array so it goes through the multi-part
			// path.
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString buildSpannable(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		/**
		 * Styles the first occurrence of each part inside whole; parts that are not found are
		 * skipped.
		 */
		public static SpannableString styleParts(String whole, String[] parts, float sizeRatio, boolean bold, Integer color) {
			SpannableString result = new SpannableString(whole == null ? "" : whole);
			// Without whole there is nothing to search, and without parts the text comes back
			// unstyled.
			if (whole == null || parts == null)
				return result;
			for (String part : parts) {
				if (part == null || part.length() == 0)
					continue;
				// Only the first occurrence is styled: for whole "a-b-a" and part "a", only index
				// 0 to 1 changes.
				int start = whole.indexOf(part);
				if (start < 0)
					continue;
				int end = start + part.length();
				// Only a ratio of exactly 1 adds no size span, so callers pass 1f when they want
				// only bold or colour.
				if (sizeRatio != 1f)
					result.setSpan(new RelativeSizeSpan(sizeRatio), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (bold)
					result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// A null Integer means no colour. Any int value, 0 included, is applied.
				if (color != null)
					result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return result;
		}

		/**
		 * This and the other list-based names below forward unchanged to buildSpannable. The part
		 * and whole names forward to styleParts.
		 */
		public static SpannableString toSpannable(String text, List<SpannableBean> spans, Object clickListener) {
			return buildSpannable(text, spans, clickListener);
		}

		public static SpannableString toSpannable(SpanBean spanBean) {
			return buildSpannable(spanBean);
		}

		public static SpannableString createSpannable(String text, List<SpannableBean> spans, Object clickListener) {
			return buildSpannable(text, spans, clickListener);
		}

		public static SpannableString applySpans(String text, List<SpannableBean> spans, Object clickListener) {
			return buildSpannable(text, spans, clickListener);
		}

		public static SpannableString buildClickableText(String text, List<SpannableBean> spans, Object clickListener) {
			return buildSpannable(text, spans, clickListener);
		}

		public static SpannableString toClickableSpannable(String text, List<SpannableBean> spans, Object clickListener) {
			return buildSpannable(text, spans, clickListener);
		}

		public static SpannableString applySpan(SpanBean spanBean) {
			return buildSpannable(spanBean);
		}

		public static SpannableString toSpanned(SpanBean spanBean) {
			return buildSpannable(spanBean);
		}

		public static SpannableString buildSpan(SpanBean spanBean) {
			return buildSpannable(spanBean);
		}

		public static class SpanHelper {
			public static SpannableString build(SpanBean spanBean) {
				return buildSpannable(spanBean);
			}
		}

		public static SpannableString buildSizeSpan(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString buildSizeSpan(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString highlight(String text, List<SpannableBean> spans, Object clickListener) {
			return buildSpannable(text, spans, clickListener);
		}

		public static SpannableString highlight(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString highlight(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString highlightText(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString highlightWithColor(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString buildHighlightText(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString buildHighlightText(String whole, String[] parts, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, parts, sizeRatio, bold, color);
		}

		public static SpannableString scaleParts(String whole, String[] parts, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, parts, sizeRatio, bold, color);
		}

		public static SpannableString sizeSpan(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString sizeColorSpan(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString relativeSize(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString relativeSizeText(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString formatRelativeSize(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString resizePart(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString resizeAndColorPart(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString buildScaledText(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString buildStyledText(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString createSpannedText(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString styleText(String part, String whole, float sizeRatio, boolean bold) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, null);
		}

		public static SpannableString styleTextWithColor(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static SpannableString toStyledSpannable(String part, String whole, float sizeRatio, boolean bold, Integer color) {
			return styleParts(whole, new String[] { part }, sizeRatio, bold, color);
		}

		public static void underline(TextView textView) {
			if (textView != null)
				textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}

		public static void setUnderline(TextView textView) {
			underline(textView);
		}

		public static void styleAsLink(TextView textView) {
			underline(textView);
		}

		public static void applyStrikeThrough(TextView textView) {
			if (textView != null)
				textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		public static void setBoldStyle(TextView textView) {
			if (textView != null)
				textView.getPaint().setFakeBoldText(true);
		}

		public static void applyStyle(TextView textView) {
			setBoldStyle(textView);
		}

		public static void applyTextStyle(TextView textView) {
			setBoldStyle(textView);
		}

		/** Active: dark bold text. */
		public static void applyActiveStyle(TextView textView) {
			textView.setTextColor(Color.parseColor("#333333"));
			textView.getPaint().setFakeBoldText(true);
		}

		/** Inactive: grey normal text. */
		public static void applyInactiveStyle(TextView textView) {
			textView.setTextColor(Color.parseColor("#999999"));
			textView.getPaint().setFakeBoldText(false);
		}

		/**
		 * Only the colour is set. Fake bold stays as it was, unlike in applyActiveStyle.
		 */
		public static void applyNormalStyle(TextView textView) {
			textView.setTextColor(Color.parseColor("#333333"));
		}

		public static void applyHintStyle(TextView textView) {
			textView.setTextColor(Color.parseColor("#999999"));
		}

		public static void hide(View view) {
			// GONE, unlike INVISIBLE, also frees the view's space in the layout.
			if (view != null)
				view.setVisibility(View.GONE);
		}

		public static void show(View view) {
			if (view != null)
				view.setVisibility(View.VISIBLE);
		}

		public static float measureTextWidth(TextView textView) {
			CharSequence text = textView.getText();
			// The width is in pixels on one line, using this view's paint. Null text measures as
			// 0.
			return textView.getPaint().measureText(text == null ? "" : text.toString());
		}

		/**
		 * The bounds are relative to the baseline origin, so top is usually negative. Null text
		 * gives an empty rect.
		 */
		public static Rect getTextRect(Paint paint, String text) {
			Rect rect = new Rect();
			if (text != null)
				paint.getTextBounds(text, 0, text.length(), rect);
			return rect;
		}

		/**
		 * The text of a list of unicode code points.
		 */
		public static String fromCodePoints(int[] codes) {
			if (codes == null)
				return "";
			StringBuilder sb = new StringBuilder();
			for (int code : codes)
				sb.appendCodePoint(code);
			return sb.toString();
		}

		public static String fromCodePoints(int code) {
			// Character.toChars gives one or two chars, in the same way as above.
			return new String(Character.toChars(code));
		}

		public static String codesToString(int[] codes) {
			return fromCodePoints(codes);
		}

		public static String codesToText(int[] codes) {
			return fromCodePoints(codes);
		}

		public static String intsToString(int[] codes) {
			return fromCodePoints(codes);
		}

		public static String toKeyString(int[] codes) {
			return fromCodePoints(codes);
		}

		/**
		 * The first max items joined by separator.
		 */
		public static String join(List<String> items, String separator, int max) {
			if (items == null)
				return "";
			StringBuilder sb = new StringBuilder();
			// Items [a, b, c] with separator ", " and max 2 give "a, b". A max of 0 or less gives
			// "", and a null item is written as "null".
			for (int i = 0; i < items.size() && i < max; i++) {
				if (i > 0)
					sb.append(separator);
				sb.append(items.get(i));
			}
			return sb.toString();
		}

		public static String truncateWords(List<String> items, String separator, int max) {
			return join(items, separator, max);
		}

		/** null becomes "". */
		public static String normalize(String text) {
			return text == null ? "" : text;
		}

		/** Removes prefix from the start of text, as often as it is there. */
		public static String stripLeading(String text, String prefix) {
			if (text == null || prefix == null || prefix.length() == 0)
				return text;
			// Text "//a" with prefix "/" gives "a". An empty prefix is refused above because it
			// would never shorten the text.
			while (text.startsWith(prefix))
				text = text.substring(prefix.length());
			return text;
		}

		private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

		public static boolean isEmail(String text) {
			return text != null && EMAIL.matcher(text).matches();
		}

		/** 6 to 20 characters, letters, digits or symbols, no spaces. */
		public static boolean isValidPassword(String text) {
			// \S excludes every kind of whitespace. matches tests the whole string, so 5 or 21
			// characters fail.
			return text != null && text.matches("^\\S{6,20}$");
		}
	}

	/**
	 * File reading, writing, copying and deleting. Failures are logged and reported by the
	 * return value, not thrown.
	 */
	public static class FileUtils {

		public static boolean exists(String path) {
			// Also true for directories. fileExists narrows the test to files.
			return path != null && new File(path).exists();
		}

		public static boolean exists(File file) {
			return file != null && file.exists();
		}

		public static boolean fileExists(String path) {
			return exists(path) && new File(path).isFile();
		}

		public static boolean isFile(String path) {
			return fileExists(path);
		}

		public static long getFileLength(String path) {
			// A missing or null path gives 0, the same as an empty file.
			return exists(path) ? new File(path).length() : 0;
		}

		/** Creates the parent directory of path. */
		public static void prepareFile(String path) {
			// A bare name has no parent, so nothing is made. The result of mkdirs is not used, and
			// a failure shows up when the file is opened.
			File parent = new File(path).getParentFile();
			if (parent != null && !parent.exists())
				parent.mkdirs();
		}

		public static boolean writeData(String path, byte[] data) {
			return write(path, data, false);
		}

		public static boolean write(String path, byte[] data) {
			return write(path, data, false);
		}

		public static boolean write(String path, byte[] data, boolean append) {
			if (path == null || data == null)
				return false;
			// Parents are made first so that FileOutputStream can create the file inside a new
			// directory.
			prepareFile(path);
			OutputStream out = null;
			try {
				// When append is true, data goes to the end of the file. When it is false, an
				// existing file is truncated.
				out = new FileOutputStream(path, append);
				out.write(data);
				out.flush();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				// The stream is closed in finally so the handle is released on success and failure
				// alike.
				closeQuietly(out);
			}
		}

		public static boolean writeText(String path, String content, boolean append) {
			try {
				// The content is written as UTF-8 bytes. The catch covers
				// UnsupportedEncodingException, which getBytes declares.
				return write(path, (content == null ? "" : content).getBytes("utf-8"), append);
			} catch (IOException e) {
				return false;
			}
		}

		public static boolean writeText(String path, String content) {
			return writeText(path, content, false);
		}

		public static boolean writeFile(String path, String content) {
			return writeText(path, content, false);
		}

		public static byte[] readBytes(String path) {
			// Directories and missing paths give null, as does a read error.
			if (!fileExists(path))
				return null;
			try {
				// readStream closes the FileInputStream once it has read it.
				return readStream(new FileInputStream(path));
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		/** Reads the stream to its end and closes it. */
		public static byte[] readStream(InputStream in) throws IOException {
			return StreamUtil.readBytes(in, true);
		}

		public static boolean copyFile(String from, String to) {
			byte[] data = readBytes(from);
			// The whole file is held in memory. A missing source gives false without touching the
			// target.
			return data != null && write(to, data, false);
		}

		/** Copies the files of a directory, sub-directories included, into another. */
		public static boolean copyDirectory(String from, String to) {
			File src = new File(from);
			if (!src.isDirectory())
				return false;
			File dest = new File(to);
			dest.mkdirs();
			boolean ok = true;
			File[] files = src.listFiles();
			if (files != null) {
				for (File f : files) {
					String target = new File(dest, f.getName()).getPath();
					// &= keeps copying after a failure, so the remaining files are still copied
					// and the result is false if any single copy failed.
					ok &= f.isDirectory() ? copyDirectory(f.getPath(), target) : copyFile(f.getPath(), target);
				}
			}
			return ok;
		}

		public static boolean deleteFile(String path) {
			return path != null && delete(new File(path));
		}

		/** Deletes a file, or a directory with all it holds. */
		public static boolean delete(File file) {
			if (file == null || !file.exists())
				return false;
			if (file.isDirectory()) {
				// File.delete can only remove an empty directory, so children go first, depth
				// first. Their results are not used, and only the final delete decides the return
				// value.
				File[] files = file.listFiles();
				if (files != null) {
					for (File f : files)
						delete(f);
				}
			}
			return file.delete();
		}

		public static boolean delete(String path) {
			return deleteFile(path);
		}

		public static boolean deleteDirectory(File dir) {
			return delete(dir);
		}

		/**
		 * Unpacks a zip into the directory; entries that would leave it are skipped.
		 */
		public static boolean unzip(String zipPath, String destDir) {
			ZipInputStream zip = null;
			try {
				File dest = new File(destDir);
				dest.mkdirs();
				// Canonical paths resolve ".." and links, so an entry such as "../x" lands outside
				// destCanonical and fails the prefix test.
				String destCanonical = dest.getCanonicalPath();
				zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
				ZipEntry entry;
				byte[] buffer = new byte[8192];
				while ((entry = zip.getNextEntry()) != null) {
					File out = new File(dest, entry.getName());
					// The separator is appended so that a sibling such as "/data/out2" is not
					// taken as inside "/data/out".
					if (!out.getCanonicalPath().startsWith(destCanonical + File.separator))
						continue;
					if (entry.isDirectory()) {
						out.mkdirs();
						continue;
					}
					// Parents are made for entries whose directories were not listed before them.
					out.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(out);
					try {
						int n;
						while ((n = zip.read(buffer)) > 0)
							fos.write(buffer, 0, n);
					} finally {
						// Each output file is closed before the next entry, even when a read
						// fails.
						fos.close();
					}
				}
				// Any IOException, including a bad archive or a missing source, stops the unpack
				// and gives false. Files already written stay on disk.
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				closeQuietly(zip);
			}
		}

		static void closeQuietly(java.io.Closeable c) {
			if (c != null) {
				try {
					// Close errors are swallowed so they cannot replace an earlier result or
					// exception.
					c.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * This empty subclass exposes the static members of FileUtils under another name, as do the
	 * three below.
	 */
	public static class FileUtil extends FileUtils {
	}

	public static class FileHelper extends FileUtils {
	}

	public static class FileChecker extends FileUtils {
	}

	public static class FileCache extends FileUtils {
	}

	public static class StreamUtil {

		/**
		 * The stream is closed when reading ends.
		 */
		public static byte[] readBytes(InputStream in) throws IOException {
			return readBytes(in, true);
		}

		/**
		 * Reads the stream to its end; closes it when close is true.
		 */
		public static byte[] readBytes(InputStream in, boolean close) throws IOException {
			// The close in finally runs even when read throws. With close false, the caller still
			// owns the stream.
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
				return out.toByteArray();
			} finally {
				if (close)
					FileUtils.closeQuietly(in);
			}
		}

		/**
		 * One line ended by "\n" (a "\r" before it is dropped); null at the end of the stream.
		 */
		public static String readLine(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int c;
			// Bytes are read one at a time so nothing past the newline is consumed, which leaves
			// the stream at the start of the next line.
			while ((c = in.read()) != -1) {
				if (c == '\n')
					break;
				out.write(c);
			}
			// "ab\r\n" gives "ab", and the next call gives null. A blank line that ends in "\n"
			// gives "", not null.
			if (c == -1 && out.size() == 0)
				return null;
			// The line is decoded as UTF-8 only after it is fully read, so multi-byte characters
			// are not split.
			String line = out.toString("utf-8");
			return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
		}
	}

	public static class StreamReader extends StreamUtil {
	}

	public static class HashUtils {
		/** MD5 of the text as 32 lower-case hex digits. */
		public static String hash(String text) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] digest = md.digest((text == null ? "" : text).getBytes("utf-8"));
				StringBuilder sb = new StringBuilder();
				for (byte b : digest)
					sb.append(String.format("%02x", b & 0xff));
				return sb.toString();
			} catch (Exception e) {
				// The fallback is the decimal hashCode, which has a different form than the hex
				// digest.
				return String.valueOf(text == null ? 0 : text.hashCode());
			}
		}
	}

	/**
	 * Decoding of texts that hold HTML entities.
	 */
	public static class HtmlCodec {
		/**
		 * Matches a decimal reference such as &#38;, a hex one such as &#x26;, or a name such as
		 * &amp;. Names are not checked against a list, so "&foo;" also counts.
		 */
		private static final Pattern ENTITY = Pattern.compile("&(#\\d+|#x[0-9a-fA-F]+|[a-zA-Z]+);");

		public boolean isEncoded(String text) {
			// find succeeds on the first entity anywhere in the text.
			return text != null && ENTITY.matcher(text).find();
		}

		public String decode(String text) {
			// fromHtml also parses tags, so markup is dropped rather than only entities decoded:
			// "a &lt;b&gt;" gives "a <b>" and "<b>x</b>" gives "x".
			return text == null ? null : Html.fromHtml(text).toString();
		}
	}

	public static class ReferenceHelper {
		public static <T> T get(Reference<T> reference) {
			// A null reference and a cleared one both give null.
			return reference == null ? null : reference.get();
		}

		public static boolean isAlive(Reference<?> reference) {
			return reference != null && reference.get() != null;
		}
	}

	public static class WeakRefUtil extends ReferenceHelper {
	}

	public static class RandomUtil {
		private static final Random random = new Random();

		/** 0 to bound, both included. */
		public static int nextInt(int bound) {
			// Random.nextInt excludes its bound, so 1 is added: bound 6 gives 0 to 6. A negative
			// bound makes nextInt throw.
			return random.nextInt(bound + 1);
		}

		public static int randomInt(int bound) {
			return nextInt(bound);
		}

		/** min to max, both included. */
		public static int nextIntBetween(int min, int max) {
			// With min 3 and max 5 this is 3 + nextInt(3), so 3, 4 or 5. A max below min throws.
			return min + random.nextInt(max - min + 1);
		}

		public static int randomBetween(int min, int max) {
			return nextIntBetween(min, max);
		}
	}

	public static class DateUtil {
		public static String format(long time, String pattern) {
			// A new SimpleDateFormat is made on each call because the class is not thread-safe. It
			// uses the default locale and time zone.
			return new SimpleDateFormat(pattern).format(new Date(time));
		}

		public static String formatDateTime(long time) {
			// Uses a 24-hour clock with seconds, so two in the afternoon shows as 14:00:00.
			return format(time, "yyyy-MM-dd HH:mm:ss");
		}

		/** Start of the day; month counts from 1. */
		public static Date getDayStart(int year, int month, int day) {
			Calendar c = Calendar.getInstance();
			// clear zeroes the milliseconds, which set would otherwise leave at the current time's
			// value.
			c.clear();
			// Calendar months start at 0, so 1 is subtracted.
			c.set(year, month - 1, day, 0, 0, 0);
			return c.getTime();
		}

		/** Last millisecond of the day; month counts from 1. */
		public static Date getDayEnd(int year, int month, int day) {
			// Adds 24 hours minus 1 millisecond, which is 86,399,999 ms after the start.
			return new Date(getDayStart(year, month, day).getTime() + 24L * 60 * 60 * 1000 - 1);
		}

		public static boolean isToday(long time) {
			Calendar now = Calendar.getInstance();
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(time);
			// Both calendars use the default time zone. Year and day of year are compared together
			// because day of year alone repeats every year.
			return now.get(Calendar.YEAR) == c.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
		}
	}

	public static class TimeFormat extends DateUtil {
	}

	public static class ViewFinder {
		/** Every descendant of the given type, depth first. */
		public static <T> Collection<T> findChildrenOfType(ViewGroup parent, Class<T> type) {
			List<T> found = new ArrayList<T>();
			// One list is filled through the whole recursion.
			collect(parent, type, found);
			return found;
		}

		private static <T> void collect(ViewGroup parent, Class<T> type, List<T> found) {
			for (int i = 0; i < parent.getChildCount(); i++) {
				View child = parent.getChildAt(i);
				// The check runs before descending, so a matching ViewGroup is added ahead of its
				// own matching children. The parent passed in is never added.
				if (type.isInstance(child))
					found.add(type.cast(child));
				if (child instanceof ViewGroup)
					collect((ViewGroup) child, type, found);
			}
		}

		/**
		 * The direct children whose tag, as a number, equals the given one.
		 */
		public List<View> findByTag(ViewGroup parent, int tag) {
			List<View> found = new ArrayList<View>();
			for (int i = 0; i < parent.getChildCount(); i++) {
				View child = parent.getChildAt(i);
				Object childTag = child.getTag();
				// Tags are compared as text, so an Integer 5 and a String "5" both match 5. Only
				// direct children are searched.
				if (childTag != null && String.valueOf(tag).equals(childTag.toString()))
					found.add(child);
			}
			return found;
		}
	}

	/**
	 * Put as tag on the text view when a span that has no click of its own is clicked, so the
	 * view's click listener can tell which span it was.
	 */
	public static class TextSpan {
		private final SpannableBean bean;

		public TextSpan(SpannableBean bean) {
			this.bean = bean;
		}

		/** The span's index. */
		public Object getData() {
			return bean.getIndex();
		}
	}

	/**
	 * This empty subclass reuses KeyboardUtil's static screen and keyboard helpers under another
	 * name, as does PackageUtil.
	 */
	public static class ScreenUtils extends KeyboardUtil {
	}

	public static class PackageUtil extends KeyboardUtil {
	}

	public static class NumberHelper {
		/** Rounds half up to an int. */
		public static int round(double value) {
			// Math.round sends ties toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
			// The long result is then cast to int.
			return (int) Math.round(value);
		}
	}

	public static class DurationUtil {
		/** Milliseconds to whole seconds, rounded. */
		public static long toSeconds(long millis) {
			// 1499 ms gives 1 and 1500 ms gives 2.
			return Math.round(millis / 1000.0);
		}
	}

	/**
	 * It can extend ViewLocationUtil even though that class is declared below, because declaration
	 * order does not matter in Java.
	 */
	public static class ViewPositionUtils extends ViewLocationUtil {
	}

	public static class ViewLocationUtil {
		/** The view's position on screen. */
		public static Point getLocation(View view) {
			int[] location = new int[2];
			// The coordinates are absolute on the screen, including the status bar. The view must
			// be laid out to report positions other than zero.
			view.getLocationOnScreen(location);
			return new Point(location[0], location[1]);
		}
	}

	/**
	 * Bitmap decoding, rotation and saving.
	 */
	public static class ImageCache {

		/** Decodes the file scaled down (by powers of 2) to about the given size; null on failure. */
		public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
			if (path == null || !new File(path).exists())
				return null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only width and height and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			// For a 4000x3000 image with limits 1000x1000: sample 1 tests 2000 and 1500, so it
			// becomes 2. Sample 2 tests 1000 and 750, where width is still at least 1000, so it
			// becomes 4. Sample 4 tests 500 and 375, so the loop stops and the decode is 1000x750.
			while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight)
				sample *= 2;
			options.inJustDecodeBounds = false;
			// Each doubling halves both width and height in the decoded bitmap.
			options.inSampleSize = sample;
			// Returns null when the file cannot be decoded.
			return BitmapFactory.decodeFile(path, options);
		}

		/**
		 * This name and the four below forward to decodeFile with the same arguments.
		 */
		public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
			return decodeFile(path, maxWidth, maxHeight);
		}

		public static Bitmap decodeSampled(String path, int maxWidth, int maxHeight) {
			return decodeFile(path, maxWidth, maxHeight);
		}

		public static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
			return decodeFile(path, maxWidth, maxHeight);
		}

		public static Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
			return decodeFile(path, maxWidth, maxHeight);
		}

		public static Bitmap loadScaled(String path, int maxWidth, int maxHeight) {
			return decodeFile(path, maxWidth, maxHeight);
		}

		/** The rotation (0, 90, 180, 270) recorded in the photo's EXIF data. */
		public static int readDegree(String path) {
			try {
				ExifInterface exif = new ExifInterface(path);
				// A missing tag counts as normal, which gives 0.
				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				// Flipped and transposed orientations fall through to 0 along with normal.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
				}
			} catch (Exception e) {
				// A file that cannot be read gives 0 instead of an error.
				return 0;
			}
		}

		public static int readRotation(String path) {
			return readDegree(path);
		}

		public static int cacheKey(String path) {
			return readDegree(path);
		}

		public static Bitmap rotate(Bitmap bitmap, int degree) {
			// A multiple of 360, 0 included, returns the same bitmap object. Otherwise a new
			// bitmap is made and the source is left to the caller.
			if (bitmap == null || degree % 360 == 0)
				return bitmap;
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			// filter true smooths the rotated pixels. For 90 or 270 degrees the width and height
			// swap.
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}

		public static Bitmap process(Bitmap bitmap, int degree) {
			return rotate(bitmap, degree);
		}

		/** Saves as JPEG at the given quality. */
		public static boolean save(String path, Bitmap bitmap, int quality) {
			if (path == null || bitmap == null)
				return false;
			FileUtils.prepareFile(path);
			OutputStream out = null;
			try {
				out = new FileOutputStream(path);
				// Quality runs from 0 to 100, and the stream is closed in finally whatever
				// compress returns.
				return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				FileUtils.closeQuietly(out);
			}
		}

		public static boolean writeJpeg(String path, Bitmap bitmap, int quality) {
			return save(path, bitmap, quality);
		}

		public static boolean writeBitmap(String path, Bitmap bitmap) {
			// Quality 100 is the least lossy JPEG setting.
			return save(path, bitmap, 100);
		}
	}
}

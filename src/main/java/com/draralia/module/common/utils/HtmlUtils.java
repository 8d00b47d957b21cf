/*
 * Converts HTML that may be null into a Spanned. Html.fromHtml runs with an image getter or
 * without one, depending on whether a TextView is given.
 */
package com.draralia.module.common.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.selnedor.android.library.span.URLImageParser;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.app.R;

/**
 * Html text for a TextView. With a target view, img tags load into it through URLImageParser
 * (relative src resolved against the server); with no view, images are left out.
 */
public class HtmlUtils {

	public static Spanned fromHtml(String html, final TextView textView) {
		// nullToEmpty keeps a null html from reaching Html.fromHtml.
		String source = CommonUtil.nullToEmpty(html);
		if (textView == null) {
			return Html.fromHtml(source);
		}
		// A new URLImageParser is made for every img tag, each bound to the same TextView. The tag
		// handler is null, so unknown tags are dropped.
		return Html.fromHtml(source, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String src) {
				// Zero means no width limit; the placeholder shows until the image is loaded.
				return new URLImageParser(textView).parseImage(UserDataManager.getInstance().resolveUrl(src), R.drawable.bg_default_plan, 0, null);
			}
		}, null);
	}
}

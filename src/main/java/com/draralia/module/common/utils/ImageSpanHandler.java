/*
 * Turns an HTML img tag into a clickable image span. The tag is parsed as XML, and its src is
 * resolved and loaded through URLImageParser into a Drawable, with bg_default_plan as the
 * placeholder. A SpannableBean is then added to the shared spans list. Tapping that span opens a
 * dialog with a transparent window that loads the same image into a full-size ImageView. A tag
 * without src adds nothing.
 */
package com.draralia.module.common.utils;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.span.URLImageParser;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.ActivityUtils.ScreenUtils;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.ThreeArgCallback;
import com.lorvavik.xml.XmlElement;
import com.lorvavik.xml.XmlLoader;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.app.R;

import java.util.List;

final class ImageSpanHandler implements ThreeArgCallback {
  final TextView textView;
  final List spans;
  final android.support.v4.app.FragmentManager fragment;

  ImageSpanHandler(TextView textView, List spans, android.support.v4.app.FragmentManager fragment) {
    this.textView = textView;
    this.spans = spans;
    this.fragment = fragment;
  }

  @Override
  public void execute(Object image, Object src1, Object src2) {
    // The arguments must be a String and two Integers; other types throw ClassCastException, and a
    // null Integer throws at intValue below.
    addImageSpan((String) image, (Integer) src1, (Integer) src2);
  }

  public void addImageSpan(String image, Integer src1, Integer src2) {
    // The img element must be the root element of the parsed string.
    final XmlElement e = XmlLoader.parse(image).getRootElement();
    final String s = e.getAttribute("src");
    if (s != null) {
      Drawable d = null;
      int maxWidth = 0;
      final String style = e.getAttribute("style");
      if (style != null) {
        // Takes the first number written right after "max-width:" and before "rem". If it is
        // missing or unparseable, mw is 0 and maxWidth stays 0. For "max-width:3.75rem" on a 1080
        // px wide screen, 3.75 / 7.5 * 1080 gives 540 px.
        float mw = CommonUtil.parseFloatOrDefault(CommonUtil.findFirstGroup(style, "max-width:([0-9\\.]+)rem"), 0);
        if (mw > 0) {
          // max-width is given in rem, 7.5rem spanning the full screen width
          maxWidth = (int) (mw / 7.5f * ScreenUtils.getScreenWidth(AppContextHolder.getAppContext()));
        }
      }

      URLImageParser imageParser = new URLImageParser(textView);
      d = imageParser.parseImage(UserDataManager.getInstance().resolveUrl(s), R.drawable.bg_default_plan, maxWidth, null);
      // The two integers go straight into the SpannableBean, so they decide where the caller
      // places the image in the text.
      SpannableBean bean = new SpannableBean(d, src1.intValue(), src2.intValue(), 0, null,
          new com.lorvavik.util.Callback<SpannableBean>() {
            @Override
            public void execute(SpannableBean span) {
              AlertDialog dialog = new AlertDialog.Builder(textView.getContext()).create();
              ImageView child = new ImageView(textView.getContext());
              ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
              child.setLayoutParams(lp);
              child.setBackgroundColor(Color.TRANSPARENT);
              dialog.setView(child);
              URLImageParser imageParser = new URLImageParser(textView);
              // This load passes width 0 and the dialog's ImageView as target, so the image fills
              // the new view instead of a span.
              imageParser.parseImage(UserDataManager.getInstance().resolveUrl(s), R.drawable.bg_default_plan, 0, child);
              dialog.show();
              dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
          }
      );
      // Each call appends one bean, so the list follows the order of the calls.
      spans.add(bean);
    }
  }
}

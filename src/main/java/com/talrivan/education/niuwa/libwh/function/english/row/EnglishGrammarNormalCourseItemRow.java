/*
 * List row for one grammar course, an EnglishGrammarBean, in the course list of a downloaded
 * grammar book. createView inflates the themed layout once, keeps the looked-up child views in a
 * holder set as the view's tag, and styles them. getView reads that holder back, so createView
 * must have run on the view first. getView resets the title, right-hand text and cup icon, then
 * starts an asynchronous progress lookup and a permission request; their callbacks,
 * CourseItemProgressCallback and EnglishGrammarUnlockCallback, receive the same holder to update
 * later.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.cache.ThemeResources;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.view.CupView;

public class EnglishGrammarNormalCourseItemRow extends BaseRow<EnglishGrammarBean> {

    /**
     * Caches the child views of one inflated course item so that getView and the callbacks can
     * reach them without further lookups.
     */
    class EnglishGrammarNormalCourseItemHolder extends BaseRow.ViewHolder {
        View itemView;
        TextView title;
        CupView cupView;
        ImageView clickIcon;
        TextView rightText;

        private EnglishGrammarNormalCourseItemHolder() {
        }
    }

    public EnglishGrammarNormalCourseItemRow(Context context, EnglishGrammarBean englishGrammarBean) {
        super(context, englishGrammarBean, 0);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EnglishGrammarBean bean = getData();
        // The cast relies on the tag set in createView; a view not made by createView fails here.
        EnglishGrammarNormalCourseItemHolder holder = (EnglishGrammarNormalCourseItemHolder) view.getTag();
        holder.rightText.setText("点击继续学习");
        holder.title.setText(GradeLabels.formatExamName(bean.getName()));
        // The cup is reset before the progress and permission callbacks are started;
        // EnglishGrammarUnlockCallback.showProgress may later put a lock icon on it.
        holder.cupView.resetDrawables();
        TrainStaticsManager.getInstance().getProgressAsync(KeyBuilder.englishGrammarKey(bean), new CourseItemProgressCallback(this, holder));
        PermissionManager.getInstance().requestPermission(holder.itemView, null, bean, new EnglishGrammarUnlockCallback(this, bean, holder));
        return null;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = ThemeResources.getInstance().inflate(R.layout.item_english_grammar_course_item);
        EnglishGrammarNormalCourseItemHolder englishGrammarNormalCourseItemHolder = new EnglishGrammarNormalCourseItemHolder();
        englishGrammarNormalCourseItemHolder.itemView = view;
        englishGrammarNormalCourseItemHolder.title = (TextView) englishGrammarNormalCourseItemHolder.findView(view, R.id.tvTitle);
        englishGrammarNormalCourseItemHolder.cupView = (CupView) englishGrammarNormalCourseItemHolder.findView(view, R.id.ivCup);
        englishGrammarNormalCourseItemHolder.clickIcon = (ImageView) englishGrammarNormalCourseItemHolder.findView(view, R.id.ivClickable);
        englishGrammarNormalCourseItemHolder.rightText = (TextView) englishGrammarNormalCourseItemHolder.findView(view, R.id.tvRight);
        view.setTag(englishGrammarNormalCourseItemHolder);
        // The right text is drawn underlined, as a link.
        englishGrammarNormalCourseItemHolder.rightText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        englishGrammarNormalCourseItemHolder.rightText.getPaint().setAntiAlias(true);
        // The clickable icon is hidden and the underlined right text shown instead, with a title
        // size of 14.
        englishGrammarNormalCourseItemHolder.clickIcon.setVisibility(View.GONE);
        englishGrammarNormalCourseItemHolder.title.setTextSize(14.0f);
        englishGrammarNormalCourseItemHolder.rightText.setVisibility(View.VISIBLE);
        return view;
    }
}

/*
 * Shows a word and its phonetic text, with a correct mark that callers can reveal. init looks up
 * the two text views after inflation and shows a loading placeholder, and showWord and
 * showWordReversed do nothing until that has happened. Both display methods highlight the word and
 * size the phonetic text by its content, and the reversed variant also animates the phonetic view.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.selnedor.android.library.anim.AnimationHelper;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.EnglishYingbiaoTrainFragment;

public class YingbiaoPlayerDialog extends BaseDialogFragment {

    public static YingbiaoPlayerDialog newInstance() {
        YingbiaoPlayerDialog result = new YingbiaoPlayerDialog();
        return result;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_yingbiao_player);
        init();
    }

    /**
     * Null until onInitView runs; the show methods use it as the sign that the views exist.
     */
    TextView wordText;
    TextView yingbiaoText;
    private void init() {
        wordText = (TextView) findContentView(R.id.tvWord);
        yingbiaoText = (TextView) findContentView(R.id.tvYingbiao);
        wordText.setText("loading...");
    }

    public void showCorrect(){
        // findContentView may return null here, so the mark is shown only when the view is found.
        View view = findContentView(R.id.ivCorrect);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showWord(String word, String yingbiao) {
        // Guards calls made before the content has been inflated.
        if (wordText == null) {
            return;
        }
        wordText.setText(EnglishYingbiaoTrainFragment.highlightKeyword(word));
        yingbiaoText.setVisibility(View.VISIBLE);
        // The exact text "no sound" is replaced by a Chinese label at 50sp; any other text,
        // including null, is shown as given at 108sp.
        if ("no sound".equals(yingbiao)) {
            yingbiaoText.setText("不发音");
            yingbiaoText.setTextSize(50);
        } else {
            yingbiaoText.setText(yingbiao);
            yingbiaoText.setTextSize(108);
        }
    }

    /**
     * Same display as showWord with the parameters in the other order, plus an animation on the
     * phonetic view once its text is set.
     */
    public void showWordReversed(String yingbiao,String word) {
        if (wordText == null) {
            return;
        }
        wordText.setText(EnglishYingbiaoTrainFragment.highlightKeyword(word));
        yingbiaoText.setVisibility(View.VISIBLE);

        if ("no sound".equals(yingbiao)) {
            yingbiaoText.setText("不发音");
            yingbiaoText.setTextSize(50);
        } else {
            yingbiaoText.setText(yingbiao);
            yingbiaoText.setTextSize(108);
        }
        AnimationHelper.animate(yingbiaoText);
    }
}

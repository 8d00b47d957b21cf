/*
 * Shows a list of ChineseWord items as cards inside one row. createView inflates the row layout,
 * sets up the CardView and gives the whole list to a CardWordAdapter. The adapter inflates one
 * card per word and fills it with HTML from buildExplanationHtml. It also sets the card's audio
 * path, background and marks, and wires a CardExplainClickListener that shows the same HTML in a
 * dialog.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.chiemy.CardAdapter;
import com.selnedor.android.library.chiemy.CardView;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class ChinesePreviewCardRow extends BaseRow<List<ChineseWord>> {

    int columnCount;

    public ChinesePreviewCardRow(Context context, List<ChineseWord> datas, int columnCount, int type) {
        super(context, datas, type);
        this.columnCount = columnCount;
    }

    public String getRowName() {
        return "ChinesePreviewCizuXunlianCardStyleRow";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        // Inflating with a null parent means the layout root's own layout params are not resolved
        // against any container.
        View view = getInflater().inflate(R.layout.item_chinese_preview_cardview, null);
        CardRecyclerHolder holder = new CardRecyclerHolder();
        holder.cardView  = (CardView) holder.findView(view, R.id.cardView);
        view.setTag(holder);

        holder.cardView.setItemSpace(DensityUtils.dpToPx(10));
        // No more than 8 cards are visible at once, however many words the list holds.
        holder.cardView.setMaxVisibleCount(8);
        CardWordAdapter cardWordAdapter = new CardWordAdapter(getContext());
        cardWordAdapter.setData(getData());
        holder.cardView.setAdapter(cardWordAdapter);
        return view;
    }

    class CardRecyclerHolder extends ViewHolder{
        CardView cardView;
    }


    /**
     * Turns each ChineseWord into a card view. It also owns the HTML builder that
     * CardExplainClickListener reuses, so the card face and the dialog show the same text.
     */
    class CardWordAdapter extends CardAdapter<ChineseWord> {

        // enclosing row, reached from CardExplainClickListener
        final ChinesePreviewCardRow row = ChinesePreviewCardRow.this;

        public CardWordAdapter(Context context) {
            super(context);
        }

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            // When no view is recycled, a fresh card is inflated; the CardWordHolder read on the
            // next line is the tag that createView stored.
            if(convertView == null){
                convertView = createView(parent, 0);
            }
            CardWordHolder holder = (CardWordHolder)convertView.getTag();
            ChineseWord word = getItem(position);
            // The card face shows the whole explanation HTML, not just one field, parsed with
            // Html.fromHtml.
            holder.wordView.setText(Html.fromHtml(buildExplanationHtml(word)));
            holder.wordView.setTextSize(16);
            holder.wordView.setTextColor(Color.parseColor("#404040"));
            holder.wordView.setGravity(Gravity.LEFT | Gravity.TOP);
            holder.wordView.setLineSpacing(DensityUtils.dpToPx(5), 1);

            // When getN() is valid, the pretrain layout is shown and its first margin grows with
            // getN()'s length. For example, 4 characters give 4*20+12 = 92 dp, converted to
            // pixels; the other three margins are 0.
            if(CommonUtil.isValid(word.getN())){
                holder.pretrainLayout.setVisibility(View.VISIBLE);
                LayoutHelper.getInstance().setMargins(holder.pretrainLayout,
                        DensityUtils.dpToPx(word.getN().length()*20+12),
                        0,
                        0, 0);
            }else{
                holder.pretrainLayout.setVisibility(View.GONE);
            }

            holder.pinyinView.setText(word.getP());
            // The getP() text is set, but the view stays GONE, so it never shows on the card.
            holder.pinyinView.setVisibility(View.GONE);
            // The path is getN() followed by ".mp3" and is built even when getN() is not valid.
            holder.audioView.playPath(word.getN()+".mp3");
            // A new listener is made on every bind and captures this holder and word, so a
            // recycled card opens the word it currently shows.
            holder.rootView.setOnClickListener(new CardExplainClickListener(this, holder, word));

            // masterStatus picks the background: 0 and 1 use the correct drawable, 2 the incorrect
            // one. Any other value keeps whatever background the recycled card already had.
            switch (word.masterStatus()){
                case 0:
                    holder.rootView.setBackgroundResource(R.drawable.bg_chinese_cizu_correct);
                    holder.correctView.setVisibility(View.GONE);
                    holder.wrongView.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.rootView.setBackgroundResource(R.drawable.bg_chinese_cizu_correct);
                    holder.correctView.setVisibility(View.VISIBLE);
                    holder.wrongView.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.rootView.setBackgroundResource(R.drawable.bg_chinese_cizu_incorrect);
                    holder.correctView.setVisibility(View.GONE);
                    holder.wrongView.setVisibility(View.VISIBLE);
                    break;
            }

            // These lines run after the switch and hide both marks for every status, so on the
            // card only the background reflects masterStatus.
            holder.correctView.setVisibility(View.GONE);
            holder.wrongView.setVisibility(View.GONE);

            // INVISIBLE rather than GONE keeps the exam view's space, so the card layout does not
            // shift between exam and non-exam words.
            if(word.exam()){
                holder.examView.setVisibility(View.VISIBLE);
            }else{
                holder.examView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * Inflates one card through ThemeResources and caches its child views in a CardWordHolder
         * stored as the view's tag. The viewtype argument is not read.
         */
        public View createView(ViewGroup parent, int viewtype) {
            View view = ThemeResources.getInstance().inflate(R.layout.item_chinese_preview_cizu_cardstyle_row);
            CardWordHolder holder = new CardWordHolder();
            holder.rootView = view;
            holder.wordView = (TextView) holder.findView(view, R.id.tvWord);
            holder.tongyiView = (TextView) holder.findView(view, R.id.tvTongYiCi);
            holder.fanyiView = (TextView) holder.findView(view, R.id.tvFanYiCi);
            holder.pinyinView = (TextView) holder.findView(view, R.id.tvPingyin);
            holder.audioView = (AudioView) holder.findView(view, R.id.audioView);
            holder.wrongView = (TextView) holder.findView(view, R.id.tvWrong);
            holder.examView = (TextView) holder.findView(view, R.id.tvExam);
            holder.correctView = (TextView) holder.findView(view, R.id.tvCorrect);
            holder.pretrainLayout = holder.findView(view, R.id.llPretrain);

            // rootView is reassigned from the inflated top view to the root1 child. The height
            // below, and the background and click listener set in bindView, therefore apply to
            // that child.
            holder.rootView = holder.findView(view, R.id.root1);


            view.setTag(holder);
            // Card height is the screen height minus 245 dp. For example, on a 1920 px screen at
            // 3x density this gives 1920 - 735 = 1185 px.
            holder.rootView.getLayoutParams().height = ActivityUtils.KeyboardUtil.getScreenHeight(getContext()) - DensityUtils.dpToPx(245);
            return view;
        }

        class CardWordHolder extends BaseRow.ViewHolder{
            View rootView;
            TextView wordView;
            TextView tongyiView;
            TextView fanyiView;
            TextView pinyinView;
            AudioView audioView;
            TextView wrongView;
            TextView examView;
            TextView correctView;
            View pretrainLayout;

            private CardWordHolder() {}
        }

        /**
         * Builds the HTML used both on the card face and in CardExplainClickListener's dialog.
         * getP() and getZaoju() pass through nullToEmpty, while getMeans() is appended as is. The
         * tongyi and fanyi lists are joined with spaces by TextViewUtil.join, with 3 as its last
         * argument. The history section is added only when getHistory() is valid; otherwise the
         * text ends with the example section.
         */
        String buildExplanationHtml(ChineseWord word){
            StringBuilder sb = new StringBuilder();
            sb.append("<h1>"+word.getN()+"</h2>");


            sb.append("<h5>"+CommonUtil.nullToEmpty(word.getP())+"</h5>");
            sb.append("解释:<br/>"+word.getMeans());

            sb.append("<br/>近义词: "+ ActivityUtils.TextViewUtil.join(word.getTongyi(), " ", 3));
            sb.append("<br/>反义词: "+ActivityUtils.TextViewUtil.join(word.getFanyi(), " ", 3));
            sb.append("<br/><br/>例句:<br/>"+CommonUtil.nullToEmpty(word.getZaoju()));
            if(CommonUtil.isValid(word.getHistory())){
                sb.append("<br/><br/><strong><font color='#000000'>出自:</font></strong><br/>"+word.getHistory());
            }
            return sb.toString();
        }
    }
}

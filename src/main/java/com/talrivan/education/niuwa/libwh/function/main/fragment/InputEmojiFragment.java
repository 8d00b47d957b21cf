/*
 * Runs a handwriting input panel: strokes on the recognition view yield candidate strings that
 * fill a horizontal phrase row. Tapping a candidate hands it to phraseCallback, then clears both
 * the canvas and the row. A second horizontal row shows association strings pushed in from outside
 * through setAssociations, and a tap there hands the string to associateCallback. Three buttons
 * clear the canvas, delete the last character of the attached InputBar, or reset that bar's
 * keyboard. The owner supplies both callbacks and the InputBar through setters; until they are
 * set, candidate taps, delete and close do nothing. setAssociations needs the adapter built in
 * initViews, so it works only after the view is ready.
 */
package com.talrivan.education.niuwa.libwh.function.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.view.InputBar;
import com.talrivan.education.niuwa.libwh.view.DefaultAutoRecogView;
import com.draralia.module.common.handler.ReciteResultHandler;

import java.util.ArrayList;
import java.util.List;

public class InputEmojiFragment extends BaseFragment {
    Callback<String> phraseCallback;
    Callback<String> associateCallback;
    DefaultAutoRecogView handwritingView;
    RecyclerView phraseList;
    RecyclerView associationList;
    FrameLayout clearButton;
    FrameLayout deleteButton;
    FrameLayout closeKeyboardButton;
    /**
     * The phrases and associations fields mirror the lists shown in each row; click positions are
     * resolved against them, not against the adapters.
     */
    List<String> phrases = new ArrayList<>();
    List<String> associations = new ArrayList<>();
    PhraseAdapter phraseAdapter;
    private AssociateAdapter associateAdapter;
    InputBar inputBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hand_writing;
    }

    @Override
    protected void onViewReady() {
        // Resets the shared recite handler's current index to 0 each time this view is built,
        // before any input can arrive.
        ReciteResultHandler.getInstance().getActions().setCurrentIndex(0);
        initViews();
    }

    private void initViews() {
        phraseList = (RecyclerView) findView(R.id.rv_hwr);
        phraseList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        phraseAdapter = new PhraseAdapter(getActivity(), R.layout.item_phrase_hwr);
        phraseList.setAdapter(phraseAdapter);
        // Lets the recycled view pool keep up to 31 spare views for view type 0, so fewer
        // candidate cells have to be inflated again when the row refreshes.
        phraseList.getRecycledViewPool().setMaxRecycledViews(0, 31);

        handwritingView = (DefaultAutoRecogView) findView(R.id.arv_hwr);
        handwritingView.setCallback(new Callback<List<String>>() {
            @Override
            public void execute(List<String> o) {
                // The same list object goes into both the field and the adapter, so a tapped
                // position indexes exactly what is on screen.
                phrases = o;
                phraseAdapter.setItems(o);
                phraseAdapter.notifyDataSetChanged();
            }
        });
        // Background and guide line share one color, while strokes use a second color at 7 dp
        // against the 3 dp guide line.
        handwritingView.getmBgPaint().setColor(Color.parseColor("#cadf89"));
        handwritingView.getmTargetLinePaint().setColor(Color.parseColor("#cadf89"));
        handwritingView.getmTargetLinePaint().setStrokeWidth(DensityUtils.dpToPx(3));
        handwritingView.getPaint().setColor(Color.parseColor("#8dc53e"));
        handwritingView.getPaint().setStrokeWidth(DensityUtils.dpToPx(7));
        handwritingView.setBackgroundColor(Color.WHITE);

        phraseAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If no phrase callback is set, the tap is ignored and the canvas and candidates
                // stay as they are.
                if (phrases != null && phraseCallback != null) {
                    phraseCallback.execute(phrases.get(position));
                    handwritingView.clear();
                    phraseAdapter.setItems((List) null);
                    phraseAdapter.notifyDataSetChanged();
                }
            }
        });

        associationList = (RecyclerView) findView(R.id.rv_association);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        associationList.setLayoutManager(manager);
        associateAdapter = new AssociateAdapter(getActivity());
        associationList.setAdapter(associateAdapter);
        associateAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field can be null if setAssociations was given null, while the adapter shows
                // an empty list in that case, so this guard covers that mismatch.
                if (associations != null && associateCallback != null) {
                    associateCallback.execute(associations.get(position));
                }
            }
        });

        clearButton = (FrameLayout) findView(R.id.fl_clear);
        deleteButton = (FrameLayout) findView(R.id.fl_delete);
        closeKeyboardButton = (FrameLayout) findView(R.id.fl_close_keyboard);

        // Clears only the canvas and the candidate row; text already in the InputBar is untouched.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handwritingView.clear();
                phraseAdapter.setItems((List) null);
                phraseAdapter.notifyDataSetChanged();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputBar != null) {
                    inputBar.deleteLastChar();
                }
            }
        });
        closeKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputBar!=null) {
                    inputBar.getKeyboard().reset();
                }
            }
        });
    }

    /**
     * associateAdapter is created in initViews, so calling this before onViewReady fails. The
     * adapter swaps a null list for an empty one, but the field keeps whatever was passed in.
     */
    public void setAssociations(List<String> associations) {
        this.associations = associations;
        associateAdapter.setItems(associations);
        associateAdapter.notifyDataSetChanged();
    }

    public void setPhraseCallback(Callback<String> phraseCallback) {
        this.phraseCallback = phraseCallback;
    }

    public void setAssociateCallback(Callback<String> associateCallback) {
        this.associateCallback = associateCallback;
    }

    public void setInputBar(InputBar inputBar) {
        this.inputBar = inputBar;
    }

    /**
     * Builds candidate cells from the layout resource it was given, through ThemeResources, and
     * keeps each cell's holder in the view's tag.
     */
    class PhraseAdapter extends RecyclerBaseAdapter<String> {

        private int layoutRes;

        public PhraseAdapter(Context context, int layoutRes) {
            super(context);
            this.layoutRes = layoutRes;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View view = ThemeResources.getInstance().inflate(layoutRes);
            // Each cell is 35 dp tall and as wide as its text, so longer candidates take more room
            // in the horizontal row.
            RecyclerView.MarginLayoutParams layoutParams = new RecyclerView.MarginLayoutParams(RecyclerView.MarginLayoutParams.WRAP_CONTENT,
                    DensityUtils.dpToPx(35));
            view.setLayoutParams(layoutParams);
            PhraseViewHolder holder = new PhraseViewHolder();

            holder.itemView = view;
            holder.textView = (TextView) holder.findView(view, R.id.tv_string);

            view.setTag(holder);
            return view;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // Depends on createView having set the tag; a view that did not come from createView
            // has no holder here.
            PhraseViewHolder viewHolder = (PhraseViewHolder)convertView.getTag();
            String item = getItem(position);
            viewHolder.textView.setText(item);
            return null;
        }

        private class PhraseViewHolder extends RecyclerItemHolder {
            TextView textView;
        }
    }

    /**
     * Uses a plain RecyclerView adapter with its own item list and a click listener of the
     * AdapterView type, so it can share the listener style used by the phrase row.
     */
    class AssociateAdapter extends RecyclerView.Adapter<AssociateAdapter.AssociateViewHolder> {

        List<String> items = new ArrayList<>();
        AdapterView.OnItemClickListener itemClickListener;
        private Context context;

        public AssociateAdapter(Context context) {
            this.context = context;
        }

        @Override
        public AssociateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent without attaching, so the RecyclerView's layout params
            // apply and the RecyclerView adds the view itself.
            return new AssociateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phrase_hwr_associate, parent, false));
        }

        @Override
        public void onBindViewHolder(final AssociateViewHolder holder, final int position) {
            holder.textView.setText(items.get(position));
            // A new listener is set on each bind. It reports the position captured at bind time as
            // both position and id, and passes a null parent.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        holder.getPosition();
                        itemClickListener.onItemClick(null, v, position, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replacing null with an empty list keeps getItemCount from failing. A non-null list is
         * stored as given, and the caller has to call notifyDataSetChanged itself.
         */
        public void setItems(List<String> items) {
            if (items != null) {
                this.items = items;
            }else {
                this.items = new ArrayList<>();
            }
        }

        public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public class AssociateViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public AssociateViewHolder(View itemView) {
                super(itemView);

                textView = (TextView) itemView.findViewById(R.id.tv_string);
            }
        }
    }
}

/*
 * Builds the single row of the parent-binding dialog. createView inflates the row and caches its
 * child views in a PatriarchViewHolder stored as the view tag; getView reads that holder back,
 * remembers it as currentHolder and fills it through bindHolder. bindHolder reads the bound
 * parents from UserDataManager and either lists them in a RecyclerView through ParentAdapter or
 * shows an introductory message. The add and remove listeners keep a path back to this adapter, so
 * after a parent is added or a removal succeeds they call bindHolder(currentHolder) again to
 * redraw from fresh data.
 */
package com.talrivan.education.niuwa.libwh.dialog.patriarchbind;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ParentBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class PatriarchBindAdapter extends BaseRow<String> {
    /**
     * Replaced by a new ParentAdapter on every bindHolder call that finds parents; it is never
     * reused across binds.
     */
    private ParentAdapter parentAdapter;
    /**
     * Holder from the latest getView; refresh callbacks rebind it, and while it is still null
     * bindHolder does nothing.
     */
    PatriarchViewHolder currentHolder;
    class PatriarchViewHolder extends BaseRow.ViewHolder {
        private TextView messageView;
        private Button weixinLoginButton;
        private View weixinLoginRoot;
        private TextView weixinNicknameView;
        private SmartImageView weixinHeadImage;
        private RecyclerView parentRecyclerView;
        private TextView addParentView;
    }

    public PatriarchBindAdapter(Context context, String data, int itemViewResourceId) {
        super(context, data, itemViewResourceId);
    }

    @Override
    public View createView(ViewGroup viewGroup, int index0) {
        View ret = getInflater().inflate(R.layout.row_patriarch_bind,null);
        PatriarchViewHolder holder = new PatriarchViewHolder();
        ret.setTag(holder);
        holder.rootView = ret;
        holder.messageView = (TextView) holder.findView(ret,R.id.tvMessage);
        holder.weixinLoginButton = (Button) holder.findView(ret,R.id.bt_weixin_login);
        holder.weixinLoginRoot = holder.findView(ret,R.id.ll_weixin_login_root);
        holder.weixinNicknameView = (TextView) holder.findView(ret,R.id.tv_weixin_nickname);
        holder.weixinHeadImage = (SmartImageView) holder.findView(ret,R.id.siv_weixin_head);
        holder.parentRecyclerView = (RecyclerView) holder.findView(ret,R.id.rv_main);
        // The layout manager is set once per inflated row, so bindHolder only has to swap
        // adapters.
        holder.parentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        holder.addParentView = (TextView) holder.findView(ret,R.id.tv_add_patriarch);

        return ret;
    }

    @Override
    public View getView(int index,View view, ViewGroup vg) {
        // Relies on the view coming from createView, which is where the holder tag is set.
        PatriarchViewHolder holder = (PatriarchViewHolder) view.getTag();

        // Storing and binding in one step means later refreshes target the same holder that was
        // just drawn.
        bindHolder(currentHolder = holder);
        return view;
    }

    void bindHolder(final PatriarchViewHolder holder) {
        if(holder!=null){

            // The branch is chosen from UserDataManager at bind time, so a rebind after adding or
            // removing a parent picks up the new state.
            if(UserDataManager.getInstance().hasParents()){
                holder.parentRecyclerView.setVisibility(View.VISIBLE);
                holder.messageView.setText("已绑定家长");

                List<ParentBean> parents = UserDataManager.getInstance().getUserConfig().getParents();
                parentAdapter = new ParentAdapter(getContext());
                parentAdapter.setItems(parents);

                holder.parentRecyclerView.setAdapter(parentAdapter);

            }else{
                // With no parents the list is hidden and the message shows a fixed
                // feature-introduction text.
                holder.messageView.setText("功能介绍\n\n家长可以在微信公众号内，实时了解孩子的学习情况: \n\n1) 监督作业 \n2) 查看学习报告 \n3) 查看错题 \n4) 家长操作界面");

                holder.parentRecyclerView.setVisibility(View.GONE);
            }
            // A fresh listener is attached on each bind; it holds this adapter rather than the
            // holder, so its refresh goes through currentHolder.
            holder.addParentView.setOnClickListener(new AddParentClickListener(this));
        }
    }

    /**
     * Lists the bound parents; outer gives listeners created for its rows a route back to the
     * enclosing adapter for refreshing.
     */
    class ParentAdapter extends RecyclerBaseAdapter<ParentBean> {
        final PatriarchBindAdapter outer = PatriarchBindAdapter.this;

        public ParentAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int index, View view, ViewGroup vg) {
            ParentViewHolder holder = (ParentViewHolder) view.getTag();
            ParentBean parent = getItem(index);
            holder.headImage.loadImage(parent.getUser().getWxheadurl(), R.drawable.bg_default_portrait, true, false, null);
            holder.nameView.setText(parent.getUser().getWxnickname());
            // Numbering is one-based: index 0 is labelled as parent 1, followed by a colon.
            holder.numberView.setText("家长" + (index + 1) + ":");
            // Each bind creates a listener tied to this row's ParentBean, so a recycled view
            // removes the parent it currently shows.
            holder.removeButton.setOnClickListener(new RemoveParentClickListener(this, parent));
            return null;
        }

        @Override
        public View createView(ViewGroup vg, int index0) {
            View ret = getInflater().inflate(R.layout.item_parent_layout, null);
            ParentViewHolder holder = new ParentViewHolder();
            ret.setTag(holder);
            holder.itemView = ret;
            holder.nameView = (TextView) holder.findView(ret, R.id.tv_parent_name);
            holder.headImage = (SmartImageView) holder.findView(ret, R.id.siv_parent_head);
            holder.numberView = (TextView) holder.findView(ret, R.id.tv_number);
            holder.removeButton = (Button) holder.findView(ret, R.id.btnRemove);
            return ret;
        }

        private class ParentViewHolder extends RecyclerBaseAdapter.RecyclerItemHolder {
            private SmartImageView headImage;
            private TextView numberView;
            private TextView nameView;
            private Button removeButton;
        }
    }

}

/*
 * Renders one marquee block: an optional banner image scaled to the screen width, above a vertical
 * list of link rows. createView inflates the layout and stores a MarqueeViewHolder as the view's
 * tag. getView reads that tag back, so it must receive a view made by createView. On every bind,
 * bindLinks rebuilds the link list with one AggregateMarqueeRow per link.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

/**
 * 首页滚动
 */
public class MarqueePolymerizationRow extends BaseRow<MarqueeBean> {
    /**
     * Set once in the constructor and passed unchanged to every AggregateMarqueeRow that bindLinks
     * creates.
     */
    long marqueeId;//滚动的主ｉｄ
    public MarqueePolymerizationRow(Context context, MarqueeBean data, int index,long id) {
        super(context, data, index);
        this.marqueeId=id;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarqueeViewHolder viewHolder = (MarqueeViewHolder) convertView.getTag();
        MarqueeBean bean = getData();
        if(CommonUtil.isEmptyObject(bean.paramBean().getBanner())) {
            viewHolder.banner.setVisibility(View.GONE);
        } else {
            viewHolder.banner.setVisibility(View.VISIBLE);
            // The width is the screen width minus 32dp, and the height keeps a 980:320 ratio. For
            // example, 1048px wide gives 1048 * 320 / 980 = 342px tall after truncation.
            int width = DisplayUtil.getScreenWidth(getContext()) - DensityUtils.dpToPx(32);
            LayoutHelper.getInstance().adjustView(
                    viewHolder.banner, width, (int)(width * 320f/980f));
            // The image URL is the base URL followed by the banner path, with no separator added
            // between them.
            viewHolder.banner.loadImage(UserDataManager.getInstance().getBaseUrl()  + bean.paramBean().getBanner(),
                 R.drawable.shape_white_5_radius ,true, false, null);
        }
        bindLinks(viewHolder,bean);
        return null;
    }
    private void bindLinks(MarqueeViewHolder holder,MarqueeBean bean){
        // Children are cleared first so that a rebound view keeps no links from the previous bean;
        // an empty link list leaves none.
        holder.links.removeAllViews();
        if(CommonUtil.isEmptyObject(bean.paramBean().getLinks()))
            return;
        for(int i=0;i<bean.paramBean().getLinks().size();i++){
            // Each link row is built and bound right here instead of being recycled. Its index is
            // the link's position in the list.
            AggregateMarqueeRow aggregateMarqueeRow = new AggregateMarqueeRow(getContext(), bean.paramBean().getLinks().get(i),i,marqueeId);
              View view = aggregateMarqueeRow.createView(holder.links,0);
            aggregateMarqueeRow.getView(i,view,null);
              holder.links.addView(view);
        }
    }
    @Override
    public View createView(ViewGroup parent,int viewType) {
        View view = getInflater().inflate(R.layout.row_main_marquee_polymerization, null);
        MarqueeViewHolder holder = new MarqueeViewHolder();
        holder.rootView = view;
        view.setTag(holder);
        holder.banner = (SmartImageView) holder.findView(view, R.id.sivHead);
        holder.links = (LinearLayout) holder.findView(view, R.id.llItemRoot);
        return view;
    }

    class MarqueeViewHolder extends BaseRow.ViewHolder {
        SmartImageView banner;
        LinearLayout links;
    }
}

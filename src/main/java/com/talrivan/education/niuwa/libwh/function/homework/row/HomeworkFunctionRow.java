/*
 * A list row that hosts a three-column RoundIconRow grid of shortcut entries. createView inflates
 * the layout, sizes and inflates the grid into the llFunction container, then calls loadItems to
 * fill it. loadItems can be called again later to rebuild the entries with fresh badge counts.
 * Badges come from MessageManager: the number of display messages, and the total size of all keyed
 * message lists.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CGSize;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.row.RoundIconRow;
import com.draralia.module.common.model.bean.RoundIconRowData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeworkFunctionRow extends BaseRow<String> {
    public HomeworkFunctionRow(Context context, String item, int at) {
        super(context, item, at);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Set only by createView; loadItems returns early while it is null, so calling it before the
     * view exists does nothing.
     */
    RoundIconRow grid;

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View rootView = getInflater().inflate(R.layout.item_homework_function, null);
        FunctionRowHolder holder = new FunctionRowHolder();
        holder.rootView = rootView;
        holder.rootView.setTag(holder);

        holder.container = (LinearLayout) holder.findView(rootView, R.id.llFunction);

        grid = new RoundIconRow(getContext(), null, 0);
        // three items per line across the screen width minus the side margins
        int w = (ActivityUtils.KeyboardUtil.getScreenWidth(AppContextHolder.getAppContext()) - DensityUtils.dip2px(24)) / 3;
        // Integer division drops the remainder: if the screen is 1080 px and dip2px(24) gives 72,
        // each cell is (1080 - 72) / 3 = 336 px.
        grid.setItemSpan(w, 3);
        grid.setIconSize(DensityUtils.dip2px(28));
        grid.setPadding(new Rect(0, DensityUtils.dip2px(10), 0, DensityUtils.dip2px(5)));
        grid.setTextSize(12);

        View gridView = grid.createView(holder.container, 0);
        // The fresh grid view is bound once through getView before it is added to the container.
        grid.getView(0, gridView, null);
        holder.container.addView(gridView);

        // The grid is filled here so the row shows its entries on first display without a separate
        // loadItems call.
        loadItems();

        return rootView;
    }

    class FunctionRowHolder extends BaseRow.ViewHolder {
        LinearLayout container;
    }

    public void loadItems() {
        if (grid == null) {
            return;
        }
        List<RoundIconRowData> datas = new ArrayList<>();

        List<Table_message> messages = MessageManager.getInstance().getDisplayMessages();
        String messageMask = null;
        // messageMask stays null when the list is null or empty, so that entry shows no badge;
        // three messages give the badge "3".
        if (!CommonUtil.isEmptyObject(messages)) {
            messageMask = "" + messages.size();
        }
        // Entries are added in a fixed order: messages, parent backend data, then corrections.
        // Each gets its own click listener holding this row.
        datas.add(new RoundIconRowData("家长消息", "file:///icon_homework_icon_message_new", messageMask, new MoreMessageClickListener(this)).valueIconSize(new CGSize(DensityUtils.dip2px(28), DensityUtils.dip2px(46))));
        datas.add(new RoundIconRowData("家长后台数据", "file:///icon_homework_icon_parent_backend_v1", null, new ParentHomeClickListener(this)).valueIconSize(new CGSize(DensityUtils.dip2px(72), DensityUtils.dip2px(46))));
        Map<String, List<Table_message>> pigaiHistoryMap = MessageManager.getInstance().getMessagesByKey();
        int pigaiCount = 0;
        if (pigaiHistoryMap != null) {
            // Adds up the sizes of every list in the map; lists of 2 and 3 give 5. A null map
            // leaves the count at 0.
            for (String key : pigaiHistoryMap.keySet()) {
                List<Table_message> list = pigaiHistoryMap.get(key);
                pigaiCount = pigaiCount + list.size();
            }
        }

        // The badge text is the total only when it is above zero; otherwise null, meaning no
        // badge.
        datas.add(new RoundIconRowData("批改订正", "file:///icon_homework_icon_pigai", (pigaiCount > 0) ? ("" + pigaiCount) : null, new PigaiHistoryClickListener(this)).valueIconSize(new CGSize(DensityUtils.dip2px(28), DensityUtils.dip2px(46))));

        // The whole list is rebuilt on each call and handed to the grid in one step.
        grid.bindItems(datas);
    }

}

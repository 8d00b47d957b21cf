/*
 * Shows three course-ware choices as a single-selection group. createView inflates the row,
 * attaches a click listener to each of the three option layouts, and paints the starting state.
 * The choice lives in courseWareType as 1, 2 or 3. Each listener writes its own value into that
 * field and repaints through refreshCourseWareViews, which shows only the matching marker icon.
 * getView returns the given view untouched, so all drawing happens in createView and in the
 * listeners.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class CreateCourseRow extends BaseRow {
    /**
     * Package-visible so the click listeners in this package can write it. It starts at 1, so a
     * fresh row shows the first option's marker.
     */
    int courseWareType = 1;

    /**
     * Caches the three option layouts and their marker icons. Each listener keeps a reference to
     * this same holder, so a click repaints the views that listener was attached to.
     */
    class CreateCourseHolder extends BaseRow.ViewHolder {
        private LinearLayout nullLayout;
        private LinearLayout pptLayout;
        private LinearLayout videoLayout;
        private ImageView nullIcon;
        private ImageView pptIcon;
        private ImageView videoIcon;

        private CreateCourseHolder() {
        }
    }

    // Lets the course-ware click listeners refresh the holder's selection icons.
    static void refreshCourseWareViews(CreateCourseRow row, CreateCourseHolder holder) {
        row.updateCourseWareViews(holder);
    }

    public CreateCourseRow(Context context, int viewType) {
        super(context, null, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Every option is bound the same way: find its layout, find its icon, then attach a
        // listener that holds this row and this holder. All three icons must be assigned before
        // updateCourseWareViews runs at the end, because it reads each of them.
        View convertView = getInflater().inflate(R.layout.row_create_course_layout, null);
        CreateCourseHolder holder = new CreateCourseHolder();
        convertView.setTag(holder);
        holder.rootView = convertView;
        holder.nullLayout = (LinearLayout) holder.findView(convertView, R.id.ll_course_ware_null);
        holder.nullIcon = (ImageView) holder.findView(convertView, R.id.iv_course_ware_null);
        holder.nullLayout.setOnClickListener(new NullCourseWareClickListener(this, holder));
        holder.pptLayout = (LinearLayout) holder.findView(convertView, R.id.ll_course_ware_ppt);
        holder.pptIcon = (ImageView) holder.findView(convertView, R.id.iv_course_ware_ppt);
        holder.pptLayout.setOnClickListener(new PptCourseWareClickListener(this, holder));
        holder.videoLayout = (LinearLayout) holder.findView(convertView, R.id.ll_course_ware_video);
        holder.videoIcon = (ImageView) holder.findView(convertView, R.id.iv_course_ware_video);
        holder.videoLayout.setOnClickListener(new VideoCourseWareClickListener(this, holder));
        updateCourseWareViews(holder);
        return convertView;
    }

    /**
     * Hides all three markers first and then shows one, so at most one is visible. For example,
     * type 2 leaves only pptIcon shown, and a value outside 1 to 3 leaves all three hidden.
     */
    private void updateCourseWareViews(CreateCourseHolder holder) {
        holder.nullIcon.setVisibility(View.GONE);
        holder.pptIcon.setVisibility(View.GONE);
        holder.videoIcon.setVisibility(View.GONE);
        switch (this.courseWareType) {
            case 1:
                holder.nullIcon.setVisibility(View.VISIBLE);
                return;
            case 2:
                holder.pptIcon.setVisibility(View.VISIBLE);
                return;
            case 3:
                holder.videoIcon.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}

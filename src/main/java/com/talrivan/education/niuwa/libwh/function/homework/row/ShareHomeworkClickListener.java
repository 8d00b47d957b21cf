/*
 * Click handler that builds the homework page URL for the item and opens it through H5RouteUtils
 * with the row's context.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.handler.HomeAppUrlBuilder;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class ShareHomeworkClickListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    final HomeworkItemBean item;

    ShareHomeworkClickListener( HomeworkItemRow row, HomeworkItemBean bean)
    {
        holder = row;
        item = bean;
    }

    @Override
    public void onClick( View view )
    {
        // The URL is rebuilt from the item on every click.
        H5RouteUtils.openUrl( HomeAppUrlBuilder.getInstance().homeworkUrl( item), holder.getContext());
    }
}

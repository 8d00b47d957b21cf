/*
 * Click handler that opens a single-action dialog for editing an item's note and date, with
 * EditNoteCallback handling the action.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.DeleteAndExampleDialog;

class EditNoteClickListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    final HomeworkItemBean item;

    EditNoteClickListener( HomeworkItemRow row, HomeworkItemBean bean)
    {
        holder = row;
        item = bean;
    }

    @Override
    public void onClick( View view )
    {
        // The second label and callback are null and the second icon is bg_transparent, so only
        // the first action has a handler.
        DeleteAndExampleDialog.newInstance( R.drawable.icon_see_example_function, R.drawable.bg_transparent,
                "修改备注和日期", null, new EditNoteCallback(this), null).show( holder.getFragmentManagerOrDefault(), null);
    }
}

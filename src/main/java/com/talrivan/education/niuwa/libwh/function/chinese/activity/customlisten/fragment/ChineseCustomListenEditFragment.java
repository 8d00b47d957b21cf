/*
 * Lets the user edit the dictation word list of one Chinese unit and save it. The unit is looked
 * up again from the course, book id and unit id arguments, and cacheKey, derived from that unit,
 * names a locally stored draft list. The grid shows that draft when there is one and the unit's
 * default words otherwise. onPause writes the adapter's items and the school text back. onSave
 * takes one of two paths: when the list matches the default phrases it stores the unit locally
 * through SaveUnitAction, and otherwise it uploads the list and the school through
 * SaveResponseHandler.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.EditChineseCustomListenActivity;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter.ChineseCustomListenEditAdapter;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

import java.util.ArrayList;
import java.util.List;

public class ChineseCustomListenEditFragment extends BaseQuizFragment {
    RecyclerView wordList;
    ChineseCustomListenEditAdapter wordAdapter;
    Table_chinese_unit unit;
    EditText schoolEdit;
    String cacheKey;
    /**
     * This field is static, so all instances share it, and it must be set before initViews passes
     * it to the adapter.
     */
    public static EditChineseCustomListenActivity.DoneListener doneListener;

    @Override
    protected int getPageId() {
        return 60;
    }

    /**
     * Only the unit's keys go into the arguments, and loadUnitArgs uses them to query the unit
     * again.
     */
    public static ChineseCustomListenEditFragment newInstance(Table_chinese_unit unit) {
        ChineseCustomListenEditFragment fragment = new ChineseCustomListenEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course", unit.getCourse());
        bundle.putInt("bookid", unit.getBookid());
        bundle.putString("unitid", unit.getUnitid());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_chinese_custom_phrase;
    }

    /**
     * The null check lets this run before initViews has built the adapter. The stored draft is
     * deleted either way.
     */
    public void clearWords() {
        StorageManager.getInstance().getWordStore().deleteWordList(cacheKey);
        if(wordAdapter != null) {
            wordAdapter.setItems(new ArrayList<ChineseWord>());
            wordAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onViewReady() {
        loadUnitArgs();
        initViews();
    }

    private void loadUnitArgs() {
        String course = getArguments().getString("course");
        int bookId = getArguments().getInt("bookid", 0);
        String unitId = getArguments().getString("unitid");
        unit = EducationDataQuery.getInstance().findChineseUnit(course, bookId, unitId);
        // The key is built from the unit and the same constant 42 that loadWords passes to
        // unit.words.
        cacheKey = TrainHelper.KeyBuilder.chineseUnitKey(unit, 42);
    }

    private List<ChineseWord> loadWords() {
        List<ChineseWord> words = StorageManager.getInstance().getWordStore().getWordList(cacheKey);
        // When no draft is stored, the unit's default words are shown.
        return CommonUtil.isEmptyObject(words) ? unit.words(42, false) : words;
    }

    private void initViews() {
        wordList = (RecyclerView) findView(R.id.rv_data);
        wordList.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        wordAdapter = new ChineseCustomListenEditAdapter(getActivity(), wordList, doneListener);
        wordAdapter.setItems(loadWords());
        wordList.setAdapter(wordAdapter);

        schoolEdit = (EditText) findView(R.id.edtSchool);

        // Prefills the school field with the first recent keyword. onPause adds the field's
        // current text to that list.
        List<String> recent = UserDataManager.getInstance().getRecentKeywords();
        if (!CommonUtil.isEmptyObject(recent)) {
            schoolEdit.setText(recent.get(0));
        }

        findView(R.id.btnSave).setOnClickListener(new SaveClickListener(this));
    }

    public void onSave() {
        // WordComparator looks only at each word's getN value. A matching list is not uploaded:
        // the unit is stored locally, and FinishActivityTask later closes the activity.
        if (CommonUtil.listsEqual(unit.allCizu(), wordAdapter.getItems(), new WordComparator(this))) {
            TrackManager.getInstance().trackDeviceInfo("切换到默认词单");
            ProgressDialogManager.show(getHostActivity());
            DispatchFacade.dispatch(new SaveUnitAction(this));
        } else {
            // From here SaveResponseHandler owns this dialog. It dismisses the dialog on failure
            // and hands it to the download on success.
            DownloadProgressDialog progressDialog = new DownloadProgressDialog(getActivity());
            progressDialog.show();
            progressDialog.getMessageView().setVisibility(View.GONE);
            progressDialog.getProgressBar().setIndeterminate(true);
            progressDialog.setMessage("正在保存数据");

            EducationClient.getInstance().uploadChineseUnit(unit, wordAdapter.getItems(),
                    schoolEdit.getText().toString(), new SaveResponseHandler(this, progressDialog));
        }
    }

    /**
     * The reset target is allCizu, the same list onSave compares against, and not the unit.words
     * fallback that loadWords uses.
     */
    public void showResetDialog() {
        AlertConfirmDialog dialog = new AlertConfirmDialog(getHostActivity());
        dialog.setMessage("确定要重置为默认听写词组吗？");
        dialog.setPositiveListener(new ResetClickListener(this));
        dialog.show();
    }

    public void hideSaveButton() {
        findView(R.id.btnSave).setVisibility(View.GONE);
    }

    public void showSaveButton() {
        findView(R.id.btnSave).setVisibility(View.VISIBLE);
    }

    /**
     * Requires initViews to have run, since schoolEdit and wordAdapter are used without null
     * checks.
     */
    @Override
    public void onPause() {
        super.onPause();
        UserDataManager.getInstance().addRecentKeyword(schoolEdit.getText().toString());
        StorageManager.getInstance().getWordStore().saveWordList(cacheKey, wordAdapter.getItems());
    }

    public ChineseCustomListenEditAdapter getWordAdapter() {
        return wordAdapter;
    }
}

/*
 * Shows and edits the dictation word list of one Chinese unit in a three-column grid, with a
 * school field and a book label. newInstance stores the unit's course, book id and unit id as
 * arguments, and onViewReady reads them back before building the views. loadWordList prefers a
 * locally stored list under wordListKey over the unit's defaults. WordListCallback writes edits
 * back to storage, and saveUnit either drops the custom list or uploads it, with
 * UploadResponseCallback finishing the save.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter.ChineseCustomListenEditAdapter;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.NewChinesePreviewListenActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewChineseCustomListenFragment extends BaseQuizFragment {

    Table_chinese_unit unit;
    /**
     * Storage key of the local custom list, built from unit by
     * TrainHelper.KeyBuilder.chineseUnitKey; WordListCallback reads this field directly, so it
     * must be set before the adapter reports changes.
     */
    String wordListKey;

    ChineseCustomListenEditAdapter wordAdapter;

    RecyclerView recyclerView;
    TextView bookNameView;
    String course;
    int bookId;
    String unitId;

    EditText schoolInput;

    @Override
    protected int getPageId() {
        return 60;
    }

    /**
     * Copies only the three identifiers into the arguments, not the unit object; readArguments
     * looks the unit up again by these same key strings, so the keys used here and there must
     * match.
     */
    public static NewChineseCustomListenFragment newInstance(Table_chinese_unit chineseUnit){
        NewChineseCustomListenFragment fragment=new NewChineseCustomListenFragment();
        Bundle bundle=new Bundle();
        bundle.putString("course",chineseUnit.getCourse());
        bundle.putInt("bookid",chineseUnit.getBookid());
        bundle.putString("unitid",chineseUnit.getUnitid());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_chinese_custom_phrase;
    }

    public void clearWords(){
        if(wordAdapter!=null) {
            wordAdapter.setItems(new ArrayList<>());
            wordAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onViewReady() {

        readArguments();

        initViews();

    }

    /**
     * Requires the arguments set by newInstance; a missing book id falls back to 0. It runs before
     * initViews because loadWordList and refreshBookName depend on unit and wordListKey.
     */
    private void readArguments() {
        Bundle b=getArguments();
        course=b.getString("course");
        bookId=b.getInt("bookid",0);
        unitId=b.getString("unitid");

        unit= EducationDataQuery.getInstance().findChineseUnit(course,bookId,unitId);
        wordListKey= TrainHelper.KeyBuilder.chineseUnitKey(unit, 42);
    }

    /**
     * Replaces all four unit fields and the key together, then redraws the label and the words.
     * loadWordList queries the unit again from course, book id and unit id, so those fields must
     * match newUnit.
     */
    public void updateUnit(Table_chinese_unit newUnit) {
        unit = newUnit;
        course = newUnit.getCourse();
        bookId = newUnit.getBookid();
        unitId = newUnit.getUnitid();
        wordListKey = TrainHelper.KeyBuilder.chineseUnitKey(unit, 42);

        refreshBookName();
        refreshWords();
    }

    /**
     * Returns the stored list when it is nonempty, and the unit's default words otherwise. Stored
     * entries whose getN matches a default are swapped for that default object, and stored order
     * is kept. Example: stored [A', X] with defaults [A, B], where A' and A share getN, gives [A,
     * X].
     */
    private List<ChineseWord> loadWordList() {
        List<ChineseWord> savedList = StorageManager.getInstance().getCustomListenStore().getWordList(wordListKey);

        unit= EducationDataQuery.getInstance().findChineseUnit(course,bookId,unitId);

        List<ChineseWord> resultWords = unit.words(42, false);


        if (!CommonUtil.isEmptyObject(savedList)) {
            Map<String, ChineseWord> allMap = new HashMap<>();
            List<ChineseWord> defaultWords = resultWords;

            for (ChineseWord cizu : defaultWords) {
                allMap.put(cizu.getN(), cizu);
            }

            // saved entries that also exist in the unit are replaced by the unit's own word objects
            for (int i = 0; i < savedList.size(); i++) {
                ChineseWord saved = savedList.get(i);
                ChineseWord defaultCitizu = allMap.get(saved.getN());
                if (defaultCitizu != null) {
                    // Removing and re-adding at the same index leaves the size unchanged, so the
                    // loop index stays valid.
                    savedList.remove(i);
                    savedList.add(i, defaultCitizu);
                }
            }

            resultWords = savedList;
        }

        return resultWords;
    }

    private void initViews() {
        bookNameView = (TextView) findView(R.id.tvSelectBook);
        recyclerView = (RecyclerView) findView(R.id.rv_data);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        wordAdapter = new ChineseCustomListenEditAdapter(getActivity(), recyclerView, new AddClickHandler(NewChineseCustomListenFragment.this));

        wordAdapter.setItems(loadWordList());

        recyclerView.setAdapter(wordAdapter);

        wordAdapter.setListener(new WordListCallback(this));

        schoolInput = (EditText) findView(R.id.edtSchool);
        List<String> recentKeywords = UserDataManager.getInstance().getRecentKeywords();
        if (!CommonUtil.isEmptyObject(recentKeywords)) {
            schoolInput.setText(recentKeywords.get(0));
        }

        refreshBookName();
        findView(R.id.llSelectBook).setOnClickListener(new SelectBookClickListener(NewChineseCustomListenFragment.this));
    }

    private void refreshBookName() {
        if (bookNameView != null) {
            // The book is found from the full key derived from wordListKey, so the label follows
            // the unit the key was last built from; when no book matches, the old label stays.
            Table_chinese_book book = EducationDataQuery.getInstance().findChineseBookByKey(TrainHelper.KeyBuilder.fullKey(wordListKey));
            if (book != null) {
                bookNameView.setText(GradeLabels.chineseBookLabel(book));
            }
        }
    }

    final void refreshPreviewActivity() {
        if (getActivity() != null && getActivity() instanceof NewChinesePreviewListenActivity) {
            ((NewChinesePreviewListenActivity) getActivity()).updateStartButton();
        }
    }

    /**
     * Player button of the host preview: starts the dictation of this list.
     */
    public void onPlayerClick() {
        if (getActivity() != null && getActivity() instanceof NewChinesePreviewListenActivity) {
            ((NewChinesePreviewListenActivity) getActivity()).startListen();
        }
    }

    /**
     * Reload button of the host preview: shows the stored list again and updates the start button.
     */
    public void onResumeClick() {
        refreshWords();
        refreshPreviewActivity();
    }

    public void hideSaveButton() {
        findView(R.id.btnSave).setVisibility(View.GONE);
    }

    public boolean hasSavedWords() {
        List<ChineseWord> savedList = StorageManager.getInstance().getCustomListenStore().getWordList(wordListKey);
        return !CommonUtil.isEmptyObject(savedList);
    }

    public void refreshWords() {
        if (wordAdapter != null) {
            wordAdapter.setItems(loadWordList());
            wordAdapter.notifyDataSetChanged();
        }
    }

    public void showResetDialog() {
        AlertConfirmDialog classDialog = new AlertConfirmDialog(getActivity());
        classDialog.setMessage("确定要重置为默认听写词组吗？");
        classDialog.setPositiveListener(new ResetToDefaultClickListener(NewChineseCustomListenFragment.this));
        classDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the typed school as a recent keyword each time the page pauses; initViews later
        // prefills the field with the first recent keyword. schoolInput is set in initViews, which
        // runs from onViewReady.
        UserDataManager.getInstance().addRecentKeyword(schoolInput.getText().toString());
    }

    public String getSchoolName() {
        return schoolInput != null ? schoolInput.getText().toString() : null;
    }

    /**
     * Scrolls to the adapter's final position, count minus one; nothing is removed from the list.
     */
    public void removeLastWord() {
        if (wordAdapter != null) {
            wordAdapter.scrollToItem(wordAdapter.getItemCount()-1);
        }
    }

    /**
     * Inserts before the last item: with five items the word goes to index 4, so the former last
     * item stays at the end. Returns false without tracking while the adapter does not exist.
     */
    public boolean addWord(String result) {
        if (wordAdapter != null) {
            if(wordAdapter.addWordFromText(result,wordAdapter.getItemCount()-1)) {
                TrackManager.getInstance().trackDeviceInfo("添加成功");
                return true;
            }else{
                TrackManager.getInstance().trackDeviceInfo("添加失败");
            }
        }
        return false;
    }

    public void saveUnit(ActionListener onComplete) {

        // Compares the unit's full word list with the grid items using WordTextComparator; when
        // they match, the custom list is dropped instead of uploaded.
        if(CommonUtil.listsEqual(unit.allCizu(),wordAdapter.getItems(),new WordTextComparator(NewChineseCustomListenFragment.this))){
            TrackManager.getInstance().trackDeviceInfo("切换到默认词单");
            // Clears both the unit's custom-listen state and the locally stored list, so the
            // following loadWordList falls back to the defaults.
            StorageManager.getInstance().getUnitStore().clearCustomListen(unit);
            StorageManager.getInstance().getCustomListenStore().deleteWordList(wordListKey);

            refreshWords();

            // onComplete may be null, as it is when WordListCallback triggers the save.
            if (onComplete != null) {
                onComplete.execute();
            }
            refreshPreviewActivity();
        }else {
            // An indeterminate progress dialog without a message view covers the upload.
            // UploadResponseCallback receives this dialog, dismisses it on failure and hands it to
            // the download step on success.
            final DownloadProgressDialog loadingDialog = new DownloadProgressDialog(getActivity());
            loadingDialog.show();
            loadingDialog.getMessageView().setVisibility(View.GONE);
            loadingDialog.getProgressBar().setIndeterminate(true);
            loadingDialog.setMessage("正在保存数据");

            EducationClient.getInstance().uploadChineseUnit(unit, wordAdapter.getItems(), getSchoolName(), new UploadResponseCallback(NewChineseCustomListenFragment.this, loadingDialog, onComplete));
        }



    }
}

/*
 * Fragment that shows one catalogue bean taken from its arguments. newInstance stores the bean as
 * a Serializable under "data". onViewReady reads it back, looks up the containers and calls
 * rebuildRows. rebuildRows fills the row container with an optional level check row, an optional
 * category check row and then one catalogue row, whose kind depends on the bean's UI type. It also
 * gives the train activity its next and previous views, and null for back.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.row.CatalogueRow;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.function.main.row.KeyValueCheckBoxRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TikuCatalogueRow;

import java.util.List;

/**
 * 用于显示章节的fragment
 */
public class MathCatalogueFragment extends BaseFragment implements AbstractTrainActivity.TrainViewHolder {

    /**
     * onViewReady reads the bean from the arguments set here, under the same "data" key, so the
     * fragment should be made through this factory.
     */
    public static MathCatalogueFragment newInstance(TikuCatalogueBean catalogue){
        MathCatalogueFragment fragment = new MathCatalogueFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",catalogue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_catalogue;
    }

    private TikuCatalogueBean catalogue;
    @Override
    protected void onViewReady() {
        catalogue = (TikuCatalogueBean) getArguments().getSerializable("data");
        // With a null bean no view is looked up and no row is built, so the view fields stay null.
        if (catalogue != null){
            rowContainer = (LinearLayout) findView(R.id.ll_root);
            levelCheckRoot = (LinearLayout) findView(R.id.llCheckRoot);
            levelCheckContainer = (LinearLayout) findView(R.id.llCheck);
            categoryCheckRoot = (LinearLayout) findView(R.id.llCategoryCheckRoot);
            categoryCheck = (LinearLayout) findView(R.id.llCategoryCheck);
            rebuildRows();
        }
    }

    private LinearLayout levelCheckRoot;
    private LinearLayout levelCheckContainer;

    private LinearLayout categoryCheckRoot;
    private LinearLayout categoryCheck;

    LinearLayout rowContainer;
    Runnable pendingTask = null;

    /**
     * Clears the container first so a rebuild does not stack rows. Order is level row, then
     * category row, then the catalogue row. Each check row needs both a non-empty selection list
     * and a non-empty unit key.
     */
    private void rebuildRows(){
        rowContainer.removeAllViews();
        if (!CommonUtil.isEmptyObject(catalogue.getLevelSelections()) &&
                !CommonUtil.isEmptyObject(catalogue.getUnitKey())) {
            // The level list is sorted and freed of duplicates before it reaches the checkbox row.
            addLevelRow(catalogue.getUnitKey(), catalogue.sortAndRemoveDuplicateLevelSelections());
        }
        if (!CommonUtil.isEmptyObject(catalogue.getCategorySelections()) &&
                !CommonUtil.isEmptyObject(catalogue.getUnitKey())) {
            addCategoryRow(catalogue.getUnitKey(), catalogue.sortAndRemoveDuplicateCategorySelections());
        }
        // UI type 1 builds the plain row from the title and items; any other value builds the test
        // catalogue row from the whole bean.
        if (catalogue.getUiType() ==1){
            CatalogueRow catalogueRow = new CatalogueRow(getContext(),catalogue.getTitle(),catalogue.getItems(),0);
            View view = catalogueRow.createView(rowContainer,0);
            // getView is given the view that createView just made, so the row fills that same view
            // before it is added.
            catalogueRow.getView(0,view,null);
            rowContainer.addView(view);
        }else{
            TikuCatalogueRow tikuCatalogueRow = new TikuCatalogueRow(getContext(),catalogue,0);
            View tikuCatalogueView = tikuCatalogueRow.createView(rowContainer,0);
            tikuCatalogueRow.getView(0,tikuCatalogueView,null);
            rowContainer.addView(tikuCatalogueView);
        }
    }

    /**
     * Empties the category check container, puts one checkbox row into it with a listener holding
     * the list and unit key, then adds categoryCheckRoot to the row container.
     */
    private void addCategoryRow(String unitKey,List<KeyValueBean> lists){
        categoryCheck.removeAllViews();
        KeyValueCheckBoxRow row = new KeyValueCheckBoxRow(getHostActivity(),lists,new StringKeyMarkListener(this,lists,unitKey),0);
        View v = row.createView(categoryCheck,0);
        row.getView(-1,v,null);
        categoryCheck.addView(v);
        rowContainer.addView(categoryCheckRoot);
    }


    /**
     * Same steps as addCategoryRow for the level selections, with an IntKeyMarkListener in place
     * of the string-key one.
     */
    private  void addLevelRow(String unitKey,List<KeyValueBean> lists){
        levelCheckContainer.removeAllViews();
        KeyValueCheckBoxRow row = new KeyValueCheckBoxRow(getHostActivity(),lists,new IntKeyMarkListener(this,lists,unitKey),0);
        View v = row.createView(levelCheckContainer,0);
        row.getView(-1,v,null);
        levelCheckContainer.addView(v);
        rowContainer.addView(levelCheckRoot);
    }


    /**
     * The train activity takes rl_bottom as the next view and tvSuperFunc as the previous view.
     */
    @Override
    public View getNextView() {
        return findView(R.id.rl_bottom);
    }

    @Override
    public View getPrevView() {
        return findView(R.id.tvSuperFunc);
    }

    @Override
    public View getBackView() {
        // Null here means this page offers no back view.
        return null;
    }

}

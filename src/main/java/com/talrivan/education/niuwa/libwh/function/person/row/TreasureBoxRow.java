/*
 * Shows the user's treasures as swipeable pages of grids, one TreasureGridFragment per group, with
 * prev and next arrows. createView builds the pager, adapter, listeners and arrow buttons, then
 * calls refresh. refresh does nothing until the pager exists. Each refresh regroups the treasures,
 * flags the one whose tid matches selectedTreasure, reuses or creates fragments and updates the
 * arrows. The adapter and the page listener both read the shared pages list.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.PortraitHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.person.fragment.TreasureGridFragment;
import com.talrivan.education.niuwa.libwh.view.FragmentSwitcherAdapter;

import java.util.ArrayList;
import java.util.List;

public class TreasureBoxRow extends BaseRow<Callback<TreasureBean>> {
    /**
     * TreasureBoxRowCallback writes this field; markSelected reads it to flag the matching
     * treasure.
     */
    TreasureBean selectedTreasure ;
    FragmentSwitcherAdapter pagerAdapter;
    /**
     * The grouping from the most recent refresh, stored after the pages are updated.
     */
    ArrayList<ArrayList<SimpleTreasureBean>> treasureGroups;
    /**
     * Fragments are kept across refreshes so existing pages are updated in place rather than
     * rebuilt.
     */
    List<TreasureGridFragment> pages = new ArrayList<>();
    View nextButton ;
    View prevButton ;
    ViewPager pager;
    FragmentManager fragmentManager;

    public TreasureBoxRow(Context context, Callback<TreasureBean> obj, FragmentManager fragmentManager, int position) {
        super(context, obj, position);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View createView(ViewGroup par, int position) {
        View view = getInflater().inflate(R.layout.item_treasure_box, null);

        pager = (ViewPager)view.findViewById(R.id.viewpager);
        // The adapter is set before refresh runs, because refresh calls notifyDataSetChanged and
        // updateArrows reads pager.getAdapter().
        pagerAdapter = new TreasureBoxPagerAdapter(TreasureBoxRow.this, fragmentManager);
        pager.addOnPageChangeListener(new TreasureBoxPageChangeListener(TreasureBoxRow.this));

        pager.setAdapter(pagerAdapter);

        prevButton = view.findViewById(R.id.ivLeft);
        prevButton.setOnClickListener(new TreasureBoxPrevListener(TreasureBoxRow.this));

        nextButton = view.findViewById(R.id.ivRight);
        nextButton.setOnClickListener(new TreasureBoxNextListener(TreasureBoxRow.this));

        refresh();

        return view;
    }

    public void refresh(){
        if(pager!=null) {
            // Regroups the treasures on every refresh through PortraitHelper.groupTreasureRows,
            // passing 3.
            ArrayList<ArrayList<SimpleTreasureBean>> treasures = PortraitHelper.getInstance().groupTreasureRows(3);

            // Flags are set before the groups reach the fragments, so each grid sees the current
            // selection when it draws.
            markSelected(treasures);
            //重用
            for(int i=0;i<treasures.size();i++){
                ArrayList<SimpleTreasureBean> treasure = treasures.get(i);
                // Existing fragments get the new group and refresh, and missing ones are created.
                // With 2 pages and 3 groups, pages 0 and 1 are updated and a third is added.
                if(i<pages.size()){
                    pages.get(i).setTreasures(treasure);
                    pages.get(i).refresh();
                }else{
                    TreasureGridFragment t = TreasureGridFragment.newInstance(treasure);
                    t.setCallback(new TreasureSelectCallback(this));
                    pages.add(t);
                }
            }
            // pages already holds the new fragments here, so the adapter's count is up to date
            // when the arrows are computed.
            updateArrows(pager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            treasureGroups = treasures;
        }
    }

    /**
     * Only items whose tid equals selectedTreasure's are flagged and all others are cleared; with
     * no selection, every item ends up unselected.
     */
    void markSelected(ArrayList<ArrayList<SimpleTreasureBean>> treasures){
        if (treasures != null) {
            for (ArrayList<SimpleTreasureBean> treasureItems : treasures) {
                for (SimpleTreasureBean t : treasureItems) {
                    if (selectedTreasure != null && t.getTid() == (selectedTreasure.getTid())) {
                        t.valueSelected(true);
                    } else {
                        t.valueSelected(false);
                    }
                }
            }
        }
    }

    /**
     * With 3 pages, position 2 hides next and position 0 hides prev; with no pages, position 0
     * hides both.
     */
    void updateArrows(int cp){
        if(cp+1>= pager.getAdapter().getCount()){
            nextButton.setVisibility(View.INVISIBLE);
        }else{
            nextButton.setVisibility(View.VISIBLE);
        }

        if(cp-1<0){
            prevButton.setVisibility(View.INVISIBLE);
        }else{
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

        return null;
    }

    public TreasureBean getSelectedTreasure(){
        return selectedTreasure;
    }
}

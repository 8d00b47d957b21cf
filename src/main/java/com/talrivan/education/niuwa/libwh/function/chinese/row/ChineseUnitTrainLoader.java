/*
 * Loads three training statistics beans for one unit and caches them in the adapter's train
 * statics map. It then posts a ChineseUnitStatsUpdater through DispatchFacade, so bindProgress
 * runs only after all three lookups and the cache write have finished.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

class ChineseUnitTrainLoader implements ActionListener {
    final ChineseUnitRow2 row;
    final Table_chinese_unit unit;
    final ChineseUnitRow2.ViewHolder holder;

    ChineseUnitTrainLoader(ChineseUnitRow2 chineseUnitRow2, Table_chinese_unit table_chinese_unit, ChineseUnitRow2.ViewHolder viewHolder) {
        this.row = chineseUnitRow2;
        this.unit = table_chinese_unit;
        this.holder = viewHolder;
    }

    @Override
    public void execute() {
        // The codes 41, 43 and 44 select the beans kept at array indexes 0, 1 and 2, in the same
        // order as the updater's arguments.
        TrainStaticsBean moziStatic = TrainStaticsManager.getInstance().getChineseUnitBean(this.unit, 41, false);
        TrainStaticsBean cizuStatic = TrainStaticsManager.getInstance().getChineseUnitBean(this.unit, 43, false);
        TrainStaticsBean chengyuStatic = TrainStaticsManager.getInstance().getChineseUnitBean(this.unit, 44, false);
        // The cache is filled before the post, even if the updater later skips binding because the
        // holder moved to another unit.
        this.row.adapter.getTrainStaticsMap().put(this.unit, new TrainStaticsBean[]{moziStatic, cizuStatic, chengyuStatic});
        DispatchFacade.post(new ChineseUnitStatsUpdater(this, moziStatic, cizuStatic, chengyuStatic));
    }
}

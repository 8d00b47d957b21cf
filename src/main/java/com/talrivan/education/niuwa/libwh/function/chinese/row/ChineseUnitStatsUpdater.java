/*
 * Posted by ChineseUnitTrainLoader with the three stats beans it loaded; when run, it passes them
 * to the row's bindProgress for the loader's holder.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;

class ChineseUnitStatsUpdater implements Runnable {
    final TrainStaticsBean moziStatic;
    final TrainStaticsBean cizuStatic;
    final TrainStaticsBean chengyuStatic;
    final ChineseUnitTrainLoader loader;

    ChineseUnitStatsUpdater(ChineseUnitTrainLoader chineseUnitTrainLoader, TrainStaticsBean trainStaticsBean, TrainStaticsBean trainStaticsBean2, TrainStaticsBean trainStaticsBean3) {
        this.loader = chineseUnitTrainLoader;
        this.moziStatic = trainStaticsBean;
        this.cizuStatic = trainStaticsBean2;
        this.chengyuStatic = trainStaticsBean3;
    }

    @Override
    public void run() {
        // only bind if the holder still shows the same unit
        if (this.loader.unit == this.loader.holder.unit) {
            this.loader.row.bindProgress(this.loader.holder, this.loader.unit, this.moziStatic, this.cizuStatic, this.chengyuStatic);
        }
    }
}

/*
 * Launch helpers for the plan home screen: each builds an Intent aimed at this class, puts
 * firstLevel, secondLevel and course (or unitKey) extras on it and starts it. The overrides return
 * action button value 114, route back presses to superBackPressed, and make hideActionBar set the
 * title "在线题库" instead.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.content.Context;
import android.content.Intent;

public class PlanHomeActivity extends NewPlanHomeActivity {
    @Override
    protected int setupActionButton() {
        return 114;
    }

    public static void startChineseYoung(Context context){
        launch(context,"幼小","语文",null);
    }

    public static void startMathYoung(Context context){
        launch(context,"幼小","数学",null);
    }

    public static void startMathMiddle(Context context){
        launch(context,"初中","数学",null);
    }

    public static void startEnglishListenMiddle(Context context){
        launch(context,"初中","英语","listen_training");
    }
    public static void startEnglishTranslateMiddle(Context context){
        launch(context,"初中","英语","translate_junior");
    }





    /**
     * course is put even when it is null, as in the young-grade starters, so the key is present
     * with a null value.
     */
    private static void launch(Context context,String firstLevel,String secondLevel,String course){
        Intent intent = new Intent(context, PlanHomeActivity.class);
        intent.putExtra("firstLevel",firstLevel);
        intent.putExtra("secondLevel",secondLevel);
        intent.putExtra("course",course);
        context.startActivity(intent);
    }

    /**
     * No extras are set here, so the started screen sees none of firstLevel, secondLevel, course
     * or unitKey.
     */
    public static void startDefault(Context context){
        Intent intent = new Intent(context, PlanHomeActivity.class);
        context.startActivity(intent);
    }

    public static void startWithUnit(Context context,String unitKey){
        Intent intent = new Intent(context, PlanHomeActivity.class);
        intent.putExtra("unitKey",unitKey);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        superBackPressed();
    }

    @Override
    protected void hideActionBar() {
        setTitleText("在线题库");
    }
}

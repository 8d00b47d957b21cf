/*
 * Ten-split counting exercise. Each round picks chickCount from 1 to 9 and shows three rows: ten
 * greyed shadow chicks, ten full chicks, and chickCount hidden slots in the question row.
 * complement holds 10 − chickCount. onCreate binds views and listeners, builds the round, then
 * posts TenMountainRunnable to allFlow. flyChick animates the chick at a given index from the end
 * of allFlow onto the question slot with the same index. The two flight builders turn window
 * positions of two views into a translation, one using top-left corners and one using centres.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.view.TenMountainLayout;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.Random;

public class TenMountainActivity extends EducationActivity {
private FlowLayout allFlow;
private TextView questionText;
private FlowLayout questionFlow;
  private FlowLayout shadowFlow;
  ImageView handImage;
  /**
   * The other part of ten, e.g. chickCount 3 gives 7.
   */
  private int complement;
  /**
   * Starts at 1. flyChick passes round − 1 as the repeat count, so in round 1 each flight plays
   * exactly once.
   */
  private int round = 1;
  /**
   * Set to 1–9 each round. It is both the number of question slots and the number in the question
   * text.
   */
  int chickCount;
  FlowLayout answerFlow;
  View sourceView;
  /**
   * Length in milliseconds of one flyChick flight.
   */
  private long slideDuration = 1000;
  long dragDuration = 1000;
  int maxRounds = 3;

  /**
   * Static forwarder to the activity's centre-to-centre flight builder.
   */
  static TranslateAnimation buildFlight(TenMountainActivity activity, View source, View target, int repeat) {
    return activity.createAbsoluteFlight(source, target, repeat);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ten_mountain);
    bindViews();
    this.resetRound();
    this.scheduleLayout();
  }


  private void bindViews() {
    shadowFlow = findView(R.id.fl_all_shadow);
    allFlow = findView(R.id.fl_all);
    this.questionText = findView(R.id.tv_question);
    questionFlow = findView(R.id.fl_question);
    answerFlow = findView(R.id.fl_answer);
    handImage = findView(R.id.iv_hand);
    // INVISIBLE hides the hand but keeps its layout space.
    handImage.setVisibility(View.INVISIBLE);
    TenMountainLayout tml = findView(R.id.tml);
    // This looks up the same id as answerFlow, so both names refer to one view.
    FlowLayout fl_answer = findView(R.id.fl_answer);
    int count = tml.getChildCount();
    for (int i = 0; i < count; i++) {
      // Only children present now get a long-click listener, so views added to tml later have
      // none.
      tml.getChildAt(i).setOnLongClickListener(new TenMountainLongClickListener(this));
    }
    fl_answer.setOnDragListener(new TenMountainDragListener(this, fl_answer));
    tml.setOnDragListener(new TenMountainNoopDragListener(this));
  }

  private void resetRound() {
    // nextInt(9) yields 0–8, so chickCount is 1–9 and never 0 or 10. complement therefore ranges
    // from 9 down to 1.
    chickCount = new Random().nextInt(9) + 1;
    complement = 10 - chickCount;
    // Each row is cleared before refilling, so resetting a round does not stack extra chicks.
    shadowFlow.removeAllViews();
    for (int i = 0; i < 10; i++) {
      ImageView imageView = new ImageView(this);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
      layoutParams.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
      // The light grey colour filter is what distinguishes the shadow row from the full chicks
      // below.
      imageView.setColorFilter(Color.parseColor("#dddddd"));
      imageView.setLayoutParams(layoutParams);
      imageView.setImageResource(R.drawable.icon_chick);
      shadowFlow.addView(imageView);
    }

    allFlow.removeAllViews();
    for (int i = 0; i < 10; i++) {
      ImageView imageView = new ImageView(this);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
      layoutParams.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
      imageView.setLayoutParams(layoutParams);
      imageView.setImageResource(R.drawable.icon_chick);
      allFlow.addView(imageView);
    }

    // Example: chickCount 4 puts 10 and 4 into the text, and the unknown part is the complement 6.
    questionText.setText(String.format("%d个鸡可以分成%d个和？个", 10, chickCount));
    questionFlow.removeAllViews();
    for (int j = 0; j < chickCount; j++) {
      ImageView imageView = new ImageView(this);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
      layoutParams.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
      imageView.setLayoutParams(layoutParams);
      imageView.setImageResource(R.drawable.icon_chick);
      // INVISIBLE slots still take their place in layout, so flights can target their positions
      // before the chicks appear.
      imageView.setVisibility(View.INVISIBLE);
      questionFlow.addView(imageView);
    }
  }


  private void scheduleLayout() {
    TenMountainRunnable runnable = new TenMountainRunnable(this);
    // Posting defers the runnable until after onCreate returns, instead of running it before the
    // views have had a chance to be laid out.
    allFlow.post(runnable);
  }

  final void flyChick(int index) {
    // Chicks are taken from the end of allFlow: index 0 is child 9, index 1 is child 8, and so on.
    // Each chick lands on question slot index.
    View source = allFlow.getChildAt(allFlow.getChildCount() - 1 - index);
    View question = questionFlow.getChildAt(index);
    // Top-left alignment suffices here because source and slot share the 40×42 dp size.
    TranslateAnimation translateAnimation = createRelativeFlight(source, question, round - 1);
    translateAnimation.setAnimationListener(new TenMountainAnimationListener(this, index, source, question));
    translateAnimation.setDuration(slideDuration);
    // Fill-after keeps the chick drawn at its destination, while its real layout position stays in
    // allFlow.
    translateAnimation.setFillAfter(true);
    source.startAnimation(translateAnimation);
  }

  final void refreshIfStale() {
    TenMountainSlideRunnable tenMountainSlideRunnable = new TenMountainSlideRunnable(this);
    handImage.post(tenMountainSlideRunnable);
  }

  TranslateAnimation createAbsoluteFlight(View source, View target, int repeat) {
    Point center = centerInWindow(source);
    Point question = centerInWindow(target);
    // Example: source centre (100, 500) and target centre (300, 200) give a translation from (0,
    // 0) to (200, −300).
    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, question.x - center.x, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, question.y - center.y);
    translateAnimation.setRepeatCount(repeat);
    // With RESTART each repeat jumps back to the source, so a repeat count of N shows N + 1
    // flights.
    translateAnimation.setRepeatMode(Animation.RESTART);
    return translateAnimation;
  }

  private TranslateAnimation createRelativeFlight(View source, View target, int repeat) {
    Point center = topLeftInWindow(source);
    Point question = topLeftInWindow(target);
    // Same delta as the centre version, but using top-left corners. This is only equivalent when
    // both views are the same size.
    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, question.x - center.x, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, question.y - center.y);
    translateAnimation.setRepeatCount(repeat);
    translateAnimation.setRepeatMode(Animation.RESTART);
    return translateAnimation;
  }

  public static android.graphics.Point topLeftInWindow(View view) {
    Point point = new Point();
    int[] loication = new int[2];
    view.getLocationInWindow(loication);
    int x = loication[0];
    int y = loication[1];
    point.x = x;
    point.y = y;
    return point;
  }

  public static android.graphics.Point centerInWindow(View view) {
    Point point = new Point();
    int width = view.getWidth();
    int height = view.getHeight();
    int[] loication = new int[2];
    view.getLocationInWindow(loication);
    int x = loication[0];
    int y = loication[1];
    // Integer halving truncates, e.g. a 41 px wide view at x 10 centres at 30.
    point.x = x + width / 2;
    point.y = y + height / 2;
    return point;
  }
}

/*
 * Sign-up flow shown as one list that is rebuilt for each step: nickname, then avatar, then
 * subject and grade, after which the activity finishes. The step counter is kept one ahead of the
 * screen on display, so the next showStep call renders the following step. The avatar row opens an
 * album picker with request code 148, and onActivityResult decodes the chosen file into the image
 * view the row supplied.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.album.AlbumActivity;
import com.draralia.module.common.system_application_module.EducationActivity;

public class TeacherEnterActivity extends EducationActivity{

  private RecyclerView recyclerView;
  private NiuwaCommonAdapter adapter;
  private Button nextButton;
  SmartImageView avatarView;
  /**
   * Holds the step the next showStep call will render: 1 to 3 add rows, 4 finishes the activity,
   * and any other value adds no rows.
   */
  int step=1;

  private static final String testImagePath = Environment.getExternalStorageDirectory() + "/2.jpg";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_teacher_enter_layout);
    setupTitleBar();
    setupList();
  }


  protected void setupTitleBar() {
    getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
    getNavigationBar().getRedLine().setVisibility(View.GONE);
    getBackButton().setImage(R.drawable.icon_back_full);
    adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
  }


  private void setupList() {
    recyclerView=this.<RecyclerView> findView(R.id.rvMain);
    recyclerView.setPadding(0, 0, 0, 0);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new NiuwaCommonAdapter(this);
    recyclerView.setAdapter(adapter);
    // showStep runs before the increment, so step 1 is displayed and step then holds 2.
    showStep();
    step++;
    // nextButton is still null during that first showStep. This works because step 1 never touches
    // it, while step 3 sets its text.
    nextButton=this.<Button> findView(R.id.bt_next);
    nextButton.setOnClickListener(new TeacherEnterClickListener(this));
  }



  final void showStep() {
    // Each step starts from adapter.refresh() and adds only that step's rows. notifyDataSetChanged
    // at the end redraws the list.
    adapter.refresh();
    switch(step) {
      case 1:
        setTitleText("填写昵称");
        adapter.addNicknameRow();
        break;
      case 2:
        setTitleText("选择头像");
        adapter.addSmartImageRow(new Callback<SmartImageView>() {
          @Override
          public void execute(SmartImageView o) {
            // The tapped image view is remembered so the picked file can be shown in it when the
            // album result arrives.
            avatarView = o;
            AlbumActivity.launch(asBaseActivity(), 148);
          }
        });
        break;
      case 3:
        setTitleText("完善科目和年级");
        nextButton.setText("完成");
        adapter.addSubjectGradeRows();
        break;
      case 4:
        // finish() only schedules closing, so notifyDataSetChanged below still runs.
        finish();
        break;
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only successful results for request 148 are handled. The file path comes from the "path" Uri
    // extra, and the bitmap is decoded at full size.
    if (requestCode == 148 && resultCode == Activity.RESULT_OK) {
      Uri path = data.getParcelableExtra("path");
      String selectedFile = path.getPath();
      if (null != avatarView && CommonUtil.isValid(selectedFile)) {
        Bitmap bitmap = BitmapFactory.decodeFile(selectedFile);
        avatarView.setImageBitmap(bitmap);
      }
    }
    // super still sees every result, so other request codes reach the base class.
    super.onActivityResult(requestCode, resultCode, data);
  }
}

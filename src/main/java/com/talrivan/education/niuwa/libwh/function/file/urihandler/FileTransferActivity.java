/*
 * Test screen whose single clickable layout opens the shared file-share dialog. onCreate inflates
 * the layout before the toolbar and views are looked up, and a click reaches startTransfer through
 * TransferClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.file.urihandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.file.FileShareManager;
import com.draralia.module.common.system_application_module.EducationActivity;

public class FileTransferActivity extends EducationActivity {

	public static void launch(Context context) {
		Intent intent = new Intent(context, FileTransferActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_transfer);
		setupToolbar();
		initViews();
	}

	private void setupToolbar() {
		getNavigationBar().getRedLine().setBackgroundColor(
				getResources().getColor(R.color.green_line));
		setTitleText("传输文件打印测试");
	}

	private void initViews() {
		ipText = (TextView) findViewById(R.id.tv_ip);
		ipText.setText("点击我");

		clickLayout = (LinearLayout) findViewById(R.id.click_ll);
		clickLayout.setOnClickListener(new TransferClickListener(this));
	}

	LinearLayout clickLayout;
	TextView ipText;

	/**
	 * Package-private so TransferClickListener can call it; the dialog is attached to this
	 * activity's support fragment manager.
	 */
	final void startTransfer() {
		FileShareManager.getInstance().showFileShareDialog(this, getSupportFragmentManager());
	}
}

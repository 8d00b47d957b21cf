/*
 * Cuts the span from 10 s to 20 s out of 1.mp3 in the external storage root and writes it to 2.mp3
 * in the same place. It reports either the missing source or the output path back through the
 * activity's postClipTask.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.os.Environment;

import java.io.File;

class ClipMp3Task implements Runnable {
  final ClipMp3TestActivity activity;

  ClipMp3Task(ClipMp3TestActivity activity) {
    this.activity=activity;
  }

  @Override
  public void run() {

// 目标音频文件路径
    String destinationFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/2.mp3";
    File source = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/1.mp3");
    // A missing source ends the task after reporting, and no extraction is attempted.
    if (!source.exists()) {
      activity.postClipTask("裁切文件:" + source.getAbsolutePath() + "不存在");
      return;
    }
// 定义要提取的音频片段的开始和结束时间（毫秒）
    int startTime = 10000;
    int endTime = 20000;

// 调用提取音频片段的方法
    AudioSegmentExtractor.extractAudioSegment(source.getAbsolutePath(), destinationFilePath, startTime, endTime);


    // The completion message follows the extraction call directly, and no result from that call is
    // consulted.
    activity.postClipTask("裁切完成文件路径为:"+destinationFilePath);


  }


}

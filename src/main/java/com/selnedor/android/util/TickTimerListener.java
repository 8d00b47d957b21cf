/*
 * Timer listener that drives an AudioUtil's recording and playback updates. onProgress enforces
 * the recording length limit and reports the elapsed time. onTimeout turns the recorder's peak
 * amplitude into a volume level and, during playback, fires a periodic notification. Both methods
 * read or write the owner's recordStartTime, lastRecordTime, recorder and recordingPath fields.
 */
package com.selnedor.android.util;

import com.lorvavik.event.NoOpMobileListener;

class TickTimerListener extends NoOpMobileListener {
    final AudioUtil owner;

    TickTimerListener(AudioUtil paramAudioUtil) {
        this.owner = paramAudioUtil;
    }

    @Override
    public void onProgress(long paramLong) {
        if (owner.recordStartTime > 0L)//录音时间在最大录制时间定时器中统一做停止处理
        {
            long recordLength = System.currentTimeMillis() - owner.recordStartTime;
            // After more than 180000 ms, which is three minutes, recording stops; before that the
            // path and elapsed milliseconds are reported.
            if (recordLength > 180000)
                owner.stopRecording();
            else
                owner.notifyRecordingProgress(owner.recordingPath, recordLength);
        }
    }

    @Override
    public void onTimeout(long paramLong) {
        //语音波形变换
        if ((owner.recordStartTime > 0L) && (owner.recorder != null) && ((System.currentTimeMillis() - owner.lastRecordTime) > 100)) {
            owner.lastRecordTime = System.currentTimeMillis();
            int iMxValue = owner.getMaxAmplitude();
            if (iMxValue > 0) {
                // The level is 10·log10 of the peak amplitude, put into buckets. For example, an
                // amplitude of 1000 gives 30, which is level 2. Results below 26 give level 1, and
                // 38 or more gives level 4.
                int iVolume = (int) (10 * Math.log(iMxValue) / Math.log(10));
                if (iVolume < 26)
                    iVolume = 1;
                else if (iVolume < 32)
                    iVolume = 2;
                else if (iVolume < 38)
                    iVolume = 3;
                else
                    iVolume = 4;

                if (iVolume > 0 && iVolume <= 4) {
                    owner.notifyRecordingVolume(owner.recordingPath, iVolume);
                }
            }
        }

        // Shares lastRecordTime with the amplitude sampling and limits notifyPlaybackError to one
        // call per 300 ms.
        if (owner.isPlaying()) {
            // 播放中每隔300毫秒触发一次
            if ((System.currentTimeMillis() - owner.lastRecordTime) > 300) {
                owner.lastRecordTime = System.currentTimeMillis();
                owner.notifyPlaybackError();
            }

        }

    }
}

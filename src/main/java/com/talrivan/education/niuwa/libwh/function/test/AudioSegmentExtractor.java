/*
 * Copies the raw sample bytes of one audio track from a media file into an output file. The copy
 * starts at the sync sample at or before the start point and stops after the end point or at end
 * of stream. findAudioTrack picks the first track whose MIME type begins with audio. If there is
 * none, the method returns false before any output file is opened.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.annotation.TargetApi;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioSegmentExtractor {

    /**
     * 从输入的媒体文件中提取音频轨道的一段并保存至目的文件。
     *
     * @param input  输入文件的绝对路径
     * @param output 目标文件的绝对路径
     * @return 没有音频轨道时返回 false，其余情况返回 true
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean extractAudioSegment(String input, String output, int startSec, int endSec) {
        // Both handles start as null so that the finally block can tell which ones were opened
        // before a failure or an early return.
        MediaExtractor mediaExtractor = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(input);

            int index = findAudioTrack(mediaExtractor);
            if (index < 0) {
                // 无音频部分
                return false;
            }
            // Only the audio track is selected, so readSampleData and advance step through its
            // samples alone.
            mediaExtractor.selectTrack(index);
            // 设置输出文件
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(output),
                    204800);
            // The value is endSec times 1000 and is compared with getSampleTime, which is in
            // microseconds. For endSec 10 it is 10000, and the loop stops at the first sample
            // timed at 1,010,000 or later.
            int partSecond = (endSec) * 1000;
            // Seeking to the previous sync sample means the first sample written may begin a
            // little before the requested start.
            mediaExtractor.seekTo(startSec * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            while (true) {
                ByteBuffer byteBuffer = ByteBuffer.allocate(200 * 1024);
                int readSampleData = mediaExtractor.readSampleData(byteBuffer, 0);
                long sampleTime = mediaExtractor.getSampleTime();
                // The loop also stops at end of stream, where readSampleData returns a negative
                // count, and on a sample of zero bytes.
                if ((sampleTime > partSecond && sampleTime - partSecond >= 1E6) || readSampleData <= 0) {
                    break;
                }
                byte[] buffer = new byte[readSampleData];
                byteBuffer.get(buffer, 0, buffer.length);
                // Sample bytes are appended back to back with no container header around them.
                bufferedOutputStream.write(buffer);
                mediaExtractor.advance();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs on the no-audio return, so the extractor is released
            // there too; the stream is still null at that point and is skipped.
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Returns the index of the first track whose MIME type starts with audio, or -1 when no track
     * matches.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static int findAudioTrack(MediaExtractor mediaExtractor) {
        int index = -1;
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            if (mediaExtractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio")) {
                index = i;
                break;
            }
        }
        return index;
    }
}

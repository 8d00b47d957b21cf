package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioVolumeHelper {
    private final String tag = "AudioMngHelper";
    private final boolean enabled = true;
    private AudioManager am;
    private int streamType = 3;         // AudioManager.STREAM_MUSIC
    private int flags = 0;              // no flags
    private int adjustOffset = 2;       // percent step used when increasing or decreasing the volume

    public AudioVolumeHelper(Context context) {
        this.am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    public int getMaxVolume() {
        return am.getStreamMaxVolume(streamType);
    }

    public int getVolume() {
        return am.getStreamVolume(streamType);
    }

    /**
     * Get the current volume in percent. This will return a value from 0 - 100
     *
     * @return the current volume percent
     */
    public int getVolumePercent() {
        // Integer division truncates. For example, index 8 of max 15 gives 53, not 53.3.
        return getVolume() * 100 / getMaxVolume();
    }

    /**
     * Set the stream type (music, call, alarm, notification, ringer, etc.)
     *
     * @param type The audio stream type to control.
     * @return this helper
     */
    public AudioVolumeHelper setStreamType(int type) {
        this.streamType = type;
        return this;
    }

    /**
     * Set the volume in percent. This will set a value from 0 - 100
     *
     * @param vol The volume percent to set.
     * @return the new volume percent
     */
    public int setVolumePercent(int vol) {
        // This rounds up, so any nonzero percent maps to at least index 1. With max 15 and 50%,
        // 7.5 becomes index 8, which reads back as 53%.
        int volInt = (int) Math.ceil(getMaxVolume() * vol * 0.01);
        if (volInt <= 0) {
            volInt = 0;
        }

        if (volInt >= 100) {
            volInt = 100;
        }

        // This always passes flag 0; the flags field is not used here.
        am.setStreamVolume(streamType, volInt, 0);

        return getVolumePercent();
    }

    /**
     * Increase the volume by the adjust offset in percent
     *
     * @return the new volume percent
     */
    public int increaseVolume() {
        // Rounding up makes the step reach the next index even when the offset is below one index.
        // With max 15 at index 8 (53%), 55 × 0.15 = 8.25 becomes 9.
        int volInt = (int) Math.ceil((adjustOffset + getVolumePercent()) * getMaxVolume() * 0.01);

        if (volInt <= 0) {
            volInt = 0;
        }

        if (volInt >= 100) {
            volInt = 100;
        }

        am.setStreamVolume(streamType, volInt, flags);

        return getVolumePercent();
    }

    /**
     * Decrease the volume by the adjust offset in percent
     *
     * @return the new volume percent
     */
    public int decreaseVolume() {
        // Rounding down mirrors the ceiling in increaseVolume, so a decrease always lowers the
        // index. With max 15 at index 8 (53%), 51 × 0.15 = 7.65 becomes 7.
        int volInt = (int) Math.floor((getVolumePercent() - adjustOffset) * getMaxVolume() * 0.01);

        if (volInt <= 0) {
            volInt = 0;
        }

        if (volInt >= 100) {
            volInt = 100;
        }

        am.setStreamVolume(streamType, volInt, flags);

        return getVolumePercent();
    }
}

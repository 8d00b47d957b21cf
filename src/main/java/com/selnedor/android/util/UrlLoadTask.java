/*
 * Runnable that, when run, calls startRecording on its AudioUtil owner with the stored string.
 */
package com.selnedor.android.util;

class UrlLoadTask implements Runnable {
    final AudioUtil owner;

    final String url;

    UrlLoadTask(AudioUtil paramAudioUtil, String paramString) {
        this.owner = paramAudioUtil;
        this.url = paramString;
    }

    public void run() {
        this.owner.startRecording(this.url);
    }
}

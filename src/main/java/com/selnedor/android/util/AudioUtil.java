/*
 * Plays one sound file at a time per instance through a MediaPlayer, records microphone audio into
 * a file through a MediaRecorder, and reports both to registered AudioListeners. Starting a sound
 * always stops the previous one first. Starting a recording stops the current sound and any
 * earlier recording, so an instance holds at most one player and one recorder. Player and recorder
 * fields are guarded by the instance's monitor, while the listener list has its own lock. Events
 * go to a copy of that list, so listeners may add or remove themselves while being called. The
 * shared instance from getInstance is also registered once with the app's listener manager.
 */
package com.selnedor.android.util;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.common.MainThread;
import com.lorvavik.event.MobileListenerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared player and recorder for the whole app. Only one sound plays at a time; listeners
 * registered with addListener hear about every playback and recording.
 */
public class AudioUtil {

	/**
	 * Events of the shared player and recorder.
	 */
	public interface AudioListener {
		/**
		 * Called only after prepare and start succeeded, with the start position and speed already
		 * applied and the new player already the current one.
		 */
		void onPlaybackStarted(MediaPlayer player, String path);

		/**
		 * Called with the path as given, possibly null, when the file is missing or the player
		 * throws during setup; no player exists then.
		 */
		void onPlaybackFailed(String path);

		/**
		 * Sent by both pause and stop, so it can also mean the player was stopped and released;
		 * isPlaying or getPlayerForPath tells the two apart.
		 */
		void onPlaybackPaused(MediaPlayer player);

		/**
		 * Sent only for non-looping sounds, after the player has been released and the fields
		 * cleared.
		 */
		void onPlaybackCompleted(MediaPlayer player);

		/** Sent about every 300 ms while a sound plays. */
		void onPlaybackError(MediaPlayer player);

		/**
		 * Sent by stopRecording when MediaRecorder.stop returned normally; by then the recorder is
		 * already released.
		 */
		void onRecordingSaved(MediaRecorder recorder, String path);

		/**
		 * The recorder passed is the current one, which is null once stopRecording has run.
		 */
		void onRecordingProgress(MediaRecorder recorder, String path, long duration);

		/** Volume level 1 to 4. */
		void onRecordingVolume(MediaRecorder recorder, String path, int volume);

		/**
		 * Sent both when setup fails in startRecording and when stop throws in stopRecording; in
		 * both cases the recorder is already released.
		 */
		void onRecordingFailed(MediaRecorder recorder, String path);

		/**
		 * Sent after the onRecordingSaved or onRecordingFailed of stopRecording, but never after a
		 * failed start.
		 */
		void onRecordingStopped(MediaRecorder recorder, String path);
	}

	/**
	 * AudioListener that ignores every event; override the ones needed.
	 */
	public static class AudioListenerAdapter implements AudioListener {
		public void onPlaybackStarted(MediaPlayer player, String path) {
		}

		public void onPlaybackFailed(String path) {
		}

		public void onPlaybackPaused(MediaPlayer player) {
		}

		public void onPlaybackCompleted(MediaPlayer player) {
		}

		public void onPlaybackError(MediaPlayer player) {
		}

		public void onRecordingSaved(MediaRecorder recorder, String path) {
		}

		public void onRecordingProgress(MediaRecorder recorder, String path, long duration) {
		}

		public void onRecordingVolume(MediaRecorder recorder, String path, int volume) {
		}

		public void onRecordingFailed(MediaRecorder recorder, String path) {
		}

		public void onRecordingStopped(MediaRecorder recorder, String path) {
		}
	}

	/**
	 * Asset paths that LogFileWriter.resolveAssetPath turns into the file paths the playXxxSound
	 * helpers pass to playFile.
	 */
	static final String SUCCESS_SOUND = "ttl/right.mp3";
	static final String FAILURE_SOUND = "ttl/wrong.mp3";
	static final String TEACH_SUCCESS_SOUND = "ttl/teach_right.mp3";
	static final String TEACH_FAILURE_SOUND = "ttl/teach_wrong.mp3";
	static final String COUNTDOWN_SOUND = "ttl/countdown.mp3";

	private static AudioUtil instance;

	public static synchronized AudioUtil getInstance() {
		// The class lock makes sure only one shared instance is built and the tick listener is
		// added just once.
		if (instance == null) {
			instance = new AudioUtil();
			// The app's timer ticks drive the recording progress and the playing notice.
			MobileListenerManager.getInstance().add(new TickTimerListener(instance));
		}
		return instance;
	}

	public static AudioUtil instance() {
		// Same shared instance as getInstance.
		return getInstance();
	}

	/**
	 * Guarded by its own lock rather than the instance's monitor, so adding and removing listeners
	 * does not wait for playback or recording calls.
	 */
	private final List<AudioListener> listeners = new ArrayList<AudioListener>();

	/**
	 * The current player, null when nothing is loaded; it is set only after a successful start and
	 * cleared by stop and notifyPlaybackCompleted.
	 */
	MediaPlayer player;
	/**
	 * Path of the file in player, read by isPlayingPath and getPlayerForPath; it is null whenever
	 * player is.
	 */
	String playingPath;
	/**
	 * True only between pause and resume or stop; resume checks it, so a player that is stopped or
	 * was never paused is not restarted.
	 */
	boolean paused;

	/**
	 * Non-null only between a successful start in startRecording and the next stopRecording.
	 */
	MediaRecorder recorder;
	String recordingPath;
	/** Start time of the running recording, 0 when none runs. */
	long recordStartTime;
	long lastRecordTime;

	/**
	 * A player of its own, for example for a screen's background music; the sounds of the app
	 * use getInstance().
	 */
	public AudioUtil() {
	}

	public void addListener(AudioListener listener) {
		synchronized (listeners) {
			// Null listeners and listeners already registered are ignored, so a listener added
			// twice is still called once per event.
			if (listener != null && !listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public void removeListener(AudioListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	private List<AudioListener> snapshot() {
		synchronized (listeners) {
			// The copy is made under the lock and iterated without it, so a listener that removes
			// itself during a callback still gets the current event.
			return new ArrayList<AudioListener>(listeners);
		}
	}

	// ---- playback ----

	public MediaPlayer play(String path) {
		// From the start, not looping, at normal speed; the same as playFile.
		return playFileWithOptions(path, false, 0, 1f);
	}

	public MediaPlayer playFile(String path) {
		return playFileWithOptions(path, false, 0, 1f);
	}

	public MediaPlayer playFileLooping(String path, boolean looping) {
		return playFileWithOptions(path, looping, 0, 1f);
	}

	/**
	 * Stops what plays and plays the file from position (ms) at the playback speed (1 is normal,
	 * e.g. 0.8 or 1.2 from the speed picker; applied from Android 6, earlier systems play at normal
	 * speed). Returns the player, or null when the file can't be played (listeners get
	 * onPlaybackFailed).
	 */
	public synchronized MediaPlayer playFileWithOptions(String path, boolean looping, int position, float speed) {
		// Stopping first releases the old player even when the new path turns out to be
		// unplayable, so listeners get onPlaybackPaused for the old sound before any failure
		// event.
		stop();
		// A missing file is reported without creating a MediaPlayer.
		if (path == null || !new File(path).exists()) {
			notifyPlaybackFailed(path);
			return null;
		}
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setDataSource(path);
			mp.setLooping(looping);
			mp.setOnCompletionListener(new CompletionListener(this));
			// prepare blocks until the file is ready and must come before seekTo and start, as
			// MediaPlayer's state rules require.
			mp.prepare();
			// A position of 0 or below plays from the beginning.
			if (position > 0)
				mp.seekTo(position);
			// A speed of 0 or below, or exactly 1, keeps the default speed. For example, 1.2 on
			// Android 6 or later plays 20% faster, while the same call on older systems plays at
			// normal speed.
			if (speed > 0 && speed != 1f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
			mp.start();
		} catch (Exception e) {
			mp.release();
			notifyPlaybackFailed(path);
			return null;
		}
		// The fields are set only after start succeeded, so player never refers to a player that
		// failed.
		player = mp;
		playingPath = path;
		paused = false;
		// Listeners run while the monitor is held, so other threads calling into this instance
		// wait until the listeners return.
		for (AudioListener l : snapshot())
			l.onPlaybackStarted(mp, path);
		return mp;
	}

	public void playSuccessSound() {
		// The asset path is resolved on each call; if the resolved file does not exist, only
		// onPlaybackFailed is sent.
		playFile(LogFileWriter.getInstance().resolveAssetPath(SUCCESS_SOUND));
	}

	public void playFailureSound() {
		playFile(LogFileWriter.getInstance().resolveAssetPath(FAILURE_SOUND));
	}

	public void playTeachSuccessSound() {
		playFile(LogFileWriter.getInstance().resolveAssetPath(TEACH_SUCCESS_SOUND));
	}

	public void playTeachFailureSound() {
		playFile(LogFileWriter.getInstance().resolveAssetPath(TEACH_FAILURE_SOUND));
	}

	public void playCountdownSound() {
		playFile(LogFileWriter.getInstance().resolveAssetPath(COUNTDOWN_SOUND));
	}

	/**
	 * Stops this player's sound.
	 */
	public void dismiss() {
		stop();
	}

	public synchronized boolean isPlaying() {
		try {
			// MediaPlayer.isPlaying throws IllegalStateException in some player states; that case
			// counts as not playing.
			return player != null && player.isPlaying();
		} catch (IllegalStateException e) {
			return false;
		}
	}

	public synchronized boolean isPlayingPath(String path) {
		// A paused file gives false: after pause the path still matches, but isPlaying is false.
		return path != null && path.equals(playingPath) && isPlaying();
	}

	/**
	 * The player of the given file while it is loaded, else null.
	 */
	public synchronized MediaPlayer getPlayerForPath(String path) {
		// Unlike isPlayingPath, this also returns the player while it is paused.
		return path != null && path.equals(playingPath) ? player : null;
	}

	public synchronized void pause() {
		// Pausing when nothing plays, or when already paused, does nothing and sends no event.
		if (isPlaying()) {
			player.pause();
			paused = true;
			for (AudioListener l : snapshot())
				l.onPlaybackPaused(player);
		}
	}

	public synchronized void resume() {
		// No listener event is sent on resume.
		if (player != null && paused) {
			paused = false;
			player.start();
		}
	}

	/**
	 * Stops and releases the player; listeners get onPlaybackPaused.
	 */
	public synchronized void stop() {
		// The fields are cleared before the listeners are told, so their state already shows
		// nothing loaded; the player passed to them is already released.
		MediaPlayer mp = player;
		if (mp == null)
			return;
		player = null;
		playingPath = null;
		paused = false;
		// stop can throw IllegalStateException in some player states; the exception is ignored
		// because release follows anyway.
		try {
			mp.stop();
		} catch (IllegalStateException e) {
		}
		mp.release();
		for (AudioListener l : snapshot())
			l.onPlaybackPaused(mp);
	}

	/**
	 * Length of the sound file in ms, -1 when it can't be read.
	 */
	public int getFileDuration(String path) {
		// The existence check avoids setting up a retriever for a missing path.
		if (path == null || !new File(path).exists())
			return -1;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// The duration metadata is text in milliseconds, so "2350" becomes 2350. Non-numeric
			// text throws and yields -1 through the catch.
			return duration == null ? -1 : Integer.parseInt(duration);
		} catch (Exception e) {
			return -1;
		} finally {
			// Runs on every path, including the returns above, and its own failure is ignored so
			// it never replaces the result.
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
	}

	void notifyPlaybackCompleted() {
		MediaPlayer mp;
		synchronized (this) {
			mp = player;
			// Looping players, and calls after the player was already stopped, return without an
			// event.
			if (mp == null || mp.isLooping())
				return;
			player = null;
			playingPath = null;
			// Only the field update and release are under the monitor; the listeners are called
			// after it is let go.
			mp.release();
		}
		for (AudioListener l : snapshot())
			l.onPlaybackCompleted(mp);
	}

	void notifyPlaybackFailed(String path) {
		for (AudioListener l : snapshot())
			l.onPlaybackFailed(path);
	}

	void notifyPlaybackError() {
		// May pass null to listeners when no player is loaded.
		MediaPlayer mp = player;
		for (AudioListener l : snapshot())
			l.onPlaybackError(mp);
	}

	// ---- recording ----

	/**
	 * Starts recording into the file after the delay (ms), off the calling thread.
	 */
	public void scheduleRecording(String outputFile, long delayMillis) {
		// Hands a UrlLoadTask for this instance and file to MainThread.postDelayed; nothing is
		// checked or started before the delay ends.
		MainThread.postDelayed(new UrlLoadTask(this, outputFile), delayMillis);
	}

	synchronized void startRecording(String path) {
		// Any playing sound is stopped and an earlier recording finished first, so listeners get
		// the events for the old file before the new one begins.
		stop();
		if (recorder != null)
			stopRecording();
		MediaRecorder mr = new MediaRecorder();
		try {
			File parent = new File(path).getParentFile();
			// Missing parent folders are created; the result of mkdirs is not checked.
			if (parent != null)
				parent.mkdirs();
			// MediaRecorder needs source, then format, then encoder, then output file, all before
			// prepare; the file is written as AAC in an ADTS stream.
			mr.setAudioSource(MediaRecorder.AudioSource.MIC);
			mr.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
			mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mr.setOutputFile(path);
			mr.prepare();
			mr.start();
		} catch (Exception e) {
			// On failure recorder stays null, and listeners get onRecordingFailed with the already
			// released recorder.
			mr.release();
			for (AudioListener l : snapshot())
				l.onRecordingFailed(mr, path);
			return;
		}
		recorder = mr;
		recordingPath = path;
		// Wall-clock start time; stopRecording sets it back to 0.
		recordStartTime = System.currentTimeMillis();
		lastRecordTime = 0;
	}

	/**
	 * Stops the running recording: listeners get onRecordingSaved when the file was written, else
	 * onRecordingFailed, and then onRecordingStopped.
	 */
	public synchronized void stopRecording() {
		MediaRecorder mr = recorder;
		String path = recordingPath;
		if (mr == null)
			return;
		// recorder is cleared before stopping, so later calls see no running recording;
		// recordingPath keeps the last file path.
		recorder = null;
		recordStartTime = 0;
		boolean saved;
		try {
			mr.stop();
			saved = true;
		} catch (RuntimeException e) {
			// stop throws when nothing was recorded
			saved = false;
		}
		mr.release();
		// Two separate loops mean every listener gets the outcome event before any listener gets
		// onRecordingStopped.
		for (AudioListener l : snapshot()) {
			if (saved)
				l.onRecordingSaved(mr, path);
			else
				l.onRecordingFailed(mr, path);
		}
		for (AudioListener l : snapshot())
			l.onRecordingStopped(mr, path);
	}

	int getMaxAmplitude() {
		try {
			// 0 when no recording runs or the recorder throws; otherwise the peak amplitude since
			// the previous call, as MediaRecorder defines it.
			return recorder == null ? 0 : recorder.getMaxAmplitude();
		} catch (Exception e) {
			return 0;
		}
	}

	void notifyRecordingProgress(String path, long duration) {
		for (AudioListener l : snapshot())
			l.onRecordingProgress(recorder, path, duration);
	}

	void notifyRecordingVolume(String path, int volume) {
		for (AudioListener l : snapshot())
			l.onRecordingVolume(recorder, path, volume);
	}
}

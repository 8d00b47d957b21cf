/*
 * Resolves file paths for the app, and each getter creates the needed directory before returning
 * the path. Most paths live under the app's folder on external storage and the rest under the
 * internal cache directory. It also maps download urls to hashed file names with an in-memory
 * lookup and copies assets into the internal cache. Only in test mode, it appends debug log text
 * to one file per tag per day. A single shared instance is reached through getInstance. The static
 * directory fields read the application context when the class loads, so that context must be
 * available before first use.
 */
package com.selnedor.android.cache;

import android.os.Environment;

import com.selnedor.android.library.cache.LruSizeCache;
import com.selnedor.android.library.cache.WeakValueCache;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.StorageMemoryInfo;
import com.lorvavik.client.AppConfig;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.crypto.CryptoHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

public class LogFileWriter {

	private static final LogFileWriter INSTANCE = new LogFileWriter();
	/**
	 * Each path falls back to one built from the package name when the checked context call
	 * returns null. databaseDir asks for the path of a database named delete and then strips that
	 * name to get the folder.
	 */
	private static final String filesDir = AppContextHolder.getAppContext().getCacheDir() == null ? "/data/data/"
			+ ActivityUtils.KeyboardUtil.getPackageName(AppContextHolder.getAppContext()) + "/files" : AppContextHolder.getAppContext().getFilesDir()
			.getAbsolutePath();
	private static final String cacheDir = AppContextHolder.getAppContext().getCacheDir() == null ? "/data/data/"
			+ ActivityUtils.KeyboardUtil.getPackageName(AppContextHolder.getAppContext()) + "/cache" : AppContextHolder.getAppContext().getCacheDir()
			.getAbsolutePath();
	private static final String databaseDir = (AppContextHolder.getAppContext().getDatabasePath("delete") == null ? "/data/data/"
			+ ActivityUtils.KeyboardUtil.getPackageName(AppContextHolder.getAppContext()) + "/databases/delete" : AppContextHolder.getAppContext()
			.getDatabasePath("delete").getAbsolutePath()).replace("/delete", "");

	// Recent files in memory
	private WeakValueCache<String> memoryCache = new WeakValueCache<String>();
	// File system history
	private LruSizeCache recentFiles = new LruSizeCache(200);

	public static LogFileWriter getInstance() {
		return INSTANCE;
	}

	private LogFileWriter() {
	}

	private static String getExternalRoot() {
		// Root of every external path: the external storage directory, then Android/data, then the
		// package name, with no trailing slash.
		return Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + AppContextHolder.getAppContext().getPackageName();
	}

	// Creates the parent directory of the given path.
	private void ensureDir(String path) {
		AppContextHolder.getAppContext().getExternalCacheDir();
		// Cuts at the last slash, so a path ending in a slash creates the directory itself and a
		// file path creates its parent; for example, root/http/abc creates root/http. A path with
		// no slash at all makes substring throw.
		File file = new File(path.substring(0, path.lastIndexOf("/")));
		if (!file.exists()) {
			file.mkdirs();
		} else if (!file.isDirectory()) {
			file.delete();
			file.mkdirs();
		}
	}

	public String getLogDir() {
		String logPath = getExternalRoot() + "/log/";
		ensureDir(logPath);
		return logPath;
	}

	/**
	 * Temp directory.
	 */
	public String getTmpDir() {
		String tmpPath = getExternalRoot() + "/tmp/";
		ensureDir(tmpPath);
		return tmpPath;
	}

	/**
	 * Debug log directory.
	 */
	public String getDebugLogDir() {
		String logPath = getExternalRoot() + "/debuglog/";
		ensureDir(logPath);
		return logPath;
	}

	/**
	 * Thumbnail directory.
	 */
	public String getThumbsDir() {
		String thumbsDirPath = getExternalRoot() + "/thumbs/";
		ensureDir(thumbsDirPath);
		return thumbsDirPath;
	}

	private String getHttpDir() {
		String httpDir = getExternalRoot() + "/http/";
		ensureDir(httpDir);
		return httpDir;
	}

	public String getAudioDir() {
		String audioDir = getExternalRoot() + "/audio/";
		ensureDir(audioDir);
		return audioDir;
	}

	public String getHomeworkDir() {
		String dir = getExternalRoot() + "/homework/";
		ensureDir(dir);
		return dir;
	}

	public String getJsDir() {
		String dir = getExternalRoot() + "/js/";
		ensureDir(dir);
		return dir;
	}

	public String getCachedPath(String url) {
		// A url seen before returns the same path from memory without hashing again. On a miss,
		// the path is the hash of the url under the http folder, or under http/gif for gif urls.
		// That path is then recorded in memory and in the size-bounded history.
		String file = memoryCache.get(url);
		if (file == null) {
			if (isGif(url))
				file = getHttpDir() + "gif/" + ActivityUtils.HashUtils.hash(url);
			else
				file = getHttpDir() + ActivityUtils.HashUtils.hash(url);

			// Cache it in memory.
			memoryCache.put(url, file);
			// Cache to storage history
			recentFiles.add(file);
		}
		return file;
	}

	private boolean isGif(String uri) {
		if (uri == null)
			return false;
		// matches() must cover the whole string, so the url must end in gif with a character
		// before it. A url with a query string after the extension is not treated as gif.
		String pattern = "(.)*.gif";
		return Pattern.compile(pattern).matcher(uri).matches();
	}

	public String newThumbPath() {
		// A fresh random UUID, hashed, gives a new file name on each call.
		return getThumbsDir() + ActivityUtils.HashUtils.hash(UUID.randomUUID().toString());
	}

	public String getTrainPath() {
		return getThumbsDir() + UserSession.getInstance().getUid() + "_trainv4";
	}

	public String newTmpPath() {
		return getTmpDir() + ActivityUtils.HashUtils.hash(UUID.randomUUID().toString());
	}

	public String getCachePath(String path) {
		// Unlike most paths here, this one is under the internal cache directory, not external
		// storage.
		String result = cacheDir + "/" + path;
		ensureDir(result);
		return result;
	}

	/**
	 * Synchronized so two threads cannot interleave text in the same file. Nothing happens outside
	 * test mode, and any failure while writing is dropped.
	 */
	public synchronized void writeLog(String content, String tagName) {
		if (AppConfig.testMode) {
			try {
				// The file name is the tag, an underscore, today's date as yyyy-MM-dd and .txt, so
				// each tag starts a new file each day.
				String fileName = getDebugLogDir() + logFileName(tagName);
				boolean exist = new File(fileName).exists();
				// build device info
				if (!exist) {
					ActivityUtils.FileUtils.writeText(fileName, buildDeviceInfo(), true);
				}
				// Every entry is prefixed with the id and name of the calling thread.
				ActivityUtils.FileUtils.writeText(fileName, threadInfo() + content, true);
			} catch (Exception exception) {
			}
		}
	}

	private String buildDeviceInfo() {
		// The fifteen placeholders line up with the fifteen arguments in order, and the last field
		// is always empty. Runtime values are bytes divided by 1024 twice; for example, a max
		// memory of 268435456 gives 256.
		return String.format("%s\r\n" + "\r\n" + "Manufacturer: %s\r\n" + "Model: %s\r\n" + "Product: %s\r\n" + "\r\n"
				+ "Android Version: %s\r\n" + "API Level: %d\r\n" + "Heap Size: %sMB\r\n" + "\r\n" + "Total Size: %sMB\r\n"
				+ "\r\n" + "Free Memory Size: %sMB\r\n" + "\r\n" + "availMem Memory Size: %sMB\r\n" + "\r\n"
				+ "Rom Available Memory Size: %sMB\r\n" + "\r\n" + "Rom Total Memory Size: %sMB\r\n" + "\r\n"
				+ "SD Available Memory Size: %sMB\r\n" + "\r\n" + "SD Total Memory Size: %sMB\r\n" + "\r\n"
				+ "Version Route: %s\r\n" + "\r\n" + "Log Trace:\r\n" + "\r\n",

				(new Date()), android.os.Build.MANUFACTURER, android.os.Build.MODEL, android.os.Build.PRODUCT,
				android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT, Runtime.getRuntime().maxMemory() / 1024L / 1024L,
				Runtime.getRuntime().totalMemory() / 1024L / 1024L, Runtime.getRuntime().freeMemory() / 1024L / 1024L,
				StorageMemoryInfo.getAvailableMemoryMb(), StorageMemoryInfo.getAvailableInternalStorageMb(), StorageMemoryInfo.getTotalInternalStorageMb(),
				StorageMemoryInfo.getAvailableExternalStorageMb(), StorageMemoryInfo.getTotalExternalStorageMb(), "");
	}

	private String logFileName(String tagName) {
		return tagName + "_" + (new SimpleDateFormat("yyyy-MM-dd")).format(new Date()) + ".txt";
	}

	private String threadInfo() {
		return "Thread id:" + Thread.currentThread().getId() + "\r\n" + "Thread name:" + Thread.currentThread().getName() + "\r\n";
	}

	public void writeFile(String path, String content) {
		ActivityUtils.FileUtils.writeFile(path, content);
	}

	public String getCachePathFor(String cachePath) {
		return getInstance().getCachePath(cachePath);
	}

	public String copyAsset(String assetName, boolean override) {
		String target = null;
		// The asset is copied only when the target is missing or override is set. On an
		// IOException the method returns null instead of a path.
		try {
			target = getInstance().getCachePath(assetName);
			if (!ActivityUtils.FileUtils.exists(target) || override)
				ActivityUtils.FileUtils.writeData(target, ActivityUtils.FileUtils.readStream(AppContextHolder.getAppContext().getAssets().open(assetName)));

		} catch (IOException e) {
			target = null;
			System.out.println("mira toPathFromAssets error=" + e.getMessage());
		}
		return target;
	}

	public String getAssetPath(String assetName) {
		return copyAsset(assetName, false);
	}

	public void clearCache() {
		// getTmpDir creates the folder just before it is deleted, so after this call the folder is
		// gone until the next getTmpDir call makes it again.
		File tmp = new File(LogFileWriter.getInstance().getTmpDir());
		ActivityUtils.FileUtils.delete(tmp);
	}

	public String getJsPathFor(String uid, String address) {
		// The address is passed through CryptoHelper.encodeText to form the file name, inside a
		// sub-folder named after the uid.
		return getJsDir() + uid + "/" + CryptoHelper.encodeText(address);
	}

	/**
	 * Creates the directories under the storage root.
	 */
	public void initStorage() {
		// Each getter below creates its folder as a side effect; getDir with an empty name creates
		// the res folder.
		getLogDir();
		getTmpDir();
		getThumbsDir();
		getDir("");
		getCacheDir();
		getImageDir();
		getFileDir();
		getDataDir();
	}

	/**
	 * The storage root, ending with "/".
	 */
	public String getRootDir() {
		String dir = getExternalRoot() + "/";
		ensureDir(dir);
		return dir;
	}

	/**
	 * A path under the storage root; the parent directory is created.
	 */
	public String getPath(String subPath) {
		String path = getExternalRoot() + "/" + subPath;
		ensureDir(path);
		return path;
	}

	public String resolvePath(String subPath) {
		return getPath(subPath);
	}

	public String getFullPath(String name) {
		return getPath(name);
	}

	/**
	 * Directory of the downloaded lesson resources (word sounds, pictures), ending with "/".
	 */
	public String getDir(String subDir) {
		String dir = getExternalRoot() + "/res/" + subDir;
		// A trailing slash is added when missing, so ensureDir creates the folder itself instead
		// of its parent; getDir with a and with a/ give the same folder.
		if (!dir.endsWith("/"))
			dir = dir + "/";
		ensureDir(dir);
		return dir;
	}

	/**
	 * A new, unused file path in the temp directory.
	 */
	public String getFilePath() {
		return newTmpPath();
	}

	public String getFilePath(String fileName) {
		// Resource files sit directly in the res folder, and the name is appended as given.
		return getDir("") + fileName;
	}

	public String getAudioPath(String fileName) {
		return getFilePath(fileName);
	}

	/**
	 * The downloaded resource file, or null when it is not there.
	 */
	public File getFile(String fileName) {
		File file = new File(getFilePath(fileName));
		// Only existence is checked, so a directory with that name is returned too.
		return file.exists() ? file : null;
	}

	/**
	 * Local copies of server files, stored under their encoded url; ends with "/".
	 */
	public String getCacheDir() {
		String dir = getExternalRoot() + "/upload/";
		ensureDir(dir);
		return dir;
	}

	public String getRootPath() {
		return getCacheDir();
	}

	public String getStoragePath() {
		return getCacheDir();
	}

	public String getServerUrl() {
		return getCacheDir();
	}

	public String getImageDir() {
		String dir = getExternalRoot() + "/image/";
		ensureDir(dir);
		return dir;
	}

	public String getFileDir() {
		String dir = getExternalRoot() + "/file/";
		ensureDir(dir);
		return dir;
	}

	public String getDataDir() {
		String dir = getExternalRoot() + "/data/";
		ensureDir(dir);
		return dir;
	}

	public String getJsCacheDir() {
		return getJsDir();
	}

	public String getJsPath(String uid, String address) {
		return getJsPathFor(uid, address);
	}

	/**
	 * A new, unused path in the temp directory.
	 */
	public String getTempDir() {
		return newTmpPath();
	}

	public String getTempPath() {
		return newTmpPath();
	}

	/**
	 * A new path for a camera photo.
	 */
	public String getCurrentPath() {
		// The file name is the current time in milliseconds plus .jpg.
		return getThumbsDir() + System.currentTimeMillis() + ".jpg";
	}

	/**
	 * Where the file downloaded from the url is kept.
	 */
	public String getLocalPath(String url) {
		return getCachedPath(url);
	}

	public String getPlayPath(String url) {
		return getCachedPath(url);
	}

	public String resolveAssetPath(String assetName) {
		return copyAsset(assetName, false);
	}

	public String resolveAssetPath(String assetName, boolean override) {
		return copyAsset(assetName, override);
	}

	public boolean renameFile(String from, String to) {
		// The target's parent folder is made first. The result is that of File.renameTo, which is
		// false when the rename fails.
		ensureDir(to);
		return new File(from).renameTo(new File(to));
	}

	public void write(String content, String tagName) {
		writeLog(content, tagName);
	}

}

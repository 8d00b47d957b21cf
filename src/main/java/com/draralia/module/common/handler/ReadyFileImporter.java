package com.draralia.module.common.handler;

import com.selnedor.android.cache.LogFileWriter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.event.SessionEventHandler;
import com.talrivan.corefeature.education.handler.TrackManager;

import java.io.File;

/**
 * Runs when the network connection comes up, to upload crash logs left by earlier runs.
 */
public class ReadyFileImporter extends SessionEventHandler {

	// Reports each pending "*.ready.txt" crash log and renames it so it is not reported again.
	@Override
	public void onConnected() {
		String logFolder = LogFileWriter.getInstance().getLogDir();
		// Null when the folder is missing or unreadable; nothing is reported then.
		String[] readyFiles = new File(logFolder).list();
		if (readyFiles != null) {
			for (String readyFile : readyFiles) {
				String key = CommonUtil.findFirstGroup(readyFile, "(.+)\\.ready\\.txt$");
				if (key != null) {
					TrackManager.getInstance().trackOpen(-2);
					// Paths are joined by plain concatenation, so getLogDir must end with a
					// separator.
					String fullReadyFilePath = logFolder + readyFile;
					String fullFilePath = logFolder + key + ".txt";
					String str = CommonUtil.readFileText(fullReadyFilePath);
					// String.valueOf turns a null read into the text "null" instead of throwing;
					// line breaks become <br/> for the tracker.
					str = String.valueOf(str).replaceAll("\r\n", "<br/>").replaceAll("\n", "<br/>");
					TrackManager.getInstance().trackDeviceInfo(str);
					TrackManager.getInstance().trackClose(-2);
					// Renaming to "key.txt" drops the ready suffix, so the next pass skips this
					// file.
					LogFileWriter.getInstance().renameFile(fullReadyFilePath, fullFilePath);
				}
			}
		}
		// Chains to the base handler after all logs are processed.
		super.onConnected();
	}
	
}

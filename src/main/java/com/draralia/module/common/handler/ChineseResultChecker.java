/*
 * Checks whether an audio file exists for every word of a Chinese result in the log-file writer's
 * storage, stopping at the first word whose file is missing.
 */
package com.draralia.module.common.handler;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;

public class ChineseResultChecker {

	static final ChineseResultChecker instance = new ChineseResultChecker();
	
	public static ChineseResultChecker getInstance() {
		return instance;
	}

	public boolean hasAllAudio(ChineseResult result) {
		// A null result, word list or path counts as complete, so this returns true.
		if (result == null || result.getR() == null || result.getPath() == null) {
			return true;
		}
		
		for (ChineseWord word : result.getR()) {
			
			// A word whose getN() returns "a1" must have "a1.mp3" at the path the writer gives for
			// that name.
			String fileName = word.getN() + ".mp3";
			if (!ActivityUtils.FileUtil.exists(LogFileWriter.getInstance().getFilePath(fileName))) {
				return false;
			}
		}
		
		return true;
	}


	
}

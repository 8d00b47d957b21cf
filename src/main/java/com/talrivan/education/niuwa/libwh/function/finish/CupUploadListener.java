/*
 * Event listener handed out by createDataListener. When a cup upload reports success it reruns
 * setupViews so the treasure button reflects the new cup; failed uploads change nothing.
 */
package com.talrivan.education.niuwa.libwh.function.finish;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class CupUploadListener extends ModuleEventBase {
	final TrainFinishActivityWithTreasure activity;

	CupUploadListener(TrainFinishActivityWithTreasure activity) {
		this.activity = activity;
	}

	@Override
	public void onCupUploaded(EducationResponse.UploadCupResponseData data) {
		if (data.isOperationSuccessful()) {
			activity.setupViews();
		}
	}

}

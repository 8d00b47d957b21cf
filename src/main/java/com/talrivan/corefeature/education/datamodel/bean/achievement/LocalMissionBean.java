package com.talrivan.corefeature.education.datamodel.bean.achievement;

import java.io.Serializable;

/**
 * 本地考核纪录
 */

public class LocalMissionBean implements Serializable {
}

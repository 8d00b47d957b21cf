/*
 * Serializable bean with one package-private topIntro string and no accessors.
 */
package com.talrivan.corefeature.education.datamodel.bean.train;

import java.io.Serializable;

public class OverviewBeforeTrainBean implements Serializable {

    String topIntro;

}

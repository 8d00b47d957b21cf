package com.talrivan.corefeature.education.datamodel.response.body;

import java.io.Serializable;

/**
 * Body of the answer to a training start; the training itself sends nothing back, so it is empty.
 */
public class TrainActionBody implements Serializable {
}

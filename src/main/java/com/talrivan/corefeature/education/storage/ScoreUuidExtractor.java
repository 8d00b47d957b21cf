/*
 * Maps a SimpleScore to its uuid so that MathScoreStorage.listByScores can build its uuid IN
 * clause.
 */
package com.talrivan.corefeature.education.storage;

import com.lorvavik.util.KeyExtractor;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;

/**
 * 从成绩中取出 UUID 的 {@link com.lorvavik.util.KeyExtractor} 实现。
 */
class ScoreUuidExtractor implements KeyExtractor<String,SimpleScore> {
    final MathScoreStorage storage;

    ScoreUuidExtractor(MathScoreStorage storage) {
        this.storage = storage;
    }

    @Override
    public String extractKey(SimpleScore item) {
        return item.getUuid();
    }
}

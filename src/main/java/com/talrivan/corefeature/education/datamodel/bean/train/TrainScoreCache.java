/*
 * Holds two maps keyed by string, one of score lists and one of reading corrections, and moves
 * their contents between whole caches. splitScoreCaches breaks the score map into chunks,
 * addToScoreCache merges a chunk back in, newCorrectCache keeps only the corrections, and
 * parseByPath rebuilds a cache from encrypted JSON text.
 */
package com.talrivan.corefeature.education.datamodel.bean.train;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadCorrection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存训练的分数信息
 */
public class TrainScoreCache implements Serializable {

    Map<String, List<SimpleScore>> scoreCaches = new HashMap<>();
    Map<String, TikuReadCorrection> correctCaches = new HashMap<>();

    public Map<String, List<SimpleScore>> getScoreCaches() {
        return scoreCaches;
    }

    public void setScoreCaches(Map<String, List<SimpleScore>> scoreCaches) {
        this.scoreCaches = scoreCaches;
    }

    public Map<String, TikuReadCorrection> getCorrectCaches() {
        return correctCaches;
    }

    public void setCorrectCaches(Map<String, TikuReadCorrection> correctCaches) {
        this.correctCaches = correctCaches;
    }

    /**
     * Chunks the score map into new caches of at most 1000 entries each, in the map's key order;
     * for 2500 entries, count reaches 0, 1000 and 2000 at a chunk start, giving caches of 1000,
     * 1000 and 500. A null map yields an empty list, and the chunks hold the same list objects as
     * this cache, not copies.
     */
    public List<TrainScoreCache> splitScoreCaches(){
        List<TrainScoreCache> result = new ArrayList<>();
        TrainScoreCache cache = null;
        int count = 0;
        if(this.scoreCaches == null){
            return result;
        }
        for(String uuid : scoreCaches.keySet()){
            if(count % 1000 == 0){
                cache = new TrainScoreCache();
                result.add(cache);
            }
            cache.getScoreCaches().put(uuid, scoreCaches.get(uuid));
            count++;
        }
        return result;
    }

    public void addToScoreCache(TrainScoreCache cache){
        if(cache != null && cache.getScoreCaches() != null){
            // An entry from the other cache replaces any existing entry with the same key.
            for(String uuid: cache.getScoreCaches().keySet()){
                this.scoreCaches.put(uuid, cache.getScoreCaches().get(uuid));
            }
        }
    }

    /**
     * 生成一个只带纠错信息的缓存
     */
    public TrainScoreCache newCorrectCache(){
        // The new cache keeps its default empty score map, so only correction data is carried
        // over.
        TrainScoreCache cache = new TrainScoreCache();
        cache.setCorrectCaches(CollectionUtils.orEmptyMap(this.getCorrectCaches()));
        return cache;
    }

    public static TrainScoreCache parseByPath(String path){
        TrainScoreCache cache = JsonUtil.parseAs(CryptoHelper.decryptText(ClientContext.getInstance().getClock().normalizeText(path)), TrainScoreCache.class);
        // A null parse result is replaced by an empty cache, so this method never returns null.
        if(cache == null){
            cache = new TrainScoreCache();
        }
        return cache;
    }
}

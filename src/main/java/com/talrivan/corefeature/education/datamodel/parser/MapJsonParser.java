/*
 * Turns a JSON object string into a typed Map the same way the list parser does: the input is
 * wrapped as the value of a "body" key and parsed into a nested subclass whose declared superclass
 * fixes the key and value types. parse never returns null; empty or missing data gives an empty
 * HashMap.
 */
package com.talrivan.corefeature.education.datamodel.parser;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.FriendBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.LocalMissionBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.MissionBonusBean;

import java.util.HashMap;
import java.util.Map;

public class MapJsonParser<K,V> {
    /**
     * Named to match the "body" key that parse wraps around the input.
     */
    Map<K,V> body;

    public Map<K, V> getBody() {
        return body;
    }

    public void setBody(Map<K, V> body) {
        this.body = body;
    }

    /**
     * For example, {"a":3} with StringLongMapParser.class becomes {"body":{"a":3}} and then a
     * one-entry map from "a" to 3L; empty input, a null parse result or a null body give a new
     * empty HashMap.
     */
    public static <K,V> Map<K, V> parse(String json, Class<? extends MapJsonParser<K,V>> cls) {
        if (CommonUtil.isEmpty(json)) {
            return new HashMap<>();
        } else {
            MapJsonParser<K,V> bodyParser = JsonUtil.parseAs("{\"body\":" + json + "}", cls);
            if (bodyParser != null && bodyParser.getBody() != null) {
                return bodyParser.getBody();
            } else {
                return new HashMap<>();
            }
        }
    }

    public static class CommentDataMapParser extends MapJsonParser<String,CommentData> {
    }

    public static class FriendBeanMapParser extends MapJsonParser<String,FriendBean> {
    }

    public static class SimpleTreasureBeanMapParser extends MapJsonParser<String,SimpleTreasureBean> {
    }

    public static class LocalMissionBeanJsonMapParser extends MapJsonParser<String,LocalMissionBean> {
    }

    public static class MissionBonusBeanJsonMapParser extends MapJsonParser<String,MissionBonusBean> {
    }

    public static class CupBeanJsonMapParser extends MapJsonParser<String,CupBean> {
    }

    public static class StringLongMapParser extends MapJsonParser<String,Long> {
    }

}

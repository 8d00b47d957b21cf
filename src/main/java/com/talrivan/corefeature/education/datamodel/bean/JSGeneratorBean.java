/*
 * Turns a list of scripts into question data. jsResult() runs each script in jsArray through the
 * client clock's buildRequestParams with paramFromJava, caches each resulting map in an encrypted
 * file, and keeps the list in memory. applyJS hands out one result by index and deletes that
 * result's cache file, so applying the same index again regenerates it. support() checks that
 * every script produced a usable result, and datas holds child items whose own generators are used
 * by generators() and explain(). Every result is withheld while the version is outside the upload
 * limit.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class JSGeneratorBean implements Serializable {

    private List<String> jsArray;
    private String name;
    private String tag;
    private String level;
    private String version;

    /**
     * Child items; when this list is non-empty, generators() and explain() use the children's
     * generator beans.
     */
    List<Tikuable> datas = new ArrayList<>();

    /**
     * Passed to buildRequestParams; its "index" and "numIndex" entries also go into the cache key,
     * so each index caches separately.
     */
    Map<String,Object> paramFromJava;

    /**
     * One map per script in jsArray order; a script whose result is null is left out, which
     * shortens the list and makes support() false.
     */
    private List<Map<String, String>> jsResult;

    public Map<String, Object> getParamFromJava() {
        return paramFromJava;
    }

    public void setParamFromJava(Map<String, Object> paramFromJava) {
        this.paramFromJava = paramFromJava;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<Tikuable> getDatas() {
        return datas;
    }

    public void setDatas(List<Tikuable> datas) {
        this.datas = datas;
    }

    public List<String> getJsArray() {
        return jsArray;
    }

    public void setJsArray(List<String> jsArray) {
        this.jsArray = jsArray;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<Tikuable> datas(){
        return datas;
    }

    /**
     * Never empty: returns this bean alone when there are no datas, otherwise one generator per
     * data item.
     */
    public List<JSGeneratorBean> generators(){
        List<JSGeneratorBean> ret = new ArrayList<>();
        if(CommonUtil.isEmptyObject(datas)){
            ret.add(this);
        }else{
            for(Tikuable p:datas){
                ret.add(p.jsGeneratorBean());
            }
        }
        return ret;
    }

    /**
     * Greys the text unless this bean or any child supports its scripts. Returns null when datas
     * is empty; otherwise it shows only the first item's HTML-escaped explanation, placed after
     * line breaks that stripPrefix trims.
     */
    public String explain() {
        String ret = null;
        boolean checked = this.support();
        if(!CommonUtil.isEmptyObject(datas)){
            for(Tikuable p:datas){
                if(p.jsGeneratorBean().support()){
                    checked = true;
                }
            }
        }
        if(!CommonUtil.isEmptyObject(datas)){
            ret = "<br/><br/><font "+(checked?"":" color='#a0a0a0'")+">"
                    + CommonUtil.escapeHtml(CommonUtil.nullToEmpty(datas.get(0).getExplain()));
            ret = CommonUtil.stripPrefix(ret+"</font>", "<br/>");
        }
        return ret;
    }

    public String tag() {
        return CommonUtil.isEmptyObject(getTag())?"智能出题器":getTag();
    }

    /**
     * Returns null when there are no scripts or no results. idx is capped at the last result, e.g.
     * 3 results and idx 5 give 2. If that script's cache file is gone, the list is cleared and
     * rebuilt first; the chosen map then gets a "jsIndex" entry and its cache file is deleted.
     */
    public Map<String, String> applyJS(int idx) {
        Map<String, String> ret = null;

        if(!CommonUtil.isEmptyObject(jsArray) && jsResult() != null){
            idx = Math.min(jsResult().size() - 1,idx);
            String js = jsArray.get(idx);
            String key = jsCachePath(js);
            if(!CommonUtil.fileExists(key)){
                jsResult = null;
            }
            ret = jsResult().get(idx);
            if(ret != null){
                ret.put("jsIndex",""+idx);
            }
            deleteJSCache(key);
        }
        return ret;
    }

    /**
     * For example, script s with index 3 and numIndex 1 becomes "s|index:3|numIndex:1" before the
     * clock's encodeValue turns it into the file key.
     */
    private String jsCachePath(String js) {
        if(paramFromJava != null && paramFromJava.get("index") != null){
            js += "|index:" + paramFromJava.get("index");
        }
        if(paramFromJava != null && paramFromJava.get("numIndex") != null){
            js += "|numIndex:" + paramFromJava.get("numIndex");
        }
        return ClientContext.getInstance().getClock().encodeValue(js);
    }

    /**
     * Checks the upload limit on every call, so a stored list is hidden while the check fails. The
     * list is built only when scripts exist and nothing is stored, and onJsGenerated fires first;
     * each script reads its cache file or, on a miss, is evaluated and its result saved.
     */
    public List<Map<String, String>> jsResult() {
        if(!TikuQuestionHelper.getInstance().isWithinUploadLimit(getVersion())){
            return null;
        }
        if(!CommonUtil.isEmptyObject(jsArray) && jsResult == null){
            List<Map<String, String>> ret = new ArrayList<>();
            EventHub.getInstance().onJsGenerated(this);
            for(String js:jsArray){
                String key = jsCachePath(js);
                Map<String, String> result = readJSCache(key);
                if(result == null){
                    result = ClientContext.getInstance().getClock().buildRequestParams(js,
                            Arrays.asList("localType","question","anwser","a","b","c","d","dparam","index","numIndex"),getParamFromJava());
                    saveJSCache(key,result);
                }
                if(result != null){
                    ret.add(result);
                }
            }
            jsResult = ret;
        }
        return jsResult;
    }

    /**
     * Stores a list directly without running any script; passing null makes the next jsResult()
     * rebuild the list.
     */
    public void valueJsResult(List<Map<String, String>> jsResult) {
        this.jsResult = jsResult;
    }

    /**
     * Example: localType "7" passes, "3" is logged as unknown and fails, and a missing or
     * non-numeric value becomes -1 and fails without a log. Any such failure, an empty result or a
     * count that differs from jsArray's makes the whole bean unsupported.
     */
    public boolean support() {
        boolean ret = true;
        if(CommonUtil.isEmptyObject(jsResult()) || jsResult().size() != CollectionUtils.orEmptyList(jsArray).size()){
            ret = false;
        }else {
            for(Map<String, String> p:jsResult()){
                int localType = CommonUtil.parseIntOrDefault(p.get("localType"), -1);
                if(localType <= 0){
                    ret = false;
                    break;
                }
                if(!(localType==14 || localType==8 || localType==1 || localType==7)){
                    FatalLog.logFatal(new Exception("unknown type"+localType));
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }


    /**
     * Defaults to 2 when level is missing or not an integer.
     */
    public int level() {
        return CommonUtil.parseIntOrDefault(getLevel(), 2);
    }

    public void deleteJSCache(String key) {
        CommonUtil.deleteFile(key);
    }

    /**
     * Returns null when the file is missing or empty; otherwise the text is decrypted and parsed
     * as JSON into a map.
     */
    public Map<String, String> readJSCache(String key) {
        Map<String, String> ret = null;
        if(CommonUtil.fileExists(key) && CommonUtil.getFileLength(key)>0){
            String val = CommonUtil.readFileText(key);
            ret = JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(val), Map.class);
        }
        return ret;
    }

    /**
     * The reverse of readJSCache: JSON first, then encryption, then bytes in the platform default
     * charset from getBytes().
     */
    public void saveJSCache(String key, Map<String, String> val) {
        CommonUtil.writeFileBytes(key,CryptoHelper.encryptTextWithKey(JsonUtil.toJson(val)).getBytes());
    }
}

/*
 * Holds one word entry (a key, a ps string, picture and voice strings, explanation pairs and
 * example-sentence pairs) and renders it as text or HTML. The two lists start empty and feed the
 * rendering methods, which differ in layout and in how many entries they show. merge folds a
 * second entry into this one, keeping this entry's items first and dropping any item whose
 * uniqueKey was already seen. voiceUrl and toVoicePath derive a remote address and a local path
 * from the voice string, and the path falls back to the key.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IcibaBean implements Serializable {

    private String key;
    private String ps;
    private String pic;
    /**
     * Example sentences; the rendering methods show each pair's key and value together, and merge
     * deduplicates them by uniqueKey.
     */
    List<KeyValueBean> sentences = new ArrayList<>();
    private String voice;
    /**
     * Explanations; in toExplainHtml and toExplain, a pair whose key fails isValid is rendered
     * from its value alone.
     */
    List<SimpleKeyValueBean> explains = new ArrayList<>();

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public List<KeyValueBean> getSentences() {
        return sentences;
    }

    public void setSentences(List<KeyValueBean> sentences) {
        this.sentences = sentences;
    }

    public List<SimpleKeyValueBean> getExplains() {
        return explains;
    }

    public void setExplains(List<SimpleKeyValueBean> explains) {
        this.explains = explains;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * True only when both lists are empty, so an entry that has only ps, pic or voice set still
     * counts as empty.
     */
    public boolean empty(){
        return CommonUtil.isEmptyObject(explains) && CommonUtil.isEmptyObject(sentences);
    }

    /**
     * Numbers each explanation from 1 and returns an empty string when the list is empty; an entry
     * without a valid key renders as just its value, e.g. "2. apple<br/>".
     */
    public String toExplainHtml(){
        int j = 1;
        StringBuilder buffer = new StringBuilder();
        if(!CommonUtil.isEmptyObject(explains)){
            for(SimpleKeyValueBean _p:getExplains()){
                buffer.append(j+". ");
                if(CommonUtil.isValid(_p.getKey())){
                    // The key is printed on its own line and the value is indented four
                    // non-breaking spaces below it, e.g. "1.
                    // n.<br/>&nbsp;&nbsp;&nbsp;&nbsp;apple<br/>".
                    buffer.append(CommonUtil.nullToEmpty(_p.getKey())+"<br/>&nbsp;&nbsp;&nbsp;&nbsp;");
                }
                buffer.append( CommonUtil.nullToEmpty(_p.getValue()) +"<br/>");
                j++;
            }

        }
        return buffer.toString();
    }

    /**
     * The loop breaks after its first pass, so only the first sentence is shown: its key followed
     * by its value in full-width brackets. With no sentences the result is empty.
     */
    public String toOneSentence(){

        StringBuilder buffer = new StringBuilder();
        for(KeyValueBean sentence:getSentences()){
            buffer.append("例句: ");
            buffer.append(CommonUtil.nullToEmpty(sentence.getKey())+"（"+CommonUtil.nullToEmpty(sentence.getValue())+"）");
            break;
        }
        return buffer.toString();
    }
    /**
     * Always ends with two line breaks, so an entry with no ps and empty lists still returns
     * "<br/><br/>". Explanations are numbered by toExplainHtml, so i counts only the sentences.
     */
    public String toSimpleHtml(){
        StringBuilder buffer = new StringBuilder();
        int i = 1;
        buffer.append(CommonUtil.nullToEmpty(getPs()));
        if(!CommonUtil.isEmptyObject(explains)){
            buffer.append("<br/><br/>");
            buffer.append(toExplainHtml());
        }
        if(!CommonUtil.isEmptyObject(sentences)){
            buffer.append("<br/>例句:");
            for(KeyValueBean sentence:getSentences()){
                buffer.append("<br/><br/>"+i+". "+CommonUtil.nullToEmpty(sentence.getKey()) + "<br/>   " + CommonUtil.nullToEmpty(sentence.getValue()));
                i++;
            }
        }
        buffer.append("<br/><br/>");
        return buffer.toString();
    }
    /**
     * Unlike toSimpleHtml, this puts each explanation's key and value on one line.
     */
    public String toHtml() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("<h1>"+getKey()+"</h1>");
        buffer.append("<h3>"+ CommonUtil.nullToEmpty(getPs())+"</h3>");

        int i = 1;
        if(!CommonUtil.isEmptyObject(explains)){
            buffer.append("解释:<br/>");
            for(SimpleKeyValueBean _p:getExplains()){
                buffer.append("<br/>"+i+". "+CommonUtil.nullToEmpty(_p.getKey()) + " " + CommonUtil.nullToEmpty(_p.getValue()));
                i++;
            }
        }

        if(!CommonUtil.isEmptyObject(sentences)){
            // Reset so sentence numbering restarts at 1 after the explanations.
            i = 1;
            buffer.append("<br/><br/>例句:");
            for(KeyValueBean sentence:getSentences()){
                buffer.append("<br/><br/>"+i+". "+CommonUtil.nullToEmpty(sentence.getKey()) + "<br/>   " + CommonUtil.nullToEmpty(sentence.getValue()));
                i++;
            }
        }

        String ret = buffer.toString();
        // Spaces are swapped for &nbsp; after the tags are built, so the space inside "<br/>"
        // itself is unaffected, but any space in a key or value becomes non-breaking.
        ret = ret.replaceAll("\\n", "<br/>");
        // This also turns the three-space indent after each sentence key into three &nbsp;, so the
        // browser keeps the indent instead of collapsing it.
        ret = ret.replaceAll(" ", "&nbsp;");
        return ret;
    }


    /**
     * Returns null for a null voice. Otherwise only the part after the last slash has its spaces
     * encoded as %20 before toFullUrl, e.g. "a b/c d.mp3" becomes "a b/c%20d.mp3"; a voice with no
     * slash is passed on unchanged.
     */
    public String voiceUrl() {

        if(voice == null){
            return null;
        }

        String ret = null;
        int end = voice.lastIndexOf("/");
        if (end >= 0) {
            ret = UserDataManager.getInstance().toFullUrl(voice.substring(0,end) + "/" + voice.substring(end + 1).replaceAll(" ","%20"));
        }else{
            ret =  UserDataManager.getInstance().toFullUrl(voice);
        }

        return ret;
    }

    /**
     * Uses the file name after the last slash of voice, e.g. "x/apple.mp3" gives
     * firstLetterPath("apple.mp3"); an empty voice, or one with no slash, falls back to the key.
     */
    public String toVoicePath() {

        if(!CommonUtil.isEmptyObject(this.voice)){
            int end = voice.lastIndexOf("/");
            if (end >= 0) {
                return TrainHelper.firstLetterPath(this.voice.substring(end + 1));
            }
        }

        return TrainHelper.firstLetterPath(this.key);
    }

    /**
     * 每条解释只取分号前的第一项
     */
    public String toExplain() {
        // Full-width semicolons are turned into ";" first, so either kind cuts the value. Entries
        // are joined by one space, and a valid key is glued to its value with no gap, e.g. key
        // "n." and value "apple；tree" give "n.apple".
        StringBuilder buffer = new StringBuilder();

        int i = 1;
        if(!CommonUtil.isEmptyObject(explains)){
            for(SimpleKeyValueBean _p:getExplains()){
                if(i != 1){
                    buffer.append(" ");
                }
                if(CommonUtil.isValid(_p.getKey())){
                    buffer.append(CommonUtil.nullToEmpty(_p.getKey()));
                }
                String value = CommonUtil.nullToEmpty(_p.getValue()).replaceAll("；", ";");
                int index = value.indexOf(";");
                if(index >= 0){
                    value = value.substring(0,index);
                }
                buffer.append(value);
                i++;
            }
        }

        String ret = buffer.toString();
        return ret;
    }

    /**
     * ps and pic are taken from ic only when this entry's own are empty; key and voice are left as
     * they are. ic must not be null, and a null list on either side counts as empty.
     */
    public void merge(IcibaBean ic){
        if(CommonUtil.isEmptyObject(this.ps)){
            this.ps = ic.getPs();
        }
        if(CommonUtil.isEmptyObject(this.pic)){
            this.pic = ic.getPic();
        }
        Map<String,Boolean> exists = new HashMap<>();
        List<SimpleKeyValueBean> explains = new ArrayList<>();
        // Both lists are rebuilt with this entry's items first, then ic's, keeping the first item
        // per uniqueKey, so duplicates already inside this entry are dropped too.
        for(SimpleKeyValueBean p:CollectionUtils.orEmptyList(this.getExplains())){
            if(exists.get(p.uniqueKey()) == null){
                exists.put(p.uniqueKey(),true);
                explains.add(p);
            }
        }
        for(SimpleKeyValueBean p:CollectionUtils.orEmptyList(ic.getExplains())){
            if(exists.get(p.uniqueKey()) == null){
                exists.put(p.uniqueKey(),true);
                explains.add(p);
            }
        }
        // The field now points to a new list, so a list obtained earlier from getExplains no
        // longer belongs to this entry.
        this.explains = explains;

        exists = new HashMap<>();
        List<KeyValueBean> sentences = new ArrayList<>();
        for(KeyValueBean p:CollectionUtils.orEmptyList(this.getSentences())){
            if(exists.get(p.uniqueKey()) == null){
                exists.put(p.uniqueKey(),true);
                sentences.add(p);
            }
        }
        for(KeyValueBean p:CollectionUtils.orEmptyList(ic.getSentences())){
            if(exists.get(p.uniqueKey()) == null){
                exists.put(p.uniqueKey(),true);
                sentences.add(p);
            }
        }
        this.sentences = sentences;
    }

    /**
     * Uses only the first explanation, formed as key, a space, then value, and returns null when
     * there are none. The regex removes whitespace plus everything from the first 【 to the last 】,
     * e.g. an empty key and value "apple【x】" give " apple", then "apple" after the leading trim.
     */
    public String chineseMeaning() {
        String ret = null;
        if(!CommonUtil.isEmptyObject(getExplains())){
            SimpleKeyValueBean _p = getExplains().get(0);
            ret = CommonUtil.nullToEmpty(_p.getKey()) + " " + CommonUtil.nullToEmpty(_p.getValue());
            ret = ret.replaceAll("\\s*【.*】","");
            ret = CommonUtil.trimLeadingWhitespace(ret);
        }
        return ret;
    }
}

/*
 * Extends JSGeneratorBean with settings for question generation: a generator name, lists of
 * params, minparams, signs, patterns, demicals and transforms, several int options, input, mark
 * and unit lists, tips and a history record. It adds no behaviour of its own, so script running,
 * caching and support checks all come from the parent. The fields are package-private with plain
 * accessors; history alone uses history() and valueHistory() instead of a get/set pair.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.bean.mathgenerator.GeneratorHistoryBean;

import java.util.List;

public class MathGeneratorBean extends JSGeneratorBean {
    /**
     * Kept as a String, unlike the int options, so its reader must parse any count it holds.
     */
    String maxQuestionNum;

    String generator;
    List<Integer> params;
    List<Integer> signs;
    List<Integer> patterns;
    /**
     * A plain int that defaults to 0. It is separate from the "index" entry of paramFromJava,
     * which is the only index jsCachePath puts into the cache key.
     */
    int index;
    /**
     * These int options stay 0 when never set.
     */
    int sameFenmo;
    int buyuefen;
    int  diffSign;
    List<Integer> demicals;
    int maxtransform;
    /**
     * Held as Longs, unlike the other numeric lists, which hold Integers.
     */
    List<Long> transforms;
    List<Integer> minparams;

    List<String> inputKeys;
    List<String> markKeys;
    List<String> units;
    String tips;

    GeneratorHistoryBean history;

    public String getGenerator() {
        return generator;
    }

    public void setGenerator(String generator) {
        this.generator = generator;
    }

    public List<Integer> getParams() {
        return params;
    }

    public void setParams(List<Integer> params) {
        this.params = params;
    }

    public List<Integer> getSigns() {
        return signs;
    }

    public void setSigns(List<Integer> signs) {
        this.signs = signs;
    }

    public List<Integer> getPatterns() {
        return patterns;
    }

    public void setPatterns(List<Integer> patterns) {
        this.patterns = patterns;
    }

    public List<Integer> getMinparams() {
        return minparams;
    }

    public void setMinparams(List<Integer> minparams) {
        this.minparams = minparams;
    }

    public List<String> getUnits() {
        return units;
    }

    public void setUnits(List<String> units) {
        this.units = units;
    }

    public List<Long> getTransforms() {
        return transforms;
    }

    public void setTransforms(List<Long> transforms) {
        this.transforms = transforms;
    }

    public int getMaxtransform() {
        return maxtransform;
    }

    public void setMaxtransform(int maxtransform) {
        this.maxtransform = maxtransform;
    }

    public List<Integer> getDemicals() {
        return demicals;
    }

    public void setDemicals(List<Integer> demicals) {
        this.demicals = demicals;
    }

    public int getDiffSign() {
        return diffSign;
    }

    public void setDiffSign(int diffSign) {
        this.diffSign = diffSign;
    }

    public int getBuyuefen() {
        return buyuefen;
    }

    public void setBuyuefen(int buyuefen) {
        this.buyuefen = buyuefen;
    }

    public int getSameFenmo() {
        return sameFenmo;
    }

    public void setSameFenmo(int sameFenmo) {
        this.sameFenmo = sameFenmo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMaxQuestionNum() {
        return maxQuestionNum;
    }

    public void setMaxQuestionNum(String maxQuestionNum) {
        this.maxQuestionNum = maxQuestionNum;
    }

    public List<String> getInputKeys() {
        return inputKeys;
    }

    public void setInputKeys(List<String> inputKeys) {
        this.inputKeys = inputKeys;
    }

    public List<String> getMarkKeys() {
        return markKeys;
    }

    public void setMarkKeys(List<String> markKeys) {
        this.markKeys = markKeys;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public GeneratorHistoryBean history(){
        return history;
    }

    public void valueHistory(GeneratorHistoryBean history){
        this.history = history;
    }
}

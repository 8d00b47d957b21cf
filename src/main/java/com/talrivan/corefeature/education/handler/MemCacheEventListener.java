/*
 * Forwards education reload and preload events to the MemCacheManager that created it, so each
 * event rebuilds the matching cached data in that owner: grammar beans, user infos, unit words,
 * download flags, average take times, or the Chinese and math sub-caches. The listener keeps no
 * state besides the owner reference.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.event.EducationEventAdapter;

class MemCacheEventListener extends EducationEventAdapter {

    final MemCacheManager owner;

    MemCacheEventListener(MemCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void onGrammarReload() {
        owner.loadGrammarBeans();
    }

    @Override
    public void onChineseReload() {
        // Group data is reloaded before books; both are read straight from the Chinese sub-cache
        // rather than through a MemCacheManager method.
        owner.chineseCache.loadTikuGroups();
        owner.chineseCache.loadBooks();
    }

    @Override
    public void onUserInfoReload() {
        owner.loadUserInfos();
    }

    @Override
    public void onEnglishPreload() {
        owner.preloadEnglish();
    }

    @Override
    public void onUnitWordsReload() {
        owner.loadUnitWords();
    }

    @Override
    public void onChinesePreload() {
        owner.preloadChinese();
    }

    @Override
    public void onBookCountsReload() {
        owner.chineseCache.loadBookUnitCounts();
    }

    @Override
    public void onDictDownloadReload() {
        owner.loadDictBookDownloads();
    }

    @Override
    public void onMathReload() {
        // Reloads the math data first, then the math tiku beans, matching the order used by
        // preloadAll.
        owner.mathCache.loadAll();
        owner.mathCache.loadTikuBeans();
    }

    @Override
    public void onTakeTimeReload() {
        owner.loadAverageTakeTimes();
    }

    @Override
    public void onChineseUnitDownloadReload() {
        owner.loadChineseUnitDownloads();
    }
}

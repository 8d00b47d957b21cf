/*
 * Keeps per-table maps from content to progress. The maps are read from the study progress store
 * for seven fixed table names the first time progress is read or written. setProgress updates the
 * in-memory value and queues the same value with DelayedStatsWriter, but only when the value
 * changes.
 */
package com.talrivan.corefeature.education.handler.b;

import com.talrivan.corefeature.education.datamodel.database.Table_user_study_progress;
import com.talrivan.corefeature.education.handler.DelayedStatsWriter;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProgressCache {
    Map<String,Map<String,Integer>> progressMap;

    public void load(){
        Map<String,Map<String,Integer>> map = new HashMap<>();

        // Tables outside this list start absent; setProgress creates a map for them on their first
        // write.
        map.put("第0行",loadProgress("第0行"));
        map.put("第1行",loadProgress("第1行"));
        map.put("第2行",loadProgress("第2行"));
        map.put("第3行",loadProgress("第3行"));
        map.put("COURSE",loadProgress("COURSE"));
        map.put("GRADE",loadProgress("GRADE"));
        map.put("PLAN",loadProgress("PLAN"));
        this.progressMap = map;
    }

    /**
     * Returns the new progress itself, not the difference, when it is higher, and 0 otherwise:
     * current 5 with progress 8 gives 8, and progress 5 gives 0.
     */
    public int getIncrement (String table,String content,int progress){
        int currentProgress = getProgress(table,content);
        if(progress<=currentProgress){
            return 0;
        }else{
            return progress;
        }

    }

    public int getProgress(String table,String content){
        if(this.progressMap == null){
            this.load();
        }
        Map<String,Integer> tableProgress = progressMap.get(table);
        // A missing table or content counts as 0.
        return tableProgress!=null && tableProgress.get(content)!=null ? tableProgress.get(content):0;
    }
    public void setProgress(String table,String content,int progress){
        if(this.progressMap == null){
            this.load();
        }
        int currentProgress = getProgress(table,content);
        // An unseen content written with 0 equals the default of 0, so it is neither stored nor
        // queued.
        if(currentProgress!=progress){
            Map<String,Integer> tableProgress = progressMap.get(table);
            if(tableProgress == null){
                tableProgress = new HashMap<>();
                progressMap.put(table,tableProgress);
            }
            tableProgress.put(content,progress);
            DelayedStatsWriter.getInstance().enqueueStat(table, content, progress);
        }
    }

    private Map<String,Integer> loadProgress(String table){
        Map<String,Integer> map =new HashMap<>();
        List<Table_user_study_progress> list = StorageManager.getInstance().studyProgressStorage().listNewsReadByKey(table);
        for(Table_user_study_progress t:list){
            // If several rows share a content, the one listed last wins.
            map.put(t.getContent(),t.getProgress());
        }
        return map;
    }
}

/*
 * Stores track rows and returns them grouped by their st value as TrackBean lists keyed by st.
 */
package com.talrivan.corefeature.education.storage.e;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.bean.TrackBean;
import com.talrivan.corefeature.education.datamodel.database.Table_track;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TrackStorage extends DBModelStorage<Table_track> {
    public TrackStorage(SqlDatabase db) {
        super(db,new Table_track());
    }

    public void saveTrack(Table_track tt) {
        insert(tt);
    }

    public void deleteTracks(Collection<Long> times) {
        // Runs one delete per st value, and each delete removes every row with that st.
        for (long time : times) {
            withArgs("st=?",time).delete();
        }
    }

    /**
     * One query lists the distinct st values in ascending order, then one query per st fetches
     * that group's rows ordered by ot. The LinkedHashMap keeps the ascending st order, with st as
     * a string key; for example, 1700 becomes "1700".
     */
    public Map<String, List<TrackBean>> getGroupedTracks() {
        List<Table_track> bds = groupBy("st").setOrderBy("st asc").fetchAll();
        Map<String, List<TrackBean>> result = new LinkedHashMap<String, List<TrackBean>>();
        for (Table_track bd : bds) {
            List<Table_track> tds = withArgs("st=?",bd.getSt()).setOrderBy("ot asc").fetchAll();
            result.put(bd.getSt() + "", Table_track.toTrackBean(tds));
        }
        return result;
    }

}

/*
 * Per-user storage for invite-chance rows, built on DBModelStorage with a Table_invite_chance_use
 * instance bound to the given user id, so its queries work on that user's table.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.database.Table_invite_chance_use;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;

import java.util.ArrayList;
import java.util.List;

public class InviteChanceStorage extends DBModelStorage<Table_invite_chance_use> {

    public InviteChanceStorage(SqlDatabase db, String userId) {
        super(db, new Table_invite_chance_use(userId));
    }

    public void deleteByUuid(String uuid) {
        Table_invite_chance_use chance_use = new Table_invite_chance_use();
        chance_use.setUuid(uuid);
        insertIgnore(chance_use);
    }

    public List<Table_invite_chance_use> findByMathScores(List<Table_math_score> mathScores) {
        List<String> uuids = new ArrayList<>();
        for (Table_math_score mathScore : mathScores) {
            uuids.add(mathScore.getUuid());
        }
        // Collects the uuid of each score in list order and fetches every row whose `uuid` appears
        // in that list; a uuid repeated in the input just repeats a value in the IN clause.
        return withArgs(buildInClause("`uuid`", uuids)).fetchAll();
    }
}

/*
 * Keeps the user's recite records in the recite DAO: it creates and removes folders, builds
 * encrypted word entries, imports a dictionary book's words and loads groups for training.
 * syncDictBook reads the book's sorted words and groups them by unit. It reconciles the recite
 * rows already stored under the book key, picks the units to import, and then hands the list to a
 * SyncTask through executeWithProgress. That task runs importWords, which saves each word and
 * posts an ImportProgressTask, and then posts SyncFinishTask. The class holds no mutable state;
 * everything lives in the stores and the client clock.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.DictJson;
import com.talrivan.corefeature.education.datamodel.bean.IcibaBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteParamBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteReadBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReciteManager {

    /**
     * The single shared instance; all state sits in the storage layers, so sharing it needs no
     * synchronisation here.
     */
    static final ReciteManager INSTANCE = new ReciteManager();

    public static ReciteManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null or non-folder parent does nothing. A negative type is logged and ignored. Otherwise a
     * template row carrying the parent's uuid and the type goes to deleteByQuestionPrefix.
     */
    public void removeFolderRecite(int iType, final ReciteGroupBean parent) {
        if ((parent != null) && parent.isFolder()) {
            if (iType < 0) {
                FatalLog.logFatal(new Exception("type can not below zero, type=" + iType));
                return;
            }
            Table_user_recite old = new Table_user_recite();
            old.setQuestion_uuid(parent.getQuestion_uuid());
            old.setType(iType);
            StorageManager.getInstance().getReciteDao().deleteByQuestionPrefix(old);
        }
    }

    /**
     * A null parent creates a top-level folder. An empty name, a parent that is not a folder, or a
     * negative type is logged and nothing is saved.
     */
    public void createFolder(int iType, final ReciteGroupBean parent, final String name) {
        if (CommonUtil.isEmptyObject(name)) {
            FatalLog.logFatal(new Exception("can not create empty name folder:name=" + name));
            return;
        }
        if (parent != null && !parent.isFolder()) {
            FatalLog.logFatal(new Exception("can not create folde here:question_uuid=" + parent.getQuestion_uuid()));
            return;
        }
        if (iType < 0) {
            FatalLog.logFatal(new Exception("type can not below zero, type=" + iType));
            return;
        }
        // With parent uuid "P" the folder uuid is "P" + pairSeparator + name. Without a parent it
        // is folderPrefix + pairSeparator + name.
        String uuid = (parent != null) ?
                (parent.getQuestion_uuid() + HandlerUtils.pairSeparator + name) :
                HandlerUtils.folderPrefix + HandlerUtils.pairSeparator + name;
        Table_user_recite item = new Table_user_recite();
        item.setName(name);
        item.setQuestion_uuid(uuid);
        // The row is stored with the negated type and isDelete -1. A type of 0 therefore stays 0.
        item.setType(-iType);
        item.setUpdatetime(System.currentTimeMillis());
        item.setIsDelete(-1);
        StorageManager.getInstance().getReciteDao().save(item, false);
    }

    /**
     * Builds but does not save a type-7 row. The word, phonetic, picture, voice and a single
     * explanation with an empty key go into an IcibaBean, which is serialised to JSON and
     * encrypted into the detail field.
     */
    public Table_user_recite buildReciteEntry(String uuid, String word, String explain, String phonetic, String pic, String voice, Tikuable entity) {
        IcibaBean recite = new IcibaBean();
        recite.setKey(word);
        recite.setPs(phonetic);
        recite.setPic(pic);
        recite.setExplains(Arrays.asList(new SimpleKeyValueBean("", explain)));
        recite.setVoice(voice);

        // A sentence is attached only for an entity of type 5 or 505 that has a unit key. Its key
        // joins unitKeyPrefix, the encoded unit-key bytes (default charset), questionUuidPrefix
        // and the entity's real uuid.
        if (entity != null && entity.unitKey() != null && (entity.getType() == 5 || entity.getType() == 505)) {
            String entityKey = entity.unitKey();
            String realUuid = entity.realUuid();
            String keypart = HandlerUtils.unitKeyPrefix + "|" + CryptoHelper.encodeBytes(entityKey.getBytes()) + "$" + HandlerUtils.questionUuidPrefix + "|" + realUuid;
            recite.setSentences(Arrays.asList(new KeyValueBean(entity.getAnwser(), entity.getQuestion(), keypart)));
        }

        Table_user_recite item = new Table_user_recite();
        item.setName(word);
        item.setQuestion_uuid(uuid);
        item.setType(7);
        item.setUpdatetime(System.currentTimeMillis());
        item.setDetail(CryptoHelper.encryptTextWithKey(JsonUtil.serialize(recite)));
        return item;
    }

    public void syncDictBook(final Object task_owner, final Object finishSyncReaction_owner, Table_dict_books dictBook, final Map<String, Boolean> selectedDictInfos, final Callback<Boolean> finishSyncReaction) {
        List<Table_dict_book_unit_words> rs = EnglishWordDb.getInstance().getBookStorage().getSortedWordsByBook(dictBook.course, dictBook.bookid);
        // An empty book shows the clock message and returns without calling finishSyncReaction, so
        // that callback never runs for empty books.
        if (CommonUtil.isEmptyObject(rs)) {
            ClientContext.getInstance().getClock().removeKey("未更新");
            return;
        }
        String dictUnionKey = TrainHelper.KeyBuilder.dictBooksKey(dictBook);
        final List<Table_user_recite> oldReciteList = StorageManager.getInstance().getReciteDao().listByUuidPrefix(dictUnionKey);

        // LinkedHashMaps keep the book's sorted order for units and words. A word repeated inside
        // one unit keeps only its last row.
        Map<String, Map<String, Table_dict_book_unit_words>> unitWordGroupedInfos = new LinkedHashMap<>();
        for (Table_dict_book_unit_words item : rs) {
            String unitKey = TrainHelper.KeyBuilder.dictUnitWordKey(item);
            Map<String, Table_dict_book_unit_words> list = unitWordGroupedInfos.get(unitKey);
            if (list == null) {
                list = new LinkedHashMap<>();
                unitWordGroupedInfos.put(unitKey, list);
            }
            list.put(item.getWord(), item);
        }
        // A caller-supplied selection is used as given and never written to. A null selection
        // starts empty and is filled below from the units that still have recite rows.
        final Map<String, Boolean> unitSelectedBooks = (selectedDictInfos != null) ? selectedDictInfos : new HashMap<String, Boolean>();
        // Rows with no unit key, or whose word is no longer in that unit of the book, are deleted.
        // Surviving rows copy their delete and mark state onto the book word.
        for (Table_user_recite recite : oldReciteList) {
            String unitkey = recite.unitKey();
            if (unitkey == null) {
                StorageManager.getInstance().getReciteDao().deleteByQuestion(recite);
                System.out.println("jdoe unitKey is null 需要删除:old=" + recite.getQuestion_uuid() + "/" + recite.getType() + "/" + recite.getName());
                continue;
            }
            Map<String, Table_dict_book_unit_words> dictItems = unitWordGroupedInfos.get(unitkey);
            dictItems = CollectionUtils.orEmptyMap(dictItems);
            Table_dict_book_unit_words dictItem = dictItems.get(recite.getName());
            if (dictItem != null) {

                // Only isDelete values -50 and -51 map to delete states, 1 and 4 respectively.
                // Other values leave the word's delete state as it was.
                if (recite.getIsDelete() == -50) {
                    dictItem.valueReciteDelete(1);
                }
                else if (recite.getIsDelete() == -51) {
                    dictItem.valueReciteDelete(4);
                }

                dictItem.valueReciteMark(recite.getIsMarked());

                // The state is copied to the same word in every unit, so a word shared by several
                // units imports with one state. A later recite row for that word overrides an
                // earlier one.
                for (String dictItemKey : unitWordGroupedInfos.keySet()) {
                    Table_dict_book_unit_words w = unitWordGroupedInfos.get(dictItemKey).get(dictItem.getWord());
                    if(w != null) {

                        w.valueReciteDelete(dictItem.reciteDelete());
                        w.valueReciteMark(dictItem.reciteMark());
                    }
                }
                //重复导入时，若有用户勾选的目录加入到已勾选书中
                if ((selectedDictInfos == null) && unitSelectedBooks.get(unitkey) == null) {
                    unitSelectedBooks.put(unitkey, true);
                }
            }
            else {
                StorageManager.getInstance().getReciteDao().deleteByQuestion(recite);
                System.out.println("jdoe 新版本book中已不存在，需要删除:old=" + recite.getQuestion_uuid() + "/" + recite.getType() + "/" + recite.getName());
                continue;
            }
        }


        // A unit is imported when its key is present in the selection with any value, even false,
        // because only null is rejected.
        List<Table_dict_book_unit_words> dicts = new ArrayList<>();
        for (String w : unitWordGroupedInfos.keySet()) {
            if (unitSelectedBooks.get(w) != null) {
                dicts.addAll(unitWordGroupedInfos.get(w).values());
            }
        }
        executeWithProgress(task_owner, finishSyncReaction_owner, dicts, finishSyncReaction);
    }

    private void executeWithProgress(final Object task_owner, Object finishSyncReaction_owner, final List<Table_dict_book_unit_words> dicts, final Callback<Boolean> finishSyncReaction) {
        // The token from resolveValue ties every progress message and the final message to one
        // display.
        final Object token = ClientContext.getInstance().getClock().resolveValue(task_owner, finishSyncReaction_owner, false);
        DispatchFacade.dispatch(new SyncTask(this, task_owner, token, dicts, finishSyncReaction));
    }

    /**
     * Words are processed from last to first, and ts is incremented before each save so every row
     * gets a distinct update time. For 3 words starting at t, index 2 gets t+1, index 1 gets t+2
     * and index 0 gets t+3, so the first list entry is the newest.
     */
    void importWords(Object task_owner, Object progressToken, List<Table_dict_book_unit_words> dicts) {
        int total = dicts.size() - 1;
        // each imported word gets its own, increasing update time
        long ts = System.currentTimeMillis();
        for (int i = total; i >= 0; i--) {
            Table_dict_book_unit_words d = dicts.get(i);
            String dictUnitKey = TrainHelper.KeyBuilder.dictUnitWordKey(d);
            DictJson dj = d.json();
            // The explanation is the word's meaning followed by the unit's title detail in
            // brackets. No entity is passed, so no sentence is attached.
            Table_user_recite t = buildReciteEntry(HandlerUtils.unitKeyPrefix + dictUnitKey, d.getWord(),
                    d.getMeans() + "  【" + EducationDataQuery.getInstance().describeTitleWithDetail(dictUnitKey) + "】", d.getPhonetic(),
                    dj == null ? null : dj.getPic(), TrainHelper.dictMp3Path(d.getVoice()), null);
            t.setIsDelete(d.reciteDelete());
            t.setIsMarked(d.reciteMark());
            ts++;
            t.setUpdatetime(ts);
            String iciba = ClientContext.getInstance().getClock().formatName(t.icibaBean().toVoicePath());
            // When the clock reports the formatted voice path as not enabled, the loss is logged
            // and the bytes are copied there from the decoded download path before the row is
            // saved.
            if (!ClientContext.getInstance().getClock().isEnabled(iciba)) {
                FatalLog.logFatal("极速背单词导入课本时， sound internal path not exist:" + iciba);
                String downloadMp3Path = ClientContext.getInstance().getClock().decodeValue(TrainHelper.firstLetterPath(d.getVoice()));
                CommonUtil.writeFileBytes(iciba, CommonUtil.readFileBytes(downloadMp3Path));
            }
            StorageManager.getInstance().getReciteDao().save(t, true);
            // Progress is posted after the save, so each message reflects a word already stored.
            DispatchFacade.post(new ImportProgressTask(this, total, i, task_owner, progressToken, d));
        }
    }

    public void removeReciteByUuid(String parentLookupKey) {
        StorageManager.getInstance().getReciteDao().updateStatusesByUuid(parentLookupKey);
    }

    /**
     * Counts every recite row. Above 15 the key is the count and the value is "10"; at 15 or fewer
     * the method returns null. For example, 16 rows give ("16", "10").
     */
    public KeyValueBean countReciteHint() {
        KeyValueBean kv = new KeyValueBean();
        int count = StorageManager.getInstance().getReciteDao().getAll().size();
        kv.setKey(count + "");
        if (count > 15) {
            kv.setValue("10");
        }
        else {
            kv = null;
        }
        return kv;
    }

    /**
     * A null s returns best unchanged. For each separator, the result of
     * CommonUtil.stripPrefix(best, sep) becomes the candidate when it is non-empty and s starts
     * with prefix plus that result; the last match wins.
     */
    public String stripPrefix(String s, String prefix, String best) {
        if (s != null) {
            String[] splits = new String[]{"-", "(", ")", " ", "?", ".", ",", ";"};
            String candidate = best;
            for (String t : splits) {
                String u = CommonUtil.stripPrefix(best, t);
                if (s.startsWith(prefix + u) && !CommonUtil.isEmptyObject(u)) {
                    candidate = u;
                }
            }
            // Captures the run of separator characters right after prefix plus candidate and
            // appends it. With s "go, now", an empty prefix and candidate "go", the result is "go,
            // ".
            String detect = CommonUtil.findFirstGroup(s, "^" + CommonUtil.escapeRegex(prefix + candidate) + "([-\\(\\)\\s\\?\\.,;!]+)");
            best = candidate;
            if (detect != null) {
                best = best + detect;
            }
        }
        return best;
    }

    public List<ReciteGroupBean> loadReciteGroups() {
        // Loads through a ReciteListHandler built with a type-7 parameter and no owner.
        // loadRecites must run before buildGroupList.
        ReciteListHandler handler = new ReciteListHandler(null, new ReciteParamBean(7, 0, null, null));
        handler.loadRecites();
        return handler.buildGroupList();
    }

    /**
     * Drops special groups; a null group list yields an empty list.
     */
    public List<ReciteGroupBean> loadNonSpecialGroups() {
        List<ReciteGroupBean> beans = loadReciteGroups();
        List<ReciteGroupBean> rt = new ArrayList<>();
        if (beans != null) {
            for (ReciteGroupBean b : beans) {
                if (!b.isSpecialGroup()) {
                    rt.add(b);
                }
            }
        }
        return rt;
    }

    public TrainSettingBean buildReadTrainSetting(List<Table_user_recite> recites, int n) {
        List<Tikuable> beans = new ArrayList<>();
        // Rows that ReciteReadBean.as cannot convert are skipped. The size check runs after each
        // add, so an n of 0 or less still keeps the first convertible row.
        for (int i = 0; i < recites.size(); i++) {
            ReciteReadBean item = ReciteReadBean.as(recites.get(i));
            if (item != null) {
                beans.add(item);
            }
            if (beans.size() >= n) {
                break;
            }
        }

        int counter = 0;
        StringBuilder words = new StringBuilder();
        // The title lists at most 4 questions, each preceded by a full-width comma, then the
        // total. Five words a to e give "，a，b，c，d等共计5个"; the leading comma is then stripped.
        for (Tikuable b : beans) {
            if (counter >= 0) {
                words.append("，" + b.getQuestion());
            }
            counter++;
            if (counter >= 4) {
                break;
            }
        }
        words.append("等共计" + beans.size() + "个");
        String title = "单词朗读" + CommonUtil.stripPrefix(words.toString(), "，");
        // Every bean shares the one title. Only ReciteReadBeans were added, which the cast relies
        // on.
        for (Tikuable b : beans) {
            ((ReciteReadBean) b).setName(title);
        }
        TrainSettingBean tsb = new TrainSettingBean();
        tsb.setName("单词朗读");
        tsb.valueTikuables(beans);
        return tsb;
    }
}

/*
 * Database model of a chinese lesson that also turns its encrypted word columns into ChineseWord
 * lists for each practice mode. parseWords decrypts a column with CryptoHelper and parses it with
 * ListJsonParser. sourceWords picks the column for a mode, and for 42 it takes the dictation list
 * from listenWords, which merges the custom listen store, the downloaded customListen and the word
 * groups. words then drops hidden-voice words outside training, or asks EducationDataQuery to
 * build a question for each word group or idiom in training. Nothing decrypted is cached, so every
 * call decrypts and parses again.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.permission.PermissionInfo;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A lesson of a chinese book. read, cizu and ext_chengyu hold JSON lists of ChineseWord (the
 * characters to learn, the word groups and the idioms); the storage keeps them encrypted.
 * customListen holds the user's own dictation list (a ChineseResult), also encrypted.
 * The practice modes are 41 默字, 42 听写, 43 词组 and 44 成语.
 */
public class Table_chinese_unit extends DBModel implements PermissionInfo, Serializable {

    @ColumnInfo(readOnly = true)
    int _id;
    @ColumnInfo(comment = "varchar")
    String course;
    int bookid;
    @ColumnInfo(comment = "varchar")
    String unitid;
    @ColumnInfo(comment = "varchar")
    String unit;
    @ColumnInfo(comment = "varchar")
    String name;
    @ColumnInfo(comment = "varchar")
    String lession;
    int type;
    int displayOrder;
    @ColumnInfo(comment = "varchar(32)")
    String unit_edition;
    @ColumnInfo(comment = "varchar")
    String audio_filename;
    @ColumnInfo(comment = "text")
    String read;
    @ColumnInfo(comment = "text")
    String cizu;
    @ColumnInfo(comment = "text")
    String ext_chengyu;
    /**
     * Encrypted JSON of a ChineseResult, read through customListen().
     */
    @ColumnInfo(comment = "text")
    String customListen;
    @ColumnInfo(comment = "varchar(128)")
    String permission;
    @ColumnInfo(comment = "varchar(128)")
    String permissiongroup;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLession() {
        return lession;
    }

    public void setLession(String lession) {
        this.lession = lession;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getUnit_edition() {
        return unit_edition;
    }

    public void setUnit_edition(String unit_edition) {
        this.unit_edition = unit_edition;
    }

    public String getAudio_filename() {
        return audio_filename;
    }

    public void setAudio_filename(String audio_filename) {
        this.audio_filename = audio_filename;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getCizu() {
        return cizu;
    }

    public void setCizu(String cizu) {
        this.cizu = cizu;
    }

    public String getExt_chengyu() {
        return ext_chengyu;
    }

    public void setExt_chengyu(String ext_chengyu) {
        this.ext_chengyu = ext_chengyu;
    }

    public String getCustomListen() {
        return customListen;
    }

    public void setCustomListen(String customListen) {
        this.customListen = customListen;
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public void setPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public String getPermissiongroup() {
        return permissiongroup;
    }

    @Override
    public void setPermissiongroup(String permissiongroup) {
        this.permissiongroup = permissiongroup;
    }

    /**
     * The words a practice mode trains: the characters for 41, the dictation list for 42 (see
     * listenWords), the word groups for 43 and the idioms for 44. Words whose voice is hidden
     * cannot be dictated, so they are only given for a training (forTraining); a training of word
     * groups or idioms gets each word's question and choices made, the book's lessons giving the
     * other choices, and a word no question can be made for is left out.
     */
    public List<ChineseWord> words(int mode, boolean forTraining) {
        // Mode 41, and any mode other than 42 to 44, reads the characters column.
        List<ChineseWord> source = sourceWords(mode);
        // Only training of word groups and idioms needs a built question; modes 41 and 42 in
        // training get every stored word, hidden voice included.
        if (forTraining && (mode == 43 || mode == 44)) {
            List<ChineseWord> asked = new ArrayList<>();
            for (ChineseWord word : source) {
                // The book's lessons are queried again for each word, and a word for which
                // buildChineseWordQuestion returns false is dropped.
                if (EducationDataQuery.getInstance().buildChineseWordQuestion(this, word, EducationDataQuery.getInstance().listChineseUnits(course, bookid))) {
                    asked.add(word);
                }
            }
            return asked;
        }
        if (forTraining) {
            return source;
        }
        List<ChineseWord> result = new ArrayList<>();
        for (ChineseWord word : source) {
            // Any hideVoice value other than 1 counts as voiced, so the word is kept.
            if (word.getHideVoice() != 1) {
                result.add(word);
            }
        }
        return result;
    }

    /**
     * The words of one mode as stored, before any filter.
     */
    private List<ChineseWord> sourceWords(int mode) {
        List<ChineseWord> source;
        switch (mode) {
            case 42:
                source = listenWords();
                break;
            case 43:
                source = parseWords(cizu);
                break;
            case 44:
                source = parseWords(ext_chengyu);
                break;
            // The default branch covers 41 and any unknown mode, both of which read the
            // characters.
            default:
                source = parseWords(read);
                break;
        }
        return source;
    }

    /**
     * Characters, word groups and idioms of the lesson together, each word once.
     */
    public List<ChineseWord> allWords(boolean withHiddenVoice) {
        List<ChineseWord> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // The order 41, 43, 44 decides which copy is kept: a word found both among the characters
        // and among the word groups keeps its characters entry. Dictation (42) is not included.
        for (int mode : new int[]{41, 43, 44}) {
            // With withHiddenVoice false, words(mode, false) drops hidden-voice words before
            // duplicates are removed.
            List<ChineseWord> source = withHiddenVoice ? sourceWords(mode) : words(mode, false);
            for (ChineseWord word : source) {
                // Words are told apart by getN(); a null name counts as "", so all words without a
                // name collapse into the first of them.
                if (seen.add(CommonUtil.nullToEmpty(word.getN()))) {
                    result.add(word);
                }
            }
        }
        return result;
    }

    public List<ChineseWord> allCizu() {
        // Raw word groups with hidden-voice words included, unlike words(43, false).
        return parseWords(cizu);
    }

    /**
     * Gives the same list as words(44, forTraining).
     */
    public List<ChineseWord> allChengyu(boolean forTraining) {
        return words(44, forTraining);
    }

    /**
     * The cups the lesson offers: one for characters (默字), two (听写 and 词组) when it has word
     * groups, and one for idioms.
     */
    public int allCups() {
        // Example: a lesson with characters and word groups but no idioms gives 1 + 2 = 3, and the
        // most a lesson can give is 4. Each test decrypts and parses its column.
        int cups = 0;
        if (!parseWords(read).isEmpty()) {
            cups++;
        }
        if (!parseWords(cizu).isEmpty()) {
            cups += 2;
        }
        if (!parseWords(ext_chengyu).isEmpty()) {
            cups++;
        }
        return cups;
    }

    /**
     * A random word group of the given lessons other than the word asked; null when the lessons
     * have none.
     */
    public ChineseWord randomCizu(ChineseWord asked, List<Table_chinese_unit> units) {
        List<ChineseWord> candidates = new ArrayList<>();
        // A null or empty list of lessons falls back to this lesson's own word groups.
        List<Table_chinese_unit> sources = CommonUtil.isEmptyObject(units) ? Collections.singletonList(this) : units;
        for (Table_chinese_unit u : sources) {
            for (ChineseWord w : u.allCizu()) {
                // Words with the same getN() as the asked word are left out. A null asked word
                // excludes nothing, and so does an asked word whose getN() is null, since
                // "".equals(null) is false.
                if (asked == null || !CommonUtil.nullToEmpty(w.getN()).equals(asked.getN())) {
                    candidates.add(w);
                }
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }
        // The index comes from CommonUtil.randomIndex, given size - 1.
        return candidates.get(CommonUtil.randomIndex(candidates.size() - 1));
    }

    /**
     * The user's own dictation list of this lesson, or null when there is none.
     */
    public ChineseResult customListen() {
        // A null or empty column gives null, so listenChineseResult and listenWords fall back to
        // other lists.
        if (CommonUtil.isEmptyObject(customListen)) {
            return null;
        }
        // Decrypts the column, then parses the text as a ChineseResult.
        return JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(customListen), ChineseResult.class);
    }

    /**
     * The list to dictate: a list downloaded into the lesson when there is one, else the lesson's
     * dictation list.
     */
    public ChineseResult listenChineseResult() {
        ChineseResult result = customListen();
        if (result == null) {
            // customListen() was null here, so words(42, false) yields the edited list or the word
            // groups, with hidden-voice words removed.
            result = new ChineseResult(course, bookid, unitid, words(42, false));
        }
        return result;
    }

    /**
     * The dictation list: the user's own words edited for this lesson (kept by the custom listen
     * store; a word the lesson has keeps the lesson's data), else a list downloaded into the
     * lesson, else the lesson's word groups, the default list.
     */
    private List<ChineseWord> listenWords() {
        List<ChineseWord> defaults = parseWords(cizu);
        // The store key is built for this lesson and mode 42.
        List<ChineseWord> edited = StorageManager.getInstance().getCustomListenStore().getWordList(TrainHelper.KeyBuilder.chineseUnitKey(this, 42));
        ChineseResult downloaded = customListen();
        if (CommonUtil.isEmptyObject(edited)) {
            // With no edited words, a downloaded list whose word list is not null wins; otherwise
            // the word groups are the default.
            return downloaded != null && downloaded.getR() != null ? downloaded.getR() : defaults;
        }
        List<ChineseWord> result = new ArrayList<>();
        for (ChineseWord word : edited) {
            ChineseWord known = word;
            for (ChineseWord d : defaults) {
                // The loop runs through all the defaults, so when several share the name the last
                // one wins; a word the lesson lacks is kept as the user entered it.
                known = CommonUtil.nullToEmpty(d.getN()).equals(word.getN()) ? d : known;
            }
            result.add(known);
        }
        return result;
    }

    private static List<ChineseWord> parseWords(String encrypted) {
        if (CommonUtil.isEmptyObject(encrypted)) {
            // A new mutable list, so callers can add to an empty result.
            return new ArrayList<>();
        }
        return ListJsonParser.parse(CryptoHelper.decryptTextWithKey(encrypted), ListJsonParser.ChineseWordListJsonParser.class);
    }

    @Override
    public String tableName() {
        return "chinese_unit";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("chinese_unit");
    }
}

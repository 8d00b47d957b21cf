/*
 * Holds one titled set of items together with a growing list of audio recordings, each carrying
 * reviewer comments, and derives correction state from those comments. scoreUUID decides where the
 * bean lives: values starting with the custom prefix are read from and written to the custom
 * storage as decrypted JSON. Any other value is stored inside the pigai question of a math score
 * record. Display helpers assemble SpanBean text for the title, content, message and thumbs, with
 * the layout picked by the type codes 516, 517 and 518. generateCorrection merges the comments of
 * one audio, and correction() also follows each indexed item across later audios to find when it
 * was fixed.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.score.TikuableScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.RedoTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadCorrection;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_custom_tikuread;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TikuReadBean implements Serializable {

    /**
     * Routes toTikuReadBean, save and delete to the custom storage; the daily prefix below also
     * begins with this string, so those records take the custom path too.
     */
    public static final String PREFIX_SCOREUUID_CUSTOM = "custom:";
    public static final String PREFIX_SCOREUUID_CUSTOM_DAILY_DINGZHENG = "custom:dailyDZ$";

    public static final String VERSION = "1";

    /**
     * Kept as a string; version() parses it to an int and falls back to 0 when it does not parse.
     */
    private String version;

    private String scoreUUID;

    private String title;

    /**
     * Starts as an empty list, but the constructor and setItems can replace it with null, which is
     * why the readers below check for null or empty.
     */
    private List<TikuReadItemBean> items = new ArrayList<TikuReadItemBean>();

    /**
     * Null until the first addAudio, which appends, so entries run oldest first: correction()
     * treats index 0 as the first submission and findLatestPigai scans from the end.
     */
    private List<PathUrlBeanForComment> audioList;

    private int type;

    private String explain;

    private long createtime;

    private WeixinShareBean wxShare;

    /**
     * Replaced as a whole by syncCommentFromServerData, even when the server value is null.
     */
    private List<CommentUserBean> thumbs;

    private String group;

    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public WeixinShareBean getWxShare() {
        return wxShare;
    }

    public void setWxShare(WeixinShareBean wxShare) {
        this.wxShare = wxShare;
    }

    public List<CommentUserBean> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<CommentUserBean> thumbs) {
        this.thumbs = thumbs;
    }

    public TikuReadBean(){

    }

    /**
     * Stores the given items list reference as is, so later changes to that list are seen by this
     * bean.
     */
    public TikuReadBean(String scoreUUID, String title, int type, long createtime, List<TikuReadItemBean> items, String explain, String version, String group, String groupName){
        this.scoreUUID = scoreUUID;
        this.title = title;
        this.items = items;
        this.type = type;
        this.createtime = createtime;
        this.explain = explain;
        this.version = version;
        this.group = group;
        this.groupName = groupName;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getScoreUUID() {
        return scoreUUID;
    }

    public void setScoreUUID(String scoreUUID) {
        this.scoreUUID = scoreUUID;
    }

    public List<PathUrlBeanForComment> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<PathUrlBeanForComment> audioList) {
        this.audioList = audioList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TikuReadItemBean> getItems() {
        return items;
    }

    public void setItems(List<TikuReadItemBean> items) {
        this.items = items;
    }

    /**
     * With no audio at all the bean can always be redone; once audio exists, it can be redone only
     * if at least one audio's canRedo(this) is true, and the loop stops at the first such audio.
     */
    public boolean canRedo() {
        boolean canRedo = true;
        if(!CommonUtil.isEmptyObject(audioList)){
            canRedo = false;
            for(PathUrlBeanForComment p : audioList){
                if(p.canRedo(this)){
                    canRedo = true;
                    break;
                }
            }
        }
        return canRedo;
    }

    /**
     * Returns null for a null or empty list; otherwise it wraps the pictures with the current
     * time. The result is not added to audioList.
     */
    public PathUrlBean newPics(List<PathUrlBean> pics){
        return CommonUtil.isEmptyObject(pics) ? null : new PathUrlBeanForComment(pics, System.currentTimeMillis());
    }

    public void addAudio(String audioFile, int duration) {
        // All four must hold: a non-empty path, a positive duration, a file with non-zero length
        // on disk, and canRedo(); if any fails, the call does nothing.
        if (!CommonUtil.isEmptyObject(audioFile) && duration > 0 && CommonUtil.getFileLength(audioFile) > 0 && canRedo()){
            boolean addAudio = true;
            // A path already present in audioList is skipped, so recording the same file twice
            // adds only one entry.
            if(!CommonUtil.isEmptyObject(audioList)){
                for (PathUrlBeanForComment audioBean : audioList){
                    if(audioFile.equals(audioBean.getPath())){
                        addAudio = false;
                        break;
                    }
                }
            }
            if (addAudio){
                // The result is assigned back to the field before the add, so the field holds the
                // list that receives the new audio.
                audioList = CollectionUtils.orEmptyList(audioList);
                // Tagged as "aac" with the current time as its creation time; findPathUrlBean and
                // isDingZheng later match audios by that time.
                PathUrlBeanForComment audioBean = new PathUrlBeanForComment(audioFile, "aac", System.currentTimeMillis());
                audioBean.setDuration(duration);
                this.audioList.add(audioBean);
            }
        }
    }

    /**
     * Joins thumb names as "♡name" entries separated by single spaces; e.g. names A and B give "♡A
     * ♡B". With null thumbs the text is empty, but one span is still added.
     */
    public SpanBean toThumbSpan() {
        String thumbText = "";
        List<SpannableBean> spans = new ArrayList<SpannableBean>();
        if (thumbs != null) {
            int i = 0;
            for (CommentUserBean thumb : thumbs) {
                if (i != 0) {
                    thumbText = thumbText + " ";
                }
                thumbText = thumbText + "♡" + thumb.getName();
                i++;
            }
        }
        spans.add(new SpannableBean(thumbText, thumbText, CommonUtil.CodeLookup.lookupCode("#5a6794"), true, false,  null));
        return new SpanBean(thumbText, spans);
    }

    private void addOffset(List<SpannableBean> spans , int offset){
        for(SpannableBean span : spans){
            span.setStart(span.getStart() + offset);
            span.setEnd(span.getEnd() + offset);
        }
    }

    /**
     * An entry matches on an equal non-null url, or an equal non-null path, or, for entries that
     * have children and a positive createTime, an equal createTime; the first match wins and null
     * means no match.
     */
    private PathUrlBeanForComment findPathUrlBean(PathUrlBean audioBean) {
        if(audioList != null){
            for (PathUrlBeanForComment _audioBean : audioList) {
                if ((_audioBean.getUrl() != null && _audioBean.getUrl().equals(audioBean.getUrl())) || (_audioBean.getPath() != null && _audioBean.getPath().equals(audioBean.getPath())) || (_audioBean.getChilds() != null && _audioBean.getCreateTime() > 0 && _audioBean.getCreateTime() == audioBean.getCreateTime())) {
                    return _audioBean;
                }
            }
        }
        return null;
    }

    /**
     * Copies each local audio's comment list from its server match; local audios with no match
     * keep their own comments, and server-only audios are not added. Thumbs are then taken from
     * the server unconditionally.
     */
    public void syncCommentFromServerData(TikuReadBean serverBean){
        if(audioList != null){
            for (PathUrlBeanForComment audioBean : audioList) {
                PathUrlBeanForComment _audioBean = serverBean.findPathUrlBean(audioBean);
                if (_audioBean != null) {
                    audioBean.setComment(_audioBean.getComment());
                }
            }
        }
        setThumbs(serverBean.getThumbs());
    }

    /**
     * Builds the message: the title scaled 1.2, then a header for the audio, then thumbs if there
     * are any.
     */
    public SpanBean toSpanForMessage(final Object context) {
        SpanBean span = new SpanBean();
        span.addSpan(titleSpan(context).wholeStyle(0, true, false, 1.2f));
        List<PathUrlBeanForComment> audioList = CollectionUtils.orEmptyList(this.audioList);
        int i = 0;
        for (PathUrlBeanForComment audioBean : audioList) {
            // Only the last audio passes this check; e.g. with 3 audios only i == 2 is rendered,
            // and its header is given index 2 and total 3. For type 517 each of its comments
            // follows on its own line.
            if(i == audioList.size() - 1){
                span.addText("\n\n");
                span.addSpan(audioBean.toAudioTitleSpan(this, i, CollectionUtils.orEmptyList(this.audioList).size()));
                if(getType() == 517) {
                    span.addText("\n");
                    for (TikuCommentBean commentBean : CollectionUtils.orEmptyList(audioBean.getComment())) {
                        span.addText("\n");
                        span.addSpan(audioBean.toCommentSpans(context, this, commentBean));
                    }
                }
            }
            ++i;
        }

        if(!CommonUtil.isEmptyObject(getThumbs())){
            span.addText("\n\n");
            span.addSpan(toThumbSpan());
            span.addText("\n");
        }
        return span;
    }

    public SpanBean explainSpan(final Object context){
        SpanBean span = null;
        // Returns null unless there is explain text and the type is 518; tapping the link hands
        // the explain text to the client clock's setLabel with the given context.
        if(!CommonUtil.isEmptyObject(getExplain()) && type == 518){
            span = HandlerUtils.buildSpanBean(" [点击看范文]", 0, CommonUtil.CodeLookup.lookupCode("#0000ff"), false, false, new Callback<SpannableBean>() {
                @Override
                public void execute(SpannableBean target) {
                    ClientContext.getInstance().getClock().setLabel(context, getExplain());
                }
            });
        }
        return span;
    }

    /**
     * A null title gives empty text with no spans. For type 516, the positive display orders of
     * the items are appended and marked with a span.
     */
    public SpanBean titleSpan(Object context){
        SpanBean spanBean = new SpanBean();
        String text = "";
        List<SpannableBean> spans = new ArrayList<SpannableBean>();
        if(title != null){
            text = title;
            if(!CommonUtil.isEmptyObject(items) && getType() == 516){
                String orderString = "";
                for(TikuReadItemBean item : items){
                    // Orders of 0 or less are skipped; e.g. orders 2, 0, 3 build ", 2, 3", which
                    // stripPrefix turns into "2, 3", giving "Title 第 2, 3 段".
                    orderString = item.getDisplayOrder() > 0 ? orderString + ", " + item.getDisplayOrder() : orderString;
                }
                orderString = CommonUtil.stripPrefix(orderString, ", ");
                if(!CommonUtil.isEmptyObject(orderString)){
                    String orderdesc = " 第 " + orderString + " 段";
                    text = text + orderdesc ;
                    // The span runs from the first place the suffix occurs in the joined text to
                    // the end of the suffix.
                    int start = text.indexOf(orderdesc);
                    spans.add(new SpannableBean(orderdesc, CommonUtil.CodeLookup.lookupCode("#ff0000"), false, false, start, start + orderdesc.length(), 0, null, null));
                }
            }
        }
        spanBean.setText(text);
        spanBean.setSpans(spans);
        return spanBean;
    }

    /**
     * Text depends on the type. For 516, each item title follows a blank line. For 517, titles are
     * joined by a full-width comma after one leading blank line. For 518, each title is followed
     * by grey content at 0.8 size. Other types give empty text.
     */
    public SpanBean contentSpan(){
        String text = "";
        List<SpannableBean> spans = new ArrayList<SpannableBean>();
        if(!CommonUtil.isEmptyObject(items)){
            for(TikuReadItemBean item : items){
                if(getType() == 516){
                    text = text + "\n\n" + item.getTitle();
                }else if(getType() == 517){
                    // The text is empty only before the first item, so only the first 517 title
                    // gets the leading "\n\n"; e.g. titles A and B give "\n\nA，B".
                    if(CommonUtil.isEmptyObject(text)){
                        text = text + "\n\n" + item.getTitle();
                    }else{
                        text = text + "，" + item.getTitle();
                    }
                }else if(getType() == 518){
                    text = text + "\n\n" + item.getTitle() + "\n";
                    if(!CommonUtil.isEmptyObject(item.getContent())){
                        // start is taken before appending, so the span covers exactly "\n" plus
                        // the content.
                        int start = text.length();
                        text = text + "\n" + item.getContent();
                        spans.add(new SpannableBean("\n" + item.getContent(), CommonUtil.CodeLookup.lookupCode("#666666"), false, false, start, text.length(), 0, null, null).valueFontRatio(0.8f));
                    }
                }
            }
        }

        return new SpanBean(text, spans);
    }

    /**
     * Uses the newest audio that has comments, unlike correction(), which starts from the first
     * audio; returns null when no audio has comments.
     */
    public TikuReadCorrection latestPigaiCorrection() {
        PathUrlBeanForComment toCheck = findLatestPigai();
        return generateCorrection(toCheck);
    }

    public PathUrlBeanForComment findLatestPigai(){
        if(!CommonUtil.isEmptyObject(audioList)){
            // Scans from the newest entry down and skips audios without comments.
            for(int i = audioList.size() -1; i >= 0; i--){
                if(!CommonUtil.isEmptyObject(audioList.get(i).getComment())){
                    return audioList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Once some audio has comments, keeps only the items that the latest commented audio does not
     * mark correct; before that, returns the items field itself, which may be null.
     */
    public List<TikuReadItemBean> testItems(){
        List<TikuReadItemBean> testItems;
        PathUrlBeanForComment latestPigai = findLatestPigai();
        if(latestPigai != null){
            testItems = new ArrayList<TikuReadItemBean>();
            if(items != null){
                for(TikuReadItemBean item : items){
                    if(!latestPigai.correct(item)){
                        testItems.add(item);
                    }
                }
            }
        }else{
            testItems = items;
        }
        return testItems;
    }

    /**
     * An explicit version string wins, e.g. "2" gives 2 and an unparsable string gives 0. Without
     * one, a first item with a non-null index gives 1, and anything else gives 0.
     */
    public int version(){
        int version = 0;
        if(TikuReadBean.this.version != null){
            version = CommonUtil.parseIntOrDefault(TikuReadBean.this.version, 0);
        }else if(!CommonUtil.isEmptyObject(getItems()) && getItems().get(0).getIndex() != null){
            version = 1;
        }
        return version;
    }

    /**
     * Starts from the first audio's merged comments. For version 1 and up, it always returns a
     * correction, created empty if the first audio had no comments. For version 0, it returns null
     * when that audio has none.
     */
    public TikuReadCorrection correction() {
        TikuReadCorrection correction = null;
        if(!CommonUtil.isEmptyObject(getAudioList())){
            correction = generateCorrection(getAudioList().get(0));
            if(version() >= 1){
                if(correction == null){
                    correction = new TikuReadCorrection();
                }
                // 0 marks an item still waiting for correction; later audios record the time it was corrected
                Map<Integer, Long> correctionTime = new HashMap();
                if(getItems() != null){
                    for(TikuReadItemBean item : getItems()){
                        // Items without an index never enter the map.
                        if(item.getIndex() != null){
                            Integer index = item.getIndex();
                            for(int i = 0 ; i < getAudioList().size(); i ++){
                                PathUrlBeanForComment c = getAudioList().get(i);
                                // The first audio sets the starting state: an item it marks
                                // correct, or any item when it needs no redo, is left out of the
                                // map.
                                if(i == 0){
                                    if(CommonUtil.isEmptyObject(c.getComment())){
                                        correctionTime.put(index, 0l);
                                    } else if(c.correct(item) || !c.needRedo(this)){
                                        correctionTime.remove(index);
                                    }else{
                                        correctionTime.put(index, 0l);
                                    }
                                }else{
                                    // A later audio records a time only while the item is still 0.
                                    // E.g. item 5 is wrong in audio 0, still wrong in audio 1, and
                                    // correct in audio 2 whose first comment has time T: the entry
                                    // goes 0, 0, then T, and later audios leave T unchanged.
                                    if(correctionTime.get(index) != null && correctionTime.get(index) == 0l && !CommonUtil.isEmptyObject(c.getComment()) && (!c.needRedo(this) || c.correct(item))){
                                        correctionTime.put(index, c.getComment().get(0).getTime());
                                    }
                                }
                            }
                        }
                    }
                }
                // The map is attached only when it has at least one entry, so a fully correct
                // first audio leaves correctionTime unset.
                if(!CommonUtil.isEmptyObject(correctionTime)){
                    correction.setCorrectionTime(correctionTime);
                }
            }
        }
        return correction;
    }

    /**
     * Returns null for a null audio or one without comments. right is true when the audio needs no
     * redo, and error indexes from all comments are unioned with duplicates removed.
     */
    public TikuReadCorrection generateCorrection(PathUrlBeanForComment toCheck) {
        TikuReadCorrection correction = null;
        if(toCheck != null && !CommonUtil.isEmptyObject(toCheck.getComment())){
            correction = new TikuReadCorrection();
            correction.setRight(!toCheck.needRedo(this));
            Set<Integer> errorIndex = new HashSet();
            Map<Integer, String> errorResult = new HashMap<Integer, String>();
            List<TikuCommentBean> commentBeanList = new ArrayList<TikuCommentBean>(toCheck.getComment());
            for(TikuCommentBean c : commentBeanList){
                if(c.getErrorIndex() != null){
                    errorIndex.addAll(c.getErrorIndex());
                }
                if(c.getErrorResult() != null){
                    Set<Integer> keys = c.getErrorResult().keySet();
                    for(Integer key : keys){
                        // For each key, the first non-empty value is kept. A later value with the
                        // same number of parts is merged part by part by the smaller number, while
                        // one with a different number of parts is ignored.
                        String oldValue = errorResult.get(key);
                        String newValue = c.getErrorResult().get(key);
                        if(!CommonUtil.isEmptyObject(newValue)){
                            if(CommonUtil.isEmptyObject(oldValue)){
                                errorResult.put(key, newValue);
                            }else{
                                // The bar goes inside a character class because a bare "|" regex
                                // would split around every character.
                                String[] oldValueArr = oldValue.split("[|]");
                                String[] newValueArr = newValue.split("[|]");
                                if(newValueArr.length == oldValueArr.length){
                                    List<String> values = new ArrayList<String>();
                                    for(int i = 0; i < newValueArr.length; i ++){
                                        // Parts that do not parse count as 1; e.g. old "1|0|1" and
                                        // new "0|1|1" give "0|0|1", and old "a|2" with new "3|0"
                                        // gives "1|0".
                                        values.add("" + Math.min(CommonUtil.parseIntOrDefault(newValueArr[i], 1), CommonUtil.parseIntOrDefault(oldValueArr[i], 1)));
                                    }
                                    oldValue = CommonUtil.joinWith(values, "|");
                                    errorResult.put(key, oldValue);
                                }
                            }
                        }
                    }
                }
            }
            if(!CommonUtil.isEmptyObject(errorIndex)){
                correction.setErrorIndex(new ArrayList<Integer>(errorIndex));
            }
            if(!CommonUtil.isEmptyObject(errorResult)){
                correction.setErrorResult(errorResult);
            }
        }
        return correction;
    }

    /**
     * True only when exactly one audio exists.
     */
    public boolean isFirstPigai(){
        return !CommonUtil.isEmptyObject(getAudioList()) && getAudioList().size() == 1;
    }

    /**
     * Matches by createTime, ignoring the audio at position 0, so only a later submission counts;
     * any later audio sharing that time also matches.
     */
    public boolean isDingZheng(PathUrlBeanForComment dingZheng){
        boolean dingZheng1 = false;
        if(audioList != null){
            for(int i = 0 ; i < audioList.size(); i ++){
                if(audioList.get(i).getCreateTime() == dingZheng.getCreateTime() && i > 0){
                    dingZheng1 = true;
                    break;
                }
            }
        }
        return dingZheng1;
    }

    /**
     * Builds a RedoTikuBean with this bean's type, puts this bean into its dparam and calls
     * saveDparam before returning it.
     */
    public Tikuable toTikuable(){
        RedoTikuBean tikuable = new RedoTikuBean(null);
        tikuable.setType(getType());
        tikuable.toDParam().setTikuReadBean(this);
        tikuable.saveDparam();
        return tikuable;
    }

    /**
     * A null UUID gives null. A custom-prefixed UUID loads the first matching record from custom
     * storage, and any other UUID loads the math score row with that UUID.
     */
    public static TikuReadBean toTikuReadBean(String scoreUUID){
        TikuReadBean tikuReadBean = null;
        if(scoreUUID != null){
            if(scoreUUID.startsWith(TikuReadBean.PREFIX_SCOREUUID_CUSTOM)){
                tikuReadBean = toTikuReadBean(StorageManager.getInstance().customTikuReadStorage().findFirst(scoreUUID));
            }else{
                tikuReadBean = toTikuReadBean(StorageManager.getInstance().mathScoreStorage().getByUuid(scoreUUID));
            }
        }
        return tikuReadBean;
    }

    public static TikuReadBean toTikuReadBean(Table_math_score table){
        TikuReadBean tikuReadBean = null;
        if(table != null){
            // The row's as() result is cast to TikuableScore; a missing pigai bean gives null, and
            // a bean with createtime 0 takes the score's createtime.
            TikuableScore score = (TikuableScore) table.as();
            if(score != null){
                tikuReadBean = score.findPigai();
                if(tikuReadBean != null){
                    if(tikuReadBean.getCreatetime() ==0){
                        tikuReadBean.setCreatetime(score.getCreatetime());
                    }
                }
            }
        }
        return tikuReadBean;
    }

    public static TikuReadBean toTikuReadBean(Table_custom_tikuread table){
        TikuReadBean tikuReadBean = null;
        if(table != null){
            // The stored content is decrypted with CryptoHelper and parsed as JSON into a new
            // bean.
            tikuReadBean = JsonUtil.parseAs(CryptoHelper.decryptText(table.getContent()), TikuReadBean.class);
        }
        return tikuReadBean;
    }

    /**
     * Uses the same prefix routing as toTikuReadBean, and a null UUID saves nothing.
     */
    public void save(){
        if(scoreUUID != null){
            if(scoreUUID.startsWith(TikuReadBean.PREFIX_SCOREUUID_CUSTOM)){
                StorageManager.getInstance().customTikuReadStorage().save(this);
            }else{
                // For score-backed beans, this bean replaces the one in the pigai question's
                // dparam, and the score is saved only when that question exists.
                Table_math_score table = StorageManager.getInstance().mathScoreStorage().getByUuid(scoreUUID);
                if(table != null){
                    Score score = table.as();
                    Tikuable tikuable = score.findPigaiQuestion();
                    if(tikuable != null){
                        tikuable.toDParam().setTikuReadBean(this);
                        tikuable.saveDparam();
                        StorageManager.getInstance().mathScoreStorage().saveScore(score);
                    }
                    // Runs whenever the score row exists, even when no pigai question was found
                    // and nothing was saved.
                    TrainStaticsManager.getInstance().recordScore(score);
                }
            }
        }
    }

    public boolean isDingZhengScoreUUID(){
        return scoreUUID != null && scoreUUID.startsWith(TikuReadBean.PREFIX_SCOREUUID_CUSTOM_DAILY_DINGZHENG);
    }


    /**
     * An explicit group wins. Otherwise the first item's unit key is passed through
     * TrainHelper.KeyBuilder.fullKey, and if neither exists the result is null.
     */
    public String group(){
        String groupName = null;
        if(!CommonUtil.isEmptyObject(getGroup())){
            groupName = getGroup();
        }else if(!CommonUtil.isEmptyObject(getItems()) && !CommonUtil.isEmptyObject(getItems().get(0).getUnitKey())){
            groupName = ((TrainHelper.KeyBuilder) null).fullKey(getItems().get(0).getUnitKey());
        }
        return groupName;
    }

    /**
     * Only custom-prefixed beans are removed from storage; for other UUIDs only a console message
     * is printed and the data stays.
     */
    public void delete(){
        if(scoreUUID != null){
            if(scoreUUID.startsWith(TikuReadBean.PREFIX_SCOREUUID_CUSTOM)){
                StorageManager.getInstance().customTikuReadStorage().delete(this);
            }else{
                System.out.println("alex not support delete in Table_math_score table currently!");
            }
        }
    }

    /**
     * Looks up the bookable by group(), which may be null when neither a group nor a unit key is
     * set.
     */
    public PlanBookable toBook(){
        return EducationDataQuery.getInstance().findPlanBookable(group());
    }
}

/*
 * Collects usage-tracking records and hands them to a background writer. Each event becomes a
 * Table_track stamped with the current page id and is offered to a LinkedBlockingQueue. The
 * TrackWriter dispatched by the constructor takes records from that queue and saves them. Until
 * switchPage sets a positive id, open, close and event calls repost themselves 100 ms later
 * through DispatchFacade instead of recording. The remaining methods turn stored codes into
 * readable text.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.AppConfig;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_track;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class TrackManager {

    /**
     * Created eagerly, so the queue consumer is started as soon as the class is first used.
     */
    static final TrackManager INSTANCE = new TrackManager();

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Positive means a session is active and events are recorded. Closing the session computes its
     * length as now minus this value, so it is used as a millisecond start time.
     */
    long currentPageId;
    /**
     * Open time in ms per page id, written by trackOpen and read by trackClose. A reopen
     * overwrites the entry, and entries are never removed.
     */
    Map<Integer, Long> openTimes = new HashMap<>();
    /**
     * Hand-off between callers and TrackWriter. At default capacity, offer returns at once without
     * blocking.
     */
    LinkedBlockingQueue<Table_track> trackQueue = new LinkedBlockingQueue<>();

    /**
     * TrackWriter loops forever on take, so DispatchFacade.dispatch must run it away from the
     * caller's thread.
     */
    public TrackManager() {
        new TrackThread(this);
        DispatchFacade.dispatch(new TrackWriter(this));
    }

    /**
     * A positive id enqueues an act-3 record, then logs device info before currentPageId changes.
     * On a first session, that info is therefore reposted and stamped with the new id. When
     * switching between two positive ids, it carries the old id. A non-positive id enqueues an
     * act-4 record with the session length, and TrackWriter answers that by fetching recite
     * status.
     */
    public void switchPage(long pageId) {
        if (pageId > 0L) {
            Table_track record = new Table_track(pageId, null, 0, 3, 0L, 0, null);
            enqueueTrack(record);
            trackDeviceInfo("android v = " + AppConfig.getAppSecret() + " api = 115");
        } else {
            Table_track record = new Table_track(currentPageId, null, 0, 4, System.currentTimeMillis() - currentPageId, 0, null);
            enqueueTrack(record);
        }
        currentPageId = pageId;
    }

    /**
     * Ignores id 0. Before a session exists the call reposts itself every 100 ms. After that, it
     * stores the open time and enqueues an act-1 record with pageId in the record's type column.
     */
    public void trackOpen(int pageId) {
        if (pageId != 0) {
            if (currentPageId <= 0) {
                DispatchFacade.postDelayed(new DelayedPageOpen(this, pageId), 100L);
            } else {
                openTimes.put(pageId, System.currentTimeMillis());
                Table_track record = new Table_track(currentPageId, null, pageId, 1, 0L, 0, null);
                enqueueTrack(record);
            }
        }
    }

    /**
     * A close with no stored open time gets duration 0, because the fallback open time is now.
     * Opened at 10000 and closed at 12500, it records 2500.
     */
    public void trackClose(int pageId) {
        if (pageId != 0) {
            if (currentPageId <= 0) {
                DispatchFacade.postDelayed(new DelayedPageClose(this, pageId), 100L);
            } else {
                Long openTime = openTimes.get(pageId);
                if (openTime == null) {
                    openTime = System.currentTimeMillis();
                }
                Table_track record = new Table_track(currentPageId, null, pageId, 2, System.currentTimeMillis() - openTime, 0, null);
                enqueueTrack(record);
            }
        }
    }

    public void trackClick(String data) {
        trackEventSimple(102, 1, data);
    }

    public void trackInfoLoad(String data) {
        trackEventSimple(103, 2, data);
    }

    public void trackEnterApp(String data) {
        trackEventSimple(103, 3, data);
    }

    public void trackDeviceInfo(String data) {
        trackEventSimple(103, 1, data);
    }

    /**
     * Unlike the other info helpers, this puts the caller's type in the record's type column and 7
     * in its target column, and keeps the duration.
     */
    public void trackInfoWithDuration(int type, String data, long duration) {
        trackEventWithDuration(103, type, 7, data, duration);
    }

    public void trackInfoEvent(String data) {
        trackEventSimple(103, 5, data);
    }

    public void trackInfoDetail(String data) {
        trackEventSimple(103, 6, data);
    }

    public void trackNamedEvent(String target, int act, int type, String data) {
        recordTrack(target, 0, act, 0L, type, data);
    }

    /**
     * The type argument lands in recordTrack's target slot, and the type slot is 0.
     */
    public void trackEventSimple(int act, int type, String data) {
        recordTrack(null, 0, act, 0L, type, data);
    }

    public void trackEventWithDuration(int act, int type, int target, String data, long duration) {
        recordTrack(null, type, act, duration, target, data);
    }

    /**
     * Single entry for recorded events. A DelayedTrackEvent calls back here, so a waiting event
     * keeps its original arguments across each 100 ms repost until a session starts.
     */
    final void recordTrack(String name, int type, int act, long duration, int target, String data) {
        if (currentPageId <= 0) {
            DispatchFacade.postDelayed(new DelayedTrackEvent(this, name, type, act, duration, target, data), 100L);
        } else {
            Table_track record = new Table_track(currentPageId, name, type, act, duration, target, data);
            enqueueTrack(record);
        }
    }

    private void enqueueTrack(Table_track track) {
        trackQueue.offer(track);
    }

    /**
     * Act codes: 1 open, 2 close with a blank label, 3 enter app, 4 leave app, and 101, 102 and
     * 103 for expand, click and info. Unknown codes give an empty string.
     */
    public String actLabel(int act) {
        String name;
        switch (act) {
            case 1:
                name = "->";
                break;
            case 2:
                name = "";
                break;
            case 3:
                name = "->进入应用";
                break;
            case 4:
                name = "<-离开应用 EXIT";
                break;
            case 101:
                name = "展开";
                break;
            case 102:
                name = "点击";
                break;
            case 103:
                name = "信息:";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Pages 1 to 18 map to display names already wrapped in single quotes. Any other number gives
     * an empty string with no quotes.
     */
    public String pageName(int page) {
        String name;
        switch (page) {
            case 1:
                name = "'主页面'";
                break;
            case 2:
                name = "'英语主页'";
                break;
            case 3:
                name = "'数学主页'";
                break;
            case 4:
                name = "'排行榜主页'";
                break;
            case 5:
                name = "'数学做题页'";
                break;
            case 6:
                name = "'速算闯关做题页'";
                break;
            case 7:
                name = "'英文默生字页'";
                break;
            case 8:
                name = "'成绩页'";
                break;
            case 9:
                name = "'今日历史记录页'";
                break;
            case 10:
                name = "'历史记录页'";
                break;
            case 11:
                name = "'英文历史记录页'";
                break;
            case 12:
                name = "'速算闯关列表页'";
                break;
            case 13:
                name = "'单品购买页'";
                break;
            case 14:
                name = "'套餐购买页'";
                break;
            case 15:
                name = "'英语复习页'";
                break;
            case 16:
                name = "'编辑帐户页'";
                break;
            case 17:
                name = "'切换帐户页'";
                break;
            case 18:
                name = "'查看成绩详情页'";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Zero gives no text. Otherwise the float seconds go in parentheses, so 2500 gives "(2.5秒)".
     */
    public String durationLabel(long duration) {
        if (duration == 0L) {
            return "";
        }
        float seconds = duration * 1.0F / 1000.0F;
        return "(" + seconds + "秒)";
    }

    /**
     * Type 1 quotes the data as is. Types 2 to 4 split it on '|' and switch on the first field.
     * Each branch checks that the fields it needs are present. Missing fields or a failed lookup
     * end in the empty string.
     */
    public String trackParamLabel(int type, String data) {
        switch (type) {
            case 1:
                return "'" + CommonUtil.nullToEmpty(data) + "'";
            case 2:
                if (CommonUtil.isValid(data)) {
                    // Type 2 data is "1|group" for a math question group or "2|course|bookId" for
                    // a dictionary book. For example, "2|C|3" looks up book 3 of course C.
                    String[] parts = data.split("[|]");
                    if (parts.length >= 1) {
                        switch (CommonUtil.parseIntOrDefault(parts[0], 0)) {
                            case 1:
                                if (parts.length >= 2) {
                                    int type1 = CommonUtil.parseIntOrDefault(parts[1], 0);
                                    return "'" + MathQuestionGroupType.from(type1).getValue().getName() + " " +
                                            GradeLabels.gradeDisplayName("" + MathQuestionGroupType.from(type1).getValue().getGrade()) + "'";
                                }
                                break;
                            case 2:
                                if (parts.length >= 3) {
                                    String course = parts[1];
                                    int bookId = CommonUtil.parseIntOrDefault(parts[2], 0);
                                    Table_dict_books book = EducationDataQuery.getInstance().findDictBook(course, bookId);
                                    if (book != null) {
                                        return "'" + book.school_version + "  " + GradeLabels.gradeDisplayName(book.grade) + "'";
                                    }
                                }
                                break;
                        }
                    }
                }
                break;
            case 3:
            case 4:
                if (CommonUtil.isValid(data)) {
                    // Types 3 and 4 read a question id from the third field. "1|x|id" shows the
                    // question name. "2|a|b|u" shows u as a unit. "3|x|id" shows a challenge
                    // label, built from the group name for type 4 and the question name for type
                    // 3.
                    String[] parts = data.split("[|]");
                    if (parts.length >= 1) {
                        switch (CommonUtil.parseIntOrDefault(parts[0], 0)) {
                            case 1:
                                if (parts.length >= 3) {
                                    String mathQuestionId = parts[2];
                                    if (EducationDataQuery.getInstance().findMathQuestion(mathQuestionId) != null) {
                                        return "'" + EducationDataQuery.getInstance().findMathQuestion(mathQuestionId).getName() + "'";
                                    }
                                }
                                break;
                            case 2:
                                if (parts.length >= 4) {
                                    return "'Unit " + parts[3] + "'";
                                }
                                break;
                            case 3:
                                if (parts.length >= 3) {
                                    String mathQuestionId = parts[2];
                                    Table_math_question mathQuestion = EducationDataQuery.getInstance().findMathQuestion(mathQuestionId);
                                    if (mathQuestion != null) {
                                        return type == 4 ? "'闯关模式-" + mathQuestion.getTypeGroupName() + "'" :
                                                "'闯关模式－" + mathQuestion.getName() + "'";
                                    }
                                }
                                break;
                        }
                    }
                }
                break;
        }
        return "";
    }
}

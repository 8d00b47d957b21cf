/*
 * Builds one scrolling list out of many kinds of rows. Each add method wraps beans, strings or
 * fragments in a row object and appends it to the row list inherited from BaseListAdapter, so rows
 * show in the order the calls are made. Each row gets a view type id. Some rows take a fixed value
 * from the nested Type enum, so every row of that kind shares one id. Others take whatever the
 * inherited nextTypeId() returns at that call. A few methods return the row they appended, and
 * some pass this adapter into the row.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.adapter.Refreshable;
import com.draralia.module.common.row.DividerRow;
import com.draralia.module.common.row.SectionRow;
import com.draralia.module.common.row.TwoButtonRow;
import com.talrivan.corefeature.education.datamodel.bean.AchievementBean;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.talrivan.corefeature.education.datamodel.bean.CharacterBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.ComposeBean;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.bean.KeyHistoryBean;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.PortraitInfoBean;
import com.talrivan.corefeature.education.datamodel.bean.ProductComment;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TeachBean;
import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.message.AddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ConfirmAddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.MessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.SystemMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.UserMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.CommentOperations;
import com.talrivan.education.niuwa.libwh.dialog.patriarchbind.PatriarchBindAdapter;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseBookRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChinesePracticeEntryRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.GradeGroupRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.HistoryChoiceAdapter;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ImageRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.CompetitionFinishBoxAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.EnglishGrammarNormalRow;
import com.talrivan.education.niuwa.libwh.function.english.row.GrammarBookAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.OnlineQuestionRow;
import com.talrivan.education.niuwa.libwh.function.main.row.CommentRow;
import com.talrivan.education.niuwa.libwh.function.main.row.CommentRowAdapter;
import com.talrivan.education.niuwa.libwh.function.main.row.MarqueeRow;
import com.talrivan.education.niuwa.libwh.function.person.FriendListFragment;
import com.talrivan.education.niuwa.libwh.function.person.row.AchievementListRow;
import com.talrivan.education.niuwa.libwh.function.person.row.AddFriendMessageRow;
import com.talrivan.education.niuwa.libwh.function.person.row.ComposeRow;
import com.talrivan.education.niuwa.libwh.function.person.row.ConfirmFriendMessageRow;
import com.talrivan.education.niuwa.libwh.function.person.row.SelfPersonInfoHeaderRow;
import com.talrivan.education.niuwa.libwh.function.person.row.PersonPortraitRow;
import com.talrivan.education.niuwa.libwh.function.person.row.PurchasePortraitRow;
import com.talrivan.education.niuwa.libwh.function.person.row.SelfPersonInfoMainHeaderRow;
import com.talrivan.education.niuwa.libwh.function.person.row.SystemMessageRow;
import com.talrivan.education.niuwa.libwh.function.person.row.TreasureBoxRow;
import com.talrivan.education.niuwa.libwh.function.person.row.TreasureIslandRow;
import com.talrivan.education.niuwa.libwh.function.person.row.TreasureItemRow;
import com.talrivan.education.niuwa.libwh.function.person.row.UnknownMessageRow;
import com.talrivan.education.niuwa.libwh.function.person.row.UserMessageRow;
import com.talrivan.education.niuwa.libwh.function.person.row.FriendRowAdapter;
import com.talrivan.education.niuwa.libwh.function.person.row.PortraitChooseAdapter;
import com.talrivan.education.niuwa.libwh.function.person.row.NiuwaIdRowAdapter;
import com.talrivan.education.niuwa.libwh.function.person.row.RankHeaderAdapter;
import com.talrivan.education.niuwa.libwh.function.plan.row.ServeBuyRowAdapter;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanHeadRow;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanBeanItemRow;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanPermissionHeadRow;
import com.talrivan.education.niuwa.libwh.function.rank.adapter2.BookKeyMyCompetitionRow;
import com.talrivan.education.niuwa.libwh.function.rank.adapter2.CompetitionRankRow;
import com.talrivan.education.niuwa.libwh.function.teach.presentation.PresentationAdapter;
import com.talrivan.education.niuwa.libwh.function.test.bean.TeacherItemBean;
import com.talrivan.education.niuwa.libwh.function.test.row.AutoReviewHeadRow;
import com.talrivan.education.niuwa.libwh.function.test.row.BannerRowAdapter;
import com.talrivan.education.niuwa.libwh.function.test.row.DictBookRow;
import com.talrivan.education.niuwa.libwh.function.test.row.EmptyRow;
import com.talrivan.education.niuwa.libwh.function.test.row.LiveInfoRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TableRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TableRow.TableRowBean;
import com.talrivan.education.niuwa.libwh.function.test.row.TeachBeanRow;
import com.talrivan.education.niuwa.libwh.function.test.row.CreateCourseRow;
import com.talrivan.education.niuwa.libwh.function.test.row.DatePlanCompleteRow;
import com.talrivan.education.niuwa.libwh.function.test.row.MarqueeRowAdapter;
import com.talrivan.education.niuwa.libwh.function.test.row.HomeworkModuleItemRow;
import com.talrivan.education.niuwa.libwh.function.test.row.EnglishWordRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TitleHeadRow;
import com.talrivan.education.niuwa.libwh.function.test.row.ShortcutEditRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TeachDetailRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TeacherHeadRow;
import com.talrivan.education.niuwa.libwh.function.test.row.OrganizationItemRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TableHeadRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TableItemRow;
import com.talrivan.education.niuwa.libwh.function.test.row.HeaderRow;
import com.talrivan.education.niuwa.libwh.function.test.row.PlaceholderRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TeacherEnterRow;
import com.talrivan.education.niuwa.libwh.function.test.row.ThreeStepEnterRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TwoStepEnterRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TeacherItemRow;
import com.talrivan.education.niuwa.libwh.function.test.row.WrongQuestionsRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiuwaCommonAdapter extends BaseListAdapter implements Refreshable{

    /**
     * Fixed view type ids for rows of one kind. They are 0 to 41 with 36 left unassigned, so a row
     * from Type never uses an id of 2000 or more, the range addCommonRow uses for non-negative
     * positions.
     */
    public enum Type {

        UNKNOWN(0), TREASURELIST_ITEM(1), MESSAGE_UNKNOWN(2), MESSAGE_ADD_FRIEND(3), MESSAGE_CONFIRM_ADD_FRIEND(4),//5 6是名次
        COMPETITION_RANKING(5),
        COMPETITION_MYRANK(6),
        DIVIDE(7), FRIEND(8), CHOOSE_PORTRAIT(9), PURCHASE_PORTRAIT(10), COMMON_SECTION(11), COMPOSE_ITEM(12),
        TREASURE_ISLAND_ITEM(13), PERSONALINFO_HEADER(14), SELF_PERSONALINFO_HEADER(15), PERSONAL_PORTRAIT_ROW(16),
        WRONG_QUESTION_ROW(17), USER_MESSAGE(18), SYSTEM_MESSAGE(19), TITLE(20), UNITKEY_RANKING(21),
        UNITKEY_MYRANK(22), FLOW_LAYOUT(23), GRAMMAR_NORMAL(24), ONLINE_QUESTION(25), MAIN_MARQUEE_LIST(26),
        SPECIAL_FUNCTION(27), POETRY_GAME_LEVEL(28), HISTORY_CHOICES_CHINESE_BOOK(29),
        CHOICES_CHINESE_BOOK(30), PHRASE_GAME_LEVEL(31), MATH_FIGHT(32),

        CHOICES_CHINESE_BOOK_GRADE(33), INSTRUCTION_ROW(34), TEACHER_ITEM_ROW(35),//智慧讲堂
        LOOP_BANNER_ROW(37), CAPACITY_ATLAS_HEAD_ROW(38), CAPACITY_ATLAS_RADAR_CHART_ROW(39),
        TEACH_DETAIL_ROW(40), PLAN_ITEM_ROW(41);

        /**
         * The int id handed to row constructors through getValue(); from() maps it back to a
         * constant.
         */
        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Scans every constant in declaration order and returns the first whose value equals i.
         * Any value not assigned falls back to UNKNOWN: from(37) gives LOOP_BANNER_ROW, while
         * from(36) and from(-1) both give UNKNOWN.
         */
        public static Type from(int i) {
            for (Type type : Type.values()) {
                if (type.getValue() == i) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    public NiuwaCommonAdapter(Context context) {
        super(context);
    }

    Map<String,TrainStaticsBean> trainStatics=new HashMap<>();

    /**
     * The list must be non-null, since the for-each throws NullPointerException on null. Every row
     * shares the TREASURELIST_ITEM type and receives the same callback.
     */
    public void addTreasureItems(List<SimpleTreasureBean> list, Callback<TreasureBean> callback) {
        for (SimpleTreasureBean bean : list) {
            //如果没有tid则隐藏数据
            if (bean.getTid() != 0) {
                // A bean with tid 0 adds nothing, so the row count can be lower than list.size();
                // for example, tids 5, 0 and 9 give two rows.
                getRowList().append(new TreasureItemRow(getContext(), bean, callback, Type.TREASURELIST_ITEM.getValue()));
            }
        }
    }
    /**
     * A null bean or a null compose list adds nothing. Each row gets both its own ComposeBean and
     * the parent TreasureBean.
     */
    public void addComposeItems(TreasureBean treasureBean) {
        if (treasureBean!=null&&treasureBean.getComposeList() != null) {
            for (ComposeBean itemBean : treasureBean.getComposeList()) {
                getRowList().append(new ComposeRow(getContext(), itemBean, treasureBean, Type.COMPOSE_ITEM.getValue()));
            }
        }
    }
    public void addPersonalInfoHeader(Table_userinfo userinfo) {
        getRowList().append(new SelfPersonInfoHeaderRow(getContext(), userinfo, Type.PERSONALINFO_HEADER.getValue()));
    }
    public void addSelfPersonalInfoHeader() {
        getRowList().append(new SelfPersonInfoMainHeaderRow(getContext(), null, Type.SELF_PERSONALINFO_HEADER.getValue()));
    }
    /**
     * Returns the appended row, so the caller holds the same instance that sits in the row list.
     */
    public AchievementListRow addAchievements(List<AchievementBean> list) {
        AchievementListRow row = new AchievementListRow(getContext(),list,nextTypeId());
        getRowList().append(row);
        return row;
    }
    /**
     * Picks the row class from the parsed messageData(). A null result gives an UnknownMessageRow
     * built from the raw table entry. A non-null bean that matches none of the four instanceof
     * checks adds no row at all. The list itself must be non-null.
     */
    public void addMessages(List<Table_message> list) {
        for (Table_message bean : list) {
            MessageBean messageBean = bean.messageData();
            if(messageBean==null){
                getRowList().append(new UnknownMessageRow(getContext(), bean, Type.MESSAGE_UNKNOWN.getValue()));
            }else{
                if(messageBean instanceof UserMessageBean){
                    getRowList().append(new UserMessageRow(getContext(), (UserMessageBean) messageBean, Type.USER_MESSAGE.getValue()));
                }else if(messageBean instanceof AddFriendMessageBean){
                    // The add-friend row gets the raw Table_message and this adapter, not the
                    // parsed bean; the confirm row below also gets the raw message.
                    getRowList().append(new AddFriendMessageRow(getContext(), bean, this, Type.MESSAGE_ADD_FRIEND.getValue()));
                }else if(messageBean instanceof ConfirmAddFriendMessageBean){
                    getRowList().append(new ConfirmFriendMessageRow(getContext(), bean, Type.MESSAGE_CONFIRM_ADD_FRIEND.getValue()));
                }else if(messageBean instanceof SystemMessageBean){
                    getRowList().append(new SystemMessageRow(getContext(), (SystemMessageBean) messageBean, Type.SYSTEM_MESSAGE.getValue()));
                }
            }
        }
    }
    /**
     * A null list adds nothing. Every entry becomes its own row of the shared COMPETITION_RANKING
     * type.
     */
    public void addCompetitionRanking(List<BookKeyRankingBean> selfRankList) {
        if(selfRankList!=null){
            for (BookKeyRankingBean bean : selfRankList) {
                getRowList().append(new CompetitionRankRow(getContext(), bean, Type.COMPETITION_RANKING.getValue()));
            }
        }
    }
    /**
     * Adds nothing when bean is null. The extra id goes after the type id in the constructor call.
     */
    public void addCompetitionMyRank(BookKeyRankingBean bean,long id) {
        if(bean!=null){
            getRowList().append(new BookKeyMyCompetitionRow(getContext(), bean, Type.COMPETITION_MYRANK.getValue(),id));
        }
    }
    public void addDivider(int dp, int color) {
        getRowList().append(new DividerRow(getContext(), dp, color, Type.DIVIDE.getValue()));
    }
    /**
     * Removes one row from the end of the row list for each entry in list; the entries themselves
     * are never looked at. Passing the same list given to addFriends removes those rows only if
     * nothing was appended after them; three users remove the last three rows, whatever they are.
     */
    public void resetFriends(List<Table_userinfo> list) {
        if (list != null) {
            for (Table_userinfo info: list) {
                getRowList().removeLast();
            }
        }
    }
    public void addFriends(List<Table_userinfo> list) {
        if (list != null) {
            for (Table_userinfo role: list) {
                getRowList().append(new FriendRowAdapter(getContext(), role, Type.FRIEND.getValue()));
            }
        }
    }
    /**
     * The header row gets a null bean and keeps the sort listener for the list to use.
     */
    public void addRankHeader(FriendListFragment.OnSortChangedListener listener) {
        getRowList().append(new RankHeaderAdapter(getContext(), null, nextTypeId(), listener));
    }
    public void addPurchasePortraits(List<PortraitBean> portraits) {
        if (portraits!=null) {
            for (PortraitBean portrait : portraits) {
                getRowList().append(new PurchasePortraitRow(getContext(), portrait, Type.PURCHASE_PORTRAIT.getValue()));
            }
        }
    }
    public void addChoosePortraits(List<PortraitBean> portraits) {
        if (portraits!=null) {
            for (PortraitBean bean : portraits) {
                getRowList().append(new PortraitChooseAdapter(getContext(), bean, Type.CHOOSE_PORTRAIT.getValue()));
            }
        }
    }
    /**
     * Uses the same CHOOSE_PORTRAIT type id as the rows from addChoosePortraits, though it builds
     * a different row class with a null bean.
     */
    public void addChoosePortraitHeader() {
        getRowList().append(new NiuwaIdRowAdapter(getContext(), null, Type.CHOOSE_PORTRAIT.getValue()));
    }
    public void addPersonalPortrait(PortraitInfoBean portraitInfoBean, CharacterBean characterBean) {
        getRowList().append(new PersonPortraitRow(getContext(), portraitInfoBean, characterBean, Type.PERSONAL_PORTRAIT_ROW.getValue()));
    }
    /**
     * The type id is position plus 2000; position 3 gives 2003. For any non-negative position this
     * stays above every Type value.
     */
    public void addCommonRow(SectionRow.SectionRowListener listener, int position) {
        getRowList().append(new SectionRow(getContext(), listener, position + 2000));
    }
    public void addTwoButtonRow(TwoButtonRow.TwoButtonListener listener) {
        getRowList().append(new TwoButtonRow(getContext(), listener, nextTypeId()));
    }
    /**
     * Hands the row the fragment manager and callback, then returns the appended instance.
     */
    public TreasureBoxRow addTreasureRowWithCallback(android.support.v4.app.FragmentManager supportFragmentManager, Callback<TreasureBean> callback) {
        TreasureBoxRow row = new TreasureBoxRow(getContext(),callback, supportFragmentManager, nextTypeId());
        getRowList().append(row);
        return row;
    }
    public void addTreasureIslandItems(List<CupBean> cups) {
        if (cups != null) {
            for (CupBean cupBean : cups) {
                getRowList().append(new TreasureIslandRow(getContext(), cupBean, Type.TREASURE_ISLAND_ITEM.getValue()));
            }
        }
    }
    /**
     * Each comment becomes its own row with its own nextTypeId() result, unlike the fixed Type ids
     * used elsewhere. The same controller is shared by all rows.
     */
    public void addCommentRows(List<CommentData> commentDataList, CommentOperations controller) {
        if (commentDataList != null) {
            for (CommentData commentData : commentDataList) {
                getRowList().append(new CommentRow(getContext(), commentData, controller, nextTypeId()));
            }
        }
    }
    /**
     * Same as addCommentRows, but each row also gets the RecyclerView and uses the
     * CommentRowAdapter class.
     */
    public void addCommentRowsWithView(List<CommentData> commentDataList, CommentOperations controller, RecyclerView view) {
        if (commentDataList != null) {
            for (CommentData commentData : commentDataList) {
                getRowList().append(new CommentRowAdapter(getContext(), commentData, controller, view, nextTypeId()));
            }
        }
    }
    public void addDictBook(Table_dict_books book) {
        getRowList().append(new DictBookRow(getContext(), book, nextTypeId()));
    }
    /**
     * Wraps one Score in a single row and returns it.
     */
    public CompetitionFinishBoxAdapter addScore(Score score) {
        CompetitionFinishBoxAdapter row = new CompetitionFinishBoxAdapter(getContext(), score, nextTypeId());
        getRowList().append(row);
        return row;
    }
    /**
     * The whole book list goes into one row; compare addGrammarNormalRows, which makes one row per
     * book.
     */
    public void addEnglishGrammarBooks(List<Table_english_grammar_vocabulary_book> books) {
        if (books != null) {
            getRowList().append(new GrammarBookAdapter(getContext(), books, nextTypeId()));
        }
    }

    /**
     * Returns null and appends nothing for a null list, so callers must check the result before
     * using it.
     */
    public MarqueeRow addStringList(List<String> list) {
        if(list==null){
            return null;
        }

        MarqueeRow marqueeRow = new MarqueeRow(getContext(),list,nextTypeId());
        getRowList().append(marqueeRow);
        return marqueeRow;
    }
    public void addTextRow(String text) {
        getRowList().append(new TitleHeadRow(getContext(),text,nextTypeId()));
    }

    /**
     * Appends nothing when CommonUtil.isEmptyObject reports the list empty; otherwise all marquees
     * go into one row.
     */
    public void addMarquee(List<MarqueeBean> marquees) {
        if(!CommonUtil.isEmptyObject(marquees)){
            getRowList().append(new MarqueeRowAdapter(getContext(), marquees, nextTypeId()));
        }
    }

    /**
     * One row per category, all of the GRAMMAR_NORMAL type, each given this adapter.
     */
    public void addGrammarNormalRows(List<Table_english_grammar_vocabulary_book> categories) {
        if (categories != null) {
            for (Table_english_grammar_vocabulary_book category : categories) {
                getRowList().append(new EnglishGrammarNormalRow(getContext(), category, this, Type.GRAMMAR_NORMAL.getValue()));
            }
        }
    }

    /**
     * When position is 4, every entry becomes a row. For any other position, an entry is kept only
     * if its simpleCommentList() is not empty and its first comment has STATUS_NORMAL. For
     * example, at position 2 an entry whose first comment has any other status is skipped.
     */
    public void addOnlineQuestions(List<CommentData> commentData, int position, long unitKey) {
        if (commentData != null) {
            for (CommentData data : commentData) {
                if ((position == 4 || (!CommonUtil.isEmptyObject(data.simpleCommentList()) && data.simpleCommentList().get(0).getStatus() == CommentBean.STATUS_NORMAL))) {
                    getRowList().append(new OnlineQuestionRow(getContext(), data, position, unitKey, Type.ONLINE_QUESTION.getValue()));
                }
            }
        }
    }

    /**
     * A non-null list goes into one row with the book id and level; a null list adds nothing.
     */
    public void addHistoryChoices(List<KeyHistoryBean> historyBeans, String bookId, int level) {
        if (historyBeans != null) {
            getRowList().append(new HistoryChoiceAdapter(getContext(), historyBeans, bookId, level, Type.HISTORY_CHOICES_CHINESE_BOOK.getValue()));
        }
    }
    public void addGradeGroups(List<GradeGroup> groups) {
        if (groups != null) {
            for (GradeGroup group : groups) {
                getRowList().append(new GradeGroupRow(getContext(), group, Type.CHOICES_CHINESE_BOOK_GRADE.getValue()));
            }
        }
    }
    /**
     * Every book row gets the same path and level.
     */
    public void addChineseBookChoices(List<Table_chinese_book> books, String path, int level) {
        if (books != null) {
            for (Table_chinese_book book : books) {
                getRowList().append(new ChineseBookRow(getContext(), book, path, level, Type.CHOICES_CHINESE_BOOK.getValue()));
            }
        }
    }

    /**
     * One image row per URL, in array order; a null array adds nothing.
     */
    public void addInstructions(String[] urls) {
        if (urls != null) {
            for (int i = 0; i < urls.length; i++) {
                getRowList().append(new ImageRow(getContext(), urls[i], Type.INSTRUCTION_ROW.getValue()));
            }
        }
    }

    public void addTeacherItems(List<TeacherItemBean> teacherItemBeans) {
        if (teacherItemBeans!=null) {
            for (TeacherItemBean bean : teacherItemBeans) {
                getRowList().append(new TeacherItemRow(getContext(), bean, Type.TEACHER_ITEM_ROW.getValue()));
            }
        }
    }

    /**
     * Only the number of strings matters: each entry adds one EmptyRow with a null bean and its
     * own type id. Two strings give two rows.
     */
    public void addEmptyRows(List<String> s){
        if(s!=null){
            for(String st:s){
                getRowList().append(new EmptyRow(getContext(),null,nextTypeId()));
            }
        }
    }

    /**
     * A null fragment returns null and appends nothing. Otherwise the single fragment is wrapped
     * in a new one-element list and handed to the same row class as addFragmentTabs. Titles are
     * passed through unchecked.
     */
    public BannerRowAdapter addFragmentTab(Fragment fragment, List<String> titles, int position) {
        BannerRowAdapter bannerRowAdapter = null;
        if (fragment == null)
            return null;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        bannerRowAdapter = new BannerRowAdapter(getContext(), fragments, titles, nextTypeId(),position);
        getRowList().append(bannerRowAdapter);
        return bannerRowAdapter;
    }

    /**
     * A null fragment list returns null with nothing appended; otherwise the list is passed as-is
     * to one row, which is returned.
     */
    public BannerRowAdapter addFragmentTabs(List<Fragment> fragments, List<String> titles, int position) {
        BannerRowAdapter bannerRowAdapter = null;
        if (fragments == null)
            return null;
        bannerRowAdapter = new BannerRowAdapter(getContext(), fragments, titles, nextTypeId(),position);
        getRowList().append(bannerRowAdapter);
        return bannerRowAdapter;
    }

    /**
     * This constructor takes a boolean true and the position before the type id, then a diameter,
     * unlike the five-argument form used by the two methods above. Nothing is returned.
     */
    public void addFragmentPager(List<Fragment> fragments, List<String> titles, int position,int diameter) {
        if (fragments != null) {
            getRowList().append(new BannerRowAdapter(getContext(), fragments, titles, true,position, nextTypeId(), diameter));
        }
    }

    public void addChineseHeader() {
        getRowList().append(new ChinesePracticeEntryRow(getContext(), null, nextTypeId()));
    }


    public void addSpecialRow() {
        getRowList().append(new LiveInfoRow(getContext(), nextTypeId()));
    }

    //智慧讲堂
    public void addTeachDetails(List<TeachDetailBean> datas, String imgPath) {
        if (datas!=null) {
            for (TeachDetailBean bean : datas) {
                getRowList().append(new TeachDetailRow(getContext(), bean,imgPath, Type.TEACH_DETAIL_ROW.getValue()));
            }
        }
    }

    public void addTitleSection() {
         getRowList().append(new CreateCourseRow(getContext(), nextTypeId()));
    }

    /**
     * Pairs each string with the Boolean at the same index. booleans must be at least as long as
     * sa, or get(i) throws IndexOutOfBoundsException; extra booleans are ignored. If either list
     * is null, nothing is added.
     */
    public void addCheckedItems(List<String> sa, List<Boolean> booleans, DatePlanCompleteRow.DatePlanActionListener listener) {
        if(sa!=null&&booleans!=null){
            for(int i=0;i<sa.size();i++){
                String data=sa.get(i);
                // The Boolean is passed on unboxed-free, so a null element reaches the row as
                // null.
                Boolean b=booleans.get(i);
                getRowList().append(new DatePlanCompleteRow(getContext(), data,b,listener,nextTypeId()));
            }
        }
    }

    public void addTeachDetail(TeachDetailBean detail) {
        getRowList().append(new PresentationAdapter(getContext(),detail, nextTypeId()));
    }

    /**
     * Only each comment's text reaches the row; the rest of the ProductComment is dropped.
     */
    public void addProductComments(List<ProductComment> data) {
        if(data!=null){
            for(ProductComment comment:data){
                getRowList().append(new OrganizationItemRow(getContext(),comment.getText(),nextTypeId()));
            }
        }
    }

    public void addLoadingRow() {
        getRowList().append(new TeacherHeadRow(getContext(),null,nextTypeId()));
    }

    public void addDialogRow() {
        getRowList().append(new PatriarchBindAdapter(getContext(),null,nextTypeId()));
    }

    /**
     * Returns the appended row so the caller holds the instance now in the list.
     */
    public TableRow addTableRow(TableRowBean tableRowBean) {
        TableRow tableRow=new TableRow(getContext(),tableRowBean,nextTypeId());
        getRowList().append(tableRow);
        return tableRow;
    }

    public void addTableHeadRow(TableRowBean.TableRowHeadBean headBean) {
        getRowList().append(new TableHeadRow(getContext(),headBean,nextTypeId()));
    }

    /**
     * One row per item bean; a null list adds nothing.
     */
    public void addTableItemRows(List<TableRowBean.TableRowItemBean> itemBeans) {
        if(itemBeans!=null){
            for(TableRowBean.TableRowItemBean bean:itemBeans){
                getRowList().append(new TableItemRow(getContext(),bean,nextTypeId()));
            }
        }
    }

    public void addHeadRow() {
        getRowList().append(new HeaderRow(getContext(),null,nextTypeId()));
    }

    public void addNicknameRow() {
        getRowList().append(new TeacherEnterRow(getContext(),null,nextTypeId()));
    }

    /**
     * The callback is handed to the row along with a null bean.
     */
    public void addSmartImageRow(Callback<SmartImageView> imageViewCallback) {
        getRowList().append(new TwoStepEnterRow(getContext(),null,nextTypeId(),imageViewCallback));
    }

    public void addSubjectGradeRows() {
        getRowList().append(new ThreeStepEnterRow(getContext(),null,nextTypeId()));
    }

    public void addPlaceholderRow() {
        getRowList().append(new PlaceholderRow(getContext(),null,nextTypeId()));
    }

    /**
     * Wraps the plan in a header row and returns it.
     */
    public PlanPermissionHeadRow addPlanRow(Plan plan) {
        PlanPermissionHeadRow row = new PlanPermissionHeadRow(getContext(),plan,nextTypeId());
        getRowList().append(row);
        return row;
    }

    /**
     * kvlist is not checked, so a null list is handed to the row unchanged.
     */
    public void addKeyValueRows(List<KeyValueBean> kvlist) {
        getRowList().append(new ServeBuyRowAdapter(getContext(),kvlist,nextTypeId()));
    }

    public void addAbstractPlanRow(AbstractPlan plan) {
        getRowList().append(new PlanHeadRow(getContext(),plan,nextTypeId()));
    }

    /**
     * The item row gets this adapter, the time bucket and start, and the action callback. It uses
     * the fixed PLAN_ITEM_ROW type, so all plan item rows share one view type.
     */
    public PlanBeanItemRow addPlanItem(AbstractPlan plan, String timeBucket, int timeStart, Callback planActionCallback) {
        PlanBeanItemRow itemrow=new PlanBeanItemRow(getContext(),plan,this,timeBucket,timeStart,planActionCallback,Type.PLAN_ITEM_ROW.getValue());
        getRowList().append(itemrow);
        return itemrow;
    }

    /**
     * Returns the appended row; the module bean and item bean go in together.
     */
    public HomeworkModuleItemRow addHomeworkModule(HomeworkModuleBean homeworkModuleBean, HomeworkModuleItemBean itemBean, Callback callback) {
        HomeworkModuleItemRow row=new HomeworkModuleItemRow(getContext(),homeworkModuleBean,itemBean,callback,nextTypeId());
        getRowList().append(row);
        return row;
    }
    /**
     * A null or empty id list returns early with nothing appended; otherwise all ids go into one
     * row with the callback.
     */
    public void addStringChoices(List<String> chaptersId, Callback<String> onChapterSet) {
        if(chaptersId==null||chaptersId.size()==0){
            return;
        }
        ShortcutEditRow row=new ShortcutEditRow(getContext(),chaptersId,onChapterSet,nextTypeId());
        getRowList().append(row);
    }

    public void addQuestionText(String text) {
        getRowList().append(new AutoReviewHeadRow(getContext(),text,nextTypeId()));
    }

    /**
     * Returns early on a null or empty list; otherwise the whole list becomes a single row.
     */
    public void addWrongQuestions(List<Table_question_wrong> wrongQuestions) {
        if(wrongQuestions==null||wrongQuestions.size()==0){
            return;
        }
        WrongQuestionsRow row=new WrongQuestionsRow(getContext(),wrongQuestions,nextTypeId());
        getRowList().append(row);
    }

    /**
     * Returns early on a null or empty list; otherwise each bean gets its own row, all sharing the
     * one callback.
     */
    public void addTeachItems(List<TeachBean> teachBean, Callback<TeachBean> callback) {
        if(teachBean==null||teachBean.size()==0){
            return;
        }
        for(int i=0;i<teachBean.size();i++){
            TeachBeanRow row=new TeachBeanRow(getContext(),teachBean.get(i),callback,nextTypeId());
            getRowList().append(row);
        }
    }

    /**
     * Appends a fixed 20 rows with null beans, each taking its own nextTypeId() result. Only the
     * first is kept and returned; the other 19 can be reached only through the row list.
     */
    public EnglishWordRow addBlankRows() {
        EnglishWordRow row=null;
        int count=20;
        for(int i=0;i<count;i++){
            if(i==0){
                row=new EnglishWordRow(getContext(),null,nextTypeId());
                getRowList().append(row);
            }else{
                getRowList().append(new EnglishWordRow(getContext(),null,nextTypeId()));
            }
        }
        return row;
    }
}

/*
 * Builds a tree of recite groups, each pairing a tag and display name with a SQL filter over the
 * user's recite records, and rolls word counts up from the leaves. The tree is filled through
 * addChild and the count setters; then createMasterGroup inserts a mastered child at the front of
 * each node whose subtree has mastered words, and orderChildsByName sorts every level. The
 * counting methods skip those mastered children so totals are not counted twice. Tags of the form
 * @@...@@ mark special entries such as icons and the mastered group, and a node with a book
 * attached checks whether the downloaded copy still matches the book's course edition.
 */
package com.talrivan.corefeature.education.datamodel.bean.recite;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.SqlBean;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReciteGroupBean implements Serializable {
    /**
     * Tags wrapped in @@ on both sides mark entries that are not real word groups; isSpecialGroup
     * tests for that pattern, and isMasterGroup tests for TAG_MASTER_GROUP exactly.
     */
    public static final String TAG_BACK_ICON_GROUP="@@back_icon@@";
    public static final String TAG_ADD_WORD_ICON_GROUP="@@add_add_word_icon@@";
    public static final String TAG_ADD_BOOK_ICON_GROUP="@@add_book_icon@@";
    public static final String TAG_CREATE_FOLDER_ICON_GROUP="@@add_create_folder_icon@@";
    public static final String TAG_MASTER_GROUP="@@master@@";

    public boolean isSpecialGroup(){
        return CommonUtil.findFirstGroup(getTag(), "^@@(.*?)@@$")!=null;
    }
    String tag;//组名字
    String question_uuid;
    String name;
    /**
     * sqlBean selects this group's recite records. masterSqlBean, when set, selects the records
     * shown in its mastered child; otherwise masterSql falls back to sqlBean.
     */
    SqlBean sqlBean;
    SqlBean masterSqlBean;
    /**
     * Starts empty so addChild and the recursive walks work without a null check. allNum and
     * masterNum below hold only this node's own counts; subtree totals come from allNum() and
     * masterNum().
     */
    List<ReciteGroupBean> childs=new ArrayList<>();
    int allNum;
    int masterNum;
    Table_dict_book_unit_words unit;
    Table_dict_books book;
    long updateTime;

    public ReciteGroupBean(SqlBean sqlBean) {
        this.sqlBean = sqlBean;
    }

    public ReciteGroupBean(String tag) {
        this.tag = tag;
    }

    public ReciteGroupBean(String tag,String question_uuid, String name,SqlBean sqlBean) {
        this.tag=tag;
        this.question_uuid = question_uuid;
        this.name = name;
        this.sqlBean = sqlBean;
    }

    public ReciteGroupBean(String tag, String question_uuid, String name, Table_dict_book_unit_words unit, SqlBean sqlBean) {
        this.tag=tag;
        this.question_uuid = question_uuid;
        this.name = name;
        this.unit=unit;
        this.sqlBean = sqlBean;
    }

    public ReciteGroupBean(String tag, String question_uuid, String name, Table_dict_books book, SqlBean sqlBean) {
        this.tag=tag;
        this.question_uuid = question_uuid;
        this.name = name;
        this.book=book;
        this.sqlBean = sqlBean;
    }

    public ReciteGroupBean() {
    }

    public String getTag() {
        return tag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public ReciteGroupBean valueUpdateTime(long updateTime) {
        setUpdateTime(updateTime);
        return this;
    }


    public ReciteGroupBean valueMasterSqlBean(SqlBean masterSqlBean) {
        this.masterSqlBean = masterSqlBean;
        return this;
    }

    public SqlBean masterSql(){
        return masterSqlBean!=null?masterSqlBean:sqlBean;
    }

    /**
     * Adds each non-mastered child's recursive total to this node's own count. Mastered children
     * are skipped because their counts copy the subtree's mastered total. Example: own count 5,
     * children with 10 and 20, plus a mastered child of 8, gives 35.
     */
    public int allNum() {
        int n=allNum;
        for (ReciteGroupBean group:childs){
            if (!group.isMasterGroup()) {
                n = n + group.allNum();
            }
        }
        return n;
    }

    public int masterNum() {
        int n=this.masterNum;
        for (ReciteGroupBean group:childs){
            if (!group.isMasterGroup()) {
                n = n + group.masterNum();
            }
        }
        return n;
    }

    public String getQuestion_uuid() {
        return question_uuid;
    }

    /**
     * A group is a folder when its question_uuid starts with the handler's folder prefix; a null
     * uuid is never a folder.
     */
    public boolean isFolder(){
        return question_uuid!=null&&question_uuid.startsWith(HandlerUtils.folderPrefix);
    }

    /**
     * True only when a book is attached and either no download record exists under its key or the
     * record's course edition differs from the book's.
     */
    public boolean needUpdateBook(){
        if(book!=null){
            Table_dict_books_download dictBooksDownload= EducationDataQuery.getInstance().findDictBookDownload(TrainHelper.KeyBuilder.dictBooksKey(book));
            if(dictBooksDownload==null||!dictBooksDownload.getCourse_edition().equals(book.course_edition)){
                return true;
            }
        }
        return false;
    }

    /**
     * Percentage of mastered words in the subtree, or 0 when the subtree holds none. Example: 7
     * mastered of 35 gives 20.0.
     */
    public float progress() {
        int a=allNum();
        int f=masterNum();
        return a==0?0:f*100.0f/a;
    }

    /**
     * Repeats the needUpdateBook check; when the book needs updating, the update label replaces
     * the mastered/total counts.
     */
    public String nameWithNum() {
        String str = isFolder()?"【目录】":"";
        str=str+getName();

        if (book != null) {
            Table_dict_books_download dictBooksDownload= EducationDataQuery.getInstance().findDictBookDownload(TrainHelper.KeyBuilder.dictBooksKey(book));
            if(dictBooksDownload==null||!dictBooksDownload.getCourse_edition().equals(book.course_edition)){
                return str + "      【更新词库】";
            }
        }
        return str + " 【已掌握：" + masterNum() + " / "+allNum()+"】";
    }

    public Table_dict_book_unit_words getUnit() {
        return unit;
    }

    public void setUnit(Table_dict_book_unit_words unit) {
        this.unit = unit;
    }

    public List<ReciteGroupBean> getChilds() {
        return childs;
    }

    /**
     * A node with no children, or whose only children are mastered groups, counts as a leaf, so
     * the child added by createMasterGroup does not turn a leaf into a branch.
     */
    public boolean isLeaf() {
        if (childs != null) {
            for (ReciteGroupBean property : childs) {
                if(!property.isMasterGroup()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Children are handled first so every level gets its own mastered child. This node's
     * masterNum() is then read, and since it skips mastered children, the groups just added below
     * do not inflate the new group's counts. Each call inserts one more mastered child wherever
     * mastered words exist.
     */
    public void createMasterGroup(){
        for(ReciteGroupBean group:childs){
            group.createMasterGroup();
        }
        if(masterNum()>0){
            //创建一个master分组
            ReciteGroupBean master=new ReciteGroupBean(ReciteGroupBean.TAG_MASTER_GROUP,null,"已掌握",masterSql());
            master.setAllNum(masterNum());
            master.setMasterNum(masterNum());
            // Index 0 places it first; a later orderChildsByName moves it by its name like any
            // other child.
            childs.add(0,master);
        }
    }

    /**
     * Names holding digits are compared by the captured digit run as a number, so "Unit 2" sorts
     * before "Unit 10". Names without digits sort before those with digits, and among themselves
     * case-insensitively, with a null name treated as empty. Each level is sorted before recursing
     * into its children.
     */
    public void orderChildsByName(){
        if(!CommonUtil.isEmptyObject(childs)){
            Collections.sort(childs, new Comparator<ReciteGroupBean>() {
                @Override
                public int compare(ReciteGroupBean lhs, ReciteGroupBean rhs) {
                    String n1=CommonUtil.findFirstGroup(lhs.getName(),"[^0-9]*([0-9]+)[^0-9]*");
                    String n2=CommonUtil.findFirstGroup(rhs.getName(),"[^0-9]*([0-9]+)[^0-9]*");
                    boolean b1=n1!=null;
                    boolean b2=n2!=null;
                    if(b1&&b2){
                        return Integer.valueOf(CommonUtil.parseIntOrDefault(n1,0)).compareTo(CommonUtil.parseIntOrDefault(n2,0));
                    }else if(b1!=b2){
                        return b1?1:-1;
                    }else{
                        return CommonUtil.nullToEmpty(lhs.getName()).compareToIgnoreCase(CommonUtil.nullToEmpty(rhs.getName()));
                    }
                }
            });

            for (ReciteGroupBean group:childs){
                group.orderChildsByName();
            }
        }

    }

    public void setChilds(List<ReciteGroupBean> childs) {
        this.childs = childs;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getMasterNum() {
        return masterNum;
    }

    public void setMasterNum(int masterNum) {
        this.masterNum = masterNum;
    }

    public void addChild(ReciteGroupBean groupBean){
        childs.add(groupBean);
    }
    public SqlBean getSqlBean() {
        return sqlBean;
    }

    public void setSqlBean(SqlBean sqlBean) {
        this.sqlBean = sqlBean;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Table_dict_books getBook() {
        return book;
    }

    public void setBook(Table_dict_books book) {
        this.book = book;
    }

    /**
     * Identifies a group by its tag plus the WHERE clause of its filter, so two groups with the
     * same tag but different filters get different ids; without a filter, only the tag is used.
     */
    public String groupUUID(){
        if(sqlBean!=null){
            return getTag()+"||"+sqlBean.getWhereClause();
        }else{
            return getTag();
        }
    }



    /**
     * Loads the recite rows matching this group's own filter; masterSqlBean is not used here.
     */
    public List<Table_user_recite> recites(){
        return StorageManager.getInstance().userReciteStorage().listByFilter(getSqlBean());
    }

    public boolean isMasterGroup() {
        return TAG_MASTER_GROUP.equals(getTag());
    }
}

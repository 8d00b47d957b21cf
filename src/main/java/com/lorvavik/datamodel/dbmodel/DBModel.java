package com.lorvavik.datamodel.dbmodel;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.client.AppConfig;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.log.SqlLog;
import com.lorvavik.storage.db.ColumnDefinition;
import com.lorvavik.storage.db.QueryBase;
import com.lorvavik.storage.db.TableDefinition;
import com.lorvavik.typemap.BlobTypeMapper;
import com.lorvavik.typemap.BooleanTypeMapper;
import com.lorvavik.typemap.DateTypeMapper;
import com.lorvavik.typemap.DoubleTypeRule;
import com.lorvavik.typemap.IntegerTypeRule;
import com.lorvavik.typemap.LongTypeRule;
import com.lorvavik.typemap.TypeMapper;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.SocketLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class DBModel {

    /**
     * Used as the table identifier in every generated statement and as the key of the static
     * column cache, so instances returning the same name share cached columns.
     */
    public abstract String tableName();

    public abstract Pattern tableNamePattern();

    /**
     * Marked ignored so the reflective scans never treat it as a column. When non-empty, columns()
     * emits only the names present here; when empty, every field that passes isColumnInDatabase is
     * emitted.
     */
    @ColumnInfo(ignored = true)
    private Map<String, Boolean> m_displayColumns = new HashMap<String, Boolean>();

    /**
     * Column name to operator-and-value text, appended verbatim after the qualified column in
     * whereClause with AND; a second put for the same column replaces the first.
     */
    @ColumnInfo(ignored = true)
    private Map<String, String> m_andWhere = new HashMap<String, String>();

    /**
     * Same as m_andWhere but joined with OR; these terms are appended after all AND terms.
     */
    @ColumnInfo(ignored = true)
    private Map<String, String> m_orWhere = new HashMap<String, String>();

    /**
     * Column name to alias used by columns(); MAX columns get the alias in backticks, plain
     * columns get it unquoted.
     */
    @ColumnInfo(ignored = true)
    private Map<String, String> m_as = new HashMap<String, String>();

    /**
     * Any column present here is wrapped by columns() in MAX(...) AS alias, falling back to the
     * column name as the alias.
     */
    @ColumnInfo(ignored = true)
    private Map<String, Boolean> m_max = new HashMap<String, Boolean>();

    @ColumnInfo(ignored = true)
    private Map<String, Object> m_update = new HashMap<String, Object>();

    @ColumnInfo(ignored = true)
    private List<String> m_updateClauseArray = new ArrayList<String>();
    /**
     * Raw clauses appended with AND after the map-based terms, in insertion order.
     */
    @ColumnInfo(ignored = true)
    private List<String> m_andWhereClauseArray = new ArrayList<String>();

    /**
     * Raw column expressions appended after the field columns in columns(), in insertion order.
     */
    @ColumnInfo(ignored = true)
    private List<String> m_columnClauseArray = new ArrayList<String>();

    @ColumnInfo(ignored = true)
    private String m_orderbyClause;
    /**
     * Holds "from,count" text as written by valueLimit.
     */
    @ColumnInfo(ignored = true)
    private String m_limit;

    /**
     * Column name that on() qualifies with the table name.
     */
    @ColumnInfo(ignored = true)
    private String m_on;

    /**
     * Set by valueTotalCount and only read back by totalCount(); nothing here computes it.
     */
    @ColumnInfo(ignored = true)
    int totalCount;

    /**
     * Null means every field is selected; otherwise only the listed names reach updateClause
     * through object_vars_object.
     */
    @ColumnInfo(ignored = true)
    private String selectColumns[];

    /**
     * Keeps the given array as the selection and returns this for chaining; calling with no
     * arguments gives an empty array, which then matches no column.
     */
    public DBModel select(String... columns){
        this.selectColumns = columns;
        return this;
    }
    /**
     * True when no selection is set or the column is null; otherwise true only on an exact,
     * case-sensitive match with a selected name.
     */
    public boolean isInSelectColumns(String column){
        boolean result = true;
        if(selectColumns!=null&&column!=null){
            result = false;
            for (String selectColumn : selectColumns) {
                if(column.equals(selectColumn)){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    public int totalCount(){
        return totalCount;
    }
    public void valueTotalCount(int totalCount){
        this.totalCount = totalCount;
    }

    protected DBModel(){
    }

    /**
     * Per-instance reference into m_databaseTableColumnsMap, set by databaseTableColumns, by
     * createTable, or lazily by isColumnInDatabase.
     */
    @ColumnInfo(ignored = true)
    private Map<String, String> m_databaseColumns;

    @ColumnInfo(ignored = true)
    private static Map<String, Map<String, String>> m_databaseTableColumnsMap = new HashMap<String, Map<String, String>>();

    /**
     * Returns the cached column map for this table, querying the database when the entry is absent
     * or empty. An empty result is stored but queried again on the next call, so a table with no
     * columns found is re-checked every time.
     */
    public Map<String, String> databaseTableColumns(SqlDatabase db) {
        String tableName = tableName();
        m_databaseColumns = m_databaseTableColumnsMap.get(tableName);
        if (m_databaseColumns == null||m_databaseColumns.size()==0) {
            m_databaseColumns = tableColumns(db);
            m_databaseTableColumnsMap.put(tableName,m_databaseColumns);
        }
        return m_databaseColumns;
    }

    /**
     * When no column map is known, neither on this instance nor in the static cache, every column
     * counts as present, so fragments include all fields before the table has been inspected. With
     * a map, a column is present only if it has a non-null type entry.
     */
    public boolean isColumnInDatabase(String columnName) {
        if(m_databaseColumns==null){
            m_databaseColumns = m_databaseTableColumnsMap.get(tableName());
        }
        return ((m_databaseColumns!=null&&m_databaseColumns.get(columnName) != null)||m_databaseColumns==null);
    }

    /**
     * Runs CREATE TABLE IF NOT EXISTS and, only on success, re-reads the columns so the cache
     * reflects the table as it actually stands, including a table that already existed with other
     * columns.
     */
    public void createTable(SqlDatabase db) {
        String createTableSql = createTableSql();
        boolean success = db.execute(createTableSql, null);
        if (AppConfig.verbose) {
            SqlLog.trace("[DBModel createTable] sql :" + createTableSql+" / isSuccess:"+success);
        }
        if(success){
            m_databaseColumns = tableColumns(db);
            m_databaseTableColumnsMap.put(tableName(),m_databaseColumns);
        }
    }

    /**
     * Qualifies a column with the table in backticks; for example, table t and column c give
     * `t`.`c`.
     */
    public String fullColumn(String columnName) {
        return "`" + tableName() + "`.`" + columnName + "`";
    }

    /**
     * Reads this object's own declared fields, not inherited ones, and returns name to string
     * value for String, int and long fields only; null values stay null. Fields marked ignored are
     * skipped, and any field that fails to read is silently left out.
     */
    private Map<String, String> object_vars() {
        Map<String, String> object_vars = new HashMap<String, String>();
        Field[] fields = this.getClass().getDeclaredFields();
        int len = fields.length;
        for (int i = 0; i < len; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            try {
                com.lorvavik.annotation.ColumnInfo columnInfo = f.getAnnotation(com.lorvavik.annotation.ColumnInfo.class);
                if (columnInfo!=null&&columnInfo.ignored()) {
                    continue;
                }
                Class<?> gc = f.getType();
                String varname = f.getName();
                Object varvalue = f.get(this);
                // Other field types are dropped here, so they never appear in columns(),
                // insertClause() or columnsList().
                if (gc == String.class || gc == int.class || gc == long.class) {
                    object_vars.put(varname, varvalue == null ? null : String.valueOf(varvalue));
                }
            } catch (Exception e) {

            }
        }
        return object_vars;
    }

    /**
     * Like object_vars, but keeps every non-ignored field of any type with its raw value, filtered
     * by the select() list. It does not consult isColumnInDatabase.
     */
    private Map<String, Object> object_vars_object(){
        Map<String, Object> object_vars = new HashMap<String, Object>();
        Field[] fields = this.getClass().getDeclaredFields();
        int len = fields.length;
        for (int i = 0; i < len; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            try {
                com.lorvavik.annotation.ColumnInfo columnInfo = f.getAnnotation(com.lorvavik.annotation.ColumnInfo.class);
                if (columnInfo!=null&&columnInfo.ignored()) {
                    continue;
                }
                String varname = f.getName();
                Object varvalue = f.get(this);
                if(isInSelectColumns(varname)){
                    object_vars.put(varname, varvalue);
                }
            } catch (Exception e) {

            }
        }
        return object_vars;
    }

    public void addColumnClause(String clause) {
        m_columnClauseArray.add(clause);
    }

    public String orderbyClause() {
        return m_orderbyClause;
    }

    public void valueOrderbyClause(String orderbyClause) {
        this.m_orderbyClause = orderbyClause;
    }
    public String limit() {
        return m_limit;
    }

    /**
     * Stored as text; for example, from 20 and limitNum 10 give "20,10".
     */
    public void valueLimit(int from, int limitNum) {
        this.m_limit = from+","+limitNum;
    }

    public void valueDisplayColumn(String column) {
        if (column != null) {
            m_displayColumns.put(column, true);
        }
    }

    public void valueAs(String columnName, String columnAs) {
        if (columnName != null) {
            m_as.put(columnName, columnAs);
        }
    }

    public void valueMax(String columnName) {
        if (columnName != null) {
            m_max.put(columnName, true);
        }
    }

    public void valueOn(String on) {
        m_on = on;
    }

    /**
     * Field names from object_vars, so only String, int and long fields; the order follows HashMap
     * iteration, not declaration order.
     */
    public List<String> columnsList() {
        Map<String, String> columns = object_vars();
        Set<String> columnSet = columns.keySet();
        List<String> list = new ArrayList<String>(columnSet);
        return list;
    }

    /**
     * Builds name-to-definition text for CREATE TABLE from this class's own fields. String becomes
     * varchar(64), and int or long become integer; any other type leaves the type null, which
     * string concatenation later writes into the SQL as null.
     */
    private Map<String, String> createtable_object_vars() {
        Map<String, String> object_vars = new HashMap<String, String>();
        Field[] fields = this.getClass().getDeclaredFields();
        int len = fields.length;
        for (int i = 0; i < len; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            try {
                com.lorvavik.annotation.ColumnInfo columnInfo = f.getAnnotation(com.lorvavik.annotation.ColumnInfo.class);
                if (columnInfo!=null&&columnInfo.ignored()) {
                    continue;
                }
                Class<?> gc = f.getType();
                String varname = f.getName();
                String columnType = null;
                if (gc == String.class) {
                    columnType = "varchar(64)";
                } else if (gc == int.class || gc == long.class) {
                    columnType = "integer";
                }
                boolean serialize = true;
                boolean readOnly = false;
                boolean secrect = false;
                boolean upperCase = false;
                String defaultValue = null;
                String comment = columnType;
                // Annotation attributes map as follows: enabled false adds not null, primary adds
                // unique, alias supplies the default, readOnly adds primary key and nullable adds
                // autoincrement. A valid comment replaces the type text, so a String with comment
                // text and readOnly true, with no other clause triggered, gives "text primary
                // key".
                if(columnInfo!=null) {
                    serialize = columnInfo.enabled();
                    upperCase = columnInfo.primary();
                    defaultValue = columnInfo.alias();
                    readOnly = columnInfo.readOnly();
                    secrect = columnInfo.nullable();
                    comment = columnInfo.comment();
                    if(!CommonUtil.isValid(comment)){
                        comment = columnType;
                    }
                }
                // Clauses are appended in this fixed order: primary key, autoincrement, not null,
                // unique, default.
                if (readOnly) {
                    comment = comment + " primary key";
                }
                if (secrect) {
                    comment = comment + " autoincrement";
                }
                if (!serialize) {
                    comment = comment + " not null";
                }
                if (upperCase) {
                    comment = comment + " unique";
                }
                if(!CommonUtil.isEmptyObject(defaultValue)){
                    comment = comment + " default "+defaultValue;
                }
                object_vars.put(varname, comment);
            } catch (Exception e) {

            }
        }
        return object_vars;
    }

    /**
     * Column order follows HashMap iteration of the field map, so it need not match declaration
     * order. Each column is followed by a comma, and the last comma is cut before the closing
     * parenthesis; with no columns the statement ends in "()".
     */
    private String createTableSql() {
        String tableSql = "CREATE TABLE IF NOT EXISTS `" + tableName() + "` (";
        Map<String, String> columns = createtable_object_vars();
        Iterator<String> it = columns.keySet().iterator();
        while (it.hasNext()) {
            String columnName = it.next();
            String columnType = columns.get(columnName);
            tableSql = tableSql + "`" + columnName + "` " + columnType;
            tableSql = tableSql + ",";
        }
        int lastIndex = tableSql.lastIndexOf(",");
        if (lastIndex > 0) {
            tableSql = tableSql.substring(0, lastIndex);
        }
        tableSql = tableSql + ")";
        return tableSql;
    }

    private Map<String, String> tableColumns(SqlDatabase db) {
        Map<String, String> map = new HashMap<String, String>();
        String sql = "PRAGMA table_info(`" + tableName() + "`)";
        if(AppConfig.verbose){
            SqlLog.info("[DBModel tableColumns] sql: " + sql);
        }
        List<Map<String, String>> result = db.query(sql, null);
        Iterator it = result.iterator();
        while (it.hasNext()) {
            Map<String, String> row = (Map<String, String>) it.next();
            String name = row.get("name");
            String type = row.get("type");
            if (name != null && type != null) {
                map.put(name, type);
            }
        }
        return map;
    }

    /**
     * Builds the select list. Each field accepted by isColumnInDatabase, and present in the
     * display columns if any are set, becomes `table`.`col`, optionally with AS alias, or
     * MAX(`table`.`col`) AS `alias-or-col` after valueMax. For table t with fields a and b,
     * valueMax("b") and valueAs("a","x") give `t`.`a` AS x,MAX(`t`.`b`) AS `b` in HashMap order,
     * followed by any added clauses.
     */
    public String columns() {
        String tablename = tableName();
        Map<String, String> columns = object_vars();
        String result = "";
        Iterator<String> it = columns.keySet().iterator();
        while (it.hasNext()) {
            String columnName = it.next();
            String columnType = columns.get(columnName);
            boolean columnInDatabase = isColumnInDatabase(columnName);
            if (!columnInDatabase) {
                continue;
            }
            if (m_displayColumns.size() > 0) {
                Boolean isIn = m_displayColumns.get(columnName);
                if (isIn == null) {
                    continue;
                }
            }
            String as = m_as.get(columnName);
            Boolean isMax = m_max.get(columnName);
            if (isMax != null) {
                if (as != null) {
                    result = result + ",MAX(`" + tablename + "`.`" + columnName + "`) AS `" + as + "`";
                } else {
                    result = result + ",MAX(`" + tablename + "`.`" + columnName + "`) AS `" + columnName + "`";
                }
                continue;
            }
            result = result + ",`" + tablename + "`.`" + columnName + "`";
            if (as != null) {
                result = result + " AS " + as;
            }
        }
        if (m_columnClauseArray.size() > 0) {
            Iterator<String> it1 = m_columnClauseArray.iterator();
            while (it1.hasNext()) {
                String clause = it1.next();
                result = result + "," + clause;
            }
        }
        // Every piece was added with a leading comma, and that comma is what is passed to
        // stripPrefix here.
        result = CommonUtil.stripPrefix(result, ",");
        return result;
    }

    /**
     * Builds the middle of an INSERT: backticked column names, then ") VALUES(", then the values,
     * with no parenthesis before the names and none after the values. Columns are the object_vars
     * entries accepted by isColumnInDatabase. For a="x" and b=null the result is `a`,`b`)
     * VALUES('x',NULL; names and values stay aligned because both lists are filled in the same
     * pass.
     */
    public String insertClause() {
        String result = "";
        List<String> columns = new ArrayList<String>();
        List<String> values = new ArrayList<String>();
        Map<String, String> object_vars = object_vars();
        Iterator<String> iterator = object_vars.keySet().iterator();
        while (iterator.hasNext()) {
            String columnName = iterator.next();
            String value = object_vars.get(columnName);
            boolean columnInDatabase = isColumnInDatabase(columnName);
            if (columnInDatabase) {
                columns.add(columnName);
                // Values that CommonUtil.isEmptyObject reports as empty become the SQL keyword
                // NULL; all others are quoted as text after escape, so int and long fields are
                // also inserted as quoted strings.
                if (CommonUtil.isEmptyObject(value)) {
                    values.add("NULL");
                } else {
                    String escapeString = escape(value);
                    values.add("'" + escapeString + "'");
                }
            }
        }
        Iterator<String> it3 = columns.iterator();
        int index = 0;
        while (it3.hasNext()) {
            String columnName = it3.next();
            if (index == 0) {
                result = result + "`" + columnName + "`";
            } else {
                result = result + ",`" + columnName + "`";
            }
            index++;
        }
        result = result + ") VALUES(";
        Iterator<String> it4 = values.iterator();
        index = 0;
        while (it4.hasNext()) {
            String value = it4.next();
            if (index == 0) {
                result = result + value;
            } else {
                result = result + "," + value;
            }
            index++;
        }
        return result;
    }

    /**
     * Qualifies m_on with the table; for example, m_on "uid" on table t gives `t`.`uid`. A null
     * m_on is written as null inside the backticks.
     */
    public String on() {
        return "`" + tableName() + "`.`" + m_on + "`";
    }

    /**
     * opAndValue must carry its own operator and quoting, since whereClause appends it unchanged;
     * examples are "='5'" or " > 3".
     */
    public void valueAndWhere(String column, String opAndValue) {
        m_andWhere.put(column, opAndValue);
    }

    public void valueOrWhere(String column, String opAndValue) {
        m_orWhere.put(column, opAndValue);
    }

    public void addAndWhereClause(String clause){
        m_andWhereClauseArray.add(clause);
    }

    /**
     * Concatenates the AND terms, then the OR terms, then the raw AND clauses, each with its
     * leading keyword, so a non-empty result starts with " AND " or " OR " and no state gives "".
     * For table t, valueAndWhere("a","='1'") and valueOrWhere("b","='2'") give " AND `t`.`a`='1'
     * OR `t`.`b`='2'".
     */
    public String whereClause() {
        String icolumn;
        String result;
        String tablename = tableName();
        if (m_andWhere.size() > 0) {
            result = "";
            Iterator<String> it1 = m_andWhere.keySet().iterator();
            while (it1.hasNext()) {
                icolumn = it1.next();
                String opAndValue = m_andWhere.get(icolumn);
                result = result + " AND `" + tablename + "`.`" + icolumn + "`" + opAndValue;
            }
        } else {
            result = "";
        }
        if (m_orWhere.size() > 0) {
            Iterator<String> it1 = m_orWhere.keySet().iterator();
            while (it1.hasNext()) {
                icolumn = it1.next();
                String opAndValue = m_orWhere.get(icolumn);
                result = result + " OR `" + tablename + "`.`" + icolumn + "`" + opAndValue;
            }
        }
        if(m_andWhereClauseArray.size()>0){
            Iterator<String> it1 = m_andWhereClauseArray.iterator();
            while (it1.hasNext()) {
                icolumn = it1.next();
                result = result + " AND "+icolumn ;
            }
        }
        // Turns a comparison with the quoted text null into an IS NULL test, so `t`.`a`='null'
        // becomes `t`.`a` is null. Only the exact form ='null', with no spaces, is matched.
        result = result.replaceAll("(='null')"," is null ");
        return result;
    }

    public void valueUpdate(String columnName, Object value) {
        m_update.put(columnName, value);
    }
    public void valueUpdateClause(String clause){
        m_updateClauseArray.add(clause);
    }

    /**
     * Builds a SET list of "`col`=value" pairs from every non-ignored field in the select() list,
     * without checking isColumnInDatabase. Null values become NULL, boxed Integer, Long, Float and
     * Double values are written unquoted, and everything else, including String, is quoted after
     * escape. For id=3 and name="O'B" the result is `id`=3,`name`='O''B' in HashMap order.
     */
    public String updateClause() {
        Map<String, Object> object_vars = object_vars_object();
        Iterator<String> iterator = object_vars.keySet().iterator();
        String result = "";
        while (iterator.hasNext()) {
            String columnName = iterator.next();
            Object value = object_vars.get(columnName);
            if(value==null){
                result = result+"`"+columnName+"`= NULL,";
            }else{
                if(value.getClass()==int.class||value.getClass()==Integer.class||
                        value.getClass()==float.class||value.getClass()==Float.class||
                        value.getClass()==long.class||value.getClass()==Long.class||
                        value.getClass()==double.class||value.getClass()==Double.class){
                    result = result+"`"+columnName+"`="+value +",";
                }else{
                    result = result+"`"+columnName+"`='" + escape(String.valueOf(value)) + "',";
                }
            }
        }

        // Drops the trailing comma left after the last assignment; an empty result stays empty.
        return cutEnd(result, ",");
    }

    /**
     * Removes end from origin only when origin ends with it and it is not the whole string, since
     * endIndex must be positive. cutEnd("a,b,", ",") gives "a,b", while cutEnd(",", ",") returns
     * "," unchanged; null arguments return origin as is.
     */
    public static String cutEnd(String origin, String end) {
        if (origin != null && end != null) {
            int endIndex = origin.lastIndexOf(end);
            if (endIndex > 0 && (endIndex + end.length()) == origin.length()) {
                origin = origin.substring(0, endIndex);
            }
        }
        return origin;
    }

    /**
     * Doubles single quotes for SQL string literals, so O'Brien becomes O''Brien; null passes
     * through.
     */
    protected String escape(String s) {
        return s != null ? s.replace("'", "''") : s;
    }

    /**
     * Tried in this order by convertFieldToColumnModel, and the first rule that returns a non-null
     * type wins, so an earlier rule takes precedence when two could match.
     */
    @ColumnInfo(ignored = true)
    private TypeMapper typeChangeRules[] = new TypeMapper[]{
            new IntegerTypeRule(),
            new LongTypeRule(),
            new BooleanTypeMapper(),
            new DoubleTypeRule(),
            new DateTypeMapper(),
            new BlobTypeMapper()
    };
    public void upgrade(SqlDatabase db,int version,int dataVersion) throws ClassNotFoundException {
        //获取真实数据库表及字段
        TableDefinition table = findPragmaTableInfo(db);
        //获取类对应的表及字段
        TableDefinition tableModel = tableModel();
        //比较是否需要升级及升级内容
        boolean needUpgrade = needUpgrade(tableModel,table);
        if(needUpgrade){
            doUpgrade(db,table,tableModel,version,dataVersion);
        }
    }
    /**
     * Compares the two layouts over the union of their column names and logs each difference
     * without stopping at the first, so every added, removed or modified column is logged. Two
     * columns differ if primary key, nullability, uniqueness, type or default differ; type and
     * default are compared after CommonUtil.nullToEmpty.
     */
    private boolean needUpgrade(TableDefinition models,TableDefinition tables){
        // The map names are crossed: modelColumns holds the live table's columns (from tables) and
        // realTableColumns holds the model's. realTableColumn below is therefore the live column,
        // and a null there means the model adds the column.
        Map<String,ColumnDefinition> modelColumns = convertToMap(tables.getColumns());
        Map<String,ColumnDefinition> realTableColumns = convertToMap(models.getColumns());
        Set<String> columnsNameSet = new HashSet<>();
        columnsNameSet.addAll(realTableColumns.keySet());
        columnsNameSet.addAll(modelColumns.keySet());
        boolean hasDiffrent = false;
        for (String columnName : columnsNameSet) {
            ColumnDefinition realTableColumn = modelColumns.get(columnName);
            ColumnDefinition tableModelColumn = realTableColumns.get(columnName);
            if (realTableColumn == null) {
                hasDiffrent = true;
                //真实表中不存在
                SocketLog.logSocket("[table] - "+tableName()+" - add Column:"+columnName);
            }else if(tableModelColumn == null) {
                //model表中不存在
                hasDiffrent = true;
                SocketLog.logSocket("[table] - "+tableName()+" - remove Column:"+columnName);
            }else{
                // When all five properties match, the empty branch leaves hasDiffrent unchanged.
                if(realTableColumn.isPrimaryKey() == tableModelColumn.isPrimaryKey()&&
                        realTableColumn.isNullable() == tableModelColumn.isNullable()&&
                        realTableColumn.isUnique() == tableModelColumn.isUnique()&&
                        CommonUtil.nullToEmpty(realTableColumn.getColumnType()).equals(CommonUtil.nullToEmpty(tableModelColumn.getColumnType()))&&
                        CommonUtil.nullToEmpty(realTableColumn.getDefaultValue()).equals(CommonUtil.nullToEmpty(tableModelColumn.getDefaultValue()))){

                }else{
                    SocketLog.logSocket("[table] - "+tableName()+" - modify Column: "+columnName);
                    SocketLog.logSocket("[table] - {\"old\":"+realTableColumn.toString()+",\"new\":"+tableModelColumn.toString());
                    hasDiffrent = true;
                }
            }
        }
        return hasDiffrent;
    }
    /**
     * Keys by column name; a repeated name keeps the last definition.
     */
    private Map<String,ColumnDefinition> convertToMap(List<ColumnDefinition> columns){
        Map<String,ColumnDefinition> map = new HashMap<>();
        for (ColumnDefinition column : columns) {
            map.put(column.getColumnName(),column);
        }
        return map;
    }
    /**
     * Builds the expected layout from QueryBase.getFields for this class name and stores the class
     * name as the table comment.
     */
    public TableDefinition tableModel() throws ClassNotFoundException {
        String tableName = tableName();
        String className = this.getClass().getName();
        TableDefinition table = new TableDefinition();
        table.setTableName(tableName);
        table.setComment(className);
        for (Field field : QueryBase.getFields(className)) {
            ColumnDefinition columnDefinition = convertFieldToColumnModel(field);
            table.addColumn(columnDefinition);
        }
        return table;
    }

    /**
     * Derives a column definition from a field. The type comes from the first matching TypeMapper,
     * and a non-empty annotation comment replaces it as the column type. From the annotation,
     * enabled gives nullability, primary gives unique, alias gives the default and readOnly gives
     * primary key. defaultValue, maxLength and precision are stored as alias, size and scale,
     * which doUpgrade compares with version to rename or drop columns. Without the annotation the
     * column is nullable, not unique and not primary, with an empty default.
     */
    protected ColumnDefinition convertFieldToColumnModel(Field field) {
        String typeName = field.getType().getName();
        String columnDatabaseType = null;
        // If no rule matches, the type stays null, and so does the column type unless a comment is
        // given.
        for (TypeMapper typeChangeRule : typeChangeRules) {
            columnDatabaseType = typeChangeRule.mapType(typeName);
            if (columnDatabaseType != null) {
                break;
            }
        }
        com.lorvavik.annotation.ColumnInfo columnInfo = field.getAnnotation(ColumnInfo.class);
        boolean unique = false;
        boolean allowNull = true;
        String defaultValue = null;
        boolean isPrimary;
        String comment = null;
        if(columnInfo!=null) {
            allowNull = columnInfo.enabled();
            unique = columnInfo.primary();
            defaultValue = columnInfo.alias();
            isPrimary = columnInfo.readOnly();
            comment = columnInfo.comment();
            if(comment==null||"".equals(comment)){
                comment = columnDatabaseType;
            }
        }else{
            comment = columnDatabaseType;
            isPrimary = false;
            unique = false;
            allowNull = true;
            defaultValue = "";
        }

        ColumnDefinition columnDefinition = new ColumnDefinition();
        columnDefinition.setColumnName(field.getName());
        columnDefinition.setColumnType(comment);
        columnDefinition.setPrimaryKey(isPrimary);
        columnDefinition.setNullable(allowNull);
        columnDefinition.setUnique(unique);
        columnDefinition.setDefaultValue(defaultValue);
        if(columnInfo!=null){
            columnDefinition.setAlias(columnInfo.defaultValue());
            columnDefinition.setSize(columnInfo.maxLength());
            columnDefinition.setScale(columnInfo.precision());
        }
        return columnDefinition;
    }
    private TableDefinition findPragmaTableInfo(SqlDatabase db){
        List<String> uniqueColumns = findUniqueColumns(tableName(),db);
        TableDefinition table = new TableDefinition();
        table.setTableName(tableName());
        String pragmaTableInfoSQL = "pragma table_info(" + tableName() + ")";
        if (AppConfig.verbose) {
            SqlLog.trace("[DBModelStorage findPragmaTableInfo] - sql:" + pragmaTableInfoSQL);
        }
        List<Map<String, String>> columnInfos = db.query(pragmaTableInfoSQL, null);
        if (columnInfos != null) {
            for (Map<String, String> columnInfo : columnInfos) {
                ColumnDefinition columnDefinition = new ColumnDefinition();
                String columnName = columnInfo.get("name");
                String columnType = columnInfo.get("type");

                boolean notnull = CommonUtil.parseBooleanOrDefault(columnInfo.get("notnull"), false);
                boolean isPrimaryKey = CommonUtil.parseBooleanOrDefault(columnInfo.get("pk"), false);
                boolean unique = uniqueColumns.contains(columnName);


                String defaultValue = columnInfo.get("dflt_value");
                columnDefinition.setColumnName(columnName);
                columnDefinition.setColumnType(columnType);
                columnDefinition.setNullable(!notnull);
                columnDefinition.setUnique(unique);
                columnDefinition.setPrimaryKey(isPrimaryKey);
                // Single quotes are stripped from the stored default so that a default written as
                // 'abc' compares equal to an annotation default of abc.
                if (defaultValue != null) {
                    defaultValue = defaultValue.replace("'", "");
                }
                columnDefinition.setDefaultValue(defaultValue);

                table.addColumn(columnDefinition);
            }
        }
        return table;
    }
    public static List<String> findUniqueColumns(String tableName, SqlDatabase db) {
        List<String> uniqueColumns = new ArrayList<>();

        // 查询唯一索引
        String indexListSQL = "pragma index_list(" + tableName + ")";
        if (AppConfig.verbose) {
            SqlLog.trace("[DBModelStorage findUniqueColumns] - sql:" + indexListSQL);
        }
        List<Map<String, String>> indexInfos = db.query(indexListSQL, null);
        if (indexInfos != null) {

            for (Map<String, String> indexInfo : indexInfos) {
                int isUnique = CommonUtil.parseIntOrDefault(indexInfo.get("unique"),0);
                if(isUnique==1){
                    // 找到唯一索引，查询索引包含的列
                    String indexInfoSQL = "pragma index_info(" + indexInfo.get("name") + ")";
                    if (AppConfig.verbose) {
                        SqlLog.trace("[DBModelStorage findUniqueColumns] - innersql:" + indexInfoSQL);
                    }
                    List<Map<String, String>> columnInfos = db.query(indexInfoSQL, null);
                    if (columnInfos != null) {
                        if (columnInfos.size() > 0) {
                            String columnName = columnInfos.get(0).get("name");
                            uniqueColumns.add(columnName);
                        }
                    }
                }
            }

        }

        return uniqueColumns;
    }
    /**
     * Rebuilds the table in four statements: rename it to the temp name, create the model layout,
     * copy data from the temp table, and drop the temp table. Columns whose scale equals version
     * are left out of the copy, and columns whose size equals version and that have an alias are
     * filled from the alias column. Exceptions are caught and logged, so a failed upgrade returns
     * normally.
     */
    public void doUpgrade(SqlDatabase db,TableDefinition realTableModel,TableDefinition tableStructureModel,int version,int dataVersion) {
        Map<String,ColumnDefinition> realTableColumns = convertToMap(realTableModel.getColumns());
        //生成将当前表改名为临时表并建立新表的语句
        String alterTableSQL = generateAlterToTempTableSQL(realTableModel.getTableName());
        // The create statement is built from the full model before the column list is pruned
        // below, so columns new to the model are still created; they just receive no copied data.
        String createTableSQL = generateCreateTableSQL(tableStructureModel);
        //生成数据迁移语句
        List<ColumnDefinition> functionList = new ArrayList<>();
        for (ColumnDefinition columnInfo : tableStructureModel.getColumns()) {
            // A scale equal to version marks a column whose old data is not copied.
            if(columnInfo.getScale()==version){
                continue;
            }
            //需要删除原表对应的字段合并到新字段
            String columnName = columnInfo.getColumnName();
            // A size equal to version plus a non-empty alias means the data comes from the old
            // column named by the alias; for example, alias old_name fills this column from
            // old_name.
            if(version==columnInfo.getSize()&&!CommonUtil.isEmptyObject(columnInfo.getAlias())){
                columnName = columnInfo.getAlias();
            }
            ColumnDefinition realTableColumn = realTableColumns.get(columnName);
            if(realTableColumn==null){
                realTableColumn = realTableColumns.get("`"+columnName+"`");
                if(realTableColumn==null){
                    continue;
                }
            }
            functionList.add(columnInfo);
        }
        // Replaces the model's columns in place with only those that have a source, so the
        // caller's TableDefinition is changed and the copy statement lists only those columns.
        tableStructureModel.getColumns().clear();
        tableStructureModel.getColumns().addAll(functionList);
        String insertSQL = generateDataMigrationSQL(tableStructureModel,version,dataVersion);
        //生成删除原表语句
        String dropTableSQL = generateDropTempTableSQL(realTableModel.getTableName());
        db.beginTransaction();
        try{
            String sql[] = new String[]{alterTableSQL,createTableSQL,insertSQL,dropTableSQL};
            SocketLog.logSocket("[table] - upgrade >> "+ Arrays.toString(sql));
            // Statements run in order. A null statement, such as generateDataMigrationSQL returns
            // when nothing is copied, is skipped, and a failed execute throws so the later
            // statements do not run.
            for(String itemSql:sql){
                if(itemSql!=null&&!db.execute(itemSql,null)){
                    throw new IllegalStateException("upgrade statement failed: "+itemSql);
                }
            }
            db.commitTransaction();
        }catch (Exception e){
            //执行报错
            SocketLog.logSocket("[table] - upgrade exception >> "+ e);
        }finally {
            db.rollbackTransaction();
        }
    }

    /**
     * For example, users becomes "alter table users rename to users_temp"; the name is not quoted.
     */
    protected String generateAlterToTempTableSQL(String tableName){
        StringBuilder str = new StringBuilder();
        str.append("alter table ").append(tableName).append(" rename to ").append(getTempTableName(tableName));
        return str.toString();
    }
    protected String getTempTableName(String tableName){
        return tableName+"_temp";
    }

    /**
     * Uses the model's table name and columns, without an autoincrement id column.
     */
    protected String generateCreateTableSQL(TableDefinition tableDefinition){
        return generateCreateTableSQL(tableDefinition.getTableName(),tableDefinition.getColumns(),false);
    }
    /**
     * Builds "create table name (col type ...)" with unquoted names. Each column gets, in order,
     * primary key, not null, unique and a default when non-empty. For a column name TEXT that is
     * not nullable, unique and defaults to 0, the part is "name TEXT not null unique default 0".
     */
    protected String generateCreateTableSQL(String tableName,List<ColumnDefinition> columns,boolean autoIncrementIdPrimaryKey) {

        StringBuilder createTableSQL = new StringBuilder("create table ");
        createTableSQL.append(tableName).append(" (");

        if(autoIncrementIdPrimaryKey){
            //自增主键
            createTableSQL.append("id integer primary key autoincrement,");
        }
        // With autoIncrementIdPrimaryKey and no columns, this removes the comma after the id
        // column definition.
        if(columns.size()==0){
            createTableSQL.deleteCharAt(createTableSQL.length()-1);
        }else{
            boolean separator = false;
            for (ColumnDefinition column : columns) {
                // Columns flagged as id columns are left out, and the separator is set only after
                // a column is written, so skipped columns leave no stray comma.
                if(column.isIdColumn()){
                    continue;
                }
                if (separator){
                    createTableSQL.append(", ");
                }
                separator = true;
                createTableSQL.append(column.getColumnName())
                        .append(" ")
                        .append(column.getColumnType());
                if (column.isPrimaryKey()) {
                    createTableSQL.append(" primary key");
                }
                if (!column.isNullable()) {
                    createTableSQL.append(" not null");
                }
                if (column.isUnique()) {
                    createTableSQL.append(" unique");
                }
                String defaultValue = column.getDefaultValue();
                if(!CommonUtil.isEmptyObject(defaultValue)){
                    createTableSQL.append(" default ").append(defaultValue);
                }
            }
        }
        createTableSQL.append(")");
        return createTableSQL.toString();
    }

    /**
     * Builds copy statements such as "insert into t(a, b) select a, old_b from t_temp". Target
     * names come from the columns, and the source name is the alias when size equals version and
     * an alias is set. Returns null when there are no columns, and doUpgrade skips that null.
     */
    protected String generateDataMigrationSQL(TableDefinition tableDefinition,int version,int dataVersion) {
        String tableName = tableDefinition.getTableName();
        List<ColumnDefinition> columns = tableDefinition.getColumns();
        if (!columns.isEmpty()) {
            StringBuilder insertSQL = new StringBuilder();
            insertSQL.append("insert into ").append(tableName ).append("(");
            boolean separator = false;
            for (ColumnDefinition column : columns) {
                if (separator) {
                    insertSQL.append(", ");
                }
                insertSQL.append(column.getColumnName());
                separator = true;
            }
            insertSQL.append(") ");

            insertSQL.append("select ");
            separator = false;
            for (ColumnDefinition column : columns) {
                if (separator) {
                    insertSQL.append(", ");
                }
                if(version==column.getSize()&&!CommonUtil.isEmptyObject(column.getAlias())){
                    insertSQL.append(column.getAlias());
                }else{
                    insertSQL.append(column.getColumnName());
                }
                separator = true;
            }
            insertSQL.append(" from ").append( getTempTableName(tableName));
            return insertSQL.toString();
        }
        return null;
    }

    /**
     * Drops the renamed copy; for example, users gives "drop table if exists users_temp".
     */
    protected String generateDropTempTableSQL(String tableName) {
        return generateDropTableSQL(getTempTableName(tableName));
    }

    protected String generateDropTableSQL(String tableName) {
        return "drop table if exists " + tableName;
    }
}

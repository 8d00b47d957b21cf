/*
 * Defines a per-user table named table_user_database_ followed by uid, with _id marked as primary
 * key through readOnly and a _value column typed by its text comment. uid is ignored as a column
 * and only names the table; the no-argument constructor leaves it null, giving
 * table_user_database_null.
 */
package com.lorvavik.datamodel.dbmodel;

import com.lorvavik.annotation.ColumnInfo;

import java.util.regex.Pattern;

/**
 * 建表的实体类，_id为主键
 */
public class Table_user_data extends DBModel {
	@ColumnInfo(readOnly = true)//readOnly=主键
	private int _id;

	@ColumnInfo(comment = "text")
	private String _value;

	@ColumnInfo(ignored = true)
	String uid;//用户内容库

	public Table_user_data(){}
	public Table_user_data(String uid){
		this.uid = uid;
	}
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String get_value() {
		return _value;
	}
	public void set_value(String _value) {
		this._value = _value;
	}

	@Override
	public String tableName() {
		return "table_user_database_"+uid;
	}

	@Override
	public Pattern tableNamePattern() {
		return null;
	}
}

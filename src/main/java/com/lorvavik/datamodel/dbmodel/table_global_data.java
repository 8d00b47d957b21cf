/*
 * Defines the single shared table table_global_database, with _id marked as primary key through
 * readOnly and a _value column typed by its text comment; tableNamePattern matches that fixed
 * name.
 */
package com.lorvavik.datamodel.dbmodel;

import com.lorvavik.annotation.ColumnInfo;

import java.util.regex.Pattern;

/**
 * 建表的实体类，_id为主键
 */
public class table_global_data extends DBModel {
	@ColumnInfo(readOnly = true)//readOnly=主键
	private int _id;


	@ColumnInfo(comment = "text")
	private String _value;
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
		return "table_global_database";
	}

	@Override
	public Pattern tableNamePattern() {
		return Pattern.compile("(table_global_database)");
	}
}

/*
 * Builds the table model of Sample, a DBModel with one field per Java type, and checks each
 * column's type and key flag by name. Nine fields give eight columns, because the ignored field is
 * left out.
 */
package com.lorvavik.datamodel.dbmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.storage.db.ColumnDefinition;

import org.junit.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The column definitions a model's fields map to, which the table upgrade compares with the real
 * table.
 */
public class ColumnTypeMappingTest {

    public static class Sample extends DBModel {
        /**
         * The readOnly field is the one expected to come out as the primary key.
         */
        @ColumnInfo(readOnly = true)
        public int id;
        public Long count;
        public double price;
        public float ratio;
        public boolean done;
        public Date when;
        public String plain;
        @ColumnInfo(comment = "text")
        public String note;
        /**
         * ignored keeps this field out of the columns, which is why eight are counted, not nine.
         */
        @ColumnInfo(ignored = true)
        public int skipped;

        @Override
        public String tableName() {
            return "sample";
        }

        /**
         * Matches exactly the table name; no real table is compared here.
         */
        @Override
        public Pattern tableNamePattern() {
            return Pattern.compile("sample");
        }
    }

    @Test
    public void javaTypesMapToDatabaseTypes() throws Exception {
        Map<String, ColumnDefinition> columns = new HashMap<String, ColumnDefinition>();
        for (ColumnDefinition c : new Sample().tableModel().getColumns()) {
            // Column names come back wrapped in backquotes, so lookups use `id`, not id.
            columns.put(c.getColumnName(), c);
        }
        assertEquals(8, columns.size());
        // int, Long, boolean and Date all map to integer, and double and float map to real. For
        // example done, a boolean, is expected as integer.
        assertEquals("integer", columns.get("`id`").getColumnType());
        assertEquals("integer", columns.get("`count`").getColumnType());
        assertEquals("real", columns.get("`price`").getColumnType());
        assertEquals("real", columns.get("`ratio`").getColumnType());
        assertEquals("integer", columns.get("`done`").getColumnType());
        assertEquals("integer", columns.get("`when`").getColumnType());
        // no rule maps String; an explicit comment gives the type
        assertNull(columns.get("`plain`").getColumnType());
        assertEquals("text", columns.get("`note`").getColumnType());
        assertTrue(columns.get("`id`").isPrimaryKey());
        assertFalse(columns.get("`count`").isPrimaryKey());
    }
}

/*
 * Handler whose withArgs stores the where text and its bound values and returns itself, so one
 * chain can then update, delete or query.
 */
package com.lorvavik.storage.db;

public class ParamUpdateHandler extends UpdateHandler {

    public ParamUpdateHandler(DBModelStorage storage) {
        super(storage);
    }

    public ParamUpdateHandler withArgs(Object... args) {
        this.args = args;
        return this;
    }

}

/*
 * A contract for objects that report a total count and accept one.
 */
package com.lorvavik.datamodel.bean;

public interface TotalCountable
{
    int totalCount();
    void valueTotalCount(int t);

}

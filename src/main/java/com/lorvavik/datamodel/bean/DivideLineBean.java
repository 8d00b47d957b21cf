/*
 * Holds a text string with its total width, a number of parts, the width of one part and an
 * original line count. Only the three-argument constructor derives the part width. The other
 * constructors and all setters store values as given, so widthAfterDivide can disagree with width
 * / divideNum after a change.
 */
package com.lorvavik.datamodel.bean;

public class DivideLineBean
{
    /**
     * 文本
     */
    String str;
    /**
     * 分隔份数
     */
    int divideNum;
    /**
     * 文本总宽度
     */
    float width;
    /**
     * 分隔一份的宽度
     */
    float widthAfterDivide;

    /**
     * 原行数
     */
    int originLines;

    public DivideLineBean(String str, int divideNum, float width)
    {
        this.str = str;
        this.divideNum = divideNum;
        this.width = width;
        // This guard avoids division by zero: when divideNum is 0, widthAfterDivide stays 0. For
        // width 300 and divideNum 4 it becomes 75.
        if (divideNum != 0)
        {
            this.widthAfterDivide = width / divideNum;
        }
    }

    public DivideLineBean(String str, int divideNum, float width, float widthAfterDivide)
    {
        this.str = str;
        this.divideNum = divideNum;
        this.width = width;
        this.widthAfterDivide = widthAfterDivide;
    }

    /**
     * originLines is set only by this constructor or by its setter; otherwise it stays 0.
     */
    public DivideLineBean(String str, int divideNum, float width, float widthAfterDivide, int originLines)
    {
        this.str = str;
        this.divideNum = divideNum;
        this.width = width;
        this.widthAfterDivide = widthAfterDivide;
        this.originLines = originLines;
    }

    public String getStr()
    {
        return str;
    }

    public void setStr(String str)
    {
        this.str = str;
    }

    public int getDivideNum()
    {
        return divideNum;
    }

    public void setDivideNum(int divideNum)
    {
        this.divideNum = divideNum;
    }

    public float getWidth()
    {
        return width;
    }

    public void setWidth(float width)
    {
        this.width = width;
    }

    public float getWidthAfterDivide()
    {
        return widthAfterDivide;
    }

    public void setWidthAfterDivide(float widthAfterDivide)
    {
        this.widthAfterDivide = widthAfterDivide;
    }

    public int getOriginLines()
    {
        return originLines;
    }

    public void setOriginLines(int originLines)
    {
        this.originLines = originLines;
    }

}

/*
 * Bean with one text field, img, which is read and written through its getter and setter.
 */
package com.lorvavik.datamodel.bean;

/**
 * 文件上传结果：服务器保存后的图片地址
 */
public class UploadImage
{
    private String img;

    public String getImg()
    {
        return img;
    }

    public void setImg(String img)
    {
        this.img = img;
    }
}

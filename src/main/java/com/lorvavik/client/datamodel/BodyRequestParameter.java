package com.lorvavik.client.datamodel;

//RequestBody参数
public class BodyRequestParameter extends RequestParameter {

    /**
     * 不加密传输的参数
     *
     * @param key   参数名称
     * @param value 要传递的参数
     */
    public BodyRequestParameter(String key, String value) {
        super(key, value, false);
    }

    /**
     * 初始化
     *
     * @param key          参数名称
     * @param originValue  参数的实际的值
     * @param needEncrypt  是否需要加密
     */
    public BodyRequestParameter(String key, String originValue, boolean needEncrypt) {
        super(key, originValue, needEncrypt);
    }
}

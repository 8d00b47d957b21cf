package com.lorvavik.util;

import com.lorvavik.org.json.me.JSONException;

/**
 * JSON 读写工具类
 */
public final class JsonUtil {

    /**
     * 将 JSON 文本解析为 JSON 对象
     *
     * @param json JSON 文本
     * @return JSON 对象
     * @throws JSONException 解析异常
     */
    public static com.lorvavik.org.json.me.JsonNode parseJson(String json) throws JSONException {
        // Every method here delegates to the parser held by ClientContext, so that context must be
        // initialised first.
        return com.lorvavik.client.context.ClientContext.getInstance().getJsonParser().parseObject(json);
    }

    /**
     * 将 JSON 文本解析为指定类型的对象
     *
     * @param json  JSON 文本
     * @param clazz 目标类型
     * @return 指定类型的对象
     */
    public static <T> T parseAs(String json, Class<T> clazz) {
        return com.lorvavik.client.context.ClientContext.getInstance().getJsonParser().fromJson(json, clazz);
    }

    /**
     * 将对象序列化为 JSON 文本
     *
     * @param object 待序列化的对象
     * @return JSON 文本
     */
    public static String toJson(Object object) {
        return com.lorvavik.client.context.ClientContext.getInstance().getJsonParser().toJson(object);
    }

    /**
     * 将对象序列化为 JSON 文本
     *
     * @param object 待序列化的对象
     * @return JSON 文本
     */
    public static String serialize(Object object) {
        // Identical to toJson.
        return com.lorvavik.client.context.ClientContext.getInstance().getJsonParser().toJson(object);
    }

    /**
     * 将 JSON 反序列化为对象
     *
     * @param json  JSON 文本
     * @param clazz 目标类型
     * @return 对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Identical to parseAs.
        return com.lorvavik.client.context.ClientContext.getInstance().getJsonParser().fromJson(json, clazz);
    }

    /**
     * 通过 JSON 序列化实现深拷贝
     *
     * @param <T>  对象类型
     * @param data 源对象引用
     * @return 拷贝对象新引用
     */
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T data) {
        if (data == null) {
            return null;
        }
        // Uses the runtime class, so subclasses are kept. Anything the serializer omits is absent
        // from the copy, and generic type arguments are not available.
        return (T) parseAs(
                toJson(data),
                data.getClass()
        );
    }
}

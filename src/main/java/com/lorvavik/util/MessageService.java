/*
 * Declares one contract covering messaging, item updates and removals, stored key-value settings,
 * value encoding and decoding, and device and app information. Many parameters are plain Object,
 * so callers and implementations must agree on the runtime types.
 */
package com.lorvavik.util;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.datamodel.response.ResponseData;

import java.util.List;
import java.util.Map;

public interface MessageService {
    int getTypeCode(String input);

    Object resolveValue(Object obj1, Object obj2, boolean flag);

    Object buildSpannable(String str, List<SpannableBean> beans);

    String getSessionToken();

    /**
     * Builds string request parameters from a string, a list of strings and a map of objects.
     */
    Map<String, String> buildRequestParams(String str, List<String> list, Map<String, Object> map);

    void handleResponse(ResponseData data);

    void notifyListeners(Object obj);

    void updateProgress(Object obj, float val, String str);

    void updateItem(Object obj, int i, Object obj2, Object obj3, int i2);

    void sendWithListener(Object obj, ActionListener actionListener);

    void sendMessage(Object obj1, Object obj2, int i, String str, boolean flag);

    /**
     * The Boolean outcome arrives through the callback, since the method itself returns void.
     */
    void confirmAction(Object obj1, Object obj2, Callback<Boolean> callback);

    void setLabel(Object obj, String str);

    void sendLabeled(Object obj, String str, ActionListener actionListener);

    void setFlag(Object obj, boolean flag);

    void putPreference(String key, String value);

    String getDeviceId();

    Map<String, Object> fetchStatus(String id, List<String> list);

    void removeItem(Object obj);

    void removeWithListener(Object obj, ActionListener actionListener);

    void removeByKey(Object obj, String key);

    void removeKey(String val);

    void saveValue(String key, String value);


    String getAppVersion();



    /**
     * Works on strings in the opposite direction to decodeValue below.
     */
    String encodeValue(String value);

    String decodeValue(String value);

    boolean isEnabled(String name);

    String formatName(String name);

    public String normalizeText(String term);
}

/*
 * Builds app URLs that carry a JSON payload. A map {"body": {...}} is serialized with JsonUtil,
 * its bytes are encoded by CryptoHelper.encodeBytes, the result is URL-encoded and it is appended
 * as the appp query parameter. rankUrl and homeworkUrl target the configured parent home app URL
 * with the item's unique key and name. buildUrl takes any base URL and body.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 家长端跳转地址构造
 *
 */
public class HomeAppUrlBuilder {

    /**
     * Eagerly created shared instance; the class keeps no fields beyond it.
     */
    static final HomeAppUrlBuilder instance = new HomeAppUrlBuilder();

    public static HomeAppUrlBuilder getInstance() {
        return instance;
    }

    /**
     * Appends param as given. An empty param returns url unchanged.
     */
    public static String appendParam(String url, String param) {
        if (!CommonUtil.isEmptyObject(param)) {
            String joining = "";
            try {
                URI uri = new URI(url);
                // With no query, "a/b" becomes "a/b?x=1"; with a query, "a?y=2" becomes
                // "a?y=2&x=1".
                if (CommonUtil.isEmptyObject(uri.getRawQuery())) {
                    joining = "?";
                } else {
                    joining = "&";
                }
            } catch (URISyntaxException e) {
                // A url that fails URI parsing comes back without the param.
                return url;
            }
            url += joining + param;
        }
        return url;
    }

    /**
     * 排名专用地址
     */
    public String rankUrl(BaseHomeworkItemBean bean) {
        Map<String, Map> params = new HashMap<String, Map>();
        Map<String, String> body = new HashMap<String, String>();
        params.put("body", body);
        body.put("key", bean.uniqueKey());
        body.put("title", bean.getName());
        // The only difference from homeworkUrl is reason=rank in the body.
        body.put("reason", "rank");
        // getBytes and the one-argument URLEncoder.encode both use the platform default charset.
        return appendParam(UserDataManager.getInstance().getUserConfig().getParentHomeAppUrl(), "appp=" + URLEncoder.encode(CryptoHelper.encodeBytes(JsonUtil.toJson(params).getBytes())));
    }

    /**
     * 作业项地址
     */
    public String homeworkUrl(BaseHomeworkItemBean bean) {
        Map<String, Map> params = new HashMap<String, Map>();
        Map<String, String> body = new HashMap<String, String>();
        params.put("body", body);
        body.put("key", bean.uniqueKey());
        body.put("title", bean.getName());
        return appendParam(UserDataManager.getInstance().getUserConfig().getParentHomeAppUrl(), "appp=" + URLEncoder.encode(CryptoHelper.encodeBytes(JsonUtil.toJson(params).getBytes())));
    }

    /**
     * 通用url地址
     */
    public String buildUrl(String url, Map<String, Object> body) {
        Map<String, Map> params = new HashMap<String, Map>();
        params.put("body", body);
        // The caller's body map goes under "body" as given, so its values must be serializable by
        // JsonUtil.
        return appendParam(url, "appp=" + URLEncoder.encode(CryptoHelper.encodeBytes(JsonUtil.toJson(params).getBytes())));
    }
}

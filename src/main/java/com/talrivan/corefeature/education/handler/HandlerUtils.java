/*
 * Static helpers for the education handlers. They cover a time-gated reload of English, math and
 * Chinese question-bank info, a total of cup counts, parsing of URI strings into UriBean with
 * decoded query values, and building a SpanBean that holds one span. The class also holds string
 * prefixes, a pair separator and regex patterns for tagged keys; each pattern anchors its prefix
 * at the start and writes the pipe as a character class. The refresh timestamp is static, so all
 * callers share it.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerUtils {
    /**
     * It starts at 0, so the first refreshStaleCaches call with any interval smaller than the
     * current epoch millis triggers a reload.
     */
    static long lastRefreshTime=0;
    public static String unitKeyPrefix="unitKey|";
    public static String folderPrefix="folder|";
    public static String emptyPrefix="empty|";
    public static String pairSeparator="@:";
    public static String unitKeyPattern="^unitKey[|]";
    public static String folderPattern="^folder[|]";
    public static String emptyPattern="^empty[|]";
    public static String unitKeyBase64Prefix="unitKeyBase64|";
    public static String questionUuidPrefix="questionuuid|";
    public static boolean enabled = false;

    /**
     * 距上次刷新超过间隔时重新加载各科题库信息
     */
    public static void refreshStaleCaches(long noticeInterval){
        long timeNow = System.currentTimeMillis();
        // The check is strictly greater-than: with an interval of 60000, a call exactly 60000 ms
        // after the last refresh does not reload. The timestamp is updated before the loads start.
        if (timeNow-lastRefreshTime>noticeInterval){
            lastRefreshTime = timeNow;
            EducationClient.getInstance().loadEnglishTikuInfo(false,null);
            EducationClient.getInstance().loadMathTikuInfo(false,null);
            EducationClient.getInstance().loadChineseInfo(false,null);
        }
    }

    /**
     * 统计奖杯总数
     */
    public static int sumCupCounts(Map<?, CupBean> cupsMap){
        int cupsCount=0;
        if (cupsMap!=null){
            // A null map gives 0, and null CupBean values are skipped.
            for(Object key:cupsMap.keySet()){
                CupBean cupBean=cupsMap.get(key);
                if (cupBean!=null) cupsCount+=cupBean.getCount();
            }
        }
        return cupsCount;
    }

    public static UriBean parseUri(String uri){
        UriBean uriBean=null;
        if (uri!=null){
            try {
                URI u=new URI(uri);
                // A string without a scheme, such as a relative path, gives a null result.
                if (u.getScheme()!=null){
                    Map<String,String> queries=new HashMap<String,String>();
                    UriBean parsed = new UriBean();
                    parsed.setPath(u.getPath());
                    parsed.setQueries(queries);
                    parsed.setScheme(u.getScheme());
                    if (u.getRawQuery() != null) {
                        // Pairs are split from the raw query, and only the value is URL-decoded as
                        // UTF-8; the key is kept raw. "a=1" is kept, but "a=" and "a=1=2" are
                        // skipped because they do not split into exactly two parts. A repeated key
                        // keeps its last value.
                        for(String query:u.getRawQuery().split("&")){
                            String[] p=query.split("=");
                            if (p!=null&&p.length==2){
                                queries.put(p[0], URLDecoder.decode(p[1],"utf-8"));
                            }
                        }
                    }
                    uriBean = parsed;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return uriBean;
    }

    public static UriBean parseUriIfValid(String uri){
        // A string that CommonUtil.isNwUri rejects returns null without being parsed.
        if (!CommonUtil.isNwUri(uri)){
            return null;
        }
        return parseUri(uri);
    }

    public static SpanBean buildSpanBean(String orangeTextLabel,int showFlags,int fontsize,boolean bold,boolean underline,Callback<SpannableBean> spanCallback){
        SpanBean _SpanBean=new SpanBean();
        //文本
        _SpanBean.setText(orangeTextLabel);
        List<SpannableBean> spans=new ArrayList<SpannableBean>();
        //增加span
        spans.add(new SpannableBean(orangeTextLabel,fontsize, bold,underline,showFlags,showFlags+CommonUtil.nullToEmpty(orangeTextLabel).length(),0,null,spanCallback));
        _SpanBean.setSpans(spans);
        return _SpanBean;
    }
}

/*
 * Keeps per-call network timing records in a static map keyed by the call's stack trace string.
 * createWatch must run first for a key: it builds a NetWatchBean, pulls a numeric id out of the
 * key and stores the bean. Each save method then looks up that same key and forwards to the
 * matching bean method. A key with no bean is ignored.
 */
package com.telmeno.core.base.net.okhttp;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import unnamed.StringHelper;

public class NetWatchUtil {

    /**
     * Shared by all callers. A second createWatch with an identical trace string replaces the
     * earlier bean.
     */
    private static Map<String,NetWatchBean> watchBeans = new HashMap<>();

    public static void createWatch(String callStackTrace){
        NetWatchBean bean = new NetWatchBean();
        // Splits the trace on the delimiter characters from StringHelper.translate; returnDelims
        // false drops the delimiters from the tokens.
        StringTokenizer tokenizer = new StringTokenizer(callStackTrace, StringHelper.translate("EhA="), false);
        // Stays 0 when no token has the marker prefix or when the text after the marker does not
        // parse.
        long rd=0;
        while (tokenizer.hasMoreTokens()) {
            String currToken = tokenizer.nextToken();
            // Only the first token starting with the marker is used; the loop breaks after it
            // whether or not parsing succeeds.
            if(currToken !=null && currToken.startsWith(StringHelper.translate("X1IN"))){
                try{
                    // Every occurrence of the marker is removed and the rest is parsed as a long.
                    // For example, a token made of the marker followed by 42 gives rd 42, while a
                    // non-numeric remainder throws and leaves rd at 0.
                    rd = Long.parseLong(currToken.replace(StringHelper.translate("X1IN"),""));
                }catch (Exception e){
                }
                break;
            }
        }
        bean.saveRequestRd(rd);
        watchBeans.put(callStackTrace,bean);
    }

    public static NetWatchBean getWatchBean(String callStackTrace){
        // Returns null when createWatch was never called with this exact string.
        return watchBeans.get(callStackTrace);
    }

    public static void saveCallEnd(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        // A save for an unknown key is silently dropped. Every save method below uses the same
        // null check and records one phase on the bean.
        if(bean!= null) bean.saveCallEnd();
    }

    public static void saveCallFail(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveCallFail();
    }

    public static void saveCallStart(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveCallStart();
    }

    public static void saveConnectEnd(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveConnectEnd();
    }

    public static void saveConnectStart(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveConnectStart();
    }

    public static void saveDnsEnd(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveDnsEnd();
    }

    public static void saveDnsStart(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveDnsStart();
    }

    public static void saveRequestBodyEnd(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveRequestBodyEnd();
    }

    public static void saveRequestBodyStart(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveRequestBodyStart();
    }

    public static void saveRequestHeadersEnd(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveRequestHeadersEnd();
    }

    public static void saveRequestHeadersStart(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveRequestHeadersStart();
    }

    public static void saveResponseBodyEnd(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveResponseBodyEnd();
    }

    public static void saveResponseBodyStart(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveResponseBodyStart();
    }

    public static void saveResponseHeadersEnd(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveResponseHeadersEnd();
    }

    public static void saveResponseHeadersStart(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveResponseHeadersStart();
    }

    public static void saveSecureConnectEnd(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveSecureConnectEnd();
    }

    public static void saveSecureConnectStart(String callStackTrace){
        NetWatchBean bean = watchBeans.get(callStackTrace);
        if(bean!= null) bean.saveSecureConnectStart();
    }
}

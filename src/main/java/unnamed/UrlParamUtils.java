/*
 * Merges a map of query parameters into a url. Keys that already carry a non-empty value are
 * rewritten in place by replaceParamValue. The remaining keys are collected and appended with
 * Uri.Builder in one pass, so every map entry ends up in the result.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class UrlParamUtils {


    /**
     * Returns the url unchanged when it or the name is empty. Otherwise it runs a regex replaceAll
     * whose pattern surrounds paramName with translated pieces. quoteReplacement keeps any $ or \
     * in newValue literal.
     */
    private static String replaceParamValue(String url, String paramName, String newValue) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) {
            return url;
        }
        //替换url中已有参数的值
        return url.replaceAll(StringHelper.translate("") + paramName + StringHelper.translate(""), Matcher.quoteReplacement(paramName + StringHelper.translate("") + newValue));
    }

    public static String appendParams(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        HashMap<String, String> needAppendParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // A key present with an empty value counts as absent. For example, x mapped to 5 on
            // a?x=&y=1 appends x=5 as a new pair.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                needAppendParams.put(key, entry.getValue());
            } else {
                url = replaceParamValue(url, key, entry.getValue());
            }
        }

        //存在需要追加的参数
        if (needAppendParams.size() > 0) {
            // The url is parsed again because the replacements above may have changed it.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : needAppendParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            url = builder.toString();
        }

        return url;
    }
}

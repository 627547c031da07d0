/*
 * Replaces a placeholder in ad text with a name taken from the ad configuration, and checks
 * whether the product id falls in a fixed numeric range. resolveId works out the name once and
 * keeps it in a shared static field, which both replacement methods read.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.telmeno.core.adcore.core.AdCore;

/**
 * @description: ( 广告文本处理 )
 */
public class AdTextUtils {
  /**
   * Holds the last result of resolveId. An empty value is never served from the cache, so an empty
   * result is worked out again on every call.
   */
  public static String cachedId; // 缓存的替换文本
  public static final String placeholder = StringHelper.translate(""); // 占位符
  public static final String altPlaceholder = StringHelper.translate("");

  /** id 是否在 14000 - 14499 范围内 */
  public static boolean isInIdRange() {
    try {
      int adId = Integer.valueOf(AdCore.getProductId());
      // Both bounds are inclusive: "14000" and "14499" match, "14500" does not. A non-numeric or
      // null id makes Integer.valueOf throw NumberFormatException, which gives false.
      return 14000 <= adId && adId <= 14499;
    } catch (NumberFormatException e) {
      // 非数字，不匹配
      return false;
    }
  }

  /** 获取用于替换占位符的文本，结果会被缓存 */
  public static String resolveId() {
    if (!TextUtils.isEmpty(cachedId)) return cachedId;

    String productId = AdCore.getProductId();
    String source = StringHelper.translate("");
    String appId = AdCore.getConfig() != null ? AdCore.getConfig().getDisplayName() : "";
    if (!TextUtils.isEmpty(appId)) {
      source = appId;
    } else if (StringHelper.translate("").equals(productId)) {
      source = StringHelper.translate("");
    }
    cachedId = source;

    return source;
  }

  /** 处理字符串占位符替换 */
  public static String replacePlaceholders(String input) {
    if (TextUtils.isEmpty(input)) return input;
    String id = resolveId();
    return input.replaceAll(placeholder, id);
  }

  /** 处理 view 内文本的占位符替换 */
  public static void replacePlaceholdersInView(TextView textView) {
    if (textView == null) return;

    CharSequence text = textView.getText();
    // Only plain String text is replaced; any other CharSequence, such as styled text, is left as
    // it is.
    if (!(text instanceof String)) return;
    String textStr = (String) text;
    String id = resolveId();
    String newText = textStr.replaceAll(placeholder, id);
    textView.setText(newText);
  }
}

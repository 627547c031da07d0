/*
 * Copies text to the system clipboard as plain-text clip data with a translated label, and skips
 * the write when the service lookup returns null.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * @description: ( 剪贴板工具类)
 */
public class ClipboardUtils {

  /** 将 text 保存到剪贴板中 */
  public static void copyToClipboard(Context context, String text) {
    ClipboardManager cbm = (ClipboardManager) context.getSystemService(StringHelper.translate(""));
    ClipData clipData = ClipData.newPlainText(StringHelper.translate(""), text);
    if (cbm != null) {
      cbm.setPrimaryClip(clipData);
    }
  }
}

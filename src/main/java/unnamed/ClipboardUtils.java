package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * @description: ( 剪贴板工具类)
 */
public class ClipboardUtils {

  /** 将 str 保存到剪贴板中 */
  public static void copyToClipboard(Context context, String str) {
    ClipboardManager cbm = (ClipboardManager) context.getSystemService(StringHelper.translate(""));
    ClipData mClipData = ClipData.newPlainText(StringHelper.translate(""), str);
    if (cbm != null) {
      cbm.setPrimaryClip(mClipData);
    }
  }
}

package unnamed;

import androidx.annotation.NonNull;

/**
 *@Description: 用来返回广告加载后的调用方
 */
public interface AdResultListener {
    /**
     *
     * @param result 广告加载结果
     */
    void onResult2(@NonNull AdResult result);
}

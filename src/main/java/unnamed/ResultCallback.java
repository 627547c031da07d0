/*
 * Single-method callback that hands a non-null AdResult back to its caller.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 定义一个接口，用于将结果传回调用者
 */
public interface ResultCallback {
    void onResult(@NonNull AdResult result);
}

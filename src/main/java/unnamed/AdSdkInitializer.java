/*
 * Contract for initializing an ad SDK from the Application instance.
 */
package unnamed;

import android.app.Application;

/**
 * 初始化接口
 */
public interface AdSdkInitializer {
    public void init(Application application);
}

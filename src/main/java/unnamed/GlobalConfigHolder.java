/*
 * Holds a GlobalConfigBean reference set once in the constructor and returned unchanged; a null
 * argument is stored and returned as null.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigHolder {

    private final GlobalConfigBean globalConfig;

    public GlobalConfigHolder(GlobalConfigBean globalConfig) {
        this.globalConfig = globalConfig;
    }

    public GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }
}

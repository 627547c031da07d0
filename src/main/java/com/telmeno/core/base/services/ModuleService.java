/*
 * Builds a registry of module services. A static table maps each service interface's canonical
 * name to an implementation class name, and init creates each of those classes by reflection,
 * calls its init with the Application and stores it under the interface name. getService looks up
 * that store by the requested interface's canonical name, so init has to run before any lookup.
 * When the mapped class cannot be loaded or created, a second class name derived from the
 * interface name is tried, and failure there throws IllegalStateException.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.StringHelper;

public class ModuleService {

    /**
     * Maps each service interface's canonical name to the class name of its preferred
     * implementation; only init reads it.
     */
    private static final Map<String, String> implementationNames = new HashMap<>();

    static {
        implementationNames.put(IModuleSceneAdService.class.getCanonicalName(),
                StringHelper.translate(""));
        implementationNames.put(ISdkConfigService.class.getCanonicalName(),
                StringHelper.translate(""));
        implementationNames.put(IUserService.class.getCanonicalName(),
                StringHelper.translate(""));
        implementationNames.put(ISupportService.class.getCanonicalName(),
                StringHelper.translate(""));
        implementationNames.put(IWeChatService.class.getCanonicalName(),
                StringHelper.translate(""));
        implementationNames.put(IAliSdkService.class.getCanonicalName(),
                StringHelper.translate(""));
        implementationNames.put(IInnerBuyService.class.getCanonicalName(),
                StringHelper.translate(""));
    }

    /**
     * Live service instances keyed by interface canonical name, the same keys as
     * implementationNames; init fills it and getService reads it.
     */
    private static final Map<String, IModuleService> services = new HashMap<>();


    /**
     * Fallback creation: the class name is the interface's canonical name plus a fixed suffix, and
     * the class is built through its no-arg constructor. Any failure is printed and rethrown as
     * IllegalStateException, with a message naming both class names and the cause, which aborts
     * init.
     */
    @NonNull
    private static IModuleService instantiateService(String serviceInterface) {
        String service = serviceInterface + StringHelper.translate("");
        try {
            return (IModuleService) Class.forName(service).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(StringHelper.translate("") + service + StringHelper.translate("") + serviceInterface + StringHelper.translate("") + e.getMessage());
        }
    }

    /**
     * Returns the instance that init stored for this interface, so call it only after init has
     * run; until then the map is empty.
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> serviceInterface) {
        //noinspection unchecked
        return (T) services.get(serviceInterface.getCanonicalName());
    }

    /**
     * Runs once: a non-empty map makes later calls return at once. HashMap iteration order, not
     * the order of the put calls, decides the order in which services are created and initialized.
     */
    public static void init(Application app) {
        if (!services.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, String>> entrySet = implementationNames.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
           String serviceInterface = entry.getKey();
           String svName = entry.getValue();
           IModuleService imp;
            try {
                Class groupClass = Class.forName(svName);
                imp = (IModuleService) groupClass.newInstance();
            } catch (Exception e) {
                // Any failure to load or construct the mapped class, including a class that is not
                // an IModuleService, is logged as a warning and sends creation to the suffix-based
                // fallback.
                LogUtils.logw(null, StringHelper.translate("") + svName + StringHelper.translate(""));
                imp = instantiateService(serviceInterface);
            }
            // Each service is initialized with the Application before it is put in the map and
            // becomes visible to getService.
            imp.init(app);
            services.put(serviceInterface, imp);
        }
    }
}

// Stands in for the maker's com.sybelio.service.ServiceCenterManager: services the host app registers by name.
package com.sybelio.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceCenterManager {

    private static final Map<String, IService> SERVICES = new ConcurrentHashMap<>();

    private ServiceCenterManager() {
    }

    /** Called by the host app, e.g. with "live_sdk". */
    public static void registerService(String name, IService service) {
        SERVICES.put(name, service);
    }

    /** The service registered under name, or null when the host registered none. */
    public static IService getService(String name) {
        return SERVICES.get(name);
    }
}

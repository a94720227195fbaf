// Stand-in for the form platform.
package kd.bos.entity;

import java.util.HashMap;
import java.util.Map;

public class AppMetadataCache {
    private static final Map<String, AppInfo> APPS = new HashMap<>();

    public static void register(String appNumber, String appId) {
        APPS.put(appNumber, () -> appId);
    }

    public static AppInfo getAppInfo(String appNumber) {
        return APPS.get(appNumber);
    }

    public interface AppInfo {
        String getId();
    }
}

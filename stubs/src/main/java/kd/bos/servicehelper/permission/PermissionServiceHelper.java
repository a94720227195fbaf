// Stand-in for the form platform.
package kd.bos.servicehelper.permission;

import java.util.HashSet;
import java.util.Set;

public class PermissionServiceHelper {
    private static final Set<String> GRANTS = new HashSet<>();

    public static void grant(long userId, String appId, String entityNumber, String permItemId) {
        GRANTS.add(userId + "/" + appId + "/" + entityNumber + "/" + permItemId);
    }

    /**
     * Checks only the grants recorded by grant, not platform role data.
     */
    public static boolean hasSpecificPerm(long userId, String appId, String entityNumber, String permItemId) {
        return GRANTS.contains(userId + "/" + appId + "/" + entityNumber + "/" + permItemId);
    }
}

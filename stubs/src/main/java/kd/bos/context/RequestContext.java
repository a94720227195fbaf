// Stand-in for the form platform.
package kd.bos.context;

public class RequestContext {
    private static long currUserId;

    public static long getCurrUserId() {
        return currUserId;
    }

    public static void setCurrUserId(long userId) {
        currUserId = userId;
    }
}

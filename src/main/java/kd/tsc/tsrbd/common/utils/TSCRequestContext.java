package kd.tsc.tsrbd.common.utils;

import kd.bos.context.RequestContext;

/**
 * 招聘请求上下文
 *
 */
public class TSCRequestContext {

    /**
     * The current request's user id, read from the platform's request context.
     */
    public static long getUserId() {
        return RequestContext.getCurrUserId();
    }
}

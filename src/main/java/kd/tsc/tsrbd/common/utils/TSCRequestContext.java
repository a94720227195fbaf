/*
 * Returns the current request's user id, read from the platform's RequestContext.
 */
package kd.tsc.tsrbd.common.utils;

import kd.bos.context.RequestContext;

/**
 * 招聘请求上下文
 *
 */
public class TSCRequestContext {

    public static long getUserId() {
        return RequestContext.getCurrUserId();
    }
}

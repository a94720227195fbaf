/*
 * Appends "_visible" to a field key, giving page-cache keys such as recruchnlnm_visible.
 */
package kd.tsc.tsrbd.business.domain.config.bizconfig.template;

/**
 * 业务参数配置 - 工具
 *
 */
public class BizConfigUtils {

    public static String getVisibleKey(String fieldKey) {
        return fieldKey + "_visible";
    }
}

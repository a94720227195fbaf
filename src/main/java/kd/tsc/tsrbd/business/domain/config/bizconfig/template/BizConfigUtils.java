package kd.tsc.tsrbd.business.domain.config.bizconfig.template;

/**
 * 业务参数配置 - 工具
 *
 */
public class BizConfigUtils {

    /**
     * Page-cache key under which a field's visibility is kept; each field gets its own.
     */
    public static String getVisibleKey(String fieldKey) {
        return fieldKey + "_visible";
    }
}

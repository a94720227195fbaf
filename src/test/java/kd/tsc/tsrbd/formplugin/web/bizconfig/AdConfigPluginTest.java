/*
 * Opens the ad-config form with AdConfigPlugin on the stub FormView and checks its permission
 * gates, field rules and channel picker. AdConfigStart.open grants the ids after perm= to a new
 * user id and binds the other name=value pairs, and edit then fires the plugin's propertyChanged.
 * The assertions read values, the enabled, visible and required flags, the page cache and the
 * error message.
 */
package kd.tsc.tsrbd.formplugin.web.bizconfig;

import static org.junit.Assert.*;

import kd.bos.form.field.BasedataEdit;
import kd.bos.form.plugin.FormView;
import kd.bos.list.ListShowParameter;
import org.junit.Test;
import start.AdConfigStart;

public class AdConfigPluginTest {
    private static final String QUERY = "perm=47150e89000000ac";
    private FormView view;

    /**
     * Grants from an earlier call stay with the old user id, so each call starts with only its own
     * grants.
     */
    private boolean open(String... args) throws Exception {
        view = new FormView("tsrbd_adconfig", new AdConfigPlugin());
        return AdConfigStart.open(view, args);
    }

    /**
     * Parses the text as the harness does, so empty text gives null and DecimalEdit fields get a
     * BigDecimal, then sets it.
     */
    private void edit(String field, String text) {
        view.setValue(field, AdConfigStart.parse(view, new String[]{field, text}));
    }

    private void assertCount(String field, Integer value, boolean enabledAndRequired) {
        Object actual = view.getValue(field);
        assertEquals(value, actual == null ? null : ((Number) actual).intValue());
        // enabled holds only keys the plugin passed to setEnable, so a field it never touched
        // reads null and fails here.
        assertEquals(enabledAndRequired, view.enabled.get(field));
        assertEquals(enabledAndRequired, view.controls.get(field).mustInput);
    }

    @Test
    public void openingNeedsQueryPermission() throws Exception {
        assertFalse(open());
        assertEquals("无\"广告参数配置\"的查询权限，请联系管理员。", view.errorNotification);
        assertTrue(open(QUERY));
    }

    @Test
    public void modifyNeedsModifyPermission() throws Exception {
        open(QUERY);
        assertFalse(view.click("modify"));
        assertEquals("无\"广告参数配置\"的修改权限，请联系管理员。", view.errorNotification);
        assertTrue(view.click("save"));
        // Runs as a new user holding both ids, so modify now passes.
        open(QUERY + ",4715a0df000000ac");
        assertTrue(view.click("modify"));
    }

    @Test
    public void channelFieldFollowsAudit() throws Exception {
        open(QUERY, "audit=2");
        assertTrue(view.visible.get("recruchnlnm") && view.controls.get("recruchnlnm").mustInput);
        // The key is built the way BizConfigUtils.getVisibleKey builds it.
        assertEquals("1", view.pageCache.get("recruchnlnm_visible"));
        edit("audit", "");
        assertFalse(view.visible.get("recruchnlnm") || view.controls.get("recruchnlnm").mustInput);
        assertEquals("0", view.pageCache.get("recruchnlnm_visible"));
    }

    @Test
    public void topCountLimit() throws Exception {
        // Expected: with the limit on, 3 is kept but the field is disabled and optional; turning
        // it off enables and requires it; a cleared count that becomes required turns into 5; 0
        // becomes 1.
        open(QUERY, "islimittop=true", "topnum=3");
        assertCount("topnum", 3, false);
        edit("islimittop", "false");
        assertCount("topnum", 3, true);
        edit("islimittop", "true");
        edit("topnum", "");
        assertCount("topnum", null, false);
        edit("islimittop", "false");
        assertCount("topnum", 5, true);
        edit("topnum", "0");
        assertCount("topnum", 1, true);
    }

    @Test
    public void urgentCountLimit() throws Exception {
        // Turning the limit on is expected to clear the bound 2 to null, and clearing the count
        // while it is required gives 1.
        open(QUERY, "urgentnum=2");
        edit("islimiturgent", "true");
        assertCount("urgentnum", null, false);
        edit("islimiturgent", "false");
        assertCount("urgentnum", 5, true);
        edit("urgentnum", "");
        assertCount("urgentnum", 1, true);
    }

    @Test
    public void pickerPreselectsChosenChannelsOnce() throws Exception {
        // The duplicate id 11 should be preselected once, as a Long, in first-seen order.
        open(QUERY, "recruchnlnm=11,12,11");
        ListShowParameter picker = ((BasedataEdit) view.controls.get("recruchnlnm")).showF7();
        assertEquals("请选择招聘渠道", picker.caption);
        assertArrayEquals(new Object[]{11L, 12L}, picker.selectedRows);
        assertFalse(picker.showApproved);
    }
}

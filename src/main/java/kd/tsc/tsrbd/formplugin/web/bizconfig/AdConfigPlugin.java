/*
 * Form plugin for the ad parameter configuration page. Opening the form needs a query permission,
 * and the toolbar "modify" item needs a modify permission; verifyHasPerm checks both against the
 * tsrbd app and the tsrbd_adconfig entity. The recruchnlnm channel field is shown and required
 * only when audit holds "2", and that state is also recorded in the page cache. While its islimit
 * flag is set, topnum or urgentnum is disabled and optional; otherwise it is enabled, required and
 * given a default. afterBindData applies these states to loaded data, and propertyChanged keeps
 * them in step with edits.
 */
package kd.tsc.tsrbd.formplugin.web.bizconfig;

import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.AppMetadataCache;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.DecimalEdit;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.field.MulBasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.ListShowParameter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.business.domain.config.bizconfig.template.BizConfigUtils;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * 广告参数配置 - 插件
 *
 */
public class AdConfigPlugin extends AbstractFormPlugin implements BeforeF7SelectListener {

    private static final String FIELD_AUDIT = "audit";
    /**
     * The audit value that reveals the channel field; any other value, null included, hides it.
     */
    private static final String FIELD_AUDIT_PART = "2";
    private static final String FIELD_RECRUCHNLNM = "recruchnlnm";
    /**
     * Page-cache key, built by BizConfigUtils, under which toggleVisibility stores "1" or "0" for
     * the channel field's visibility.
     */
    private static final String FIELD_RECRUCHNLNM_VISIBLE = BizConfigUtils.getVisibleKey(FIELD_RECRUCHNLNM);

    /**
     * Opaque permission IDs passed unchanged to hasSpecificPerm.
     */
    private static final String QUERY_PERM = "47150e89000000ac";

    private static final String MODIFY_PERM = "4715a0df000000ac";

    @Override
    public void preOpenForm(PreOpenFormEventArgs preOpenFormEventArgs) {
        super.preOpenForm(preOpenFormEventArgs);
        // Cancelling here keeps the form from opening and shows the message instead.
        if (!verifyHasPerm(QUERY_PERM)) {
            preOpenFormEventArgs.setCancel(true);
            preOpenFormEventArgs.setCancelMessage(
                    ResManager.loadKDString("无\"广告参数配置\"的查询权限，请联系管理员。",
                            "AdConfigPlugin_1", "tsc-tsrbd-formplugin"));
        }
    }

    /**
     * Runs only because registerListener adds the toolbarap listener; operations other than
     * "modify" pass through unchecked.
     */
    public void beforeItemClick(BeforeItemClickEvent evt) {
        String operationKey = evt.getOperationKey();
        if (HRStringUtils.equals(operationKey, "modify")) {
            if (!verifyHasPerm(MODIFY_PERM)) {
                evt.setCancel(true);
                this.getView().showErrorNotification(ResManager.loadKDString("无\"广告参数配置\"的修改权限，请联系管理员。",
                        "AdConfigPlugin_2", "tsc-tsrbd-formplugin"));
            }
        }
    }

    @Override
    public void afterBindData(final EventObject event) {
        // Binding loaded data fires no propertyChanged, so visibility, enable and required states
        // are rebuilt here from the bound values.
        this.toggleVisibility(this.getModel().getValue(FIELD_AUDIT));
        DynamicObject pageData = this.getModel().getDataEntity();
        FieldEdit topNumControl = (FieldEdit) this.getControl("topnum");
        // Same rule as in propertyChanged, but no values are changed: a set flag disables the
        // count and drops its required mark.
        if (pageData.getBoolean("islimittop")) {
            this.getView().setEnable(false, new String[]{"topnum"});
            topNumControl.setMustInput(false);
        } else {
            this.getView().setEnable(true, new String[]{"topnum"});
            topNumControl.setMustInput(true);
        }
        FieldEdit urgentNumControl = (FieldEdit) this.getControl("urgentnum");
        if (pageData.getBoolean("islimiturgent")) {
            this.getView().setEnable(false, new String[]{"urgentnum"});
            urgentNumControl.setMustInput(false);
        } else {
            this.getView().setEnable(true, new String[]{"urgentnum"});
            urgentNumControl.setMustInput(true);
        }
    }

    public void propertyChanged(final PropertyChangedArgs event) {
        String name = event.getProperty().getName();
        DynamicObject pageData = this.getModel().getDataEntity();
        if (FIELD_AUDIT.equals(name)) {
            // Uses the new value from the first change row rather than rereading the model.
            this.toggleVisibility(event.getChangeSet()[0].getNewValue());
        } else if ("islimittop".equals(name)) {
            if (pageData.getBoolean("islimittop")) {
                // Clearing the count before disabling it keeps a stale number from being saved
                // while the limit flag is on.
                this.getModel().setValue("topnum", null);
                this.getView().setEnable(false, new String[]{"topnum"});
                DecimalEdit topNumControl = (DecimalEdit) this.getControl("topnum");
                topNumControl.setMustInput(false);
            } else {
                // When the limit is lifted, a null or zero count becomes 5 and a nonzero count is
                // kept; unticking with topnum at 3 leaves 3.
                if (pageData.get("topnum") == null || pageData.getInt("topnum") == 0) {
                    this.getModel().setValue("topnum", 5);
                }
                this.getView().setEnable(true, new String[]{"topnum"});
                DecimalEdit topNumControl = (DecimalEdit) this.getControl("topnum");
                topNumControl.setMustInput(true);
            }
        } else if ("islimiturgent".equals(name)) {
            if (pageData.getBoolean("islimiturgent")) {
                this.getModel().setValue("urgentnum", null);
                this.getView().setEnable(false, new String[]{"urgentnum"});
                DecimalEdit urgentNumControl = (DecimalEdit) this.getControl("urgentnum");
                urgentNumControl.setMustInput(false);
            } else {
                if (pageData.get("urgentnum") == null || pageData.getInt("urgentnum") == 0) {
                    this.getModel().setValue("urgentnum", 5);
                }
                this.getView().setEnable(true, new String[]{"urgentnum"});
                DecimalEdit urgentNumControl = (DecimalEdit) this.getControl("urgentnum");
                urgentNumControl.setMustInput(true);
            }
        } else if ("topnum".equals(name)) {
            // While unrestricted, a count edited to empty or zero is pushed back to 1, so a
            // required enabled count never stays at 0; with the flag set, the cleared null is left
            // alone.
            if (!pageData.getBoolean("islimittop") &&
                    (pageData.get(name) == null || pageData.getInt(name) == 0)) {
                this.getModel().setValue("topnum", 1);
            }
        } else if ("urgentnum".equals(name)) {
            if (!pageData.getBoolean("islimiturgent") &&
                    (pageData.get(name) == null || pageData.getInt(name) == 0)) {
                this.getModel().setValue("urgentnum", 1);
            }
        }
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // The same control is cast to BasedataEdit here and to MulBasedataEdit in
        // toggleVisibility, so it must be a multi-select basedata field.
        BasedataEdit control = (BasedataEdit) this.getControl(FIELD_RECRUCHNLNM);
        control.addBeforeF7SelectListener(this);
        // Without this registration beforeItemClick never runs and the modify permission check
        // never happens.
        this.addItemClickListeners(new String[]{"toolbarap"});
    }

    public void beforeF7Select(BeforeF7SelectEvent beforeF7SelectEvent) {
        // Gathers the distinct primary keys of the channels already chosen, from each row's
        // fbasedataid, so the picker opens with them preselected.
        Object[] ids = ((DynamicObjectCollection) this.getModel().getValue(FIELD_RECRUCHNLNM))
                .stream()
                .map(dy -> dy.getDynamicObject("fbasedataid").getPkValue())
                .distinct()
                .toArray();

        ListShowParameter listShowParameter = (ListShowParameter) beforeF7SelectEvent.getFormShowParameter();
        listShowParameter.setCaption(
                ResManager.loadKDString("请选择招聘渠道",
                        "AdConfigPlugin_0", "tsc-tsrbd-formplugin"));
        listShowParameter.setSelectedRows(ids);
        listShowParameter.setShowApproved(false);
    }

    private void toggleVisibility(final Object value) {
        MulBasedataEdit mulBasedataEdit = (MulBasedataEdit) this.getControl(FIELD_RECRUCHNLNM);
        // The constant comes first in equals, so a null or non-string value falls through to the
        // hide branch.
        if (FIELD_AUDIT_PART.equals(value)) {
            this.getView().setVisible(true, new String[]{FIELD_RECRUCHNLNM});
            mulBasedataEdit.setMustInput(true);
            this.getPageCache().put(FIELD_RECRUCHNLNM_VISIBLE, "1");
        } else {
            this.getView().setVisible(false, new String[]{FIELD_RECRUCHNLNM});
            this.getPageCache().put(FIELD_RECRUCHNLNM_VISIBLE, "0");
            mulBasedataEdit.setMustInput(false);
        }
    }

    private boolean verifyHasPerm(String permId) {
        // Looks up the tsrbd app ID from the metadata cache on each call, then asks whether the
        // current request user holds permId on tsrbd_adconfig.
        String appId = AppMetadataCache.getAppInfo("tsrbd").getId();
        return PermissionServiceHelper.hasSpecificPerm(TSCRequestContext.getUserId(), appId, "tsrbd_adconfig", permId);
    }
}

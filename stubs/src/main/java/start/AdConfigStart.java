// Stand-in for the form platform's start.
package start;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.AppMetadataCache;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.DecimalEdit;
import kd.bos.form.plugin.FormView;
import kd.bos.list.ListShowParameter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.tsc.tsrbd.formplugin.web.bizconfig.AdConfigPlugin;

public class AdConfigStart {
    private static long lastUserId;

    public static void main(String[] args) throws Exception {
        FormView view = new FormView("tsrbd_adconfig", new AdConfigPlugin());
        if (!open(view, args)) {
            System.out.println(view.errorNotification);
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = ""; line != null; line = in.readLine()) {
            if (line.startsWith("click ")) {
                System.out.println(view.click(line.substring(6)) ? "passed" : "cancelled");
            } else if ("f7".equals(line)) {
                ListShowParameter picker = ((BasedataEdit) view.controls.get("recruchnlnm")).showF7();
                System.out.println("picker: " + picker.caption + " selected=" + Arrays.toString(picker.selectedRows)
                        + " showApproved=" + picker.showApproved);
            } else if (line.contains("=")) {
                view.setValue(line.split("=")[0], parse(view, line.split("=", 2)));
            }
            view.controls.forEach((key, control) -> System.out.println(key + "=" + view.getValue(key) + " enabled="
                    + view.enabled.getOrDefault(key, true) + " visible=" + view.visible.getOrDefault(key, true)
                    + " required=" + control.mustInput));
            System.out.println("pageCache=" + view.pageCache + " error=" + view.errorNotification);
            view.errorNotification = null;
        }
    }

    public static boolean open(FormView view, String... args) {
        AppMetadataCache.register("tsrbd", "tsrbd-app");
        RequestContext.setCurrUserId(++lastUserId);
        Map<String, Object> bound = new HashMap<>();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            if ("perm".equals(pair[0])) {
                for (String perm : pair[1].split(",")) {
                    PermissionServiceHelper.grant(lastUserId, "tsrbd-app", "tsrbd_adconfig", perm);
                }
            } else {
                bound.put(pair[0], parse(view, pair));
            }
        }
        return view.open(bound);
    }

    public static Object parse(FormView view, String[] pair) {
        if (view.controls.get(pair[0]) instanceof BasedataEdit) {
            DynamicObjectCollection rows = new DynamicObjectCollection();
            for (String id : pair[1].split(",")) {
                if (!id.isEmpty()) {
                    DynamicObject row = new DynamicObject();
                    row.set("fbasedataid", new DynamicObject());
                    row.getDynamicObject("fbasedataid").set("id", Long.valueOf(id));
                    rows.add(row);
                }
            }
            return rows;
        }
        if (pair[1].isEmpty() || "audit".equals(pair[0])) {
            return pair[1].isEmpty() ? null : pair[1];
        }
        return view.controls.get(pair[0]) instanceof DecimalEdit ? new BigDecimal(pair[1]) : Boolean.valueOf(pair[1]);
    }
}

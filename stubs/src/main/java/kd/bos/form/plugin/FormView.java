// Stand-in for the form platform.
package kd.bos.form.plugin;

import java.io.InputStream;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.field.MulBasedataEdit;

/**
 * Plays the view, the data model and the page cache in one object, where the platform keeps these
 * as separate objects.
 */
public class FormView {
    public final Map<String, FieldEdit> controls = new TreeMap<>();
    public final Map<String, Boolean> enabled = new HashMap<>();
    public final Map<String, Boolean> visible = new HashMap<>();
    public final Map<String, String> pageCache = new TreeMap<>();
    public String errorNotification;
    private final Map<String, List<String>> toolbars = new HashMap<>();
    private final DynamicObject dataEntity = new DynamicObject();
    private final AbstractFormPlugin plugin;

    public FormView(String formId, AbstractFormPlugin plugin) throws Exception {
        Properties layout = new Properties();
        try (InputStream in = FormView.class.getResourceAsStream("/" + formId + ".properties")) {
            layout.load(in);
        }
        for (String name : layout.stringPropertyNames()) {
            String key = name.substring(name.indexOf('.') + 1);
            if (name.startsWith("toolbar.")) {
                toolbars.put(key, Arrays.asList(layout.getProperty(name).split(",")));
            } else {
                controls.put(key, (FieldEdit) Class.forName("kd.bos.form.field." + layout.getProperty(name))
                        .getDeclaredConstructor().newInstance());
            }
        }
        this.plugin = plugin;
        plugin.view = this;
    }

    public boolean open(Map<String, Object> bound) {
        PreOpenFormEventArgs args = new PreOpenFormEventArgs();
        plugin.preOpenForm(args);
        if (args.cancel) {
            showErrorNotification(args.cancelMessage);
            return false;
        }
        plugin.registerListener(new EventObject(this));
        controls.forEach((key, control) -> dataEntity.set(key, bound.get(key) == null
                && control instanceof MulBasedataEdit ? new DynamicObjectCollection() : bound.get(key)));
        plugin.afterBindData(new EventObject(this));
        return true;
    }

    /**
     * Only runs beforeItemClick and reports whether it was cancelled; the platform would go on to
     * fire itemClick and run the operation.
     */
    public boolean click(String itemKey) {
        BeforeItemClickEvent event = new BeforeItemClickEvent(itemKey);
        toolbars.forEach((key, items) -> {
            if (items.contains(itemKey) && plugin.itemClickListeners.contains(key)) {
                plugin.beforeItemClick(event);
            }
        });
        return !event.cancel;
    }

    public Object getValue(String key) {
        return dataEntity.get(key);
    }

    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    public void setValue(String key, Object value) {
        dataEntity.set(key, value);
        plugin.propertyChanged(new PropertyChangedArgs(key, value));
    }

    public void setEnable(boolean enable, String... keys) {
        Arrays.stream(keys).forEach(key -> enabled.put(key, enable));
    }

    public void setVisible(boolean show, String... keys) {
        Arrays.stream(keys).forEach(key -> visible.put(key, show));
    }

    public void put(String key, String value) {
        pageCache.put(key, value);
    }

    public void showErrorNotification(String message) {
        errorNotification = message;
    }
}

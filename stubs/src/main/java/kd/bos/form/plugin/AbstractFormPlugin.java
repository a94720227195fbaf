// Stand-in for the form platform.
package kd.bos.form.plugin;

import java.util.Arrays;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Set;

import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.field.FieldEdit;

public class AbstractFormPlugin {
    FormView view;
    final Set<String> itemClickListeners = new HashSet<>();

    public FormView getView() {
        return view;
    }

    /**
     * Returns the view itself, as getPageCache below does; the platform hands out separate
     * IDataModel and IPageCache objects.
     */
    public FormView getModel() {
        return view;
    }

    public FormView getPageCache() {
        return view;
    }

    public FieldEdit getControl(String key) {
        return view.controls.get(key);
    }

    public void addItemClickListeners(String... toolbarKeys) {
        itemClickListeners.addAll(Arrays.asList(toolbarKeys));
    }

    public void preOpenForm(PreOpenFormEventArgs e) {
    }

    public void registerListener(EventObject e) {
    }

    public void afterBindData(EventObject e) {
    }

    public void propertyChanged(PropertyChangedArgs e) {
    }

    public void beforeItemClick(BeforeItemClickEvent evt) {
    }
}

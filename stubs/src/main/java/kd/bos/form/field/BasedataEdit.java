// Stand-in for the form platform.
package kd.bos.form.field;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;

public class BasedataEdit extends FieldEdit {
    private final List<BeforeF7SelectListener> listeners = new ArrayList<>();

    public void addBeforeF7SelectListener(BeforeF7SelectListener listener) {
        listeners.add(listener);
    }

    public ListShowParameter showF7() {
        ListShowParameter parameter = new ListShowParameter();
        listeners.forEach(listener -> listener.beforeF7Select(new BeforeF7SelectEvent(parameter)));
        return parameter;
    }
}

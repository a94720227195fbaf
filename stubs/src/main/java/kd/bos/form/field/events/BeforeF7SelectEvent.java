// Stand-in for the form platform.
package kd.bos.form.field.events;

import kd.bos.list.ListShowParameter;

public class BeforeF7SelectEvent {
    private final ListShowParameter formShowParameter;

    public BeforeF7SelectEvent(ListShowParameter formShowParameter) {
        this.formShowParameter = formShowParameter;
    }

    public ListShowParameter getFormShowParameter() {
        return formShowParameter;
    }
}

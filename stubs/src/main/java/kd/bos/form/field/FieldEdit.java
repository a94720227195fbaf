// Stand-in for the form platform.
package kd.bos.form.field;

public class FieldEdit {
    public boolean mustInput;

    public void setMustInput(boolean mustInput) {
        this.mustInput = mustInput;
    }
}

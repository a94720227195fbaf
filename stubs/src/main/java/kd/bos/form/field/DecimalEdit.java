// Stand-in for the form platform.
package kd.bos.form.field;

public class DecimalEdit extends FieldEdit {
}

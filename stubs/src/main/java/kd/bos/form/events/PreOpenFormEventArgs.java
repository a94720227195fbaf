// Stand-in for the form platform.
package kd.bos.form.events;

public class PreOpenFormEventArgs {
    public boolean cancel;
    public String cancelMessage;

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setCancelMessage(String cancelMessage) {
        this.cancelMessage = cancelMessage;
    }
}

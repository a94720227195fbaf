// Stand-in for the form platform.
package kd.bos.form.control.events;

public class BeforeItemClickEvent {
    public boolean cancel;
    private final String operationKey;

    public BeforeItemClickEvent(String operationKey) {
        this.operationKey = operationKey;
    }

    public String getOperationKey() {
        return operationKey;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}

// Stand-in for the form platform.
package kd.bos.list;

public class ListShowParameter {
    public String caption;
    public Object[] selectedRows = new Object[0];
    public boolean showApproved = true;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setSelectedRows(Object[] selectedRows) {
        this.selectedRows = selectedRows;
    }

    public void setShowApproved(boolean showApproved) {
        this.showApproved = showApproved;
    }
}

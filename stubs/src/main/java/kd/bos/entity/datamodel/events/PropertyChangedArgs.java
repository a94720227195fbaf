// Stand-in for the form platform.
package kd.bos.entity.datamodel.events;

public class PropertyChangedArgs {
    private final String name;
    private final Object newValue;

    public PropertyChangedArgs(String name, Object newValue) {
        this.name = name;
        this.newValue = newValue;
    }

    public Property getProperty() {
        return new Property();
    }

    public ChangeData[] getChangeSet() {
        return new ChangeData[]{new ChangeData()};
    }

    public class Property {
        public String getName() {
            return name;
        }
    }

    public class ChangeData {
        public Object getNewValue() {
            return newValue;
        }
    }
}

// Stand-in for the form platform.
package kd.bos.entity.datamodel.events;

public class PropertyChangedArgs {
    private final String name;
    private final Object newValue;

    public PropertyChangedArgs(String name, Object newValue) {
        this.name = name;
        this.newValue = newValue;
    }

    public PropertyChangedArgs getProperty() {
        return this;
    }

    public String getName() {
        return name;
    }

    public PropertyChangedArgs[] getChangeSet() {
        return new PropertyChangedArgs[]{this};
    }

    public Object getNewValue() {
        return newValue;
    }
}

package scrb.raj.in.citizenservices.json.objects;

/**
 * A coded choice in a spinner: its code and its name.
 * toString gives the very name it was made with, which the adapter shows and the screens compare.
 */
public class KeyValueObject {

    private final String id;
    private final String name;

    public KeyValueObject(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // equals is not overridden, so a lookup of an item by its name has to compare toString,
        // not the item.
        return name;
    }
}

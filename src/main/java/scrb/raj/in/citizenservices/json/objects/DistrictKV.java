package scrb.raj.in.citizenservices.json.objects;

/**
 * A district as a spinner item: its code and its name, which the spinner shows.
 */
public class DistrictKV {
    private final String id;
    private final String name;

    public DistrictKV(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Gives the same text as toString, which the spinner shows.
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // equals is not overridden, so finding an item means comparing names.
        return name;
    }
}

package scrb.raj.in.citizenservices.citizen_general_service;

/**
 * A help line: its title and the number to call.
 */
public class HelpLine {

    /**
     * Both values are fixed at construction; the adapter shows them as given.
     */
    private final String title;
    private final String number;

    public HelpLine(String title, String number, String description) {
        this.title = title;
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }
}

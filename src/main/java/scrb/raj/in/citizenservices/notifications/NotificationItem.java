package scrb.raj.in.citizenservices.notifications;

/**
 * One stored push notice: its subject, type, message, arrival time (milliseconds, as text) and
 * the FIR number it is about; the id is the store's row id.
 */
public class NotificationItem {

    /**
     * 0 until the item is stored. NotificationRepository sets the row id on insert and on read.
     */
    private int id;
    private final String title;
    private final String type;
    private final String message;
    /**
     * Milliseconds kept as text, as stored. Parse it to a long before comparing times.
     */
    private final String timestamp;
    /**
     * Not part of the constructor; it may stay null.
     */
    private String firNumber;

    public NotificationItem(String title, String type, String message, String timestamp) {
        this.title = title;
        this.type = type;
        this.message = message;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    /**
     * Package-private, so only code in this package, such as the repository, sets the id.
     */
    void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The push's Type: "1" asks the user to request a statement.
     */
    public String getActionType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getFirNumber() {
        return firNumber;
    }

    public void setFirNumber(String firNumber) {
        this.firNumber = firNumber;
    }
}

/*
 * Holds one directory entry and joins the first and last name for display.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

/**
 * A police contact of the telephone directory.
 */
public class PoliceContact {

    private final String firstName;
    private final String lastName;
    private final String phoneNumber;
    private final String email;
    private final String policeStation;

    public PoliceContact(String firstName, String lastName, String phoneNumber, String email, String policeStation) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.policeStation = policeStation;
    }

    public String getName() {
        // Trimming drops the joining space when a part is empty: first "Ram" and last "" give "Ram
        // " and then "Ram".
        return (firstName + " " + lastName).trim();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPoliceStation() {
        return policeStation;
    }
}

/*
 * Plain holder for a contact's name and phone number with getters and setters; both fields are
 * null until they are set.
 */
package in.jaltadex.Model;

/**
 * One device contact offered for a referral.
 */
public class Contacts {
    private String name;
    private String phonenumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }
}

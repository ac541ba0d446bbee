/*
 * Holds one invited entry's phone number, set by the constructor.
 */
package in.jaltadex.Model;

public class Invited {
    public String phone;

    public String getPhone() {
        return phone;
    }

    public Invited(String phone) {
        this.phone = phone;
    }
}

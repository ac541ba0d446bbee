package in.jaltadex.Model;

/**
 * The logged-in user as the server sends it, with the details given at sign-up.
 */
public class User {
    private String phone;
    private String email;
    private String name;
}

/*
 * Extends SuperClass with a LoginData payload that pairs a token string with a User, each read
 * through getters.
 */
package in.jaltadex.Response;

import in.jaltadex.API.SuperClass;
import in.jaltadex.Model.User;

public class LoginResponse extends SuperClass {

    private LoginData data;

    public LoginData getData() {
        return data;
    }

    /**
     * LoginData is a non-static inner class, so creating one directly requires an existing
     * LoginResponse to enclose it.
     */
    public class LoginData{
        private String token;
        private User user;

        public String getToken() {
            return token;
        }

        public User getUser() {
            return user;
        }

        public LoginData(String token,User user){
            this.token = token;
            this.user = user;
        }
    }

    public LoginResponse(LoginData data) {
        this.data = data;
    }

}

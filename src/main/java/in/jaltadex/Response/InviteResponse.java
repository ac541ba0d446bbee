/*
 * Extends SuperClass with a data payload wrapping a list of Invited entries. Fields are public as
 * well as exposed by getters, and data is a non-static inner class needing an enclosing instance.
 */
package in.jaltadex.Response;

import in.jaltadex.API.SuperClass;
import in.jaltadex.Model.Invited;

import java.util.List;

public class InviteResponse extends SuperClass {
    public data data;

    public data getData() {
        return data;
    }

    public class data {
        public List<Invited> invited;

        public List<Invited> getInvited() {
            return invited;
        }

        public data(List<Invited> invited) {
            this.invited = invited;
        }
    }

    public InviteResponse(data data){
        this.data = data;
    }
}

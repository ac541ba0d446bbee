/*
 * Extends SuperClass with a data payload that holds the current version and the force-update
 * version as strings. The payload is set by the constructor and read through getters.
 */
package in.jaltadex.Response;

import in.jaltadex.API.SuperClass;

public class AppSettingsResponse extends SuperClass {
    private  data data;

    public AppSettingsResponse(data data){
        this.data = data;
    }

    public data getData() {
        return data;
    }

    /**
     * data is a non-static inner class, so building one in code needs an enclosing
     * AppSettingsResponse instance. The versions stay strings, so comparing them is left to
     * callers.
     */
    public class data {
        private String current_version;

        private String force_update_version;

        public data(String current_version,String force_update_version){
            this.current_version = current_version;
            this.force_update_version = force_update_version;
        }

        public String getCurrent_version() {
            return current_version;
        }

        public String getForce_update_version() {
            return force_update_version;
        }
    }
}

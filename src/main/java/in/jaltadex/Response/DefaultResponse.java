/*
 * Extends SuperClass with a Default payload that carries only a success flag.
 */
package in.jaltadex.Response;

import in.jaltadex.API.SuperClass;
import in.jaltadex.Model.Default;

public class DefaultResponse extends SuperClass {
    private Default data;

    public DefaultResponse(Default data){
        this.data = data;
    }

    public Default getData() {
        return data;
    }

}

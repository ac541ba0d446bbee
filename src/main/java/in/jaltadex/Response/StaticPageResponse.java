/*
 * Extends SuperClass with a StaticPage payload holding a success flag and a page content string.
 */
package in.jaltadex.Response;

import in.jaltadex.API.SuperClass;
import in.jaltadex.Model.StaticPage;

public class StaticPageResponse extends SuperClass {
    private StaticPage data;

    public StaticPageResponse(StaticPage data){
        this.data = data;
    }

    public StaticPage getData() {
        return data;
    }

}

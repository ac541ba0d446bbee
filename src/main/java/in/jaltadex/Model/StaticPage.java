/*
 * Pairs a success flag with a page_data string. Both are set only by the constructor and exposed
 * through getters.
 */
package in.jaltadex.Model;

public class StaticPage {
    private boolean isSuccess;
    private String page_data;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getPage_data() {
        return page_data;
    }

    public StaticPage(boolean isSuccess,String page_data){
        this.isSuccess = isSuccess;
        this.page_data = page_data;
    }

}

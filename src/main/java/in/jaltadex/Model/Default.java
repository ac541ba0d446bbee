/*
 * Holds a single success flag, set in the constructor and read through isSuccess.
 */
package in.jaltadex.Model;

public class Default {
    private boolean isSuccess;

    public Default(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

}

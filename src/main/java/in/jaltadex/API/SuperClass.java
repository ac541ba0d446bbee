package in.jaltadex.API;

/**
 * Lets Controller hand any response body through the one onSuccess signature. Listeners cast the
 * body according to the tag.
 */
public class SuperClass {
    /*
     * Common base type for the API response classes
     * */

    public SuperClass() {
    }
}

/*
 * Static string helpers: one drops the last count characters, the other returns the character at a
 * given index as a String.
 */
package in.jaltadex.Helper;

public class BasicHelper {
    public static String removeLastChars(String str, int count) {
        return str.substring(0, str.length() - count);
    }

    public static String getFixPositionChar(String str, int fixPosition) {
        return String.valueOf(str.charAt(fixPosition));
    }
}

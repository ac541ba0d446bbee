/*
 * Callback contract that receives the text of an incoming SMS message.
 */
package in.jaltadex.Interface;

public interface SmsListener {
    public void messageReceived(String messageText);
}

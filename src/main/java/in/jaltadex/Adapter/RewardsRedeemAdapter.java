/*
 * Declares a class with no fields or methods, so it has no behavior.
 */
package in.jaltadex.Adapter;

public class RewardsRedeemAdapter {
}

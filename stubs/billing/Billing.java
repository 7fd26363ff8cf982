/*
 * Every charge returns the paid flag; code and price go unused.
 */
package billing;

/**
 * Stand-in for the carrier billing service, which can't be had here. It charges nothing and
 * answers unpaid to every charge; only a test sets {@link #paid}.
 */
public class Billing {
	public static boolean paid;

	public static boolean charge(int code, float price) {
		return paid;
	}
}

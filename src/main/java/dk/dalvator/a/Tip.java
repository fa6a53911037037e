/*
 * Plain holder that pairs a tip's number with its text.
 */
package dk.dalvator.a;

public class Tip {
	public int number;
	public String tip;
}

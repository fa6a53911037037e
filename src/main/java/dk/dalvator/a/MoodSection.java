/*
 * Plain holder for one block of mood text with a header.
 */
package dk.dalvator.a;

public class MoodSection {
	public String Header;
	public String Text;
}

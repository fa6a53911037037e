/*
 * Plain holder for one chapter's id, title and body text.
 */
package dk.dalvator.a;

public class Chapter {
	public String Id;
	public String Title;
	public String Body;
}

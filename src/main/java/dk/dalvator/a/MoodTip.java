/*
 * Plain holder for a tip: header, text, page text and ideas.
 */
package dk.dalvator.a;

import java.util.ArrayList;
import java.util.List;

public class MoodTip {
	public String Header;
	public String Text;
	public String PageText;
	public List<String> Ideas = new ArrayList<String>();
}

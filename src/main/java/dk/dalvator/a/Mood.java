/*
 * Plain holder for a mood: name, description, sections and tips; both lists start empty.
 */
package dk.dalvator.a;

import java.util.ArrayList;
import java.util.List;

public class Mood {
	public String Name;
	public List<MoodSection> Sections = new ArrayList<MoodSection>();
	public String Description;
	public List<MoodTip> Tips = new ArrayList<MoodTip>();
}

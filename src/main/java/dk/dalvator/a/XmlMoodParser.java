/*
 * Streams moods.xml with a pull parser and builds Mood objects in file order. It keeps the current
 * mood and tip as it goes, so each nested element attaches to the latest one.
 */
package dk.dalvator.a;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads moods.xml: each mood element has a name attribute and holds a description, sections
 * (header attribute, text) and tips (header attribute; text, page and idea elements).
 */
public class XmlMoodParser {
	public static List<Mood> getMoods(InputStream input) throws XmlPullParserException, IOException
	{
		List<Mood> moods = new ArrayList<Mood>();
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser detect it from the stream.
		parser.setInput(input, null);
		Mood mood = null;
		MoodTip tip = null;

		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			// Only start tags matter here. Each text element is read whole by nextText, which
			// leaves the parser on its end tag, and any other start tag is skipped.
			if (parser.getEventType() != XmlPullParser.START_TAG) continue;
			String name = parser.getName();
			if (name.equals("mood")) {
				mood = new Mood();
				mood.Name = parser.getAttributeValue(null, "name");
				moods.add(mood);
			} else if (name.equals("description")) {
				// description, section and tip elements need a mood before them, and text, page
				// and idea elements need a tip; each attaches to the most recently opened one.
				mood.Description = parser.nextText();
			} else if (name.equals("section")) {
				MoodSection section = new MoodSection();
				section.Header = parser.getAttributeValue(null, "header");
				section.Text = parser.nextText();
				mood.Sections.add(section);
			} else if (name.equals("tip")) {
				tip = new MoodTip();
				tip.Header = parser.getAttributeValue(null, "header");
				mood.Tips.add(tip);
			} else if (name.equals("text")) {
				tip.Text = parser.nextText();
			} else if (name.equals("page")) {
				tip.PageText = parser.nextText();
			} else if (name.equals("idea")) {
				tip.Ideas.add(parser.nextText());
			}
		}
		return moods;
	}
}

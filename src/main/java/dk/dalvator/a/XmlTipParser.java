/*
 * Streams tips.xml into XmlTip objects and numbers each tip by its position. Header and section
 * texts are appended to the latest tip in one shared list, so their interleaving in the file is
 * kept.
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
 * Reads tips.xml: each tip element has a title attribute and holds header and section elements;
 * tips are numbered from 1 in file order.
 */
public class XmlTipParser {
	public static List<XmlTip> getTips(InputStream input) throws XmlPullParserException, IOException
	{
		List<XmlTip> tips = new ArrayList<XmlTip>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(input, null);
		XmlTip tip = null;

		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() != XmlPullParser.START_TAG) continue;
			String name = parser.getName();
			if (name.equals("tip")) {
				tip = new XmlTip();
				// The number is taken before the tip is added, so the first tip gets 1 and the
				// third gets 3.
				tip.Number = tips.size() + 1;
				tip.Title = parser.getAttributeValue(null, "title");
				tips.add(tip);
			} else if (name.equals("header") || name.equals("section")) {
				// header and section elements must come after a tip element.
				XmlTipText text = name.equals("header") ? new XmlTipHeader() : new XmlTipSection();
				text.Text = parser.nextText();
				tip.Texts.add(text);
			}
		}
		return tips;
	}
}

package dk.dalvator.a;

import java.util.ArrayList;
import java.util.List;

/**
 * One tip of tips.xml: its number, title, and its headers and sections in file order.
 */
public class XmlTip {
	/**
	 * The 1-based position of the tip in tips.xml, set by XmlTipParser rather than read from the
	 * file.
	 */
	public int Number;
	public String Title;
	public List<XmlTipText> Texts = new ArrayList<XmlTipText>();
}

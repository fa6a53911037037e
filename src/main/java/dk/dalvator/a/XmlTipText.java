package dk.dalvator.a;

/**
 * A text of a tip; XmlTipHeader and XmlTipSection tell its kind.
 */
public abstract class XmlTipText {
	/**
	 * The element's text as nextText returns it; an empty element gives an empty string.
	 */
	public String Text;
}

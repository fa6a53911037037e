/*
 * Marks a tip text as a header element of tips.xml.
 */
package dk.dalvator.a;

public class XmlTipHeader extends XmlTipText {
}

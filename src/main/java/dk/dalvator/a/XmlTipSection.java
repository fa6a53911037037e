/*
 * Marks a tip text as a section element of tips.xml.
 */
package dk.dalvator.a;

public class XmlTipSection extends XmlTipText {
}

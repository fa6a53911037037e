/*
 * Turns plain text with newlines into styled text: each newline becomes an HTML break, tabs are
 * dropped, and the result is parsed as HTML.
 */
package dk.dalvator.a;

import android.text.Html;
import android.text.Spanned;

public class Text {
	public static Spanned Format(String text)
	{
		String lineBreakedText = InsertLineBreaks(text);
	    return Html.fromHtml(lineBreakedText);
	}
	
	private static String InsertLineBreaks(String text)
	{
		String result = "";
		for (char ch : text.toCharArray()) {
			if (ch == '\n') {
				result = result + "<br>";
			} else {
				if (ch != '\t') {
					result += ch;
				}
			}
		}
		return result;
	}
}

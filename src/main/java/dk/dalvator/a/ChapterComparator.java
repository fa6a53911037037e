/*
 * Orders names by the integer after their first seven characters, so "Chapter3" sorts before
 * "Chapter12", unlike plain string order.
 */
package dk.dalvator.a;

import java.util.Comparator;

public class ChapterComparator implements Comparator<String>{
	public int compare(String a, String b) {
		String numStr1 = a.substring(7, a.length());
		String numStr2 = b.substring(7, b.length());
		
		int num1 = Integer.parseInt(numStr1);
		int num2 = Integer.parseInt(numStr2);
		
		return num1-num2;
	}
	
}

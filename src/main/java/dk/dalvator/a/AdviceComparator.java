/*
 * Orders names by the integer after their first six characters, so "Advice2" sorts before
 * "Advice10", unlike plain string order.
 */
package dk.dalvator.a;

import java.util.Comparator;

public class AdviceComparator implements Comparator<String>{
	public int compare(String a, String b) {
		String numStr1 = a.substring(6, a.length());
		String numStr2 = b.substring(6, b.length());
		
		int num1 = Integer.parseInt(numStr1);
		int num2 = Integer.parseInt(numStr2);
		
		return num1-num2;
	}
	
}

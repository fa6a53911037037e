/*
 * Holds one row's four text columns: name, plan status, last action and performance; the
 * constructor only sets them.
 */
package dk.dalvator.a;

public class RowInfo {
	public String Name;
	public String PlanStatus;
	public String LastAction;
	public String Performance;
	
	public RowInfo(String name, String planStatus, String lastAction, String performance)
	{
		Name = name;
		PlanStatus = planStatus;
		LastAction = lastAction;
		Performance = performance;
	}
}

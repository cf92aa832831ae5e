/*
 * Holds one process-wide boolean flag, false until setEnabled changes it.
 */
package com.rendalin.miiread;

public class GlobalFlag {
	private static boolean enabled=false;
	
	public static void setEnabled(boolean flag)
	{
		enabled=flag;
	}
	
	public static boolean getEnabled()
	{
		return enabled;
	}
}

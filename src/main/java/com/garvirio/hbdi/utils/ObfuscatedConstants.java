package com.garvirio.hbdi.utils;

import net.java.truelicense.obfuscate.ObfuscatedString;

public class ObfuscatedConstants {
	
	private ObfuscatedConstants(){}
	
	/**
	 * These run as static initialization, so an exception while building any one value makes the
	 * whole class unusable, not just that field.
	 */
	public static final String value1=new ObfuscatedString(new long[]{6493548239155942796L, 5833599578443349890L, -9182194087127713321L }).toString(); 
	public static final String value2=new ObfuscatedString(new long[]{-3394447893871889628L, 7599517089421626131L, -4017743615152446145L }).toString(); 
	public static final String value3=new ObfuscatedString(new long[]{2599696650906541805L, 4788104707447446702L, 1306170090237722097L, 7964495735366739940L }).toString(); 
	public static final String value4=new ObfuscatedString(new long[]{-1181941093559298946L, -8787483722098956105L, -7500411728983965036L, 4606640449482473098L, -7204792413511368593L }).toString(); 
	public static final String value5=new ObfuscatedString(new long[]{8832776830609047758L, -5144216275824276352L, 1752318204510826343L, -8075145708662239367L, -1086009352147920450L, 6975822211510993030L, -3843599276176284374L, 4999310394871888001L }).toString(); 
	public static final String value6=new ObfuscatedString(new long[]{-6022607227966422739L, 8902069334637005304L, 2452469462069327547L, -2901670547351829762L }).toString(); 
	private static ObfuscatedConstants instance=new ObfuscatedConstants();

}

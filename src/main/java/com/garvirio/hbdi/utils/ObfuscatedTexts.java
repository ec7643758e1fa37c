package com.garvirio.hbdi.utils;

import net.java.truelicense.obfuscate.ObfuscatedString;

public class ObfuscatedTexts {
	
	private ObfuscatedTexts(){}
	
	public static final String value1=new ObfuscatedString(new long[]{1624197245204848293L, 2122556363793721154L, 8607580349413587617L }).toString(); 
	public static final String value2=new ObfuscatedString(new long[]{-675531021262389222L, 5792909353370299951L, 1582720810698598416L, -7147540639049419999L, -1568759037337241029L, -8225938272753067583L, -5019278105867186139L, -4487036362355167705L, 895121557613621529L }).toString(); 
	public static final String value3=new ObfuscatedString(new long[]{1734918772391595590L, -6095871962161237430L, 5752417298764567293L, -5032886429767705551L, 813389500108903945L, -4629575375438224599L, 8362081157112699346L }).toString(); 
	public static final String value4=new ObfuscatedString(new long[]{-5722682512244778124L, -554786502756501647L, -6516011579987381388L, -2765347889788605618L, -2147087041956180557L, 5825163975178423193L }).toString(); 
	public static final String value5=new ObfuscatedString(new long[]{4613078016458838338L, -3630759516733652083L, -8622653823578197532L, 1195957453054209180L, 8189093121979413679L }).toString(); 
	/**
	 * Created eagerly like the fields above, so getInstance never returns null.
	 */
	private static ObfuscatedTexts instance=new ObfuscatedTexts();
	
	public static ObfuscatedTexts getInstance()
	{
		return instance;
	}
	
	/**
	 * Nothing is cached, so compare results with equals, not ==, since each call returns a new
	 * String.
	 */
	public String getString1(){
	     return new ObfuscatedString(new long[]{-3494552338840147885L, 5496646890792296504L, 5916675328341782249L, -4543301654823792767L, 3702824269254489392L, 1578175881983048268L, -7374856904106424891L, -1652280350168626423L, -7478261761178946801L }).toString(); 
	}

	public String getString2(){
	     return new ObfuscatedString(new long[]{-5932482777470267357L, 6283220700124152528L, -2860646987024675927L, -2735633452905192303L, 1866684004149126521L, -5690733513635626506L, 3390284856272381993L, 8678923102436399862L, 4791494134984731670L }).toString(); 
	}

	public String getString3(){
	     return new ObfuscatedString(new long[]{8588292024943998877L, -4195606949960869116L, -8152105635408267273L, 8488824477923424944L, -4546486498192232277L, 4996377057661550246L, -8414811106688931286L, -4898360502463494409L, 3522536655788644768L }).toString(); 
	}

	public String getString4(){
	     return new ObfuscatedString(new long[]{-3044001826864849267L, -8947840122150106735L, -2437317721196430084L, 7726927201264990206L, 1515852033798747682L, 2243561693689095466L }).toString(); 
	}

	public String getString5(){
	     return new ObfuscatedString(new long[]{-4087535693960180925L, -64480075559402460L, 2797206389758430717L, -9039610749929633898L, 4659377120761312127L }).toString(); 
	}

	
	/**
	 * true and false select two different arrays, of ten and eleven longs; there is no other case.
	 */
	public String getStringByFlag(boolean flag)
	{
		if(flag)
		{
		     return new ObfuscatedString(new long[]{-785521978623016680L, 2753433356727623645L, -7692646430000151114L, -9005412381698322963L, 8581000829319362268L, -2594002367783514416L, -1894151604766416652L, 7437115285247559313L, 8018071665718658513L, 7186956937963685424L }).toString(); 
		}
		else
		{
		     return new ObfuscatedString(new long[]{8278806125989905377L, -5806841550270568092L, 1053402481660873524L, -2742824471954895322L, 6106271954674288182L, -3124532661758286781L, 6874741276987237073L, 1196473772962809778L, -7121858068150810178L, 8411282982720865636L, 7265204076626049757L }).toString(); 
		}
	}
	
	public String getEmpty()
	{
		// the empty string is not obfuscated.
		return "";
	}

}

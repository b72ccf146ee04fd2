/*
 * Plain data holder for an ad's type, code, coin amount and title, plus nested button models; the
 * nested classes are non-static inner classes.
 */
package com.zalsaria.udoh.kexataf;

public class AdConfigModel {
	public int adType;
	public String adCode;
	public int coin;
	public String title;
	public ContinueBtnModel continueBtn;
	public MultipleBtnModel multipleBtn;
	public class MultipleBtnModel{
		public String code;
		public int multiple;
		public String activity;
		public IntentModel intent;
	}
	public class ContinueBtnModel{
		public String title;
		public int type;
	}
	public class IntentModel{
		public String code;
		public int type;
	}
}

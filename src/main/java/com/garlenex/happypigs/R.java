package com.garlenex.happypigs;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class raw {
    	public static final int changedirection=0x7f030000;
    	public static final int cheering=0x7f030001;
    	public static final int crash=0x7f030002;
    	public static final int dinglingblack=0x7f030003;
    	public static final int dinglingspot=0x7f030004;
    	public static final int dinglingwhite=0x7f030005;
    	public static final int flipswitch=0x7f030006;
    	public static final int horn=0x7f030007;
    	public static final int royalbananamono=0x7f030008;
    	public static final int warning=0x7f030009;
    	public static final int whistle=0x7f03000a;
    	
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}

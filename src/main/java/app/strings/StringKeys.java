package app.strings;

public class StringKeys {
    public final static String text0 = AssetStrings.INSTANCE.getString(0);
    public final static String text1 = AssetStrings.INSTANCE.getString(1);
    public final static String text2 = AssetStrings.INSTANCE.getString(2);
    public final static String text3 = AssetStrings.INSTANCE.getString(3);
    public final static String text4 = AssetStrings.INSTANCE.getString(4);
    public final static String text5 = AssetStrings.INSTANCE.getString(5);
    public final static String text6 = AssetStrings.INSTANCE.getString(6);
    public final static String text7 = AssetStrings.INSTANCE.getString(7);
    public final static String text8 = AssetStrings.INSTANCE.getString(8);
    public final static String text9 = AssetStrings.INSTANCE.getString(9);
    public final static String text10 = AssetStrings.INSTANCE.getString(10);
    public final static String text11 = AssetStrings.INSTANCE.getString(11);
    public final static String text12 = AssetStrings.INSTANCE.getString(12);
    public final static String text13 = AssetStrings.INSTANCE.getString(13);
    public final static String text14 = AssetStrings.INSTANCE.getString(14);
    public final static String text15 = AssetStrings.INSTANCE.getString(15);
    public final static String text16 = AssetStrings.INSTANCE.getString(16);
    public final static String text17 = AssetStrings.INSTANCE.getString(17);
    public final static String text18 = AssetStrings.INSTANCE.getString(18);
    public final static String text19 = AssetStrings.INSTANCE.getString(19);
    public final static String text20 = AssetStrings.INSTANCE.getString(20);
    public final static String text21 = AssetStrings.INSTANCE.getString(21);
    public final static String text22 = AssetStrings.INSTANCE.getString(22);
    public final static String text23 = AssetStrings.INSTANCE.getString(23);
    public final static String text24 = AssetStrings.INSTANCE.getString(24);
    public final static String text25 = AssetStrings.INSTANCE.getString(25);
    public final static String text26 = AssetStrings.INSTANCE.getString(26);
    public final static String text27 = AssetStrings.INSTANCE.getString(27);
    public final static String text28 = AssetStrings.INSTANCE.getString(28);
    public final static String text29 = AssetStrings.INSTANCE.getString(29);
    public final static String text30 = AssetStrings.INSTANCE.getString(30);
    public final static String text31 = AssetStrings.INSTANCE.getString(31);
    public final static String text32 = AssetStrings.INSTANCE.getString(32);
    public final static String text33 = AssetStrings.INSTANCE.getString(33);
    static {
        // Result not kept.
        AssetStrings.INSTANCE.getString(34);
    }
    public final static String text35 = AssetStrings.INSTANCE.getString(35);
    public final static String text36 = AssetStrings.INSTANCE.getString(36);
    public final static String text37 = AssetStrings.INSTANCE.getString(37);
    public final static String text38 = AssetStrings.INSTANCE.getString(38);
    public final static String text39 = AssetStrings.INSTANCE.getString(39);
    public final static String text40 = AssetStrings.INSTANCE.getString(40);
    public final static String text41 = AssetStrings.INSTANCE.getString(41);
    public final static String text42 = AssetStrings.INSTANCE.getString(42);
    public final static String text43 = AssetStrings.INSTANCE.getString(43);
    public final static String text44 = AssetStrings.INSTANCE.getString(44);
    public final static String text45 = AssetStrings.INSTANCE.getString(45);
    public final static String text46 = AssetStrings.INSTANCE.getString(46);
    public final static String text47 = AssetStrings.INSTANCE.getString(47);
    public final static String text48 = AssetStrings.INSTANCE.getString(48);
    public final static String text49 = AssetStrings.INSTANCE.getString(49);
    public final static String text50 = AssetStrings.INSTANCE.getString(50);
    public final static String text51 = AssetStrings.INSTANCE.getString(51);
    public final static String text52 = AssetStrings.INSTANCE.getString(52);
    static {
        AssetStrings.INSTANCE.getString(53);
    }
    public final static String text54 = AssetStrings.INSTANCE.getString(54);
    public final static String text55 = AssetStrings.INSTANCE.getString(55);
    public final static String text56 = AssetStrings.INSTANCE.getString(56);
    public final static String text57 = AssetStrings.INSTANCE.getString(57);
    public final static String text58 = AssetStrings.INSTANCE.getString(58);
    public final static String text59 = AssetStrings.INSTANCE.getString(59);
    public final static String text60 = AssetStrings.INSTANCE.getString(60);
    public final static String text61 = AssetStrings.INSTANCE.getString(61);
    public final static String text62 = AssetStrings.INSTANCE.getString(62);
    static {
        AssetStrings.INSTANCE.getString(63);
        AssetStrings.INSTANCE.getString(64);
        AssetStrings.INSTANCE.getString(65);
        AssetStrings.INSTANCE.getString(66);
        AssetStrings.INSTANCE.getString(67);
    }
    public final static String text68 = AssetStrings.INSTANCE.getString(68);
    public final static String text69 = AssetStrings.INSTANCE.getString(69);
    public final static String text70 = AssetStrings.INSTANCE.getString(70);
    public final static String text71 = AssetStrings.INSTANCE.getString(71);
    public final static String text72 = AssetStrings.INSTANCE.getString(72);
    public final static String text73 = AssetStrings.INSTANCE.getString(73);
    public final static String text74 = AssetStrings.INSTANCE.getString(74);
    public final static String text75 = AssetStrings.INSTANCE.getString(75);
    public final static String text76 = AssetStrings.INSTANCE.getString(76);
    public final static String text77 = AssetStrings.INSTANCE.getString(77);
    public final static String text78 = AssetStrings.INSTANCE.getString(78);
    public final static String text79 = AssetStrings.INSTANCE.getString(79);
    public final static String text80 = AssetStrings.INSTANCE.getString(80);
    public final static String text81 = AssetStrings.INSTANCE.getString(81);
    public final static String text82 = AssetStrings.INSTANCE.getString(82);
    public final static String text83 = AssetStrings.INSTANCE.getString(83);
    public final static String text84 = AssetStrings.INSTANCE.getString(84);
    public final static String text85 = AssetStrings.INSTANCE.getString(85);
    public final static String text86 = AssetStrings.INSTANCE.getString(86);
    public final static String text87 = AssetStrings.INSTANCE.getString(87);
    public final static String text88 = AssetStrings.INSTANCE.getString(88);
    public final static String text89 = AssetStrings.INSTANCE.getString(89);
    public final static String text90 = AssetStrings.INSTANCE.getString(90);
    public final static String text91 = AssetStrings.INSTANCE.getString(91);
    public final static String text92 = AssetStrings.INSTANCE.getString(92);
    public final static String text93 = AssetStrings.INSTANCE.getString(93);
    public final static String text94 = AssetStrings.INSTANCE.getString(94);
    public final static String text95 = AssetStrings.INSTANCE.getString(95);
    public final static String text96 = AssetStrings.INSTANCE.getString(96);
}

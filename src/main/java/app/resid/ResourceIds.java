/*
 * Holds a flat table of fixed int literals read by name elsewhere, with no methods, computation or
 * mutable state. By value, the blocks run in this order: unsuffixed Lower, unsuffixed Cap, Lower0,
 * Cap0, and so on up to Lower7. Each block is strictly ascending, and no two blocks overlap, so no
 * two fields share a value. The smallest value is idLowerA at 2131361811 and the largest is
 * idLowerU7 at 2131366225. Declaration order groups Cap before Lower within each suffix, so file
 * order is not value order.
 */
package app.resid;

/** Android resource identifiers. */
public final class ResourceIds {

  /**
   * Each field is a static final int set from a literal, so it is a Java constant variable. The
   * compiler copies the number into every class that reads it. Editing a value here therefore
   * changes nothing in callers that were already compiled until they are rebuilt.
   */
  public static final int idCapA    = 2131362234;
  public static final int idCapB    = 2131362235;
  /**
   * The values skip from 2131362235 for idCapB to 2131362241 here, and further gaps follow at
   * idCapD, idCapF and idCapH. Letters in a name therefore cannot be turned into a value by
   * counting.
   */
  public static final int idCapC    = 2131362241;
  public static final int idCapD    = 2131362245;
  public static final int idCapE    = 2131362246;
  public static final int idCapF    = 2131362248;
  public static final int idCapG    = 2131362249;
  public static final int idCapH    = 2131362251;
  public static final int idCapI    = 2131362252;
  public static final int idCapJ    = 2131362253;
  public static final int idCapK    = 2131362254;
  public static final int idCapL    = 2131362255;
  public static final int idCapM    = 2131362256;
  /**
   * The sequence jumps 47 here, from idCapM at 2131362256 to 2131362303.
   */
  public static final int idCapN    = 2131362303;
  public static final int idCapO    = 2131362305;
  public static final int idCapP    = 2131362306;
  public static final int idCapQ    = 2131362307;
  public static final int idCapR    = 2131362313;
  public static final int idCapS    = 2131362314;
  public static final int idCapT    = 2131362315;
  public static final int idCapU    = 2131362316;
  public static final int idCapV    = 2131362317;
  public static final int idCapW    = 2131362318;
  public static final int idCapX    = 2131362319;
  public static final int idCapY    = 2131362320;
  public static final int idCapZ    = 2131362321;
  /**
   * The unsuffixed Lower block holds the smallest values in the class. idLowerA through idLowerX
   * run without gaps from 2131361811 to 2131361834, which is 24 values for 24 letters. idLowerA is
   * 423 below idCapA, so it sits earlier by value even though it is declared later.
   */
  public static final int idLowerA  = 2131361811;
  public static final int idLowerB  = 2131361812;
  public static final int idLowerC  = 2131361813;
  public static final int idLowerD  = 2131361814;
  public static final int idLowerE  = 2131361815;
  public static final int idLowerF  = 2131361816;
  public static final int idLowerG  = 2131361817;
  public static final int idLowerH  = 2131361818;
  public static final int idLowerI  = 2131361819;
  public static final int idLowerJ  = 2131361820;
  public static final int idLowerK  = 2131361821;
  public static final int idLowerL  = 2131361822;
  public static final int idLowerM  = 2131361823;
  public static final int idLowerN  = 2131361824;
  public static final int idLowerO  = 2131361825;
  public static final int idLowerP  = 2131361826;
  public static final int idLowerQ  = 2131361827;
  public static final int idLowerR  = 2131361828;
  public static final int idLowerS  = 2131361829;
  public static final int idLowerT  = 2131361830;
  public static final int idLowerU  = 2131361831;
  public static final int idLowerV  = 2131361832;
  public static final int idLowerW  = 2131361833;
  public static final int idLowerX  = 2131361834;
  /**
   * The value jumps 398 here, from 2131361834 to 2131362232. idLowerY, idLowerZ, idCapA and idCapB
   * then form the run 2131362232 to 2131362235, which leaves no unused integer between the two
   * blocks.
   */
  public static final int idLowerY  = 2131362232;
  public static final int idLowerZ  = 2131362233;
  /**
   * idCapA0 at 2131362513 is exactly one above idLowerZ0 at 2131362512, the top of the Lower0
   * block below. Because no value repeats anywhere in the class, any subset of these fields can
   * serve as case labels in one switch without a duplicate-label compile error.
   */
  public static final int idCapA0   = 2131362513;
  public static final int idCapB0   = 2131362599;
  public static final int idCapC0   = 2131362623;
  public static final int idCapD0   = 2131362624;
  public static final int idCapE0   = 2131362625;
  public static final int idCapF0   = 2131362626;
  public static final int idCapG0   = 2131362644;
  public static final int idCapH0   = 2131362645;
  public static final int idCapI0   = 2131362705;
  public static final int idCapJ0   = 2131362706;
  public static final int idCapK0   = 2131362707;
  public static final int idCapL0   = 2131362709;
  public static final int idCapM0   = 2131362712;
  public static final int idCapN0   = 2131362713;
  public static final int idCapO0   = 2131362714;
  /**
   * The block jumps 141 here, from idCapO0 at 2131362714 to idCapP0 at 2131362855. idCapP0 through
   * idCapZ0 then run unbroken to 2131362865.
   */
  public static final int idCapP0   = 2131362855;
  public static final int idCapQ0   = 2131362856;
  public static final int idCapR0   = 2131362857;
  public static final int idCapS0   = 2131362858;
  public static final int idCapT0   = 2131362859;
  public static final int idCapU0   = 2131362860;
  public static final int idCapV0   = 2131362861;
  public static final int idCapW0   = 2131362862;
  public static final int idCapX0   = 2131362863;
  public static final int idCapY0   = 2131362864;
  public static final int idCapZ0   = 2131362865;
  /**
   * The Lower0 block begins at 2131362322, one past idCapZ at 2131362321. This continues the
   * pattern where each suffix's Lower block follows the previous Cap block by value. The block
   * rises unevenly to 2131362512.
   */
  public static final int idLowerA0 = 2131362322;
  public static final int idLowerB0 = 2131362323;
  public static final int idLowerC0 = 2131362324;
  public static final int idLowerD0 = 2131362326;
  public static final int idLowerE0 = 2131362327;
  public static final int idLowerF0 = 2131362328;
  public static final int idLowerG0 = 2131362329;
  public static final int idLowerH0 = 2131362330;
  public static final int idLowerI0 = 2131362348;
  public static final int idLowerJ0 = 2131362413;
  public static final int idLowerK0 = 2131362414;
  public static final int idLowerL0 = 2131362415;
  public static final int idLowerM0 = 2131362416;
  public static final int idLowerN0 = 2131362419;
  public static final int idLowerO0 = 2131362421;
  public static final int idLowerP0 = 2131362422;
  public static final int idLowerQ0 = 2131362430;
  public static final int idLowerR0 = 2131362431;
  public static final int idLowerS0 = 2131362433;
  public static final int idLowerT0 = 2131362434;
  public static final int idLowerU0 = 2131362435;
  public static final int idLowerV0 = 2131362436;
  public static final int idLowerW0 = 2131362505;
  public static final int idLowerX0 = 2131362507;
  public static final int idLowerY0 = 2131362509;
  public static final int idLowerZ0 = 2131362512;
  /**
   * idCapA1 at 2131363166 follows idLowerZ1 at 2131363165 by one. The Cap1 block then climbs to
   * 2131363522, with an unbroken run from idCapI1 to idCapS1 (2131363458 to 2131363468).
   */
  public static final int idCapA1   = 2131363166;
  public static final int idCapB1   = 2131363167;
  public static final int idCapC1   = 2131363369;
  public static final int idCapD1   = 2131363370;
  public static final int idCapE1   = 2131363373;
  public static final int idCapF1   = 2131363377;
  public static final int idCapG1   = 2131363401;
  public static final int idCapH1   = 2131363406;
  public static final int idCapI1   = 2131363458;
  public static final int idCapJ1   = 2131363459;
  public static final int idCapK1   = 2131363460;
  public static final int idCapL1   = 2131363461;
  public static final int idCapM1   = 2131363462;
  public static final int idCapN1   = 2131363463;
  public static final int idCapO1   = 2131363464;
  public static final int idCapP1   = 2131363465;
  public static final int idCapQ1   = 2131363466;
  public static final int idCapR1   = 2131363467;
  public static final int idCapS1   = 2131363468;
  public static final int idCapT1   = 2131363506;
  public static final int idCapU1   = 2131363509;
  public static final int idCapV1   = 2131363510;
  public static final int idCapW1   = 2131363519;
  public static final int idCapX1   = 2131363520;
  public static final int idCapY1   = 2131363521;
  public static final int idCapZ1   = 2131363522;
  /**
   * The Lower1 block starts 143 above idCapZ0, moving from 2131362865 to 2131363008. That is a
   * wider step than the one-value steps seen between most neighbouring blocks.
   */
  public static final int idLowerA1 = 2131363008;
  public static final int idLowerB1 = 2131363009;
  public static final int idLowerC1 = 2131363010;
  public static final int idLowerD1 = 2131363011;
  public static final int idLowerE1 = 2131363012;
  public static final int idLowerF1 = 2131363088;
  /**
   * idLowerG1 through idLowerV1 run consecutively from 2131363116 to 2131363131, which is 16
   * values for 16 letters.
   */
  public static final int idLowerG1 = 2131363116;
  public static final int idLowerH1 = 2131363117;
  public static final int idLowerI1 = 2131363118;
  public static final int idLowerJ1 = 2131363119;
  public static final int idLowerK1 = 2131363120;
  public static final int idLowerL1 = 2131363121;
  public static final int idLowerM1 = 2131363122;
  public static final int idLowerN1 = 2131363123;
  public static final int idLowerO1 = 2131363124;
  public static final int idLowerP1 = 2131363125;
  public static final int idLowerQ1 = 2131363126;
  public static final int idLowerR1 = 2131363127;
  public static final int idLowerS1 = 2131363128;
  public static final int idLowerT1 = 2131363129;
  public static final int idLowerU1 = 2131363130;
  public static final int idLowerV1 = 2131363131;
  public static final int idLowerW1 = 2131363144;
  public static final int idLowerX1 = 2131363145;
  public static final int idLowerY1 = 2131363164;
  public static final int idLowerZ1 = 2131363165;
  /**
   * The Cap2 block begins at 2131363895, one above idLowerZ2, and ends at 2131364194. idCapG2 to
   * idCapH2 skips a single value, 2131363902.
   */
  public static final int idCapA2   = 2131363895;
  public static final int idCapB2   = 2131363896;
  public static final int idCapC2   = 2131363897;
  public static final int idCapD2   = 2131363898;
  public static final int idCapE2   = 2131363899;
  public static final int idCapF2   = 2131363900;
  public static final int idCapG2   = 2131363901;
  public static final int idCapH2   = 2131363903;
  public static final int idCapI2   = 2131363947;
  public static final int idCapJ2   = 2131363948;
  public static final int idCapK2   = 2131363951;
  public static final int idCapL2   = 2131363952;
  /**
   * The Cap2 block spreads out from here: 2131364058, then 2131364100, then 2131364173, before
   * closing with a near-unbroken run that ends at 2131364194.
   */
  public static final int idCapM2   = 2131364058;
  public static final int idCapN2   = 2131364100;
  public static final int idCapO2   = 2131364173;
  public static final int idCapP2   = 2131364182;
  public static final int idCapQ2   = 2131364184;
  public static final int idCapR2   = 2131364185;
  public static final int idCapS2   = 2131364186;
  public static final int idCapT2   = 2131364188;
  public static final int idCapU2   = 2131364189;
  public static final int idCapV2   = 2131364190;
  public static final int idCapW2   = 2131364191;
  public static final int idCapX2   = 2131364192;
  public static final int idCapY2   = 2131364193;
  public static final int idCapZ2   = 2131364194;
  /**
   * The Lower2 block starts at 2131363523, one past idCapZ1 at 2131363522, and ends at 2131363894.
   * idLowerG2 to idLowerP2 fill 2131363576 to 2131363585 without a gap.
   */
  public static final int idLowerA2 = 2131363523;
  public static final int idLowerB2 = 2131363524;
  public static final int idLowerC2 = 2131363526;
  public static final int idLowerD2 = 2131363542;
  public static final int idLowerE2 = 2131363543;
  public static final int idLowerF2 = 2131363551;
  public static final int idLowerG2 = 2131363576;
  public static final int idLowerH2 = 2131363577;
  public static final int idLowerI2 = 2131363578;
  public static final int idLowerJ2 = 2131363579;
  public static final int idLowerK2 = 2131363580;
  public static final int idLowerL2 = 2131363581;
  public static final int idLowerM2 = 2131363582;
  public static final int idLowerN2 = 2131363583;
  public static final int idLowerO2 = 2131363584;
  public static final int idLowerP2 = 2131363585;
  public static final int idLowerQ2 = 2131363798;
  public static final int idLowerR2 = 2131363799;
  public static final int idLowerS2 = 2131363803;
  public static final int idLowerT2 = 2131363806;
  public static final int idLowerU2 = 2131363863;
  public static final int idLowerV2 = 2131363869;
  public static final int idLowerW2 = 2131363870;
  public static final int idLowerX2 = 2131363871;
  public static final int idLowerY2 = 2131363873;
  public static final int idLowerZ2 = 2131363894;
  /**
   * The Cap3 block spans 2131364226 to 2131364285. It is two above idLowerZ3 rather than one,
   * because 2131364225 is used by no field.
   */
  public static final int idCapA3   = 2131364226;
  public static final int idCapB3   = 2131364227;
  public static final int idCapC3   = 2131364228;
  public static final int idCapD3   = 2131364229;
  public static final int idCapE3   = 2131364231;
  public static final int idCapF3   = 2131364232;
  public static final int idCapG3   = 2131364233;
  public static final int idCapH3   = 2131364234;
  public static final int idCapI3   = 2131364235;
  public static final int idCapJ3   = 2131364236;
  public static final int idCapK3   = 2131364237;
  public static final int idCapL3   = 2131364238;
  public static final int idCapM3   = 2131364240;
  public static final int idCapN3   = 2131364241;
  public static final int idCapO3   = 2131364242;
  public static final int idCapP3   = 2131364243;
  public static final int idCapQ3   = 2131364244;
  public static final int idCapR3   = 2131364245;
  public static final int idCapS3   = 2131364247;
  public static final int idCapT3   = 2131364276;
  public static final int idCapU3   = 2131364277;
  public static final int idCapV3   = 2131364278;
  public static final int idCapW3   = 2131364279;
  public static final int idCapX3   = 2131364280;
  public static final int idCapY3   = 2131364281;
  public static final int idCapZ3   = 2131364285;
  /**
   * The Lower3 block is the narrowest Lower block, from 2131364196 to 2131364224, 26 fields within
   * 29 integers. It starts two above idCapZ2, skipping 2131364195.
   */
  public static final int idLowerA3 = 2131364196;
  public static final int idLowerB3 = 2131364198;
  public static final int idLowerC3 = 2131364199;
  public static final int idLowerD3 = 2131364200;
  public static final int idLowerE3 = 2131364202;
  public static final int idLowerF3 = 2131364203;
  public static final int idLowerG3 = 2131364204;
  public static final int idLowerH3 = 2131364205;
  public static final int idLowerI3 = 2131364206;
  public static final int idLowerJ3 = 2131364207;
  public static final int idLowerK3 = 2131364208;
  public static final int idLowerL3 = 2131364209;
  public static final int idLowerM3 = 2131364210;
  public static final int idLowerN3 = 2131364212;
  public static final int idLowerO3 = 2131364213;
  public static final int idLowerP3 = 2131364214;
  public static final int idLowerQ3 = 2131364215;
  public static final int idLowerR3 = 2131364216;
  public static final int idLowerS3 = 2131364217;
  public static final int idLowerT3 = 2131364218;
  public static final int idLowerU3 = 2131364219;
  public static final int idLowerV3 = 2131364220;
  public static final int idLowerW3 = 2131364221;
  public static final int idLowerX3 = 2131364222;
  public static final int idLowerY3 = 2131364223;
  public static final int idLowerZ3 = 2131364224;
  /**
   * The Cap4 block runs from 2131364738 to 2131364910. It begins two above idLowerZ4, which is
   * 2131364736, so 2131364737 belongs to no field.
   */
  public static final int idCapA4   = 2131364738;
  public static final int idCapB4   = 2131364739;
  public static final int idCapC4   = 2131364741;
  public static final int idCapD4   = 2131364743;
  public static final int idCapE4   = 2131364744;
  public static final int idCapF4   = 2131364745;
  public static final int idCapG4   = 2131364746;
  public static final int idCapH4   = 2131364747;
  public static final int idCapI4   = 2131364748;
  public static final int idCapJ4   = 2131364749;
  public static final int idCapK4   = 2131364750;
  public static final int idCapL4   = 2131364751;
  public static final int idCapM4   = 2131364752;
  public static final int idCapN4   = 2131364753;
  public static final int idCapO4   = 2131364755;
  public static final int idCapP4   = 2131364760;
  public static final int idCapQ4   = 2131364770;
  public static final int idCapR4   = 2131364774;
  public static final int idCapS4   = 2131364798;
  public static final int idCapT4   = 2131364799;
  public static final int idCapU4   = 2131364887;
  public static final int idCapV4   = 2131364889;
  public static final int idCapW4   = 2131364896;
  public static final int idCapX4   = 2131364908;
  public static final int idCapY4   = 2131364909;
  public static final int idCapZ4   = 2131364910;
  /**
   * idLowerA4 at 2131364286 is one past idCapZ3. The block then jumps 66 to idLowerB4 at
   * 2131364352 and reaches 2131364736 by idLowerZ4.
   */
  public static final int idLowerA4 = 2131364286;
  public static final int idLowerB4 = 2131364352;
  public static final int idLowerC4 = 2131364353;
  public static final int idLowerD4 = 2131364354;
  public static final int idLowerE4 = 2131364355;
  public static final int idLowerF4 = 2131364356;
  public static final int idLowerG4 = 2131364410;
  public static final int idLowerH4 = 2131364411;
  public static final int idLowerI4 = 2131364501;
  public static final int idLowerJ4 = 2131364502;
  public static final int idLowerK4 = 2131364503;
  public static final int idLowerL4 = 2131364504;
  public static final int idLowerM4 = 2131364505;
  public static final int idLowerN4 = 2131364506;
  public static final int idLowerO4 = 2131364522;
  public static final int idLowerP4 = 2131364523;
  public static final int idLowerQ4 = 2131364678;
  public static final int idLowerR4 = 2131364685;
  public static final int idLowerS4 = 2131364686;
  public static final int idLowerT4 = 2131364728;
  public static final int idLowerU4 = 2131364731;
  public static final int idLowerV4 = 2131364732;
  public static final int idLowerW4 = 2131364733;
  public static final int idLowerX4 = 2131364734;
  public static final int idLowerY4 = 2131364735;
  public static final int idLowerZ4 = 2131364736;
  /**
   * The Cap5 block spans 2131365784 to 2131365852. It starts two above idLowerZ5, and its last
   * field, idCapZ5, sits one below idLowerA6.
   */
  public static final int idCapA5   = 2131365784;
  public static final int idCapB5   = 2131365785;
  public static final int idCapC5   = 2131365790;
  public static final int idCapD5   = 2131365791;
  public static final int idCapE5   = 2131365792;
  public static final int idCapF5   = 2131365793;
  public static final int idCapG5   = 2131365794;
  public static final int idCapH5   = 2131365795;
  public static final int idCapI5   = 2131365800;
  public static final int idCapJ5   = 2131365801;
  public static final int idCapK5   = 2131365802;
  public static final int idCapL5   = 2131365803;
  public static final int idCapM5   = 2131365804;
  public static final int idCapN5   = 2131365808;
  public static final int idCapO5   = 2131365809;
  public static final int idCapP5   = 2131365810;
  public static final int idCapQ5   = 2131365811;
  public static final int idCapR5   = 2131365812;
  public static final int idCapS5   = 2131365813;
  public static final int idCapT5   = 2131365814;
  public static final int idCapU5   = 2131365820;
  public static final int idCapV5   = 2131365821;
  public static final int idCapW5   = 2131365823;
  public static final int idCapX5   = 2131365831;
  public static final int idCapY5   = 2131365836;
  public static final int idCapZ5   = 2131365852;
  /**
   * The Lower5 block starts at 2131364914, four above idCapZ4, and is the widest block by span. It
   * reaches 2131365782, so it covers 868 integers for 26 fields.
   */
  public static final int idLowerA5 = 2131364914;
  public static final int idLowerB5 = 2131365023;
  public static final int idLowerC5 = 2131365025;
  public static final int idLowerD5 = 2131365028;
  public static final int idLowerE5 = 2131365047;
  public static final int idLowerF5 = 2131365055;
  public static final int idLowerG5 = 2131365189;
  /**
   * The largest step between neighbouring declarations in the class occurs here: 500, from
   * idLowerG5 at 2131365189 to idLowerH5 at 2131365689.
   */
  public static final int idLowerH5 = 2131365689;
  public static final int idLowerI5 = 2131365690;
  public static final int idLowerJ5 = 2131365691;
  public static final int idLowerK5 = 2131365765;
  public static final int idLowerL5 = 2131365766;
  public static final int idLowerM5 = 2131365767;
  public static final int idLowerN5 = 2131365768;
  public static final int idLowerO5 = 2131365769;
  public static final int idLowerP5 = 2131365770;
  public static final int idLowerQ5 = 2131365771;
  public static final int idLowerR5 = 2131365772;
  public static final int idLowerS5 = 2131365773;
  public static final int idLowerT5 = 2131365774;
  public static final int idLowerU5 = 2131365775;
  public static final int idLowerV5 = 2131365776;
  public static final int idLowerW5 = 2131365777;
  public static final int idLowerX5 = 2131365778;
  public static final int idLowerY5 = 2131365781;
  public static final int idLowerZ5 = 2131365782;
  /**
   * The Cap6 block runs from 2131365918 to 2131366054. From idCapF6 on, it fills 2131366034 to
   * 2131366054 with no gaps.
   */
  public static final int idCapA6   = 2131365918;
  public static final int idCapB6   = 2131365920;
  public static final int idCapC6   = 2131366002;
  public static final int idCapD6   = 2131366021;
  public static final int idCapE6   = 2131366022;
  public static final int idCapF6   = 2131366034;
  public static final int idCapG6   = 2131366035;
  public static final int idCapH6   = 2131366036;
  public static final int idCapI6   = 2131366037;
  public static final int idCapJ6   = 2131366038;
  public static final int idCapK6   = 2131366039;
  public static final int idCapL6   = 2131366040;
  public static final int idCapM6   = 2131366041;
  public static final int idCapN6   = 2131366042;
  public static final int idCapO6   = 2131366043;
  public static final int idCapP6   = 2131366044;
  public static final int idCapQ6   = 2131366045;
  public static final int idCapR6   = 2131366046;
  public static final int idCapS6   = 2131366047;
  public static final int idCapT6   = 2131366048;
  public static final int idCapU6   = 2131366049;
  public static final int idCapV6   = 2131366050;
  public static final int idCapW6   = 2131366051;
  public static final int idCapX6   = 2131366052;
  public static final int idCapY6   = 2131366053;
  public static final int idCapZ6   = 2131366054;
  /**
   * The Lower6 block starts at 2131365853, one above idCapZ5, and ends at 2131365917, one below
   * idCapA6.
   */
  public static final int idLowerA6 = 2131365853;
  public static final int idLowerB6 = 2131365854;
  public static final int idLowerC6 = 2131365855;
  public static final int idLowerD6 = 2131365868;
  public static final int idLowerE6 = 2131365869;
  public static final int idLowerF6 = 2131365870;
  public static final int idLowerG6 = 2131365871;
  public static final int idLowerH6 = 2131365872;
  public static final int idLowerI6 = 2131365873;
  public static final int idLowerJ6 = 2131365874;
  public static final int idLowerK6 = 2131365875;
  public static final int idLowerL6 = 2131365877;
  public static final int idLowerM6 = 2131365878;
  public static final int idLowerN6 = 2131365883;
  public static final int idLowerO6 = 2131365884;
  public static final int idLowerP6 = 2131365885;
  public static final int idLowerQ6 = 2131365895;
  public static final int idLowerR6 = 2131365896;
  public static final int idLowerS6 = 2131365910;
  public static final int idLowerT6 = 2131365911;
  public static final int idLowerU6 = 2131365912;
  public static final int idLowerV6 = 2131365913;
  public static final int idLowerW6 = 2131365914;
  public static final int idLowerX6 = 2131365915;
  public static final int idLowerY6 = 2131365916;
  public static final int idLowerZ6 = 2131365917;
  /**
   * Suffix 7 has only a Lower block, idLowerA7 through idLowerU7, which is 21 fields. It starts
   * one past idCapZ6 at 2131366055 and ends at 2131366225, the largest value in the class.
   */
  public static final int idLowerA7 = 2131366055;
  public static final int idLowerB7 = 2131366056;
  public static final int idLowerC7 = 2131366057;
  public static final int idLowerD7 = 2131366059;
  public static final int idLowerE7 = 2131366061;
  public static final int idLowerF7 = 2131366062;
  public static final int idLowerG7 = 2131366063;
  public static final int idLowerH7 = 2131366074;
  public static final int idLowerI7 = 2131366075;
  public static final int idLowerJ7 = 2131366076;
  public static final int idLowerK7 = 2131366079;
  public static final int idLowerL7 = 2131366080;
  public static final int idLowerM7 = 2131366109;
  public static final int idLowerN7 = 2131366122;
  public static final int idLowerO7 = 2131366123;
  public static final int idLowerP7 = 2131366124;
  public static final int idLowerQ7 = 2131366125;
  public static final int idLowerR7 = 2131366126;
  public static final int idLowerS7 = 2131366152;
  public static final int idLowerT7 = 2131366224;
  public static final int idLowerU7 = 2131366225;

}

/*
 * Holds 240 tables of int codes, attrIds1 through attrIds240, written as hex literals in one final
 * class that has no methods and no instance state. Array fields are not compile-time constants, so
 * the first read of any field initializes the class and builds every table at once; callers always
 * read the shared arrays rather than inlined copies. The tables do not call or refer to one
 * another. They are linked only by their contents: many values recur across several arrays, some
 * arrays repeat others exactly, and some are subsets of others. In every array traced in the
 * comments below, the values rise strictly with no repeats, so Arrays.binarySearch works on them
 * without sorting them first.
 */
package app.resources;

/**
 * Declaring the class final only blocks subclassing. No constructor is declared, so Java supplies
 * a public no-argument one, and instances can still be created even though they hold nothing;
 * every field is reached through the class itself.
 */
public final class StyleableIds {
        /**
         * Twenty-nine values rising strictly from 0x7F040098 to 0x7F0407FA. The final modifier
         * fixes only the reference. Any code can still assign an element, such as attrIds1[0], and
         * every reader shares this single array object, so such a write would be seen everywhere;
         * this table and the others must be treated as read-only by convention. Five of the six
         * values in attrIds5 also appear here.
         */
        public static final int[] attrIds1 = {
                0x7F040098, 0x7F0400A0, 0x7F0400A1, 0x7F0401EF, 0x7F0401F0, 0x7F0401F1, 0x7F0401F2, 0x7F0401F3,
                0x7F0401F4, 0x7F040229, 0x7F04025E, 0x7F04025F, 0x7F040295, 0x7F04035D, 0x7F040369, 0x7F040372,
                0x7F040373, 0x7F040379, 0x7F0403A2, 0x7F0403C4, 0x7F04045D, 0x7F040523, 0x7F0405CA, 0x7F040615,
                0x7F040616, 0x7F040736, 0x7F04073A, 0x7F0407EB, 0x7F0407FA
        };

        /**
         * A single value, 0x010100B3, which is also the first value of attrIds60, attrIds102 and
         * attrIds152. Each initializer creates its own array object, so attrIds2 == attrIds60
         * compares references and is false whatever the contents; comparing values needs
         * Arrays.equals or an element check.
         */
        public static final int[] attrIds2 = {
                0x010100B3
        };

        /**
         * A single value, 0x0101013F, which also appears in attrIds39, attrIds53, attrIds54,
         * attrIds57, attrIds58, attrIds214 and attrIds218. Here it is both the first and the last
         * element.
         */
        public static final int[] attrIds3 = {
                0x0101013F
        };

        /**
         * A table of length zero. A loop over it runs no times, Arrays.binarySearch returns -1 for
         * any key (insertion point 0, encoded as -(0)-1), and any index, even 0, throws
         * ArrayIndexOutOfBoundsException. The other empty tables are separate objects, so none of
         * them can stand in for another by reference.
         */
        public static final int[] attrIds4 = {};

        /**
         * Six rising values, and every one except 0x7F040192 is also in attrIds1. Worked lookup:
         * Arrays.binarySearch(attrIds5, 0x7F04035D) checks 0x7F040098 at index 0, 0x7F0400A0 at 1
         * and 0x7F040192 at 2, and finds 0x7F04035D at index 3. A key between 0x7F040192 and
         * 0x7F04035D returns -4, since its insertion point is 3.
         */
        public static final int[] attrIds5 = {
                0x7F040098, 0x7F0400A0, 0x7F040192, 0x7F04035D, 0x7F04073A, 0x7F0407FA
        };

        public static final int[] attrIds6 = {
                0x7F0402C4, 0x7F0403A8
        };

        public static final int[] attrIds7 = {
                0x7F04004F, 0x7F040051
        };

        /**
         * Five values. The first, 0x01010003, is also the whole of attrIds64 and attrIds83 and the
         * first value of attrIds81, attrIds82 and attrIds143. The second, 0x7F040027, also appears
         * in attrIds144.
         */
        public static final int[] attrIds8 = {
                0x01010003, 0x7F040027, 0x7F040233, 0x7F040234, 0x7F040772
        };

        public static final int[] attrIds9 = {
                0x7F04006C
        };

        public static final int[] attrIds10 = {
                0x7F04005C, 0x7F04005D
        };

        /**
         * Eight values. The first, 0x010100F2, recurs in attrIds168, attrIds169, attrIds170,
         * attrIds187, attrIds209 and attrIds226, so it is one of the most widely shared codes in
         * the class.
         */
        public static final int[] attrIds11 = {
                0x010100F2, 0x7F040107, 0x7F04010A, 0x7F040450, 0x7F040451, 0x7F040511, 0x7F0406C9, 0x7F0406E3
        };

        /**
         * Six values, element for element the same as attrIds201. The two arrays are still
         * distinct objects, so Arrays.equals returns true for them but == returns false, and a
         * write to one does not change the other.
         */
        public static final int[] attrIds12 = {
                0x0101011C, 0x01010194, 0x01010195, 0x01010196, 0x0101030C, 0x0101030D
        };

        /**
         * Two values. The second, 0x01010199, is the first value of attrIds14 and the only value
         * of attrIds202, so all three tables hold it.
         */
        public static final int[] attrIds13 = {
                0x010100D0, 0x01010199
        };

        /**
         * Four values that begin with the 0x01010199 shared with attrIds13 and attrIds202. The
         * other three follow one after another, from 0x01010449 to 0x0101044B.
         */
        public static final int[] attrIds14 = {
                0x01010199, 0x01010449, 0x0101044A, 0x0101044B
        };

        /**
         * Nine values. This is one of eleven arrays holding 0x7F040295; the others are attrIds1,
         * attrIds31, attrIds68, attrIds71, attrIds75, attrIds115, attrIds150, attrIds152,
         * attrIds185 and attrIds195.
         */
        public static final int[] attrIds15 = {
                0x010100D4, 0x0101048F, 0x01010540, 0x7F040295, 0x7F0402C5, 0x7F040442, 0x7F040443, 0x7F040444,
                0x7F040719
        };

        public static final int[] attrIds16 = {
                0x7F040710, 0x7F040711, 0x7F040715, 0x7F040716
        };

        public static final int[] attrIds17 = {
                0x7F04043B, 0x7F04043C, 0x7F04043D
        };

        /**
         * Another zero-length table. As with attrIds4, a lookup returns -1 and any index throws,
         * so a caller must check the length before reading element 0.
         */
        public static final int[] attrIds18 = {};

        public static final int[] attrIds19 = {
                0x01010119, 0x7F040700, 0x7F0407E8, 0x7F0407E9
        };

        public static final int[] attrIds20 = {
                0x01010142, 0x7F0407E0, 0x7F0407E1, 0x7F0407E2
        };

        /**
         * Seven values. The first, 0x01010034, also opens attrIds22, attrIds43, attrIds127,
         * attrIds185, attrIds186, attrIds215 and attrIds218. Both this array and attrIds22 begin
         * with it and share nothing else.
         */
        public static final int[] attrIds21 = {
                0x01010034, 0x0101016D, 0x0101016E, 0x0101016F, 0x01010170, 0x01010392, 0x01010393
        };

        /**
         * Twenty-two values. Four of its last six, 0x7F04033E, 0x7F04034A, 0x7F040779 and
         * 0x7F0407BA, are also the last four values of attrIds211.
         */
        public static final int[] attrIds22 = {
                0x01010034, 0x7F04008D, 0x7F04008E, 0x7F04008F, 0x7F040090, 0x7F040091, 0x7F04026E, 0x7F04026F,
                0x7F040271, 0x7F040272, 0x7F040274, 0x7F040275, 0x7F040276, 0x7F040277, 0x7F04029A, 0x7F040316,
                0x7F04033E, 0x7F04034A, 0x7F0403E5, 0x7F040447, 0x7F040779, 0x7F0407BA
        };

        /**
         * With 127 values, this is the longest table in the class; attrIds53 has 124 and attrIds58
         * has 122. The run from 0x7F040028 upward skips 0x7F040035, which appears in attrIds131
         * instead. Worked lookup: searching for 0x7F040035 passes 0x7F040034 at index 14 and stops
         * before 0x7F040036 at index 15, so Arrays.binarySearch returns -16.
         */
        public static final int[] attrIds23 = {
                0x01010057, 0x010100AE, 0x7F040028, 0x7F040029, 0x7F04002A, 0x7F04002B, 0x7F04002C, 0x7F04002D,
                0x7F04002E, 0x7F04002F, 0x7F040030, 0x7F040031, 0x7F040032, 0x7F040033, 0x7F040034, 0x7F040036,
                0x7F040037, 0x7F040038, 0x7F040039, 0x7F04003A, 0x7F04003B, 0x7F04003C, 0x7F04003D, 0x7F04003E,
                0x7F04003F, 0x7F040040, 0x7F040041, 0x7F040042, 0x7F040043, 0x7F040044, 0x7F040045, 0x7F040046,
                0x7F040047, 0x7F040048, 0x7F040050, 0x7F04005E, 0x7F04005F, 0x7F040060, 0x7F040061, 0x7F04008A,
                0x7F0400D9, 0x7F0400FD, 0x7F0400FE, 0x7F0400FF, 0x7F040100, 0x7F040101, 0x7F040112, 0x7F040113,
                0x7F040152, 0x7F04015D, 0x7F0401A1, 0x7F0401A2, 0x7F0401A3, 0x7F0401A5, 0x7F0401A6, 0x7F0401A7,
                0x7F0401A8, 0x7F0401C2, 0x7F0401C4, 0x7F0401DC, 0x7F0401FE, 0x7F040251, 0x7F040257, 0x7F04025A,
                0x7F040264, 0x7F040269, 0x7F04027C, 0x7F04027F, 0x7F040291, 0x7F040292, 0x7F040294, 0x7F040372,
                0x7F040387, 0x7F04044C, 0x7F04044D, 0x7F04044E, 0x7F04044F, 0x7F040452, 0x7F040453, 0x7F040454,
                0x7F040455, 0x7F040456, 0x7F040457, 0x7F040458, 0x7F040459, 0x7F04045A, 0x7F04056F, 0x7F040570,
                0x7F040571, 0x7F0405C9, 0x7F0405CB, 0x7F040621, 0x7F040627, 0x7F040628, 0x7F040629, 0x7F04067E,
                0x7F040685, 0x7F040689, 0x7F04068A, 0x7F0406F3, 0x7F0406F4, 0x7F04074B, 0x7F040790, 0x7F040792,
                0x7F040793, 0x7F040794, 0x7F040797, 0x7F040798, 0x7F040799, 0x7F04079A, 0x7F0407A5, 0x7F0407A6,
                0x7F0407FF, 0x7F040801, 0x7F04080A, 0x7F04080B, 0x7F040859, 0x7F040872, 0x7F040873, 0x7F040874,
                0x7F040875, 0x7F040876, 0x7F040877, 0x7F040878, 0x7F040879, 0x7F04087A, 0x7F04087B
        };

        /**
         * A single value, 0x7F04063B, which is also in attrIds165, right after 0x7F04063A.
         */
        public static final int[] attrIds24 = {
                0x7F04063B
        };

        /**
         * Two values. The second, 0x7F040689, is also in attrIds23.
         */
        public static final int[] attrIds25 = {
                0x0101030E, 0x7F040689
        };

        /**
         * Twenty-seven values. The run from 0x7F0400A5 to 0x7F0400B5 skips 0x7F0400AA, so an index
         * into this table cannot be worked out by subtracting the first value of the run.
         */
        public static final int[] attrIds26 = {
                0x7F040088, 0x7F040099, 0x7F0400A5, 0x7F0400A6, 0x7F0400A7, 0x7F0400A8, 0x7F0400A9, 0x7F0400AB,
                0x7F0400AC, 0x7F0400AD, 0x7F0400AE, 0x7F0400AF, 0x7F0400B0, 0x7F0400B1, 0x7F0400B2, 0x7F0400B3,
                0x7F0400B4, 0x7F0400B5, 0x7F040374, 0x7F040375, 0x7F0403E4, 0x7F0404B1, 0x7F0404B6, 0x7F04052C,
                0x7F04052E, 0x7F040855, 0x7F040856
        };

        public static final int[] attrIds27 = {
                0x7F0405B8
        };

        public static final int[] attrIds28 = {
                0x7F0400B7, 0x7F0400B8
        };

        public static final int[] attrIds29 = {
                0x7F04082E, 0x7F04082F
        };

        /**
         * Nine values. The value 0x7F040815 also appears in attrIds193.
         */
        public static final int[] attrIds30 = {
                0x01010139, 0x7F040366, 0x7F0403A3, 0x7F0404D6, 0x7F0406BB, 0x7F0406BD, 0x7F040815, 0x7F040818,
                0x7F040829
        };

        /**
         * Seventeen values. The trio 0x7F040567, 0x7F040569 and 0x7F04056A is also in attrIds33
         * and attrIds89.
         */
        public static final int[] attrIds31 = {
                0x7F040054, 0x7F0400A2, 0x7F040295, 0x7F0402D7, 0x7F0402D8, 0x7F0402D9, 0x7F0402DA, 0x7F0402DB,
                0x7F0402DC, 0x7F0402DD, 0x7F04036A, 0x7F0404D0, 0x7F040522, 0x7F040567, 0x7F040569, 0x7F04056A,
                0x7F040639
        };

        /**
         * Five values ending with the pair 0x7F040693 and 0x7F04069B. That pair is the whole of
         * attrIds124 and recurs in many tables, among them attrIds33, attrIds43, attrIds75,
         * attrIds115, attrIds119, attrIds151, attrIds152, attrIds189, attrIds191, attrIds195 and
         * attrIds214.
         */
        public static final int[] attrIds32 = {
                0x01010140, 0x7F0401E2, 0x7F0403BE, 0x7F040693, 0x7F04069B
        };

        /**
         * Twenty-four values in three full rows of eight. Seven of the eight values in attrIds89
         * are here; only 0x7F04056C is missing.
         */
        public static final int[] attrIds33 = {
                0x0101011F, 0x01010120, 0x01010440, 0x7F0400A2, 0x7F0400CA, 0x7F0400CB, 0x7F0400CC, 0x7F0400CD,
                0x7F0400CE, 0x7F0400D0, 0x7F0400D1, 0x7F0400D2, 0x7F0400D3, 0x7F040354, 0x7F04047C, 0x7F04047D,
                0x7F04047E, 0x7F040567, 0x7F040569, 0x7F04056A, 0x7F04056E, 0x7F040693, 0x7F04069B, 0x7F0406BA
        };

        public static final int[] attrIds34 = {
                0x7F040067
        };

        /**
         * Three values. The later two, 0x7F040114 and 0x7F040115, lie outside the range held by
         * attrIds36.
         */
        public static final int[] attrIds35 = {
                0x7F040104, 0x7F040114, 0x7F040115
        };

        /**
         * Nine values from 0x7F040118 to 0x7F040122 that skip 0x7F040119 and 0x7F04011C. Those two
         * are held by attrIds161, so between them the two tables cover all eleven codes from
         * 0x7F040118 to 0x7F040122, each exactly once.
         */
        public static final int[] attrIds36 = {
                0x7F040118, 0x7F04011A, 0x7F04011B, 0x7F04011D, 0x7F04011E, 0x7F04011F, 0x7F040120, 0x7F040121,
                0x7F040122
        };

        /**
         * Five values. The last, 0x7F040662, also appears in attrIds174.
         */
        public static final int[] attrIds37 = {
                0x7F040130, 0x7F040317, 0x7F040441, 0x7F0405AF, 0x7F040662
        };

        public static final int[] attrIds38 = {
                0x7F04061F, 0x7F0406B8
        };

        /**
         * Thirteen values. Its codes from 0x7F0401F5 to 0x7F0401FB are those of attrIds189 without
         * 0x7F0401F7 and 0x7F0401FA. It also begins with 0x0101013F and 0x01010140, which appear
         * alone in attrIds3 and together in several larger tables.
         */
        public static final int[] attrIds39 = {
                0x0101013F, 0x01010140, 0x7F040131, 0x7F040132, 0x7F040133, 0x7F040135, 0x7F040136, 0x7F04013B,
                0x7F0401F5, 0x7F0401F6, 0x7F0401F8, 0x7F0401F9, 0x7F0401FB
        };

        /**
         * Eleven values with no gaps, from 0x7F04013E to 0x7F040148; 0x148 minus 0x13E is 10, and
         * the first code is counted too, giving eleven. Because there are no gaps, the index of
         * any member equals its value minus 0x7F04013E.
         */
        public static final int[] attrIds40 = {
                0x7F04013E, 0x7F04013F, 0x7F040140, 0x7F040141, 0x7F040142, 0x7F040143, 0x7F040144, 0x7F040145,
                0x7F040146, 0x7F040147, 0x7F040148
        };

        /**
         * Six values, all of which are also the first three and the last three elements of
         * attrIds207 and attrIds208. Those arrays add 0x0101036B, 0x0101036C, 0x7F04074D and
         * 0x7F04074E.
         */
        public static final int[] attrIds41 = {
                0x010101EF, 0x010101F0, 0x010101F1, 0x7F04025D, 0x7F040740, 0x7F040741
        };

        public static final int[] attrIds42 = {
                0x01010108, 0x7F04014F, 0x7F040150, 0x7F040151
        };

        /**
         * Forty-two values, the longest table that opens with 0x01010034.
         */
        public static final int[] attrIds43 = {
                0x01010034, 0x01010095, 0x01010098, 0x010100AB, 0x0101011F, 0x0101014F, 0x010101E5, 0x7F040155,
                0x7F040156, 0x7F04015A, 0x7F04015B, 0x7F040164, 0x7F040165, 0x7F040166, 0x7F040168, 0x7F040169,
                0x7F04016A, 0x7F04016B, 0x7F04016C, 0x7F04016D, 0x7F04016E, 0x7F040173, 0x7F040174, 0x7F040175,
                0x7F040177, 0x7F04018B, 0x7F04018C, 0x7F04018D, 0x7F04018E, 0x7F04018F, 0x7F040190, 0x7F040191,
                0x7F0402AB, 0x7F040367, 0x7F04037A, 0x7F04037F, 0x7F040654, 0x7F040693, 0x7F04069B, 0x7F0406C3,
                0x7F0407AA, 0x7F0407C2
        };

        /**
         * Seven values. Two of them, 0x7F04068F and 0x7F0406E6, also appear in attrIds116.
         */
        public static final int[] attrIds44 = {
                0x7F040154, 0x7F04016F, 0x7F040170, 0x7F040171, 0x7F04068F, 0x7F0406E4, 0x7F0406E6
        };

        /**
         * Four values with no gaps, from 0x7F040180 to 0x7F040183.
         */
        public static final int[] attrIds45 = {
                0x7F040180, 0x7F040181, 0x7F040182, 0x7F040183
        };

        public static final int[] attrIds46 = {
                0x7F0403A4, 0x7F0403A6, 0x7F0403A7
        };

        public static final int[] attrIds47 = {
                0x7F040187, 0x7F04018A
        };

        /**
         * Three values. The first, 0x7F040188, is the only code in attrIds48 below 0x7F04049B.
         * 0x7F04049B alone forms attrIds176.
         */
        public static final int[] attrIds48 = {
                0x7F040188, 0x7F04049B, 0x7F040690
        };

        /**
         * Twenty-four values, running from 0x7F040198 to 0x7F0407FE.
         */
        public static final int[] attrIds49 = {
                0x7F040198, 0x7F040199, 0x7F04019A, 0x7F0401FC, 0x7F0402C7, 0x7F0402C8, 0x7F0402C9, 0x7F0402CA,
                0x7F0402CB, 0x7F0402CC, 0x7F0402CD, 0x7F0402CE, 0x7F0402D6, 0x7F04034C, 0x7F0404B5, 0x7F040666,
                0x7F040668, 0x7F04071A, 0x7F0407EB, 0x7F0407ED, 0x7F0407EE, 0x7F0407F6, 0x7F0407F9, 0x7F0407FE
        };

        public static final int[] attrIds50 = {
                0x7F0403F5, 0x7F0403F6
        };

        public static final int[] attrIds51 = {
                0x010101A5, 0x0101031F, 0x01010647, 0x7F040068, 0x7F0403DF
        };

        public static final int[] attrIds52 = {
                0x01010107, 0x7F040102, 0x7F040116, 0x7F040117
        };

        /**
         * One hundred twenty-four values. It differs from attrIds57 at a few points: for example,
         * this table holds 0x7F0401EB and attrIds57 does not, and attrIds57 holds 0x7F04050D,
         * which this table lacks. The two cannot be used in place of each other.
         */
        public static final int[] attrIds53 = {
                0x010100C4, 0x010100D0, 0x010100DC, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9,
                0x010100FA, 0x0101011F, 0x01010120, 0x0101013F, 0x01010140, 0x0101031F, 0x01010320, 0x01010321,
                0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103B5,
                0x010103B6, 0x010103FA, 0x01010440, 0x7F04006E, 0x7F040071, 0x7F0400C5, 0x7F0400C6, 0x7F0400C7,
                0x7F04014D, 0x7F0401EA, 0x7F0401EB, 0x7F04026D, 0x7F040329, 0x7F04032A, 0x7F04032B, 0x7F04032C,
                0x7F04032D, 0x7F04032E, 0x7F04032F, 0x7F040330, 0x7F040331, 0x7F040332, 0x7F040333, 0x7F040334,
                0x7F040335, 0x7F040337, 0x7F040338, 0x7F040339, 0x7F04033A, 0x7F04033B, 0x7F040358, 0x7F0403F7,
                0x7F0403F8, 0x7F0403F9, 0x7F0403FA, 0x7F0403FB, 0x7F0403FC, 0x7F0403FD, 0x7F0403FE, 0x7F0403FF,
                0x7F040400, 0x7F040401, 0x7F040402, 0x7F040403, 0x7F040404, 0x7F040405, 0x7F040406, 0x7F040407,
                0x7F040408, 0x7F040409, 0x7F04040A, 0x7F04040B, 0x7F04040C, 0x7F04040D, 0x7F04040E, 0x7F04040F,
                0x7F040410, 0x7F040411, 0x7F040412, 0x7F040413, 0x7F040414, 0x7F040415, 0x7F040416, 0x7F040417,
                0x7F040418, 0x7F040419, 0x7F04041A, 0x7F04041B, 0x7F04041C, 0x7F04041D, 0x7F04041E, 0x7F04041F,
                0x7F040420, 0x7F040421, 0x7F040422, 0x7F040423, 0x7F040424, 0x7F040426, 0x7F040427, 0x7F04042B,
                0x7F04042C, 0x7F04042D, 0x7F04042E, 0x7F04042F, 0x7F040430, 0x7F040431, 0x7F040434, 0x7F04043F,
                0x7F04050B, 0x7F04050C, 0x7F040578, 0x7F0405B0, 0x7F0405C2, 0x7F04061A, 0x7F04061B, 0x7F04061C,
                0x7F04082D, 0x7F040831, 0x7F040833, 0x7F04085F
        };

        /**
         * One hundred fifteen values. It shares the long run that starts at 0x7F0403F7 with
         * attrIds53, attrIds58 and attrIds99, but it also holds 0x7F04017B through 0x7F04017F,
         * which none of those do.
         */
        public static final int[] attrIds54 = {
                0x010100C4, 0x010100D5, 0x010100D6, 0x010100D7, 0x010100D8, 0x010100D9, 0x010100DC, 0x010100F4,
                0x010100F5, 0x010100F6, 0x010100F7, 0x010100F8, 0x010100F9, 0x010100FA, 0x0101011F, 0x01010120,
                0x0101013F, 0x01010140, 0x010103B3, 0x010103B4, 0x010103B5, 0x010103B6, 0x01010440, 0x0101053B,
                0x0101053C, 0x7F0400C5, 0x7F0400C6, 0x7F0400C7, 0x7F04014D, 0x7F04017B, 0x7F04017C, 0x7F04017D,
                0x7F04017E, 0x7F04017F, 0x7F0401E7, 0x7F0401EA, 0x7F0401EB, 0x7F040329, 0x7F04032A, 0x7F04032B,
                0x7F04032C, 0x7F04032D, 0x7F04032E, 0x7F04032F, 0x7F040330, 0x7F040331, 0x7F040332, 0x7F040333,
                0x7F040334, 0x7F040335, 0x7F040337, 0x7F040338, 0x7F040339, 0x7F04033A, 0x7F04033B, 0x7F040358,
                0x7F0403EE, 0x7F0403F7, 0x7F0403F8, 0x7F0403F9, 0x7F0403FA, 0x7F0403FB, 0x7F0403FC, 0x7F0403FD,
                0x7F0403FE, 0x7F0403FF, 0x7F040400, 0x7F040401, 0x7F040402, 0x7F040403, 0x7F040404, 0x7F040405,
                0x7F040406, 0x7F040407, 0x7F040408, 0x7F040409, 0x7F04040A, 0x7F04040B, 0x7F04040C, 0x7F04040D,
                0x7F04040E, 0x7F04040F, 0x7F040410, 0x7F040411, 0x7F040412, 0x7F040413, 0x7F040414, 0x7F040415,
                0x7F040416, 0x7F040417, 0x7F040418, 0x7F040419, 0x7F04041A, 0x7F04041B, 0x7F04041C, 0x7F04041D,
                0x7F04041E, 0x7F04041F, 0x7F040420, 0x7F040421, 0x7F040422, 0x7F040423, 0x7F040424, 0x7F040426,
                0x7F040427, 0x7F04042B, 0x7F04042C, 0x7F04042D, 0x7F04042E, 0x7F04042F, 0x7F040430, 0x7F040431,
                0x7F040434, 0x7F040439, 0x7F04043F
        };

        public static final int[] attrIds55 = {
                0x7F04062C, 0x7F04062D, 0x7F04062E, 0x7F04062F
        };

        public static final int[] attrIds56 = {
                0x7F0401ED, 0x7F0405B7
        };

        /**
         * One hundred eight values, the shortest of the four large tables in this group that begin
         * with 0x010100C4.
         */
        public static final int[] attrIds57 = {
                0x010100C4, 0x010100D0, 0x010100DC, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9,
                0x010100FA, 0x0101011F, 0x01010120, 0x0101013F, 0x01010140, 0x0101031F, 0x01010320, 0x01010321,
                0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103B5,
                0x010103B6, 0x010103FA, 0x01010440, 0x7F04006E, 0x7F040071, 0x7F0400C5, 0x7F0400C6, 0x7F0400C7,
                0x7F04014D, 0x7F0401EA, 0x7F04026D, 0x7F040329, 0x7F04032A, 0x7F04032B, 0x7F04032C, 0x7F04032D,
                0x7F04032E, 0x7F04032F, 0x7F040330, 0x7F040331, 0x7F040332, 0x7F040333, 0x7F040334, 0x7F040335,
                0x7F040337, 0x7F040338, 0x7F040339, 0x7F04033A, 0x7F04033B, 0x7F040358, 0x7F0403F7, 0x7F0403F8,
                0x7F0403F9, 0x7F0403FD, 0x7F040401, 0x7F040402, 0x7F040403, 0x7F040406, 0x7F040407, 0x7F040408,
                0x7F040409, 0x7F04040A, 0x7F04040B, 0x7F04040C, 0x7F04040D, 0x7F04040E, 0x7F04040F, 0x7F040410,
                0x7F040411, 0x7F040414, 0x7F040419, 0x7F04041A, 0x7F04041D, 0x7F04041E, 0x7F04041F, 0x7F040420,
                0x7F040421, 0x7F040422, 0x7F040423, 0x7F040424, 0x7F040426, 0x7F040427, 0x7F04042B, 0x7F04042C,
                0x7F04042D, 0x7F04042E, 0x7F04042F, 0x7F040430, 0x7F040431, 0x7F040434, 0x7F04043F, 0x7F04050B,
                0x7F04050C, 0x7F04050D, 0x7F040578, 0x7F0405B0, 0x7F0405C2, 0x7F04061A, 0x7F04061B, 0x7F04061C,
                0x7F04082D, 0x7F040831, 0x7F040833, 0x7F04085F
        };

        /**
         * One hundred twenty-two values. Unlike attrIds53 and attrIds57, it includes 0x010101B5
         * and 0x010101B6.
         */
        public static final int[] attrIds58 = {
                0x010100C4, 0x010100D0, 0x010100DC, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9,
                0x010100FA, 0x0101011F, 0x01010120, 0x0101013F, 0x01010140, 0x010101B5, 0x010101B6, 0x0101031F,
                0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
                0x01010328, 0x010103B5, 0x010103B6, 0x010103FA, 0x01010440, 0x7F04006E, 0x7F040071, 0x7F0400C5,
                0x7F0400C6, 0x7F0400C7, 0x7F04014D, 0x7F0401E6, 0x7F0401EA, 0x7F0401EB, 0x7F04024E, 0x7F04026D,
                0x7F040329, 0x7F04032A, 0x7F04032B, 0x7F04032C, 0x7F04032D, 0x7F04032E, 0x7F04032F, 0x7F040330,
                0x7F040331, 0x7F040332, 0x7F040333, 0x7F040334, 0x7F040335, 0x7F040337, 0x7F040338, 0x7F040339,
                0x7F04033A, 0x7F04033B, 0x7F040358, 0x7F0403F7, 0x7F0403F8, 0x7F0403F9, 0x7F0403FA, 0x7F0403FB,
                0x7F0403FC, 0x7F0403FD, 0x7F0403FE, 0x7F0403FF, 0x7F040400, 0x7F040401, 0x7F040402, 0x7F040403,
                0x7F040404, 0x7F040405, 0x7F040406, 0x7F040407, 0x7F040408, 0x7F04040A, 0x7F04040B, 0x7F04040C,
                0x7F04040D, 0x7F04040E, 0x7F04040F, 0x7F040410, 0x7F040411, 0x7F040412, 0x7F040413, 0x7F040414,
                0x7F040415, 0x7F040416, 0x7F040417, 0x7F040418, 0x7F040419, 0x7F04041A, 0x7F04041B, 0x7F04041C,
                0x7F04041D, 0x7F04041E, 0x7F04041F, 0x7F040421, 0x7F040422, 0x7F040423, 0x7F040424, 0x7F040426,
                0x7F040427, 0x7F04042B, 0x7F04042C, 0x7F04042D, 0x7F04042E, 0x7F04042F, 0x7F040430, 0x7F040431,
                0x7F040434, 0x7F04043F, 0x7F04050B, 0x7F04050C, 0x7F040578, 0x7F0405B0, 0x7F0405C2, 0x7F04061C,
                0x7F040831, 0x7F040833
        };

        public static final int[] attrIds59 = {
                0x7F0403DE, 0x7F040718
        };

        public static final int[] attrIds60 = {
                0x010100B3, 0x7F0403F2, 0x7F0403F3, 0x7F0403F4, 0x7F040425, 0x7F040432, 0x7F040433
        };

        /**
         * Eleven values. In the run from 0x7F040223 to 0x7F04022C it skips 0x7F040229, which
         * appears in attrIds1.
         */
        public static final int[] attrIds61 = {
                0x7F040087, 0x7F040223, 0x7F040224, 0x7F040225, 0x7F040226, 0x7F040227, 0x7F040228, 0x7F04022A,
                0x7F04022B, 0x7F04022C, 0x7F0404D2
        };

        public static final int[] attrIds62 = {
                0x7F0403AD
        };

        /**
         * Fourteen values, all of which are in attrIds100. Every value of attrIds100 is in turn in
         * attrIds164, so the three tables nest. attrIds164 adds 0x7F040073, 0x7F0406D2 and
         * 0x7F0406D4 to attrIds100.
         */
        public static final int[] attrIds63 = {
                0x7F040052, 0x7F040053, 0x7F0400BB, 0x7F0400BC, 0x7F0400FC, 0x7F0405BA, 0x7F0405BB, 0x7F040669,
                0x7F04066A, 0x7F04066B, 0x7F04066C, 0x7F04066D, 0x7F040813, 0x7F040842
        };

        /**
         * Holds only 0x01010003, just as attrIds83 does. They are two separate arrays with equal
         * contents.
         */
        public static final int[] attrIds64 = {
                0x01010003
        };

        public static final int[] attrIds65 = {
                0x010101F2, 0x010101F3, 0x010101F4, 0x010101F5, 0x010101F6, 0x010101F7, 0x7F040253, 0x7F040254,
                0x7F040255, 0x7F04025B, 0x7F040526, 0x7F0405CC
        };

        public static final int[] attrIds66 = {
                0x7F040281
        };

        public static final int[] attrIds67 = {
                0x7F040083, 0x7F040084, 0x7F0400BA, 0x7F0401A0, 0x7F040273, 0x7F040352, 0x7F0406F2, 0x7F0407C8
        };

        /**
         * Holds only 0x7F040295, the code shared by the eleven tables listed at attrIds15.
         */
        public static final int[] attrIds68 = {
                0x7F040295
        };

        public static final int[] attrIds69 = {
                0x7F04027E, 0x7F040349
        };

        public static final int[] attrIds70 = {
                0x7F04084C
        };

        public static final int[] attrIds71 = {
                0x7F040197, 0x7F040295, 0x7F0402CF, 0x7F0402D0, 0x7F040367, 0x7F0406C3, 0x7F0406D5
        };

        public static final int[] attrIds72 = {
                0x7F0400C8, 0x7F0400C9
        };

        public static final int[] attrIds73 = {
                0x7F040062, 0x7F040063, 0x7F040261, 0x7F040262, 0x7F040263, 0x7F040318, 0x7F040319, 0x7F0403D9,
                0x7F0404B4, 0x7F0406BE, 0x7F0406BF, 0x7F0406C0
        };

        public static final int[] attrIds74 = {
                0x7F0403F1, 0x7F040428, 0x7F040429, 0x7F04042A, 0x7F040435, 0x7F040436, 0x7F040437, 0x7F040438,
                0x7F04043A, 0x7F04043E
        };

        public static final int[] attrIds75 = {
                0x0101000E, 0x7F0400A2, 0x7F0400A3, 0x7F0400D8, 0x7F040295, 0x7F0402AB, 0x7F0402DE, 0x7F0402DF,
                0x7F040367, 0x7F040378, 0x7F0404B3, 0x7F0405DB, 0x7F040654, 0x7F040693, 0x7F04069B, 0x7F0406C3,
                0x7F040849
        };

        /**
         * Holds only 0x7F0400C8, which is also the first of the two values in attrIds72.
         */
        public static final int[] attrIds76 = {
                0x7F0400C8
        };

        public static final int[] attrIds77 = {
                0x7F0403CF, 0x7F040448
        };

        /**
         * Eight values with no gaps, from 0x7F040340 to 0x7F040347.
         */
        public static final int[] attrIds78 = {
                0x7F040340, 0x7F040341, 0x7F040342, 0x7F040343, 0x7F040344, 0x7F040345, 0x7F040346, 0x7F040347
        };

        public static final int[] attrIds79 = {
                0x01010532, 0x01010533, 0x0101053F, 0x0101056F, 0x01010570, 0x7F04033D, 0x7F040348, 0x7F04034A,
                0x7F04034B, 0x7F040839
        };

        public static final int[] attrIds80 = {
                0x01010109, 0x01010200, 0x7F04034E
        };

        /**
         * Three values. attrIds82 is this table without 0x010100D0, and attrIds83 keeps only its
         * first value, 0x01010003.
         */
        public static final int[] attrIds81 = {
                0x01010003, 0x010100D0, 0x010100D1
        };

        public static final int[] attrIds82 = {
                0x01010003, 0x010100D1
        };

        public static final int[] attrIds83 = {
                0x01010003
        };

        public static final int[] attrIds84 = {
                0x7F04022D, 0x7F04036B
        };

        /**
         * Twelve values, all below 0x7F000000. The first, 0x0101019D, is the smallest.
         */
        public static final int[] attrIds85 = {
                0x0101019D, 0x0101019E, 0x010101A1, 0x010101A2, 0x010101A3, 0x010101A4, 0x01010201, 0x0101020B,
                0x01010510, 0x01010511, 0x01010512, 0x01010513
        };

        public static final int[] attrIds86 = {
                0x010101A5, 0x01010514
        };

        public static final int[] attrIds87 = {
                0x7F04006A, 0x7F0400D5, 0x7F0400FB, 0x7F0401FD, 0x7F04021D, 0x7F040389, 0x7F04038A, 0x7F04038B,
                0x7F04038D, 0x7F040565, 0x7F04065A, 0x7F04065B, 0x7F04065F, 0x7F040868
        };

        public static final int[] attrIds88 = {
                0x7F04038F, 0x7F040390, 0x7F040391, 0x7F040392
        };

        /**
         * Eight values. Every value but 0x7F04056C is also in attrIds33.
         */
        public static final int[] attrIds89 = {
                0x7F04047C, 0x7F04047D, 0x7F04047E, 0x7F040567, 0x7F040569, 0x7F04056A, 0x7F04056C, 0x7F04056E
        };

        public static final int[] attrIds90 = {
                0x7F0400A4, 0x7F04020D, 0x7F0402A8, 0x7F04067F, 0x7F04070E, 0x7F040730, 0x7F0407EB
        };

        /**
         * Nineteen values. It starts with the ten codes from 0x0101031F to 0x01010328 with no
         * gaps, which attrIds92 and attrIds97 do not have in full.
         */
        public static final int[] attrIds91 = {
                0x0101031F, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
                0x01010327, 0x01010328, 0x010103FA, 0x01010440, 0x7F040222, 0x7F040350, 0x7F04050B, 0x7F04050D,
                0x7F04082D, 0x7F040831, 0x7F040833
        };

        /**
         * Twenty-one values. It matches attrIds97 except at one point: this table ends with
         * 0x7F04086A to 0x7F04086E, while attrIds97 holds 0x7F040869 to 0x7F04086D.
         */
        public static final int[] attrIds92 = {
                0x0101031F, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
                0x010103FA, 0x01010440, 0x7F040222, 0x7F040350, 0x7F04050B, 0x7F04050D, 0x7F040831, 0x7F040833,
                0x7F04086A, 0x7F04086B, 0x7F04086C, 0x7F04086D, 0x7F04086E
        };

        /**
         * One of three empty tables declared next to each other. Each `{}` creates a new
         * zero-length array, so these three are separate objects, and none can stand in for
         * another by reference.
         */
        public static final int[] attrIds93 = {};

        public static final int[] attrIds94 = {};

        public static final int[] attrIds95 = {};

        public static final int[] attrIds96 = {
                0x7F040222, 0x7F04026D, 0x7F040350, 0x7F0403DC, 0x7F04050D, 0x7F040578, 0x7F0405A7, 0x7F0405A8,
                0x7F0405A9, 0x7F0405AA, 0x7F0406E9, 0x7F040831
        };

        public static final int[] attrIds97 = {
                0x0101031F, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
                0x010103FA, 0x01010440, 0x7F040222, 0x7F040350, 0x7F04050B, 0x7F04050D, 0x7F040831, 0x7F040833,
                0x7F040869, 0x7F04086A, 0x7F04086B, 0x7F04086C, 0x7F04086D
        };

        public static final int[] attrIds98 = {
                0x7F040350, 0x7F04050D, 0x7F04050E, 0x7F04050F, 0x7F04052F, 0x7F040531, 0x7F040532, 0x7F040836,
                0x7F040837, 0x7F040838, 0x7F04085C, 0x7F04085D, 0x7F04085E
        };

        /**
         * Seventy-six values. It shares the long run that starts at 0x7F0403F7 with attrIds53, but
         * 0x7F040419 is missing from that run here, and it ends with four values found in neither
         * attrIds53 nor attrIds54.
         */
        public static final int[] attrIds99 = {
                0x010100C4, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9, 0x010100FA, 0x010103B5,
                0x010103B6, 0x7F0400C5, 0x7F0400C6, 0x7F0400C7, 0x7F04014D, 0x7F0401EA, 0x7F0401EB, 0x7F040358,
                0x7F0403F7, 0x7F0403F8, 0x7F0403F9, 0x7F0403FA, 0x7F0403FB, 0x7F0403FC, 0x7F0403FD, 0x7F0403FE,
                0x7F0403FF, 0x7F040400, 0x7F040401, 0x7F040402, 0x7F040403, 0x7F040404, 0x7F040405, 0x7F040406,
                0x7F040407, 0x7F040408, 0x7F040409, 0x7F04040A, 0x7F04040B, 0x7F04040C, 0x7F04040D, 0x7F04040E,
                0x7F04040F, 0x7F040410, 0x7F040411, 0x7F040412, 0x7F040413, 0x7F040414, 0x7F040415, 0x7F040416,
                0x7F040417, 0x7F040418, 0x7F04041A, 0x7F04041B, 0x7F04041C, 0x7F04041D, 0x7F04041E, 0x7F04041F,
                0x7F040420, 0x7F040421, 0x7F040422, 0x7F040423, 0x7F040424, 0x7F040426, 0x7F040427, 0x7F04042B,
                0x7F04042C, 0x7F04042D, 0x7F04042E, 0x7F04042F, 0x7F040430, 0x7F040431, 0x7F040434, 0x7F04043F,
                0x7F0404B2, 0x7F0404B8, 0x7F0404D5, 0x7F0404D9
        };

        /**
         * Twenty-three values. It holds all of attrIds63, and all of its own values are in
         * attrIds164.
         */
        public static final int[] attrIds100 = {
                0x7F040052, 0x7F040053, 0x7F0400BB, 0x7F0400BC, 0x7F0400FC, 0x7F0401FF, 0x7F0405BA, 0x7F0405BB,
                0x7F04063A, 0x7F040669, 0x7F04066A, 0x7F04066B, 0x7F04066C, 0x7F04066D, 0x7F0406CB, 0x7F0406CD,
                0x7F0406CF, 0x7F0406D0, 0x7F0406D1, 0x7F0406D3, 0x7F0407E7, 0x7F040813, 0x7F040842
        };

        public static final int[] attrIds101 = {
                0x010100AF, 0x010100C4, 0x01010126, 0x01010127, 0x01010128, 0x7F04025F, 0x7F040267, 0x7F0404C4,
                0x7F0406C1
        };

        public static final int[] attrIds102 = {
                0x010100B3, 0x010100F4, 0x010100F5, 0x01010181
        };

        public static final int[] attrIds103 = {
                0x7F0403A1, 0x7F0403A5
        };

        public static final int[] attrIds104 = {
                0x010102AC, 0x010102AD
        };

        /**
         * Five values. attrIds141 is this table without its last value, 0x7F04084C, and that value
         * alone makes up attrIds70.
         */
        public static final int[] attrIds105 = {
                0x010100B2, 0x010101F8, 0x7F0402B0, 0x7F0402B1, 0x7F04084C
        };

        public static final int[] attrIds106 = {
                0x7F040178, 0x7F040385, 0x7F040386
        };

        public static final int[] attrIds107 = {
                0x7F04038C
        };

        /**
         * Twenty-three values with no gaps, from 0x7F040462 to 0x7F040478. 0x478 minus 0x462 is
         * 22, plus the first code gives 23, so the index of any member is its value minus
         * 0x7F040462.
         */
        public static final int[] attrIds108 = {
                0x7F040462, 0x7F040463, 0x7F040464, 0x7F040465, 0x7F040466, 0x7F040467, 0x7F040468, 0x7F040469,
                0x7F04046A, 0x7F04046B, 0x7F04046C, 0x7F04046D, 0x7F04046E, 0x7F04046F, 0x7F040470, 0x7F040471,
                0x7F040472, 0x7F040473, 0x7F040474, 0x7F040475, 0x7F040476, 0x7F040477, 0x7F040478
        };

        public static final int[] attrIds109 = {
                0x7F0404BB
        };

        /**
         * Four values. 0x7F0404B9 is also the whole of attrIds233, and the code between its two
         * values, 0x7F0404BB, alone forms attrIds109.
         */
        public static final int[] attrIds110 = {
                0x7F040355, 0x7F0404B9, 0x7F0404BA, 0x7F04057A
        };

        /**
         * Twenty-six values, running from 0x7F04006D to 0x7F04089B.
         */
        public static final int[] attrIds111 = {
                0x7F04006D, 0x7F040099, 0x7F040129, 0x7F04012A, 0x7F04012B, 0x7F04012C, 0x7F04012D, 0x7F04012E,
                0x7F04012F, 0x7F0403E8, 0x7F0403E9, 0x7F0403EA, 0x7F0403EB, 0x7F04045B, 0x7F040479, 0x7F04047A,
                0x7F04083A, 0x7F04083B, 0x7F04083C, 0x7F04083D, 0x7F04083E, 0x7F04083F, 0x7F040840, 0x7F040841,
                0x7F04084D, 0x7F04089B
        };

        public static final int[] attrIds112 = {
                0x7F04009B, 0x7F04009C, 0x7F04009D, 0x7F04009E, 0x7F0400A2
        };

        public static final int[] attrIds113 = {
                0x7F04047F, 0x7F040480, 0x7F040481, 0x7F040482, 0x7F040483, 0x7F040484
        };

        public static final int[] attrIds114 = {
                0x01010220, 0x0101048C, 0x7F04027B, 0x7F0406DF, 0x7F0406E0, 0x7F0406E1, 0x7F0406E2
        };

        public static final int[] attrIds115 = {
                0x010100D4, 0x010101B7, 0x010101B8, 0x010101B9, 0x010101BA, 0x010101E5, 0x7F0400A2, 0x7F0400A3,
                0x7F040207, 0x7F040295, 0x7F040379, 0x7F04037B, 0x7F04037C, 0x7F04037D, 0x7F040380, 0x7F040381,
                0x7F040654, 0x7F040693, 0x7F04069B, 0x7F04072D, 0x7F04072E, 0x7F0407FB
        };

        public static final int[] attrIds116 = {
                0x0101000E, 0x7F040153, 0x7F04068F, 0x7F0406E6
        };

        public static final int[] attrIds117 = {
                0x0101020D, 0x7F0400A2, 0x7F040235, 0x7F040236, 0x7F040237, 0x7F040238, 0x7F040529, 0x7F040623,
                0x7F040898, 0x7F040899, 0x7F04089A
        };

        public static final int[] attrIds118 = {
                0x010101B7, 0x010101B8, 0x010101B9, 0x010101BA, 0x7F0403BC, 0x7F0403C8, 0x7F0403C9, 0x7F0403D0,
                0x7F0403D1, 0x7F0403D6
        };

        public static final int[] attrIds119 = {
                0x010101E5, 0x7F040134, 0x7F040155, 0x7F040157, 0x7F040158, 0x7F040159, 0x7F04015A, 0x7F040654,
                0x7F040693, 0x7F04069B, 0x7F040712, 0x7F04072D, 0x7F04072E
        };

        public static final int[] attrIds120 = {
                0x01010107, 0x7F040102, 0x7F040106, 0x7F040108, 0x7F040109, 0x7F040116, 0x7F04014C, 0x7F04015C,
                0x7F0402B2, 0x7F0402C0, 0x7F04084B
        };

        public static final int[] attrIds121 = {
                0x7F040713, 0x7F040714
        };

        public static final int[] attrIds122 = {
                0x7F040260, 0x7F040265, 0x7F040266, 0x7F040268, 0x7F0403E6
        };

        /**
         * Two values, both in attrIds120. The second, 0x7F04084B, is also the whole of attrIds206.
         */
        public static final int[] attrIds123 = {
                0x7F040116, 0x7F04084B
        };

        /**
         * The pair that recurs across the tables listed at attrIds32; here it stands alone.
         */
        public static final int[] attrIds124 = {
                0x7F040693, 0x7F04069B
        };

        public static final int[] attrIds125 = {
                0x7F0407CC, 0x7F0407CD, 0x7F0407CE, 0x7F0407CF, 0x7F040819, 0x7F04081A, 0x7F04081B
        };

        /**
         * Three values. This table and attrIds127 differ only in the first value, 0x010104B6 here
         * and 0x01010034 there.
         */
        public static final int[] attrIds126 = {
                0x010104B6, 0x0101057F, 0x7F040447
        };

        public static final int[] attrIds127 = {
                0x01010034, 0x0101057F, 0x7F040447
        };

        public static final int[] attrIds128 = {
                0x7F0400A2, 0x7F040189, 0x7F0403DD
        };

        public static final int[] attrIds129 = {
                0x7F04045E, 0x7F040460, 0x7F040522, 0x7F040737, 0x7F0407EC
        };

        public static final int[] attrIds130 = {
                0x0101000E, 0x010100D0, 0x01010194, 0x010101DE, 0x010101DF, 0x010101E0
        };

        /**
         * Twenty-three values. It includes 0x7F040035, which is missing from the run in attrIds23.
         */
        public static final int[] attrIds131 = {
                0x01010002, 0x0101000E, 0x010100D0, 0x01010106, 0x01010194, 0x010101DE, 0x010101DF, 0x010101E1,
                0x010101E2, 0x010101E3, 0x010101E4, 0x010101E5, 0x0101026F, 0x7F040035, 0x7F040049, 0x7F04004B,
                0x7F040069, 0x7F0401EE, 0x7F040380, 0x7F040381, 0x7F04052D, 0x7F0406BC, 0x7F04080D
        };

        public static final int[] attrIds132 = {
                0x010100AE, 0x0101012C, 0x0101012D, 0x0101012E, 0x0101012F, 0x01010130, 0x01010131, 0x7F0405DA,
                0x7F04072F
        };

        public static final int[] attrIds133 = {
                0x7F0404DA, 0x7F0404DB, 0x7F0404DC, 0x7F0404DD, 0x7F0404DE, 0x7F0404DF
        };

        public static final int[] attrIds134 = {
                0x7F04006E, 0x7F040071, 0x7F04026D, 0x7F04050A, 0x7F04050C, 0x7F040578, 0x7F04061A, 0x7F04061B,
                0x7F04061C, 0x7F040831
        };

        /**
         * Eight values with no gaps, from 0x7F040500 to 0x7F040507.
         */
        public static final int[] attrIds135 = {
                0x7F040500, 0x7F040501, 0x7F040502, 0x7F040503, 0x7F040504, 0x7F040505, 0x7F040506, 0x7F040507
        };

        public static final int[] attrIds136 = {
                0x7F040530, 0x7F040533
        };

        public static final int[] attrIds137 = {
                0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x010100AF, 0x0101014F, 0x01010164, 0x010103AC,
                0x01010535, 0x7F0400D6, 0x7F0400D7, 0x7F040661, 0x7F0407A0, 0x7F0407A1, 0x7F0407A2, 0x7F0407A3,
                0x7F0407A4, 0x7F0407BC, 0x7F0407BD, 0x7F0407BE, 0x7F0407BF, 0x7F0407C3, 0x7F0407C4, 0x7F0407C5,
                0x7F0407C6
        };

        public static final int[] attrIds138 = {
                0x7F04007F, 0x7F04021F, 0x7F0403EE, 0x7F0404E3, 0x7F04050B, 0x7F0406C4
        };

        public static final int[] attrIds139 = {
                0x7F04023A, 0x7F0403EF
        };

        public static final int[] attrIds140 = {
                0x7F040773, 0x7F040774, 0x7F040775
        };

        public static final int[] attrIds141 = {
                0x010100B2, 0x010101F8, 0x7F0402B0, 0x7F0402B1
        };

        public static final int[] attrIds142 = {
                0x010100D0, 0x7F04024F, 0x7F0402AC, 0x7F0402C3, 0x7F0403EC, 0x7F0405C3, 0x7F0405C4, 0x7F0405C5,
                0x7F0405C6, 0x7F0405C7, 0x7F04063C
        };

        public static final int[] attrIds143 = {
                0x01010003, 0x010101ED, 0x7F040081, 0x7F04052B
        };

        public static final int[] attrIds144 = {
                0x010104EE, 0x7F040027, 0x7F0404D3, 0x7F040848
        };

        public static final int[] attrIds145 = {
                0x7F040704
        };

        public static final int[] attrIds146 = {
                0x7F04051F
        };

        public static final int[] attrIds147 = {
                0x7F04023D
        };

        public static final int[] attrIds148 = {
                0x7F040357
        };

        public static final int[] attrIds149 = {
                0x01010155, 0x01010159, 0x010101A5, 0x7F04047B, 0x7F040693
        };

        public static final int[] attrIds150 = {
                0x7F04004E, 0x7F0400A2, 0x7F040295, 0x7F0403BA, 0x7F0403BB, 0x7F0403C0, 0x7F0403C1, 0x7F0403C5,
                0x7F0403C6, 0x7F0403C7, 0x7F0403D3, 0x7F0403D4, 0x7F0403D5, 0x7F0403D6, 0x7F0403E2, 0x7F0404CF
        };

        public static final int[] attrIds151 = {
                0x7F04035C, 0x7F0403C3, 0x7F0404D1, 0x7F040567, 0x7F04056C, 0x7F04056E, 0x7F040693, 0x7F04069B
        };

        public static final int[] attrIds152 = {
                0x010100B3, 0x010100D4, 0x010100DD, 0x0101011F, 0x7F0400DB, 0x7F040265, 0x7F040266, 0x7F040279,
                0x7F040295, 0x7F04035C, 0x7F0403BB, 0x7F0403BD, 0x7F0403BF, 0x7F0403C0, 0x7F0403C1, 0x7F0403C2,
                0x7F0403C7, 0x7F0403C8, 0x7F0403C9, 0x7F0403CA, 0x7F0403CB, 0x7F0403CC, 0x7F0403CD, 0x7F0403CE,
                0x7F0403D2, 0x7F0403D4, 0x7F0403D6, 0x7F0403D7, 0x7F0404CF, 0x7F040693, 0x7F04069B, 0x7F040731,
                0x7F040732, 0x7F040733, 0x7F040734, 0x7F04080F
        };

        public static final int[] attrIds153 = {
                0x01010001, 0x010100D0, 0x7F04065D
        };

        public static final int[] attrIds154 = {
                0x7F040055, 0x7F040057
        };

        public static final int[] attrIds155 = {
                0x7F040186, 0x7F040771
        };

        public static final int[] attrIds156 = {
                0x7F040089, 0x7F04026A, 0x7F04026B, 0x7F04026C, 0x7F040445, 0x7F0404AE, 0x7F0404B7, 0x7F040510,
                0x7F040527, 0x7F040535, 0x7F040659, 0x7F0406FB, 0x7F0406FC, 0x7F0406FD, 0x7F0406FE, 0x7F0406FF,
                0x7F040810, 0x7F040811, 0x7F040812
        };

        /**
         * Three values from a group of five tables: this one, attrIds158, attrIds159, attrIds162
         * and attrIds163. Together they cover every code from 0x7F040580 to 0x7F040591 exactly
         * once, with no overlap, and attrIds163 also reaches down to 0x7F04057B.
         */
        public static final int[] attrIds157 = {
                0x7F040588, 0x7F040589, 0x7F04058A
        };

        /**
         * Two values that are not adjacent, 0x7F04058B and 0x7F040591. The code between them,
         * 0x7F040590, is held alone by attrIds159.
         */
        public static final int[] attrIds158 = {
                0x7F04058B, 0x7F040591
        };

        public static final int[] attrIds159 = {
                0x7F040590
        };

        public static final int[] attrIds160 = {
                0x01010150, 0x01010160, 0x01010168, 0x01010220, 0x7F040095, 0x7F04023B, 0x7F040270, 0x7F0402B5,
                0x7F04033C, 0x7F04065C
        };

        public static final int[] attrIds161 = {
                0x0101014F, 0x7F040119, 0x7F04011C
        };

        public static final int[] attrIds162 = {
                0x7F040580, 0x7F040581
        };

        /**
         * Fourteen values in two runs. 0x7F04057B to 0x7F04057E and 0x7F040582 to 0x7F040587 form
         * one run, and 0x7F04058C to 0x7F04058F forms the other; the gaps between them belong to
         * attrIds162, attrIds157 and attrIds158.
         */
        public static final int[] attrIds163 = {
                0x7F04057B, 0x7F04057C, 0x7F04057D, 0x7F04057E, 0x7F040582, 0x7F040583, 0x7F040584, 0x7F040585,
                0x7F040586, 0x7F040587, 0x7F04058C, 0x7F04058D, 0x7F04058E, 0x7F04058F
        };

        /**
         * Twenty-six values, the largest of the three nested tables with attrIds63 and attrIds100.
         */
        public static final int[] attrIds164 = {
                0x7F040052, 0x7F040053, 0x7F040073, 0x7F0400BB, 0x7F0400BC, 0x7F0400FC, 0x7F0401FF, 0x7F0405BA,
                0x7F0405BB, 0x7F04063A, 0x7F040669, 0x7F04066A, 0x7F04066B, 0x7F04066C, 0x7F04066D, 0x7F0406CB,
                0x7F0406CD, 0x7F0406CF, 0x7F0406D0, 0x7F0406D1, 0x7F0406D2, 0x7F0406D3, 0x7F0406D4, 0x7F0407E7,
                0x7F040813, 0x7F040842
        };

        /**
         * Thirty-five values. It has much in common with attrIds164 but is not a superset of it.
         * For example, attrIds164 holds 0x7F0406CB, and this table does not.
         */
        public static final int[] attrIds165 = {
                0x7F040052, 0x7F040053, 0x7F040073, 0x7F040085, 0x7F040094, 0x7F0400BB, 0x7F0400BC, 0x7F0400FC,
                0x7F0401FF, 0x7F040242, 0x7F04036C, 0x7F04036D, 0x7F0403DA, 0x7F0405BA, 0x7F0405BB, 0x7F0405BC,
                0x7F04063A, 0x7F04063B, 0x7F040669, 0x7F04066A, 0x7F04066B, 0x7F04066C, 0x7F04066D, 0x7F0406CA,
                0x7F0406D1, 0x7F0406D2, 0x7F0406D3, 0x7F0406D4, 0x7F0406D6, 0x7F040743, 0x7F0407E7, 0x7F040813,
                0x7F040842, 0x7F04084E, 0x7F04084F
        };

        public static final int[] attrIds166 = {
                0x01010176, 0x010102C9, 0x7F040564
        };

        public static final int[] attrIds167 = {
                0x7F04070F
        };

        /**
         * Thirty-six values, from 0x01010002 to 0x7F040871.
         */
        public static final int[] attrIds168 = {
                0x01010002, 0x0101000D, 0x0101000E, 0x010100F2, 0x010101E1, 0x010101E6, 0x010101E8, 0x010101E9,
                0x010101EA, 0x010101EB, 0x010101EC, 0x010101ED, 0x010101EE, 0x010102E3, 0x0101055C, 0x01010561,
                0x7F040064, 0x7F040066, 0x7F040241, 0x7F04024D, 0x7F04029D, 0x7F04029F, 0x7F04034F, 0x7F040379,
                0x7F04037E, 0x7F0403B3, 0x7F0403DB, 0x7F0403ED, 0x7F04054D, 0x7F0405AC, 0x7F040688, 0x7F0406B9,
                0x7F0406E5, 0x7F04073F, 0x7F0407EB, 0x7F040871
        };

        /**
         * Four values, element for element the same as attrIds170. A lookup gives the same index
         * in either table, but they remain separate objects.
         */
        public static final int[] attrIds169 = {
                0x010100F2, 0x01010129, 0x0101012A, 0x7F040065
        };

        public static final int[] attrIds170 = {
                0x010100F2, 0x01010129, 0x0101012A, 0x7F040065
        };

        public static final int[] attrIds171 = {
                0x010101E7, 0x7F0403A9, 0x7F04055D
        };

        public static final int[] attrIds172 = {
                0x0101011F, 0x01010120, 0x7F0404B2, 0x7F0404B8
        };

        public static final int[] attrIds173 = {
                0x7F04014E, 0x7F040256, 0x7F040280, 0x7F040293, 0x7F0405CE, 0x7F0405CF, 0x7F0405D0, 0x7F0405D1,
                0x7F0405D2, 0x7F0405D3, 0x7F0405D4, 0x7F0405D5, 0x7F0405D6, 0x7F040684, 0x7F040749, 0x7F04074A
        };

        public static final int[] attrIds174 = {
                0x7F04038E, 0x7F040662
        };

        public static final int[] attrIds175 = {
                0x010100DC, 0x0101031F, 0x7F040419, 0x7F04050B, 0x7F04085F
        };

        public static final int[] attrIds176 = {
                0x7F04049B
        };

        public static final int[] attrIds177 = {
                0x7F040002, 0x7F040003, 0x7F04004C, 0x7F04004D, 0x7F04006B, 0x7F0400B9, 0x7F040239, 0x7F0403AC,
                0x7F0406C2, 0x7F0406E7, 0x7F04071D, 0x7F040777, 0x7F040778, 0x7F0407CA, 0x7F0407D0, 0x7F0407D1,
                0x7F0407D3, 0x7F0407D4, 0x7F0407D5, 0x7F0407D6, 0x7F0407D7, 0x7F040851
        };

        public static final int[] attrIds178 = {
                0x7F0404D7, 0x7F040850
        };

        public static final int[] attrIds179 = {
                0x7F040566, 0x7F04056D
        };

        public static final int[] attrIds180 = {
                0x010100C4, 0x010100EB, 0x010100F1, 0x7F0402E3, 0x7F0402E4, 0x7F0402E5, 0x7F0402E6, 0x7F0402E7,
                0x7F0403F0, 0x7F04063D, 0x7F0406F1, 0x7F040701
        };

        public static final int[] attrIds181 = {
                0x7F040655, 0x7F040656, 0x7F040657, 0x7F040658
        };

        public static final int[] attrIds182 = {
                0x7F04021E, 0x7F040744
        };

        public static final int[] attrIds183 = {
                0x7F0403AB
        };

        public static final int[] attrIds184 = {
                0x7F0400CF
        };

        public static final int[] attrIds185 = {
                0x01010034, 0x0101014F, 0x01010150, 0x7F0400A2, 0x7F04023C, 0x7F04023F, 0x7F040295, 0x7F04034D,
                0x7F040368, 0x7F040522, 0x7F04072D, 0x7F04072E, 0x7F0407EA
        };

        public static final int[] attrIds186 = {
                0x01010034, 0x010100DA, 0x0101011F, 0x0101014F, 0x01010150, 0x01010220, 0x01010264, 0x7F04006F,
                0x7F040070, 0x7F04008C, 0x7F040097, 0x7F0400A2, 0x7F04018B, 0x7F0401E1, 0x7F04023E, 0x7F040356,
                0x7F04035C, 0x7F040368, 0x7F040382, 0x7F0403ED, 0x7F04061D, 0x7F04061E, 0x7F040671, 0x7F040672,
                0x7F040673, 0x7F040735, 0x7F04073E, 0x7F04084A, 0x7F040860
        };

        public static final int[] attrIds187 = {
                0x010100F2, 0x01010136, 0x7F04005B, 0x7F0404D4, 0x7F040683, 0x7F0406C7, 0x7F040847
        };

        /**
         * Ten values from 0x7F040202 to 0x7F04020C that skip 0x7F040207, which is in attrIds115.
         */
        public static final int[] attrIds188 = {
                0x7F040202, 0x7F040203, 0x7F040204, 0x7F040205, 0x7F040206, 0x7F040208, 0x7F040209, 0x7F04020A,
                0x7F04020B, 0x7F04020C
        };

        public static final int[] attrIds189 = {
                0x7F0401F5, 0x7F0401F6, 0x7F0401F7, 0x7F0401F8, 0x7F0401F9, 0x7F0401FA, 0x7F0401FB, 0x7F040693,
                0x7F04069B, 0x7F04072D, 0x7F04072E
        };

        /**
         * Twenty values between 0x7F04069E and 0x7F0406B2. That span holds 21 codes, and only
         * 0x7F0406A2 is missing.
         */
        public static final int[] attrIds190 = {
                0x7F04069E, 0x7F04069F, 0x7F0406A0, 0x7F0406A1, 0x7F0406A3, 0x7F0406A4, 0x7F0406A5, 0x7F0406A6,
                0x7F0406A7, 0x7F0406A8, 0x7F0406A9, 0x7F0406AA, 0x7F0406AB, 0x7F0406AC, 0x7F0406AD, 0x7F0406AE,
                0x7F0406AF, 0x7F0406B0, 0x7F0406B1, 0x7F0406B2
        };

        public static final int[] attrIds191 = {
                0x0101011F, 0x01010120, 0x01010440, 0x7F0400A2, 0x7F0400CA, 0x7F040201, 0x7F040693, 0x7F04069B
        };

        public static final int[] attrIds192 = {
                0x7F040110, 0x7F0401CB, 0x7F040665
        };

        public static final int[] attrIds193 = {
                0x0101000E, 0x01010024, 0x01010146, 0x010102DE, 0x010102DF, 0x7F040359, 0x7F04035A, 0x7F0403E0,
                0x7F0403E1, 0x7F0404D8, 0x7F0407C9, 0x7F0407CB, 0x7F0407D2, 0x7F0407D8, 0x7F0407D9, 0x7F0407DD,
                0x7F0407DE, 0x7F0407DF, 0x7F0407E3, 0x7F0407E4, 0x7F0407E5, 0x7F040815, 0x7F040816, 0x7F040817,
                0x7F04081C
        };

        public static final int[] attrIds194 = {
                0x7F0406ED, 0x7F0406EE, 0x7F0406EF
        };

        public static final int[] attrIds195 = {
                0x0101011F, 0x7F04004A, 0x7F040072, 0x7F04009F, 0x7F0400A2, 0x7F0400A3, 0x7F040295, 0x7F0404AF,
                0x7F040693, 0x7F04069B
        };

        public static final int[] attrIds196 = {
                0x010100B2, 0x01010176, 0x0101017B, 0x01010262, 0x7F0405CA
        };

        public static final int[] attrIds197 = {
                0x7F0405DE, 0x7F040680, 0x7F040681
        };

        /**
         * Seven values. The last four, 0x7F0406F6 to 0x7F0406F9, are also the last four of
         * attrIds199, and the two tables differ only in what comes before them.
         */
        public static final int[] attrIds198 = {
                0x7F040184, 0x7F040314, 0x7F040315, 0x7F0406F6, 0x7F0406F7, 0x7F0406F8, 0x7F0406F9
        };

        public static final int[] attrIds199 = {
                0x7F0405B3, 0x7F0406F6, 0x7F0406F7, 0x7F0406F8, 0x7F0406F9
        };

        public static final int[] attrIds200 = {
                0x010100D0, 0x7F0401EC
        };

        public static final int[] attrIds201 = {
                0x0101011C, 0x01010194, 0x01010195, 0x01010196, 0x0101030C, 0x0101030D
        };

        public static final int[] attrIds202 = {
                0x01010199
        };

        public static final int[] attrIds203 = {
                0x7F040240
        };

        public static final int[] attrIds204 = {
                0x7F040745
        };

        public static final int[] attrIds205 = {
                0x01010124, 0x01010125, 0x01010142, 0x7F0406C8, 0x7F0406FA, 0x7F040747, 0x7F040748, 0x7F04074C,
                0x7F0407DA, 0x7F0407DB, 0x7F0407DC, 0x7F040814, 0x7F04082A, 0x7F04082B
        };

        public static final int[] attrIds206 = {
                0x7F04084B
        };

        /**
         * Ten values, the same as attrIds208 element for element and a superset of attrIds41.
         */
        public static final int[] attrIds207 = {
                0x010101EF, 0x010101F0, 0x010101F1, 0x0101036B, 0x0101036C, 0x7F04025D, 0x7F040740, 0x7F040741,
                0x7F04074D, 0x7F04074E
        };

        public static final int[] attrIds208 = {
                0x010101EF, 0x010101F0, 0x010101F1, 0x0101036B, 0x0101036C, 0x7F04025D, 0x7F040740, 0x7F040741,
                0x7F04074D, 0x7F04074E
        };

        public static final int[] attrIds209 = {
                0x01010002, 0x010100F2, 0x0101014F
        };

        /**
         * Twenty-seven values within 0x7F040750 to 0x7F04076F. That span holds 32 codes, and
         * 0x7F04075D, 0x7F04075E, 0x7F04075F, 0x7F040769 and 0x7F04076C are missing.
         */
        public static final int[] attrIds210 = {
                0x7F040750, 0x7F040751, 0x7F040752, 0x7F040753, 0x7F040754, 0x7F040755, 0x7F040756, 0x7F040757,
                0x7F040758, 0x7F040759, 0x7F04075A, 0x7F04075B, 0x7F04075C, 0x7F040760, 0x7F040761, 0x7F040762,
                0x7F040763, 0x7F040764, 0x7F040765, 0x7F040766, 0x7F040767, 0x7F040768, 0x7F04076A, 0x7F04076B,
                0x7F04076D, 0x7F04076E, 0x7F04076F
        };

        public static final int[] attrIds211 = {
                0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009A, 0x0101009B, 0x01010161, 0x01010162,
                0x01010163, 0x01010164, 0x010103AC, 0x01010585, 0x7F04033E, 0x7F04034A, 0x7F040779, 0x7F0407BA
        };

        public static final int[] attrIds212 = {
                0x01010095, 0x01010096, 0x01010097, 0x0101014F, 0x01010161, 0x01010162, 0x01010163, 0x01010164,
                0x010103AC, 0x7F0400D6, 0x7F0400D7, 0x7F0407AB, 0x7F0407BC, 0x7F0407BD
        };

        public static final int[] attrIds213 = {
                0x7F0407B1
        };

        /**
         * Seventy-four values, the longest table outside the groups at attrIds23 and attrIds53. It
         * starts with seven values below 0x7F000000.
         */
        public static final int[] attrIds214 = {
                0x0101000E, 0x0101009A, 0x0101011F, 0x0101013F, 0x01010150, 0x01010157, 0x0101015A, 0x7F0400E5,
                0x7F0400E6, 0x7F0400E7, 0x7F0400E8, 0x7F0400E9, 0x7F0400EA, 0x7F0400EB, 0x7F0400EC, 0x7F0400ED,
                0x7F0400EE, 0x7F0400EF, 0x7F04020E, 0x7F04020F, 0x7F040210, 0x7F040211, 0x7F040212, 0x7F040213,
                0x7F040220, 0x7F040221, 0x7F0402A0, 0x7F0402A1, 0x7F0402A2, 0x7F0402A3, 0x7F0402A4, 0x7F0402A5,
                0x7F0402A6, 0x7F0402A7, 0x7F0402B3, 0x7F0402B6, 0x7F0402B7, 0x7F0402B9, 0x7F0402BA, 0x7F0402BB,
                0x7F0402C1, 0x7F0402C2, 0x7F0402C6, 0x7F040362, 0x7F040363, 0x7F040364, 0x7F040365, 0x7F04036E,
                0x7F04036F, 0x7F040370, 0x7F040371, 0x7F040572, 0x7F040573, 0x7F040574, 0x7F040575, 0x7F040576,
                0x7F0405B4, 0x7F0405B5, 0x7F0405B6, 0x7F0405D7, 0x7F0405D8, 0x7F0405D9, 0x7F040693, 0x7F04069B,
                0x7F040705, 0x7F040706, 0x7F040707, 0x7F040708, 0x7F040709, 0x7F04070A, 0x7F04070B, 0x7F04073B,
                0x7F04073C, 0x7F04073D
        };

        public static final int[] attrIds215 = {
                0x01010034, 0x7F0402A9, 0x7F0402AA
        };

        public static final int[] attrIds216 = {
                0x7F04068B, 0x7F040843
        };

        public static final int[] attrIds217 = {
                0x010100AF, 0x01010140, 0x7F040105, 0x7F040195, 0x7F040196, 0x7F0401EF, 0x7F0401F0, 0x7F0401F1,
                0x7F0401F2, 0x7F0401F3, 0x7F0401F4, 0x7F04045D, 0x7F04045F, 0x7F0404B0, 0x7F0404CF, 0x7F040520,
                0x7F040521, 0x7F0405CA, 0x7F040736, 0x7F040738, 0x7F040739, 0x7F0407EB, 0x7F0407F0, 0x7F0407F1,
                0x7F0407F2, 0x7F0407F3, 0x7F0407F4, 0x7F0407F5, 0x7F0407F7, 0x7F0407F8
        };

        public static final int[] attrIds218 = {
                0x01010034, 0x01010098, 0x010100D5, 0x010100F6, 0x0101013F, 0x01010140, 0x0101014F, 0x7F0400A2
        };

        /**
         * Holds only 0x7F04089C, the code just below the range that attrIds238 through attrIds240
         * share among themselves.
         */
        public static final int[] attrIds219 = {
                0x7F04089C
        };

        public static final int[] attrIds220 = {
                0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
                0x01010328, 0x010103FA, 0x01010440, 0x7F04082D
        };

        public static final int[] attrIds221 = {
                0x010100D0, 0x7F040093, 0x7F0401E8, 0x7F0401E9, 0x7F040282, 0x7F0403EF, 0x7F040508, 0x7F040578,
                0x7F040702, 0x7F040830, 0x7F040832
        };

        public static final int[] attrIds222 = {
                0x7F0401EC, 0x7F040634, 0x7F040635, 0x7F040636, 0x7F040637
        };

        public static final int[] attrIds223 = {
                0x01010000, 0x010100DA, 0x7F040568, 0x7F04056B, 0x7F0407C7
        };

        public static final int[] attrIds224 = {
                0x010100D4, 0x7F0400A2, 0x7F0400A3
        };

        public static final int[] attrIds225 = {
                0x010100C4
        };

        public static final int[] attrIds226 = {
                0x010100D0, 0x010100F2, 0x010100F3
        };

        public static final int[] attrIds227 = {
                0x010100D0, 0x7F040000, 0x7F040001, 0x7F040185, 0x7F040282, 0x7F040383, 0x7F040384, 0x7F040508,
                0x7F04050D, 0x7F040534, 0x7F040578, 0x7F040692, 0x7F040830, 0x7F040845, 0x7F04085B
        };

        public static final int[] attrIds228 = {
                0x7F0403B8
        };

        public static final int[] attrIds229 = {
                0x7F0403E3
        };

        public static final int[] attrIds230 = {
                0x7F0400F9, 0x7F0400FA
        };

        public static final int[] attrIds231 = {
                0x7F040351
        };

        public static final int[] attrIds232 = {
                0x7F0401E7
        };

        public static final int[] attrIds233 = {
                0x7F0404B9
        };

        public static final int[] attrIds234 = {
                0x7F0404BC, 0x7F0404BD, 0x7F0404BE, 0x7F0404BF, 0x7F0404C0, 0x7F0404C1, 0x7F0404C2, 0x7F0404C3
        };

        public static final int[] attrIds235 = {
                0x7F04013D, 0x7F0403E7, 0x7F04054C, 0x7F0406CC, 0x7F0406CE
        };

        public static final int[] attrIds236 = {
                0x7F0403B9
        };

        public static final int[] attrIds237 = {
                0x7F0403B7
        };

        /**
         * Four values. With attrIds239 and attrIds240 it covers every code from 0x7F04089D to
         * 0x7F0408A6 exactly once: four here, five in attrIds239 and one in attrIds240, ten in
         * all.
         */
        public static final int[] attrIds238 = {
                0x7F04089D, 0x7F04089E, 0x7F0408A0, 0x7F0408A3
        };

        public static final int[] attrIds239 = {
                0x7F04089F, 0x7F0408A1, 0x7F0408A4, 0x7F0408A5, 0x7F0408A6
        };

        /**
         * Holds only 0x7F0408A2, the one code in its range that is neither in attrIds238 nor in
         * attrIds239.
         */
        public static final int[] attrIds240 = {
                0x7F0408A2
        };

}

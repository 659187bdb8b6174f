/*
 * Nine package-private static methods, each creating an int array and returning
 * StringConvert.decode of that array and a per-method int. The methods keep no fields and depend
 * on nothing but their own literals, so they can run in any order. This class holds the longest
 * arrays of the three tables, up to 32 elements. Each call allocates a new array and decodes
 * again, because nothing is memoised.
 */
package com.peldetro.common.base.string;

class BaseStrTableInner9 {
    /**
     * Fourteen elements, with 130 as the second argument.
     */
    static java.lang.String decodeString1() {
        int[] data = new int[]{12181101, 91167840, 92546594, 15718808, 82383336,
                97154464, 99578840, 49126666, 87144440, 58718360, 55266648,
                33081111, 31816618, 88592100};
        return StringConvert.decode(data, 130);
    }

    /**
     * Fourteen elements, with 149 as the second argument.
     */
    static java.lang.String decodeString2() {
        int[] data = new int[]{13513303, 48572240, 50722198, 87006606, 71781112,
                25698928, 15196630, 3284444, 22172220, 74041045, 28632216,
                29099999, 58673309, 85593153};
        return StringConvert.decode(data, 149);
    }

    /**
     * Fifteen elements, with 234 as the second argument.
     */
    static java.lang.String decodeString3() {
        int[] data = new int[]{45786606, 87762240, 41676594, 19826606, 28576672,
                79106696, 31959945, 31292222, 76029990, 18756270, 29327735,
                1192224, 35928936, 154456, 99819972};
        return StringConvert.decode(data, 234);
    }

    /**
     * Sixteen elements, with 65 as the second argument.
     */
    static java.lang.String decodeString4() {
        int[] data = new int[]{77901101, 98446720, 73126594, 75403303, 66482224,
                49398928, 98084420, 8114444, 38681110, 23595225, 76484400,
                68432222, 272218, 56737679, 36363315, 44661110};
        return StringConvert.decode(data, 65);
    }

    /**
     * Thirty-one elements, with 104 as the second argument. Several of these methods share
     * second-argument values with BaseStrTableInner7, so the array alone is what distinguishes
     * their results.
     */
    static java.lang.String decodeString5() {
        int[] data = new int[]{53263216, 1324464, 33598928, 76748896, 86275335,
                59763324, 4507735, 65512202, 59546660, 14792232, 94837504,
                56445505, 42475540, 83235560, 48859909, 4023342, 78046192,
                38693309, 75969909, 31886696, 8493204, 94985550, 99218920,
                96321068, 7573333, 57609981, 89803291, 99424420, 17065550,
                62004232, 61198256};
        return StringConvert.decode(data, 104);
    }

    /**
     * Twenty-seven elements, with 431 as the second argument.
     */
    static java.lang.String decodeString6() {
        int[] data = new int[]{57127504, 9226696, 64957812, 74257784, 2951067,
                78921108, 43055525, 32928808, 17768880, 64505580, 87594288,
                99947707, 8042216, 11001112, 58217707, 70564456, 26627224,
                38461103, 71647707, 52474464, 80488584, 36437784, 31237595,
                72487798, 99151108, 66752116, 75356192};
        return StringConvert.decode(data, 431);
    }

    /**
     * Thirty-two elements, with 487 as the second argument.
     */
    static java.lang.String decodeString7() {
        int[] data = new int[]{83169648, 46683348, 87037812, 44467784, 65587469,
                25473324, 65824420, 83516606, 73797770, 17266696, 26424288,
                16613303, 25616648, 29816672, 82917707, 95383342, 57917224,
                90911104, 93521116, 81867812, 71284448, 32981083, 20059909,
                15686660, 48858800, 51696192, 99187756, 38432222, 25189927,
                25293153, 31936348, 46944128};
        return StringConvert.decode(data, 487);
    }

    /**
     * Thirty-two elements, with 233 as the second argument.
     */
    static java.lang.String decodeString8() {
        int[] data = new int[]{4505360, 1363348, 83974464, 34068896, 73414268,
                78367756, 2069945, 76279909, 73136660, 77132232, 59556432,
                85239909, 97725540, 71436672, 82898808, 37397798, 97674128,
                99587728, 23416696, 66097812, 62447784, 71541083, 93503303,
                22372220, 83042200, 18624128, 30296648, 38794444, 53609927,
                3147350, 14216348, 36212064};
        return StringConvert.decode(data, 233);
    }

    /**
     * Thirty-two elements, with 565 as the second argument. It returns the decode result directly,
     * without checking it.
     */
    static java.lang.String decodeString9() {
        int[] data = new int[]{28632144, 69075580, 88167812, 26562224, 90202134,
                41288864, 58672210, 81246606, 27825550, 16857812, 88218576,
                52439909, 29734432, 53188896, 10628808, 26758912, 85791032,
                62783312, 51796696, 66226696, 2528896, 30146498, 24791101,
                89837770, 11748800, 37554128, 36987756, 7648888, 49143309,
                78676294, 35893174, 59496192};
        return StringConvert.decode(data, 565);
    }
}

/*
 * Builds one string constant while the class initializes. It assembles 100 bytes from integer
 * literals, then turns them into a String. The result is kept in a public static final field, so
 * the work runs once per class load.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

public final class EncodedStrings {
    /**
     * The anonymous object exists only so that its toString can run as an initializer expression.
     * It is called once, its result is stored in text, and the object is then discarded.
     */
    public static final String text = new Object() {
        // Scratch slot that is overwritten before each byte is taken. This makes the statements
        // depend on their order: each byte must be cut from the literal assigned just before it.
        int value;

        @Override
        public String toString() {
            // The array length matches the number of byte assignments below, so every slot is
            // filled. If a step were removed, the trailing slot would stay zero and a NUL
            // character would end up in the string.
            byte[] bs = new byte[100];

            // Write cursor that advances by one per byte and ends at 100 after the last
            // assignment.
            int i = 0;
            value = 1720336457;
            // Each step shifts the literal right without sign extension, and the byte cast keeps
            // only the low 8 bits of the result. The shift therefore picks which 8 bits of the
            // literal become the byte: a shift of 20 keeps bits 20 to 27. Shifts here range from 1
            // to 24, so every chosen bit lies within the 32-bit int.
            bs[i++] = (byte)(value >>> 20);
            value = 1309573264;
            bs[i++] = (byte)(value >>> 13);
            value = 187841446;
            bs[i++] = (byte)(value >>> 3);
            value = -1510315130;
            bs[i++] = (byte)(value >>> 3);
            value = 657275802;
            bs[i++] = (byte)(value >>> 3);
            value = -1628309387;
            bs[i++] = (byte)(value >>> 1);
            value = 1569449602;
            bs[i++] = (byte)(value >>> 14);
            value = 1776536670;
            bs[i++] = (byte)(value >>> 1);
            value = 221108016;
            bs[i++] = (byte)(value >>> 4);
            value = 28429869;
            bs[i++] = (byte)(value >>> 15);
            value = 1305124941;
            bs[i++] = (byte)(value >>> 18);
            value = -158264508;
            bs[i++] = (byte)(value >>> 20);
            value = 1245205742;
            bs[i++] = (byte)(value >>> 15);
            value = 1940188819;
            bs[i++] = (byte)(value >>> 5);
            value = -1476414746;
            bs[i++] = (byte)(value >>> 4);
            value = -1449356277;
            bs[i++] = (byte)(value >>> 18);
            value = -377258645;
            bs[i++] = (byte)(value >>> 11);
            value = -2086961226;
            bs[i++] = (byte)(value >>> 11);
            value = 619603724;
            bs[i++] = (byte)(value >>> 8);
            value = 763928003;
            bs[i++] = (byte)(value >>> 21);
            value = 1824008449;
            bs[i++] = (byte)(value >>> 21);
            value = 985971170;
            bs[i++] = (byte)(value >>> 10);
            value = -1360949996;
            bs[i++] = (byte)(value >>> 10);
            value = -528893998;
            bs[i++] = (byte)(value >>> 7);
            value = 148608159;
            bs[i++] = (byte)(value >>> 17);
            value = 1754001207;
            bs[i++] = (byte)(value >>> 14);
            value = 1839017607;
            bs[i++] = (byte)(value >>> 24);
            value = 1987450032;
            bs[i++] = (byte)(value >>> 12);
            value = 1613083112;
            bs[i++] = (byte)(value >>> 7);
            value = -1907975127;
            bs[i++] = (byte)(value >>> 21);
            value = 383759121;
            bs[i++] = (byte)(value >>> 17);
            value = -864162915;
            bs[i++] = (byte)(value >>> 3);
            value = 1587006002;
            bs[i++] = (byte)(value >>> 15);
            value = -2130322178;
            bs[i++] = (byte)(value >>> 6);
            value = 338675540;
            bs[i++] = (byte)(value >>> 16);
            value = -1476728792;
            bs[i++] = (byte)(value >>> 5);
            value = 145820008;
            bs[i++] = (byte)(value >>> 5);
            value = -1406297261;
            bs[i++] = (byte)(value >>> 10);
            value = -1636199581;
            bs[i++] = (byte)(value >>> 16);
            value = -2042742887;
            bs[i++] = (byte)(value >>> 20);
            value = 206686889;
            bs[i++] = (byte)(value >>> 21);
            value = 1677794840;
            bs[i++] = (byte)(value >>> 6);
            value = 1352544583;
            bs[i++] = (byte)(value >>> 17);
            value = -846625400;
            bs[i++] = (byte)(value >>> 13);
            value = -1960652794;
            bs[i++] = (byte)(value >>> 15);
            value = -1233724273;
            bs[i++] = (byte)(value >>> 23);
            value = 1961523069;
            bs[i++] = (byte)(value >>> 17);
            value = 698003539;
            bs[i++] = (byte)(value >>> 14);
            value = 81073607;
            bs[i++] = (byte)(value >>> 12);
            value = -1827060527;
            bs[i++] = (byte)(value >>> 19);
            value = 1391956854;
            bs[i++] = (byte)(value >>> 12);
            value = 273887597;
            bs[i++] = (byte)(value >>> 8);
            value = -1513399353;
            bs[i++] = (byte)(value >>> 14);
            value = 1465947785;
            bs[i++] = (byte)(value >>> 6);
            value = 1181398038;
            bs[i++] = (byte)(value >>> 13);
            value = 252486361;
            bs[i++] = (byte)(value >>> 13);
            value = -1550653804;
            bs[i++] = (byte)(value >>> 19);
            value = 1982121398;
            bs[i++] = (byte)(value >>> 10);
            value = -979986890;
            bs[i++] = (byte)(value >>> 9);
            value = -2015257165;
            bs[i++] = (byte)(value >>> 10);
            value = -298702352;
            bs[i++] = (byte)(value >>> 11);
            value = -288590802;
            bs[i++] = (byte)(value >>> 21);
            value = -552784605;
            bs[i++] = (byte)(value >>> 10);
            value = 1280665767;
            bs[i++] = (byte)(value >>> 22);
            value = 1980154707;
            bs[i++] = (byte)(value >>> 13);
            value = 872181142;
            bs[i++] = (byte)(value >>> 23);
            value = 1705826588;
            bs[i++] = (byte)(value >>> 18);
            value = 178816632;
            bs[i++] = (byte)(value >>> 17);
            value = -1404461978;
            bs[i++] = (byte)(value >>> 13);
            value = 1440778026;
            bs[i++] = (byte)(value >>> 24);
            value = -209039913;
            bs[i++] = (byte)(value >>> 19);
            value = 1393243259;
            bs[i++] = (byte)(value >>> 13);
            value = 529059209;
            bs[i++] = (byte)(value >>> 9);
            value = -586720772;
            bs[i++] = (byte)(value >>> 22);
            value = -2010122500;
            bs[i++] = (byte)(value >>> 21);
            value = 2070964505;
            bs[i++] = (byte)(value >>> 16);
            value = -1660757362;
            bs[i++] = (byte)(value >>> 6);
            value = -1260030612;
            bs[i++] = (byte)(value >>> 20);
            value = 1732479145;
            bs[i++] = (byte)(value >>> 16);
            value = -583643824;
            bs[i++] = (byte)(value >>> 8);
            value = -2085633541;
            bs[i++] = (byte)(value >>> 15);
            value = 467031189;
            bs[i++] = (byte)(value >>> 4);
            value = -920769972;
            bs[i++] = (byte)(value >>> 5);
            value = 1517864259;
            bs[i++] = (byte)(value >>> 4);
            value = 630404621;
            bs[i++] = (byte)(value >>> 14);
            value = 1781894368;
            bs[i++] = (byte)(value >>> 6);
            value = 1220360012;
            bs[i++] = (byte)(value >>> 24);
            value = 1655097190;
            bs[i++] = (byte)(value >>> 17);
            value = 1908206256;
            bs[i++] = (byte)(value >>> 9);
            value = 946524431;
            bs[i++] = (byte)(value >>> 6);
            value = 627789121;
            bs[i++] = (byte)(value >>> 16);
            value = -1962822466;
            bs[i++] = (byte)(value >>> 2);
            value = -1160152761;
            bs[i++] = (byte)(value >>> 14);
            value = 492914416;
            bs[i++] = (byte)(value >>> 1);
            value = -1397849417;
            bs[i++] = (byte)(value >>> 21);
            value = -1520913993;
            bs[i++] = (byte)(value >>> 7);
            value = 265286890;
            bs[i++] = (byte)(value >>> 14);
            value = 867485846;
            bs[i++] = (byte)(value >>> 15);
            value = -1597060720;
            bs[i++] = (byte)(value >>> 9);
            value = -1851878267;
            bs[i++] = (byte)(value >>> 15);
            // The String constructor decodes the bytes with the platform default charset, which is
            // UTF-8 on Android. Any byte sequence that is not valid UTF-8 becomes a replacement
            // character rather than throwing.
            return new String(bs);
        }
    }.toString();
}

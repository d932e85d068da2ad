/*
 * Maps a downlink EARFCN to its LTE band number through a fixed table of band ranges. The only way
 * to get an instance is GetBandFromEarfcn, which scans the table in order and wraps the band of
 * the first matching row.
 */
package com.evdaro.networktools.view.ui.compass

/**
 * The E-UTRA operating band of a downlink EARFCN (3GPP TS 36.101, table 5.7.3-1). An EARFCN
 * outside every listed range gives band 0.
 */
class LTEBand private constructor(val band: Int) {

    /**
     * Rows run in ascending order and do not overlap, so at most one row matches. Values in the
     * gaps between rows, such as 4950 to 5009 or 10360 to 35999, match none.
     */
    companion object {
        // band number, first and last downlink EARFCN
        private val DOWNLINK_RANGES = arrayOf(
            intArrayOf(1, 0, 599), intArrayOf(2, 600, 1199), intArrayOf(3, 1200, 1949),
            intArrayOf(4, 1950, 2399), intArrayOf(5, 2400, 2649), intArrayOf(6, 2650, 2749),
            intArrayOf(7, 2750, 3449), intArrayOf(8, 3450, 3799), intArrayOf(9, 3800, 4149),
            intArrayOf(10, 4150, 4749), intArrayOf(11, 4750, 4949), intArrayOf(12, 5010, 5179),
            intArrayOf(13, 5180, 5279), intArrayOf(14, 5280, 5379), intArrayOf(17, 5730, 5849),
            intArrayOf(18, 5850, 5999), intArrayOf(19, 6000, 6149), intArrayOf(20, 6150, 6449),
            intArrayOf(21, 6450, 6599), intArrayOf(22, 6600, 7399), intArrayOf(23, 7500, 7699),
            intArrayOf(24, 7700, 8039), intArrayOf(25, 8040, 8689), intArrayOf(26, 8690, 9039),
            intArrayOf(27, 9040, 9209), intArrayOf(28, 9210, 9659), intArrayOf(29, 9660, 9769),
            intArrayOf(30, 9770, 9869), intArrayOf(31, 9870, 9919), intArrayOf(32, 9920, 10359),
            intArrayOf(33, 36000, 36199), intArrayOf(34, 36200, 36349), intArrayOf(35, 36350, 36949),
            intArrayOf(36, 36950, 37549), intArrayOf(37, 37550, 37749), intArrayOf(38, 37750, 38249),
            intArrayOf(39, 38250, 38649), intArrayOf(40, 38650, 39649), intArrayOf(41, 39650, 41589),
            intArrayOf(42, 41590, 43589), intArrayOf(43, 43590, 45589), intArrayOf(44, 45590, 46589),
            intArrayOf(65, 65536, 66435), intArrayOf(66, 66436, 67335), intArrayOf(67, 67336, 67535),
            intArrayOf(68, 67536, 67835), intArrayOf(69, 67836, 68335), intArrayOf(70, 68336, 68585),
            intArrayOf(71, 68586, 68935)
        )

        /**
         * Both bounds are inclusive: 1300 falls in 1200 to 1949 and gives band 3, and so does
         * 1949. 5000 matches no row and gives 0, as does a fraction such as 599.5.
         */
        fun GetBandFromEarfcn(earfcn: Double): LTEBand =
            LTEBand(DOWNLINK_RANGES.firstOrNull { earfcn >= it[1] && earfcn <= it[2] }?.get(0) ?: 0)
    }
}

package jd.online.utils

import android.content.Context
import android.net.ConnectivityManager

object Constants {

    @JvmStatic
    fun isConnectedToInternet(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    object UrlsAndPaths {
        // The one setting that points the app at its backend
        const val BASE_URL = "http://localhost:8083/api/"
        const val RESULT_CHART_URL = BASE_URL + "result_chart.php?market_id="
        const val QR_ORDER_URL = BASE_URL + "qr/create_order.php"
    }

    /**
     * Every pana: three digits in non-decreasing order where 0 counts as 10 and so sorts last,
     * e.g. "127", "190", "550", "000". 220 in all.
     */
    private val allPanas: List<String> by lazy {
        (1..10).flatMap { a ->
            (a..10).flatMap { b ->
                (b..10).map { c -> "${a % 10}${b % 10}${c % 10}" }
            }
        }
    }

    enum class GameType(val id: Int, val gameName: String) {
        SINGLE_DIGIT(1, "SingleDigit"),
        LEFT_DIGIT(2, "LeftDigit"),
        RIGHT_DIGIT(3, "RightDigit"),
        JODI_DIGIT(4, "JodiDigit"),
        JODI(5, "Jodi"),
        SINGLE_PANA(6, "SinglePana"),
        DOUBLE_PANA(7, "DoublePana"),
        TRIPLE_PANA(8, "TriplePana"),
        HALF_SANGAM(9, "HalfSangam"),
        FULL_SANGAM(10, "FullSangam");

        /**
         * Single pana has three different digits, double pana exactly two equal and triple pana
         * all three equal; full sangam takes every pana.
         */
        val digits: Array<String> by lazy {
            when (this) {
                SINGLE_DIGIT, LEFT_DIGIT, RIGHT_DIGIT, HALF_SANGAM -> (0..9).map { "$it" }
                JODI_DIGIT, JODI -> (0..99).map { "$it".padStart(2, '0') }
                SINGLE_PANA -> allPanas.filter { it.toSet().size == 3 }
                DOUBLE_PANA -> allPanas.filter { it.toSet().size == 2 }
                TRIPLE_PANA -> allPanas.filter { it.toSet().size == 1 }
                FULL_SANGAM -> allPanas
            }.toTypedArray()
        }

        /**
         * The entries whose digit sum ends in pana, i.e. the "ank" tab 0 to 9. Example: "127"
         * and "190" both fall under 0.
         */
        fun getPana(pana: Int): Array<String> =
            digits.filter { entry -> entry.sumOf { it - '0' } % 10 == pana }.toTypedArray()
    }

    enum class SpecialGameType { NONE }

    enum class HistoryType { NONE }
}

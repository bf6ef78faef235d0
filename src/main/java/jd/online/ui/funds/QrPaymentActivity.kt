package jd.online.ui.funds

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@AndroidEntryPoint
class QrPaymentActivity : Hilt_QrPaymentActivity() {

    @Inject
    lateinit var mPrefUtils: PrefUtils
}

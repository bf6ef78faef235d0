package jd.online.ui.passbook

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@AndroidEntryPoint
class PassbookActivity : Hilt_PassbookActivity() {

    @Inject
    lateinit var mPrefUtils: PrefUtils
}

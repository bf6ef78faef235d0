package jd.online.ui.auth

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@AndroidEntryPoint
class NewMpinActivity : Hilt_NewMpinActivity() {

    @Inject
    lateinit var mPrefUtils: PrefUtils
}

package jd.online.ui.auth

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@AndroidEntryPoint
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {

    @Inject
    lateinit var mPrefUtils: PrefUtils
}

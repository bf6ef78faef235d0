package jd.online.ui.profile

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {

    @Inject
    lateinit var mPrefUtils: PrefUtils
}

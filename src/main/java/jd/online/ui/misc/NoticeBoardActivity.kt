package jd.online.ui.misc

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@AndroidEntryPoint
class NoticeBoardActivity : Hilt_NoticeBoardActivity() {

    @Inject
    lateinit var mPrefUtils: PrefUtils
}

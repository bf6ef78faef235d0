package jd.online.ui.bids

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@AndroidEntryPoint
class GameStatementActivity : Hilt_GameStatementActivity() {

    @Inject
    lateinit var mPrefUtils: PrefUtils
}

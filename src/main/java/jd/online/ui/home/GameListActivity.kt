package jd.online.ui.home

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@AndroidEntryPoint
class GameListActivity : Hilt_GameListActivity() {

    @Inject
    lateinit var mPrefUtils: PrefUtils
}

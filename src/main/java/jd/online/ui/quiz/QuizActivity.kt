package jd.online.ui.quiz

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@AndroidEntryPoint
class QuizActivity : Hilt_QuizActivity() {

    @Inject
    lateinit var mPrefUtils: PrefUtils
}

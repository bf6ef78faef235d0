package jd.online.ui.quiz

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StartQuizActivity : Hilt_StartQuizActivity()

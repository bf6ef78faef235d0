/*
 * Entry screen for the quiz, deciding whether the member starts fresh or plays again. On open it
 * requests the stored quiz results. A non-empty result list sets hasPlayed and relabels the
 * button. The tap passes hasPlayed as the play_again extra to QuizActivity and closes this screen,
 * so the choice made here is what QuizActivity acts on.
 */
package jd.online.ui.quiz

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import jd.online.R
import jd.online.app.App
import jd.online.databinding.ActivityStartQuizBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel

@AndroidEntryPoint
class StartQuizActivity : Hilt_StartQuizActivity(), View.OnClickListener {

    lateinit var binding: ActivityStartQuizBinding
    private val mHomeViewModel: HomeViewModel by viewModels()

    // A member with stored quiz results has played: the next quiz goes through playAgain
    private var hasPlayed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityStartQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setObservers()
        setListeners()
        // This screen has no injected PrefUtils; the App holds the stored login
        App.instance.mPrefUtils.getUserId()?.let { mHomeViewModel.getQuizResult(it) }
    }

    private fun setObservers() {
        // Uses the same quizResultLiveData as the result screen, but only to check whether any
        // result exists.
        mHomeViewModel.quizResultLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data != null && data.status.equals("success", ignoreCase = true)) {
                        // A null list and an empty list both mean not played. Only a list with at
                        // least one entry switches the label to play again.
                        hasPlayed = !data.results.isNullOrEmpty()
                        binding.tvStart.text = getString(if (hasPlayed) R.string.play_again else R.string.start_quiz)
                    } else {
                        showToast(this, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                    }
                }
                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }
                Status.LOADING -> showProgress()
                else -> {}
            }
        }
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
            binding.tvStart -> {
                // If the results request has not answered yet, or has failed, hasPlayed is still
                // false and the quiz opens as a first play.
                startActivity(Intent(this, QuizActivity::class.java).putExtra("play_again", hasPlayed))
                // finish keeps this screen off the back stack behind the quiz.
                finish()
            }
        }
    }
}

/*
 * Shows the member's quiz results in a list. onCreate attaches QuizResultAdapter, registers the
 * observer and then requests the results for the stored user id. The answer arrives through
 * quizResultLiveData. Its SUCCESS branch hands the results to the adapter, while LOADING and
 * failures drive the progress indicator and toasts. With no user id no request is made, and the
 * list stays empty.
 */
package jd.online.ui.quiz

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.databinding.ActivityQuizResultBinding
import jd.online.ui.quiz.adapter.QuizResultAdapter
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel

@AndroidEntryPoint
class QuizResultActivity : Hilt_QuizResultActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityQuizResultBinding
    private val mHomeViewModel: HomeViewModel by viewModels()
    /**
     * Built on first access from onCreate. Each result list the observer receives is pushed into
     * this one instance.
     */
    val mQuizResultAdapter by lazy { QuizResultAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityQuizResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.rvResult.adapter = mQuizResultAdapter
        setObservers()
        binding.backBtn.setOnClickListener(this)
        mPrefUtils.getUserId()?.let { mHomeViewModel.getQuizResult(it) }
    }

    private fun setObservers() {
        mHomeViewModel.quizResultLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data != null && data.status.equals("success", ignoreCase = true)) {
                        // A null results list is shown as an empty list, which clears any earlier
                        // rows.
                        mQuizResultAdapter.setList(data.results.orEmpty())
                    } else {
                        // A non-success status shows the server's message, falling back to the
                        // generic text when it is null.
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

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
        }
    }
}

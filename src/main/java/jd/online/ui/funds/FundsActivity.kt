/*
 * Shows the funds menu and routes each tap: back leaves the screen, and the deposit and withdraw
 * rows each start FundHistoryActivity through openHistory with their own history type and title.
 * The binding is inflated once in onCreate, and setListeners must run after that because it reads
 * the bound views.
 */
package jd.online.ui.funds

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import jd.online.R
import jd.online.base.BaseActivity
import jd.online.databinding.ActivityFundsBinding

class FundsActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityFundsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityFundsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setListeners()
    }

    fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.depositHistoryLy.setOnClickListener(this)
        binding.withdrawHistoryLy.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Both rows open the same screen and differ only in the type and title extras.
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
            binding.depositHistoryLy -> openHistory("deposit", R.string.fund_deposit_history)
            binding.withdrawHistoryLy -> openHistory("withdraw", R.string.fund_withdraw_history)
        }
    }

    /**
     * The title resource is resolved to text here, so FundHistoryActivity gets a ready string
     * under "title" and "deposit" or "withdraw" under "fund_history_type"; those keys must match
     * what that screen reads.
     */
    private fun openHistory(type: String, title: Int) {
        val intent = Intent(this, FundHistoryActivity::class.java)
        intent.putExtra("fund_history_type", type)
        intent.putExtra("title", getString(title))
        startActivity(intent)
    }
}

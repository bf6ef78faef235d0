/*
 * Shows one web page inside the app. onCreate lays the screen out edge to edge and pads the root
 * by the system bar insets, so the header and the page stay clear of the status and navigation
 * bars. It then sets the header text from the intent and loads the link into the WebView with
 * JavaScript on. The back button only hands off to the back dispatcher, so leaving works the same
 * as a system back press.
 */
package jd.online.ui.misc

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import jd.online.databinding.ActivityWebViewBinding

/**
 * Shows the web_title extra and loads the web_link extra, e.g. a market's result chart.
 */
@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity(), View.OnClickListener {

    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.backBtn.setOnClickListener(this)
        binding.tvTitle.text = intent.getStringExtra("web_title")
        // Links inside the page open here rather than in a browser.
        binding.webView.webViewClient = WebViewClient()
        // Without this, any part of the page that scripts build would not run.
        binding.webView.settings.javaScriptEnabled = true
        // A missing link (admin details not loaded yet) leaves the page blank.
        intent.getStringExtra("web_link")?.let { binding.webView.loadUrl(it) }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
        }
    }
}

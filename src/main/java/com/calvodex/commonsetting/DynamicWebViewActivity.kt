/*
 * Shows one web page in a WebView under a toolbar, taking the address from a string extra stored
 * under URL_INTENT_KEY. onCreate sets up both clients before it loads the page. The chrome client
 * passes load progress to the progress bar. The page client hides that bar and swaps the
 * placeholder title for the page title once loading ends. The toolbar's close icon finishes the
 * activity, while the hardware back key first steps back through the WebView's history.
 */
package com.calvodex.commonsetting

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.calvodex.commonsetting.databinding.DynamicWebViewActivityBinding

class DynamicWebViewActivity: AppCompatActivity() {

    lateinit var binding: DynamicWebViewActivityBinding

    companion object{
        const val URL_INTENT_KEY = "URL_str"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DynamicWebViewActivityBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = "Loading..."
        // Callers must supply this extra, because without it creation throws instead of showing an
        // empty page.
        val url = intent.getStringExtra(URL_INTENT_KEY) ?: throw Exception("URL Cannot be empty.")

        binding.webView.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
                supportActionBar?.title = view.title
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.progress = newProgress
            }
        }

        binding.toolbar.apply {
            setNavigationIcon(R.drawable.settings_ic_close)
            setNavigationOnClickListener {
                finish()
            }
        }

        binding.webView.loadUrl(url)
        setContentView(binding.root)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        } else super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back only reaches normal handling once the WebView has no earlier page left to return
        // to.
        return if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        } else super.onKeyDown(keyCode, event)
    }

}

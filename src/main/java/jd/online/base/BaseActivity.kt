/*
 * Base activity giving subclasses one non-cancellable spinner dialog, which showProgress creates
 * on first use and hideProgress dismisses.
 */
package jd.online.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    // Created on the first showProgress and reused after that
    private var progressDialog: Dialog? = null

    fun showProgress() {
        // Does nothing while the activity is finishing, since showing a window then can throw.
        if (isFinishing) return
        val dialog = progressDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.also { progressDialog = it }
        // Repeated calls while the dialog is up don't show it twice.
        if (!dialog.isShowing) dialog.show()
    }

    fun hideProgress() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }
}

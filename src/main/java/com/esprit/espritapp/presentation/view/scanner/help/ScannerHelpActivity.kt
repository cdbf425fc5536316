/*
 * Shows a static help screen for the scanner. Its only setup makes the binding's toolbar the
 * support action bar with an up arrow, and the up action behaves like the back button.
 */
package com.esprit.espritapp.presentation.view.scanner.help

import databinding.ScannerHelpActivityBinding
import scannerhelp.ScannerHelpPresenter
import mvp.BaseView
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Activity displaying help information to guide the user.
 */
class ScannerHelpActivity : BaseActivity(), BaseView {

    companion object Navigator {
        fun newIntent(context: Context) = Intent(context, ScannerHelpActivity::class.java)
    }

    override lateinit var presenter: ScannerHelpPresenter

    private val binding: ScannerHelpActivityBinding by lazy {
        ScannerHelpActivityBinding.inflate(layoutInflater)
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Runs the back press first, then returns true to report the up navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean = true.also { onBackPressed() }

    override fun setupViews() {
        setupActionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}

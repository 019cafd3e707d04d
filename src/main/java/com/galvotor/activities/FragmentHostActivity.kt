package com.galvotor.activities

import android.os.Bundle
import android.support.v4.app.Fragment

/**
 * Shows one fragment screen that Router opens: the class named by FRAGMENT with the ARGS bundle,
 * titled with TITLE.
 */
class FragmentHostActivity : BaseActivity() {

    companion object {
        const val FRAGMENT = "fragment"
        const val ARGS = "args"
        const val TITLE = "title"
    }

    override fun zOnCreate(savedInstanceState: Bundle?) {
        super.zOnCreate(savedInstanceState)
        intent.getStringExtra(TITLE)?.let { setDefaultTitle(it) }
        if (savedInstanceState == null) {
            val fragment = Fragment.instantiate(this, intent.getStringExtra(FRAGMENT), intent.getBundleExtra(ARGS))
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}

/*
 * Provides empty versions of fragment lifecycle callbacks, so a subclass overrides only the ones
 * it needs. The caller decides the order in which these run, and this class keeps no state of its
 * own.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class BaseFragmentDelegate {

    open fun onResume() { }

    open fun onPause() { }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { }

    open fun onAttach(context: Context?) { }

    open fun onCreate(savedInstanceState: Bundle?) { }

    /**
     * Returning null means the delegate supplies no view, so a subclass that builds UI must
     * override this.
     */
    open fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { return null }

    open fun onActivityCreated(savedInstanceState: Bundle?) { }

    open fun onDestroy() { }

    open fun onDestroyView() { }

    open fun onDetach() { }

    /**
     * Nothing is saved unless a subclass writes into outState.
     */
    open fun onSaveInstanceState(outState: Bundle) { }

    open fun onStart() { }

    open fun onStop() { }

    open fun onConfigurationChanged(newConfig: Configuration?) { }

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) { }

    open fun onViewStateRestored(savedInstanceState: Bundle?) { }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) { }

    open fun onLowMemory() { }
}

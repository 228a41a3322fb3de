/*
 * Shows the list of function tabs in the personal area, but only for a signed-in user. When no one
 * is signed in, onCreateView navigates to the account info screen and returns no view. Otherwise
 * the view is inflated and initView hands both activity-scoped view models to FuncTabsAdapter.
 * observe then listens for tab clicks and navigates when index 0 is clicked.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.adapter.FuncTabsAdapter
import com.bytedance.auto.lite20.personal.databinding.PersonalFuncTabsFragmentBinding
import com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel
import com.bytedance.auto.lite20.personal.vm.PersonalMainViewModel

class FuncTabsFragment : BaseFragment() {

    private var _binding: PersonalFuncTabsFragmentBinding? = null
    private val binding: PersonalFuncTabsFragmentBinding get() = _binding!!

    /**
     * activityViewModels gives this fragment and its adapter the same instances as every other
     * fragment in the activity.
     */
    private val mMainVm: PersonalMainViewModel by activityViewModels()
    private val mAccountInfoVm: AccountInfoViewModel by activityViewModels()

    companion object {
        private const val TAG = "FuncTabsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        LogUtils.d(TAG, "onCreateView()")
        if (AccountManager.instance().isLogin.not()) {
            findNavController().safeNavigate(FuncTabsFragmentDirections.actionAccountInfoFragment())
            // With a null view, onViewCreated is not called and _binding stays null, which is why
            // onDestroyView reads _binding with safe calls.
            return null
        }

        _binding = PersonalFuncTabsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated()")
        initView()
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Writes 0 to the shared leftBarShowingFragment on every resume; the fragments observing
        // that value decide what 0 means.
        mMainVm.leftBarShowingFragment.setValue(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops it from keeping references to the destroyed RecyclerView.
        _binding?.rvTabsContainer?.adapter = null
        _binding = null
    }

    private fun initView() {
        binding.run {
            rvTabsContainer.layoutManager = LinearLayoutManager(context)
            rvTabsContainer.setHasFixedSize(true)
            rvTabsContainer.adapter = FuncTabsAdapter(mMainVm, mAccountInfoVm)
        }
    }

    private fun observe() {
        // Because the observer is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed rather than when the fragment is.
        mMainVm.funcTabClicked.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "clickedFuncTab: ${mMainVm.funcTabClicked.value}")
            when (it) {
                // Only index 0 is handled; any other clicked index is logged and ignored.
                0 -> findNavController().safeNavigate(FuncTabsFragmentDirections.actionAccountInfoFragment())
            }
        }
    }

}

/*
 * A Fragment with no overrides, created through its static newInstance().
 */
package com.drarerio.ui.voice.fragment

import androidx.fragment.app.Fragment

class MotorJiuyuanFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MotorJiuyuanFragment()
    }
}

package com.drarerio.vm

import androidx.lifecycle.ViewModel

/**
 * The ViewModel of screens that keep no state of their own.
 */
class CommonViewModel : ViewModel()

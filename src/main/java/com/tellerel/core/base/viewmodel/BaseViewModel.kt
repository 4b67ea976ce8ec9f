/*
 * Common open ViewModel type that the fragment bases bound VM to.
 */
package com.tellerel.core.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
